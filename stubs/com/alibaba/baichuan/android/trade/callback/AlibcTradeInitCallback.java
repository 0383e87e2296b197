/*
 * Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (alibc_trade_sdk, not served; Taobao
 * can't be reached here).
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
