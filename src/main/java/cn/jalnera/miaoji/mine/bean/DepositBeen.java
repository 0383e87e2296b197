/*
 * Holds two deposit amounts as text, a total and a refundable part; nothing here checks that the
 * refundable part stays within the total.
 */
package cn.jalnera.miaoji.mine.bean;

public class DepositBeen {

    /**
     * TotalAmount : 总的押金
     * CanReturnAmount : 可退款金额
     */

    private String TotalAmount;
    private String CanReturnAmount;

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getCanReturnAmount() {
        return CanReturnAmount;
    }

    public void setCanReturnAmount(String canReturnAmount) {
        CanReturnAmount = canReturnAmount;
    }
}
