/*
 * Stand-in for Alibaba Baichuan's AlibcPage (alibc_trade_sdk, not served; Taobao can't be reached
 * here): a Taobao page given by its URL.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    public AlibcPage(String url) {
    }
}
