/*
 * Stand-in for Alibaba Baichuan's AlibcDetailPage (alibc_trade_sdk, not served; Taobao can't be
 * reached here): a Taobao item's detail page.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
    }
}
