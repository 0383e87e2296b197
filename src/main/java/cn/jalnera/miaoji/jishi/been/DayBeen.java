/*
 * Carries one record's text, location, user details, counters and image entries through getters
 * and setters, and is Serializable for Java serialization. Its image list uses the QiNiusBean type
 * imported from the home bean package, not the nested type in ClothesMarkent, so the two lists are
 * not interchangeable. Values are stored exactly as set, with no parsing or checks.
 */
package cn.jalnera.miaoji.jishi.been;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.io.Serializable;
import java.util.List;

public class DayBeen implements Serializable {

    /**
     * IsLike is a String rather than a boolean, so callers compare text instead of testing a flag;
     * it is null until set.
     */
    private String IsLike;
    private String Code;
    private String Title;
    private String Description;
    private String Type;
    private String Nation;
    private String Provice;
    private String City;
    private String District;
    private String Street;
    private String Address;
    /**
     * PlaceDesc is stored on its own and is not built here from the Nation through Address fields.
     */
    private String PlaceDesc;
    /**
     * UserId is the only int field. It defaults to 0, so an unset id and a stored 0 look the same.
     */
    private int UserId;
    /**
     * ViewCount and LikeCount are Strings while MessageCount is an Object, so the three counts
     * come back in different types and each needs its own handling before any arithmetic.
     */
    private String ViewCount;
    private Object MessageCount;
    private String LikeCount;
    private String NickName;
    private String UserPhone;
    private String TrueName;
    private String Avatar;
    private String UUID;
    /**
     * CreateDateTime and CreateDateTimeDesc are two independent Strings; setting one does not
     * update the other.
     */
    private String CreateDateTime;
    private String CreateDateTimeDesc;
    private List<QiNiusBean> QiNius;

    public String getIsLike() {
        return IsLike;
    }

    public void setIsLike(String IsLike) {
        this.IsLike = IsLike;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String Provice) {
        this.Provice = Provice;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String PlaceDesc) {
        this.PlaceDesc = PlaceDesc;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    public Object getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(Object MessageCount) {
        this.MessageCount = MessageCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String CreateDateTimeDesc) {
        this.CreateDateTimeDesc = CreateDateTimeDesc;
    }

    /**
     * Returns the stored list itself, so callers share it; it is null until setQiNius runs.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through this bean.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

}
