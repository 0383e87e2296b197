/*
 * Holds two flags as strings, so callers compare them with equals, as in "1".equals(getIsPay()),
 * which also returns false on null.
 */
package cn.jalnera.miaoji.mine.bean;

public class IsPayBeen {

    /**
     * IsPay : 是否需要支付 1 需要支付 0 不需要支付
     * IsPayStage : 是否可以分期
     */

    private String IsPay;
    private String IsPayStage;

    public String getIsPayStage() {
        return IsPayStage;
    }

    public void setIsPayStage(String isPayStage) {
        IsPayStage = isPayStage;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }
}
