/*
 * Holds SingleFee and BackFee as Strings, so any fee arithmetic must parse them first and handle
 * null.
 */
package cn.jalnera.miaoji.mine.bean;

public class PostageBean {
    private String SingleFee;
    private String BackFee;

    public String getSingleFee() {
        return SingleFee;
    }

    public void setSingleFee(String singleFee) {
        SingleFee = singleFee;
    }

    public String getBackFee() {
        return BackFee;
    }

    public void setBackFee(String backFee) {
        BackFee = backFee;
    }
}
