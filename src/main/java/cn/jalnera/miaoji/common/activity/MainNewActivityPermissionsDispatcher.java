/*
 * Gates MainNewActivity's getReadFilelPermission behind the storage and camera permissions. The
 * check method does one of three things: runs the action at once, asks the activity to show a
 * rationale, or starts a system request. The activity must forward its permission result to
 * onRequestPermissionsResult, which runs the action only when the request code matches and every
 * permission was granted.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainNewActivityPermissionsDispatcher {
    /**
     * The outgoing request and the result switch share this request code, so both must use the
     * same value for results to be recognised.
     */
    private static final int REQUEST_GETREADFILELPERMISSION = 1;

    /**
     * All three permissions are requested together, and the action runs only if every one is
     * granted.
     */
    private static final String[] PERMISSION_GETREADFILELPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
            ,"android.permission.CAMERA"};

    private MainNewActivityPermissionsDispatcher() {
    }

    static void getReadFilelPermissionWithPermissionCheck(MainNewActivity target) {
        if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_GETREADFILELPERMISSION)) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADFILELPERMISSION)) {
                // The rationale gets a request object whose proceed starts the same system request
                // as the branch below.
                target.showRationaleForRead(new MainNewActivityPermissionsDispatcher.MainActivityGetReadFilelPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETREADFILELPERMISSION, REQUEST_GETREADFILELPERMISSION);
            }
        } else {
            target.getReadFilelPermission();
        }
    }

    static void onRequestPermissionsResult(MainNewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETREADFILELPERMISSION:
                // A denied or partly granted result falls through without calling the action.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getReadFilelPermission();
                }
                break;
            default:
                break;
        }
    }

    private static final class MainActivityGetReadFilelPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep the activity alive; proceed does
         * nothing once the activity has been collected.
         */
        private final WeakReference<MainNewActivity> weakTarget;

        private MainActivityGetReadFilelPermissionPermissionRequest(MainNewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainNewActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_GETREADFILELPERMISSION, REQUEST_GETREADFILELPERMISSION);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
