/*
 * Holds the figures of an instalment plan: first and later payments as doubles, total and paid
 * period counts, a State code and a code string; no derived value is stored.
 */
package cn.jalnera.miaoji.mine.bean;

public class MemberStatge {

    /**
     * FirstPay : 首付
     * AfterPay : 后付
     * TotalStageCount : 总期数
     * State : 分期状态 0待分期 2分期拒绝 3还款中 4还款完成
     * StatgeOKCount : 已还期数
     * StatgeCode : 编号
     */

    private double FirstPay;
    private double AfterPay;
    /**
     * Readers compute remaining periods as TotalStageCount minus StatgeOKCount; 12 total with 3
     * paid leaves 9. Nothing here keeps the paid count at or below the total.
     */
    private int TotalStageCount;
    private int State;
    private int StatgeOKCount;
    private String StatgeCode;

    public double getFirstPay() {
        return FirstPay;
    }

    public void setFirstPay(double firstPay) {
        FirstPay = firstPay;
    }

    public double getAfterPay() {
        return AfterPay;
    }

    public void setAfterPay(double afterPay) {
        AfterPay = afterPay;
    }

    public int getTotalStageCount() {
        return TotalStageCount;
    }

    public void setTotalStageCount(int totalStageCount) {
        TotalStageCount = totalStageCount;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStatgeCode() {
        return StatgeCode;
    }

    public void setStatgeCode(String statgeCode) {
        StatgeCode = statgeCode;
    }

    public int getStatgeOKCount() {
        return StatgeOKCount;
    }

    public void setStatgeOKCount(int statgeOKCount) {
        StatgeOKCount = statgeOKCount;
    }
}
