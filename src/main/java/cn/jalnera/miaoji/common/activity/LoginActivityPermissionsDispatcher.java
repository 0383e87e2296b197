package cn.jalnera.miaoji.common.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    private static final int REQUEST_GETLOCATIONANDUUID = 0;
    private static final String[] PERMISSION_GETLOCATIONANDUUID = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LoginActivityPermissionsDispatcher() {
    }

    static void getLocationAndUUIDWithPermissionCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONANDUUID)) {
            target.getLocationAndUUID();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONANDUUID, 0);
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getLocationAndUUID();
            }
        }
    }
}
