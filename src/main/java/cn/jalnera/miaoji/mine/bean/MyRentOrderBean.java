/*
 * Read-only payment data returned after an order is placed, Serializable so it can be passed
 * between screens. Every value is kept as the string delivered, and nothing here checks or
 * reformats it.
 */
package cn.jalnera.miaoji.mine.bean;

import java.io.Serializable;

/**
 * 下单后服务器返回的支付信息：InnerOrder 为本站订单号，AliPayOrder 为支付宝订单串，
 * 其余为微信支付参数
 */
public class MyRentOrderBean implements Serializable {
    private String InnerOrder;
    private String AliPayOrder;
    private String Prepay_id;
    private String Nonce_str;
    private String TimeStamp;
    private String Sign;

    public String getInnerOrder() {
        return InnerOrder;
    }

    public String getAliPayOrder() {
        return AliPayOrder;
    }

    public String getPrepay_id() {
        return Prepay_id;
    }

    public String getNonce_str() {
        return Nonce_str;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getSign() {
        return Sign;
    }
}
