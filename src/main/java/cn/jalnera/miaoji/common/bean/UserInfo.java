/*
 * Holds another user's profile parsed from the server payload. Because it is Serializable, it can
 * be passed in Intent extras.
 */
package cn.jalnera.miaoji.common.bean;

import java.io.Serializable;

/**
 * 别人的主页资料（User/GetUser 的 Datas）：IsWatch 为 "1" 表示当前用户已关注他
 */
public class UserInfo implements Serializable {
    private int Id;
    private String NickName;
    private String Avatar;
    private String Sex;
    private String Tag;
    private String IsWatch;
    private String MeWatch;
    private String WatchMe;

    public int getId() {
        return Id;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getSex() {
        return Sex;
    }

    public String getTag() {
        return Tag;
    }

    public String getIsWatch() {
        return IsWatch;
    }

    /**
     * This is the only setter, so the follow flag is the one field that can change after parsing.
     */
    public void setIsWatch(String isWatch) {
        IsWatch = isWatch;
    }

    public String getMeWatch() {
        return MeWatch;
    }

    public String getWatchMe() {
        return WatchMe;
    }
}
