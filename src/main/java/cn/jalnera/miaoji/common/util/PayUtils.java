/*
 * Starts a payment for a rental order through Alipay or WeChat Pay. Alipay runs on a pool thread
 * and reports its outcome to MyApplication.payHandler as message 5 or 7. WeChat only sends the
 * signed request, and this class receives no result for it.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.mine.bean.AliPayResultBean;
import cn.jalnera.miaoji.mine.bean.MyRentOrderBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 功能：微信支付 支付宝支付 封装类
 */
public class PayUtils {
    /**
     * A payType other than "weixin" or "zhifubao", null included, does nothing.
     */
    public static void goPay(Activity activity, String payType, MyRentOrderBean result) {
        if ("weixin".equals(payType)) {
            payByWX(activity, result);
        } else if ("zhifubao".equals(payType)) {
            payByZFB(activity,result);
        }
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on CommonUtils.cachedThreadPool rather
     * than on the caller's thread. An empty order string skips payment, and then no message is
     * sent at all.
     */
    public static void payByZFB(final Activity activity, MyRentOrderBean result) {
        final String orderInfo = result.getAliPayOrder();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                if (!TextUtils.isEmpty(orderInfo)) {
                    Map<String, String> resultMap;
                    resultMap = alipay.payV2(orderInfo, true);
                    disposePayResult(activity, resultMap);
                }
            }
        };
        CommonUtils.cachedThreadPool.execute(payRunnable);
    }

    /**
     * Only resultStatus "9000" sends message 5, directly from the worker thread; any other status,
     * null included, sends 7 from the UI thread.
     */
    private static void disposePayResult(Activity activity, Map<String, String> resultMap) {
        AliPayResultBean zfbResultBean = new AliPayResultBean(resultMap);
        zfbResultBean.getResult();

        String resultStatus = zfbResultBean.getResultStatus();
        if ("9000".equals(resultStatus)) {
            MyApplication.payHandler.sendEmptyMessage(5);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.payHandler.sendEmptyMessage(7);
                }
            });
        }
    }


    /**
     * Copies the server's order fields into the request unchanged. timeStamp becomes a string by
     * concatenation, and packageValue is a fixed value.
     */
    public static void payByWX(Context activity, MyRentOrderBean result) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");

        final PayReq req = new PayReq();
        // 微信开放平台申请到的app id
        req.appId = "YOUR_WX_APP_ID";
        // 微信支付生成的商户号
        req.partnerId = "YOUR_WX_PARTNER_ID";
        // 预支付订单生成的prepayid
        req.prepayId = result.getPrepay_id();
        // 生成的随机字符串
        req.nonceStr = result.getNonce_str();
        req.timeStamp = result.getTimeStamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = result.getSign();
        mWxApi.sendReq(req);
    }
}
