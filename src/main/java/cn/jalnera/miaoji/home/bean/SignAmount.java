/*
 * Carries the sign-in reward amount as text, not as a number.
 */
package cn.jalnera.miaoji.home.bean;

/**
 * 签到所得金额
 */
public class SignAmount {

    private String Amount;

    public String getAmount() {
        return Amount;
    }
}
