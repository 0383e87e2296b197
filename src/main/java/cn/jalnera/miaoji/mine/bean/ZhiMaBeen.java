/*
 * Holds an int State that reads 0 until set and a NoDepositEndTime string kept as text.
 */
package cn.jalnera.miaoji.mine.bean;

public class ZhiMaBeen {
    private int State;
    private String NoDepositEndTime;

    public String getNoDepositEndTime() {
        return NoDepositEndTime;
    }

    public void setNoDepositEndTime(String noDepositEndTime) {
        NoDepositEndTime = noDepositEndTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
