/*
 * Carries one string; the accessors spell it Alipay while the field spells it AliPay.
 */
package cn.jalnera.miaoji.mine.bean;

public class PayBeen {

    private String AliPayOrder;

    public String getAlipayOrder() {
        return AliPayOrder;
    }

    public void setAlipayOrder(String AlipayOrder) {
        this.AliPayOrder = AlipayOrder;
    }

}
