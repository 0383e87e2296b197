/*
 * Holds two amounts as strings, kept exactly as set; unlike the double amount in UserSignBeen,
 * they must be parsed before any arithmetic or comparison.
 */
package cn.jalnera.miaoji.home.bean;

public class UserSignAmountBeen {

    private String TotalAmount;
    private String CanUseAmount;

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String getCanUseAmount() {
        return CanUseAmount;
    }

    public void setCanUseAmount(String CanUseAmount) {
        this.CanUseAmount = CanUseAmount;
    }
}
