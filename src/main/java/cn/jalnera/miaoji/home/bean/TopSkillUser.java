/*
 * Holds a user's id, avatar, phone and nickname as strings, stored and returned unchanged by plain
 * accessors. UserId is a String here, unlike the int user ids in FHomeShowPicBean, so converting
 * between the two needs parsing.
 */
package cn.jalnera.miaoji.home.bean;

public class TopSkillUser {

    private String UserId;
    private String Avatar;
    private String Phone;
    private String NickName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }
}
