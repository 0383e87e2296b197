/*
 * Stand-in for Alibaba Baichuan's AlibcShowParams (alibc_trade_sdk, not served; Taobao can't be
 * reached here): how a page would be opened.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }

    public void setClientType(String clientType) {
    }
}
