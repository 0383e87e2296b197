/*
 * Wraps one String UType, null until set, with no fixed set of allowed values.
 */
package cn.jalnera.miaoji.mine.bean;

public class UserType {
    private String UType;

    public String getUType() {
        return UType;
    }

    public void setUType(String UType) {
        this.UType = UType;
    }
}
