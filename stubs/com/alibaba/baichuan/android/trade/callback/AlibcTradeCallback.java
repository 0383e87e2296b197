/*
 * Stand-in for Alibaba Baichuan's AlibcTradeCallback (alibc_trade_sdk, not served; Taobao can't
 * be reached here).
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
