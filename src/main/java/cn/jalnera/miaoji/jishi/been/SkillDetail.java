/*
 * Holds one listing's detail as plain fields, each with a getter and a setter, and no other logic:
 * each setter stores its argument as given and each getter returns the stored value, so nothing is
 * checked, trimmed or defaulted. The class implements Serializable, and its image list uses the
 * shared QiNiusBean type from the home bean package rather than a nested one. No call order is
 * needed; fields never set stay at Java defaults, null for references and 0 for UserId.
 */
package cn.jalnera.miaoji.jishi.been;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes that value, and streams written with the earlier shape then
 * fail to deserialize with InvalidClassException.
 */
public class SkillDetail implements Serializable {

    private String Code;
    private String Title;
    private String Description;
    private String Nation;
    private String Provice;
    private String City;
    private String District;
    private String Street;
    private String Address;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from a real id of 0.
     */
    private int UserId;
    private String SkillId;
    private String SkillName;
    /**
     * Typed Object here but String in SkillMarkent, so any value fits; callers must check the
     * runtime type before casting, and serializing this object throws NotSerializableException if
     * the stored value is not Serializable.
     */
    private Object AvgPrice;
    private String Unit;
    private String CustomPrice;
    private String Phone;
    private String WebChat;
    private String QQ;
    private String ViewCount;
    /**
     * MessageCount and LikeCount are Object while ViewCount is String; the same casting and
     * serialization rule as AvgPrice applies to both counts.
     */
    private Object MessageCount;
    private Object LikeCount;
    private String NickName;
    private String UserPhone;
    private String TrueName;
    private String UserNation;
    private String UserProvice;
    private String UserCity;
    private String UserDistrict;
    private String UserSteet;
    private String UserAddress;
    private String Avatar;
    private String UUID;
    /**
     * Stored as given; this class has no CreateDateTime or other raw field to rebuild
     * CreateDateTimeDesc or PriceDesc from, so whoever fills the object must set them directly.
     */
    private String CreateDateTimeDesc;
    private String PriceDesc;
    private List<QiNiusBean> QiNius;

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String createDateTimeDesc) {
        // The parameter is lowercase, so it does not shadow the field and the bare name reaches
        // the field.
        CreateDateTimeDesc = createDateTimeDesc;
    }

    public String getPriceDesc() {
        return PriceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        PriceDesc = priceDesc;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        // The this. is required because the parameter shadows the field; a bare Code = Code would
        // assign the parameter to itself and leave the field null.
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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getSkillId() {
        return SkillId;
    }

    public void setSkillId(String SkillId) {
        this.SkillId = SkillId;
    }

    public String getSkillName() {
        return SkillName;
    }

    public void setSkillName(String SkillName) {
        this.SkillName = SkillName;
    }

    public Object getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(Object AvgPrice) {
        this.AvgPrice = AvgPrice;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getCustomPrice() {
        return CustomPrice;
    }

    public void setCustomPrice(String CustomPrice) {
        this.CustomPrice = CustomPrice;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getWebChat() {
        return WebChat;
    }

    public void setWebChat(String WebChat) {
        this.WebChat = WebChat;
    }

    /**
     * Under JavaBeans naming, getQQ and getUUID map to properties QQ and UUID, while getCode maps
     * to code, so a tool reading bean properties rather than fields sees these mixed cases.
     */
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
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

    public Object getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(Object LikeCount) {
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

    public String getUserNation() {
        return UserNation;
    }

    public void setUserNation(String UserNation) {
        this.UserNation = UserNation;
    }

    public String getUserProvice() {
        return UserProvice;
    }

    public void setUserProvice(String UserProvice) {
        this.UserProvice = UserProvice;
    }

    public String getUserCity() {
        return UserCity;
    }

    public void setUserCity(String UserCity) {
        this.UserCity = UserCity;
    }

    public String getUserDistrict() {
        return UserDistrict;
    }

    public void setUserDistrict(String UserDistrict) {
        this.UserDistrict = UserDistrict;
    }

    public String getUserSteet() {
        return UserSteet;
    }

    public void setUserSteet(String UserSteet) {
        this.UserSteet = UserSteet;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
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

    /**
     * Returns the same list object that was set, not a copy, so changes made through either
     * reference show up in both; null until setQiNius is called.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * The element type is cn.jalnera.miaoji.home.bean.QiNiusBean, the one TestBeen also uses, so a
     * list from TestBeen.getQiNius() can be passed in directly, but a list of
     * SkillMarkent.QiNiusBean does not compile here.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

}
