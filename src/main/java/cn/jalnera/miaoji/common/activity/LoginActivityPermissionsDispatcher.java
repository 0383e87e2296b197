/*
 * Handles the location permission request for LoginActivity. It calls getLocationAndUUID at once
 * if granted, shows the rationale dialog when Android advises it, or otherwise requests both
 * permissions with code 0.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    private static final int REQUEST_GETLOCATIONANDUUID = 0;
    /**
     * The same array is used for the check, the request and the rationale's proceed.
     */
    private static final String[] PERMISSION_GETLOCATIONANDUUID = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LoginActivityPermissionsDispatcher() {
    }

    static void getLocationAndUUIDWithPermissionCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONANDUUID)) {
            target.getLocationAndUUID();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONANDUUID)) {
                target.showRationaleForLocation(new LoginActivityGetLocationAndUUIDPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONANDUUID, REQUEST_GETLOCATIONANDUUID);
            }
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_GETLOCATIONANDUUID) {
            // getLocationAndUUID runs only if every entry in grantResults is granted. A denial
            // does nothing here.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getLocationAndUUID();
            }
        }
    }

    private static final class LoginActivityGetLocationAndUUIDPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale does not keep a destroyed activity alive.
         * proceed returns quietly if it is gone.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private LoginActivityGetLocationAndUUIDPermissionRequest(LoginActivity target) {
            this.weakTarget = new WeakReference<LoginActivity>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONANDUUID, REQUEST_GETLOCATIONANDUUID);
        }

        @Override
        public void cancel() {
        }
    }
}
