/*
 * Stand-in for Tencent qalsdk's MsfSdkUtils (com.tencent.qalsdk; the IM transport can't be had
 * here): the app runs in one process, so it is always the main one.
 */
package com.tencent.qalsdk.sdk;

import android.content.Context;

public class MsfSdkUtils {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
