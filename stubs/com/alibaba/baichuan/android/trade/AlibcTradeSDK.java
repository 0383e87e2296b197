/*
 * Stand-in for Alibaba Baichuan's AlibcTradeSDK (alibc_trade_sdk, not served; Taobao can't be
 * reached here): asyncInit keeps the application context (for KernelContext) and answers
 * onSuccess at once; destory does nothing.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        KernelContext.context = application;
        callback.onSuccess();
    }

    public static void destory() {
    }
}
