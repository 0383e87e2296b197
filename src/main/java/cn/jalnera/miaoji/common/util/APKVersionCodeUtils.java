/*
 * Reads the app's own versionName from the package manager.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class APKVersionCodeUtils {
    /**
     * 版本名，如 "1.0"
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, callers get an empty string instead of an exception.
            return "";
        }
    }
}
