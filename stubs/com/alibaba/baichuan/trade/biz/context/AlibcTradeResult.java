/*
 * Stand-in for Alibaba Baichuan's AlibcTradeResult (alibc_trade_sdk, not served; Taobao can't be
 * reached here, so there is never one).
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
