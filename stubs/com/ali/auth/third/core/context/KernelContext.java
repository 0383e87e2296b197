/*
 * Stand-in for Alibaba auth's KernelContext (part of Baichuan, not served): the application
 * context that AlibcTradeSDK.asyncInit was given (null before).
 */
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {
    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
