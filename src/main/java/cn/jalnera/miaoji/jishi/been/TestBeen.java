/*
 * Holds one record of text, number and untyped fields, among them rent day bounds, several
 * amounts, return details, address parts and an image list, each with a plain getter and setter.
 * Unlike the other classes in the package it has no UUID, SkillId or description-of-price fields,
 * and it keeps the counts and several amounts as Object. Its images use the shared
 * home.bean.QiNiusBean type, as SkillDetail does. Setters store arguments as given; unset
 * references read as null and the two int day fields read as 0.
 */
package cn.jalnera.miaoji.jishi.been;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.util.List;

/**
 * Not Serializable, unlike SkillDetail, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
public class TestBeen {

    private String Code;
    private String Title;
    private String Flaws;
    private String Description;
    private String BuyDate;
    private String BuyShop;
    /**
     * Cover and Picture are single Strings kept apart from the QiNius list; nothing here keeps
     * them consistent with the list's entries.
     */
    private String Cover;
    private String Picture;
    private String Role;
    private String Original;
    private String Size;
    private String Tag;
    private String RentType;
    private String RentAmount;
    /**
     * MinRentDay and MaxRentDay are independent ints; no check keeps the minimum at or below the
     * maximum, so a minimum of 7 with a maximum of 3 is stored as given, and an absent value reads
     * as 0.
     */
    private int MinRentDay;
    private int MaxRentDay;
    /**
     * RentAmount and DepositAmount are Strings while SaleAmount, WashAmount and ExpressFee are
     * Object, so code that does arithmetic on them must parse the Strings and check the Object
     * runtime types first.
     */
    private String DepositAmount;
    private Object SaleAmount;
    private Object WashType;
    private Object WashAmount;
    private String ExpressType;
    private Object ExpressFee;
    /**
     * SelfExpress and the three return fields accept any Object; code reading them must check for
     * null and for the runtime type before use.
     */
    private Object SelfExpress;
    private Object ReturnAddress;
    private Object ReturnBy;
    private Object ReturnPhone;
    private String Nation;
    private String Provice;
    private String City;
    private String District;
    private String Street;
    private String Address;
    /**
     * Declared here among the location fields, while its accessors sit after getUserSteet;
     * declaration order has no effect on the accessors.
     */
    private String UserAddress;
    /**
     * Object here but String in SkillDetail and SkillMarkent, so the same getter name returns
     * different types across these classes; RentCount exists only in this class.
     */
    private Object ViewCount;
    private Object MessageCount;
    private Object LikeCount;
    private Object RentCount;
    private String NickName;
    /**
     * This class has a single phone field, while SkillDetail and SkillMarkent keep both Phone and
     * UserPhone.
     */
    private String Phone;
    private String TrueName;
    private String UserNation;
    private String UserProvice;
    private String UserCity;
    private String UserDistrict;
    private String UserSteet;
    private String Avatar;
    private List<QiNiusBean> QiNius;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        // The this. prefix is needed because the parameter shadows the field; without it the
        // assignment would not reach the field.
        this.Code = Code;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getFlaws() {
        return Flaws;
    }

    public void setFlaws(String Flaws) {
        this.Flaws = Flaws;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String BuyDate) {
        this.BuyDate = BuyDate;
    }

    public String getBuyShop() {
        return BuyShop;
    }

    public void setBuyShop(String BuyShop) {
        this.BuyShop = BuyShop;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String Original) {
        this.Original = Original;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getRentType() {
        return RentType;
    }

    public void setRentType(String RentType) {
        this.RentType = RentType;
    }

    public String getRentAmount() {
        return RentAmount;
    }

    public void setRentAmount(String RentAmount) {
        this.RentAmount = RentAmount;
    }

    /**
     * Returns 0 when never set, the same as an explicit minimum of 0.
     */
    public int getMinRentDay() {
        return MinRentDay;
    }

    public void setMinRentDay(int MinRentDay) {
        this.MinRentDay = MinRentDay;
    }

    /**
     * Not compared with getMinRentDay; a caller needing a valid range must check both values
     * itself.
     */
    public int getMaxRentDay() {
        return MaxRentDay;
    }

    public void setMaxRentDay(int MaxRentDay) {
        this.MaxRentDay = MaxRentDay;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(String DepositAmount) {
        this.DepositAmount = DepositAmount;
    }

    public Object getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(Object SaleAmount) {
        this.SaleAmount = SaleAmount;
    }

    public Object getWashType() {
        return WashType;
    }

    public void setWashType(Object WashType) {
        this.WashType = WashType;
    }

    public Object getWashAmount() {
        return WashAmount;
    }

    public void setWashAmount(Object WashAmount) {
        this.WashAmount = WashAmount;
    }

    public String getExpressType() {
        return ExpressType;
    }

    public void setExpressType(String ExpressType) {
        this.ExpressType = ExpressType;
    }

    public Object getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(Object ExpressFee) {
        this.ExpressFee = ExpressFee;
    }

    public Object getSelfExpress() {
        return SelfExpress;
    }

    public void setSelfExpress(Object SelfExpress) {
        this.SelfExpress = SelfExpress;
    }

    public Object getReturnAddress() {
        return ReturnAddress;
    }

    public void setReturnAddress(Object ReturnAddress) {
        this.ReturnAddress = ReturnAddress;
    }

    public Object getReturnBy() {
        return ReturnBy;
    }

    public void setReturnBy(Object ReturnBy) {
        this.ReturnBy = ReturnBy;
    }

    public Object getReturnPhone() {
        return ReturnPhone;
    }

    public void setReturnPhone(Object ReturnPhone) {
        this.ReturnPhone = ReturnPhone;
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

    public Object getViewCount() {
        return ViewCount;
    }

    public void setViewCount(Object ViewCount) {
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

    public Object getRentCount() {
        return RentCount;
    }

    public void setRentCount(Object RentCount) {
        this.RentCount = RentCount;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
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

    /**
     * Returns the stored list reference itself, so adding to it changes what later callers see.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * Takes a list of home.bean.QiNiusBean, the type SkillDetail uses, so SkillDetail.getQiNius()
     * can be passed straight in; a list of SkillMarkent.QiNiusBean does not compile here.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

}
