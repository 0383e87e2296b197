/*
 * Gates MainActivity.getReadFilelPermission behind the storage and camera permissions. If all of
 * them are already held, the action runs at once. Otherwise the activity is either asked to show a
 * rationale or the system request starts directly. The activity must pass its permission result on
 * to onRequestPermissionsResult, which runs the action only for request code 0 with every
 * permission granted. Any denial ends silently.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs the storage and camera permission check for MainActivity before calling
 * getReadFilelPermission; not instantiable.
 */
final class MainActivityPermissionsDispatcher {
    /**
     * This is the code matched in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    private static final int REQUEST_GETREADFILELPERMISSION = 0;

    /**
     * All three permissions are requested together, and the action runs only if every one is
     * granted.
     */
    private static final String[] PERMISSION_GETREADFILELPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private MainActivityPermissionsDispatcher() {
    }

    static void getReadFilelPermissionWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETREADFILELPERMISSION)) {
            target.getReadFilelPermission();
        } else {
            // Holds when the user has refused before without choosing never-ask-again. The
            // activity then decides, through the request object, whether to ask again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADFILELPERMISSION)) {
                target.showRationaleForRead(new MainActivityGetReadFilelPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETREADFILELPERMISSION, REQUEST_GETREADFILELPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETREADFILELPERMISSION:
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
         * A weak reference means a pending rationale does not keep a destroyed activity alive.
         * proceed then does nothing once the activity is gone.
         */
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityGetReadFilelPermissionPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETREADFILELPERMISSION, REQUEST_GETREADFILELPERMISSION);
        }

        /**
         * Cancelling does nothing, so the guarded action never runs on this path.
         */
        @Override
        public void cancel() {
        }
    }
}
