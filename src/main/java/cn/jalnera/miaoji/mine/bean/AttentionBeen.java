/*
 * Holds one follow-list row with getters only. IsChange is the single field that can also be set,
 * which lets the screen mark a row locally without touching the other values.
 */
package cn.jalnera.miaoji.mine.bean;

/**
 * 关注列表的一行（我喜欢的人 / 喜欢我的人）；IsHXGZ 为 true 表示相互关注，
 * IsChange 只在本地记录这一行是否被点过（0 未改变，1 已改变）
 */
public class AttentionBeen {
    private int UserId;
    private String NickName;
    private String Avatar;
    private String Sign;
    private String Provice;
    private String City;
    private boolean IsHXGZ;
    /**
     * Holds the int default 0 until setIsChange writes it.
     */
    private int IsChange;

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getSign() {
        return Sign;
    }

    public String getProvice() {
        return Provice;
    }

    public String getCity() {
        return City;
    }

    public boolean isIsHXGZ() {
        return IsHXGZ;
    }

    public int getIsChange() {
        return IsChange;
    }

    public void setIsChange(int isChange) {
        IsChange = isChange;
    }
}
