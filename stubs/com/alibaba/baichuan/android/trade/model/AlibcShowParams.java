/*
 * Stand-in for Alibaba Baichuan's AlibcShowParams (alibc_trade_sdk, not served; Taobao can't be
 * reached here): how a page would be opened.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean isClose;
    private String clientType;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
