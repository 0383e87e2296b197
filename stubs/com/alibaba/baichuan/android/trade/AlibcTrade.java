/*
 * Stand-in for Alibaba Baichuan's AlibcTrade (alibc_trade_sdk, not served; Taobao can't be
 * reached here): opening a page answers onFailure at once, as when no Taobao client is installed.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    /** taokeParams: AlibcTaokeParams in the real SDK; the app passes null. */
    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        callback.onFailure(-1, "未安装手机淘宝客户端");
    }
}
