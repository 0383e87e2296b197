/*
 * Opens a link through the Alibc trade SDK and asks for the native client rather than an in-app
 * page. The outcome comes back asynchronously through an AlibcTradeCallback.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.HashMap;

/**
 * 用淘宝（百川）打开链接
 */
public class TaoBaoUtils {

    /**
     * 轮播图上的淘宝客链接：用淘宝客户端打开
     */
    public static void showShopByUrlForBanner(final Activity activity, String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        // Together with OpenType.Native, the taobao_scheme client type asks for the installed app;
        // the extra parameters map is empty.
        alibcShowParams.setClientType("taobao_scheme");
        HashMap<String, String> map = new HashMap<>();
        AlibcTrade.show(activity, new AlibcPage(url), alibcShowParams, null, map, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                L.e("qpf", "打开淘宝链接成功 --- " + alibcTradeResult);
            }

            @Override
            public void onFailure(int i, String s) {
                // A failure is also shown to the user as a toast that carries the SDK's message s,
                // while a success is only logged.
                L.e("qpf", "打开淘宝链接失败 --- " + i + "," + s);
                CommonUtils.showToast("打开淘宝失败: " + s, activity);
            }
        });
    }
}
