/*
 * Checks and requests Android runtime permissions on behalf of one Activity. Below API 23 the
 * check always reports granted and the request does nothing, since those versions grant
 * permissions at install. Results of a request arrive in the activity's onRequestPermissionsResult
 * under the given requestCode.
 */
package cn.jalnera.miaoji.home.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    //权限检测
    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /*** 判断是否具有某个权限
     * @param permissions
     * @return
     */
    public boolean checkPermissionAllGranted(String[] permissions) {
        //如果是6.0以下，则系统会将权限全部赋予，因此永远都有返回true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission not granted; an empty array returns true.
            for (String per : permissions) {
                //权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (ActivityCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权
                    return false;
                }
            }
        }
        return true;
    }

    /*** 请求权限
     * @param permissions
     */
    public void requestPermissionAllGranted(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求权限，其中在onRequestPermissionsResult中处理权限回调
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
