/*
 * Pairs a double amount with a record time string; the time is never parsed, and the amount
 * defaults to 0.0 when never set.
 */
package cn.jalnera.miaoji.home.bean;

public class UserSignBeen {

    private double Amount;
    private String RecordTime;

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String RecordTime) {
        this.RecordTime = RecordTime;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }
}
