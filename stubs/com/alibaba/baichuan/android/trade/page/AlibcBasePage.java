/*
 * Stand-in for Alibaba Baichuan's AlibcBasePage (alibc_trade_sdk, not served; Taobao can't be
 * reached here): a Taobao page that AlibcTrade.show would open.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
