/*
 * Plain stand-in for Umeng common's UMConfigure: the served com.umeng.sdk:common 1.5.3 can't be
 * loaded under Robolectric (its classes fail the JVM's verifier), and statistics are a service
 * that can't be had here. init does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
