/*
 * Holds one rent-related record as private fields with paired getters and setters and no other
 * logic. It covers item text, rent and deposit terms, washing and shipping terms, return contact,
 * place, counts, owner details and a QiNiusBean list. It implements Serializable, and no field is
 * marked transient, so every field is written when an instance goes through Java object
 * serialization. Several fields share names with MarketBeen but differ in type: ViewCount,
 * RentAmount and DepositAmount are Strings here, MinRentDay and MaxRentDay are ints, and
 * SaleAmount is an Object. Values therefore need conversion when moving between the two classes.
 */
package cn.jalnera.miaoji.jishi.been;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.io.Serializable;
import java.util.List;

/**
 * The Object-typed fields, such as SaleAmount, WashAmount, MessageCount, LikeCount and RentCount,
 * serialize only if the value stored in them is itself Serializable. Otherwise writing the object
 * throws NotSerializableException.
 */
public class RentDetail implements Serializable {

    private String Code;
    private String Title;
    private String Flaws;
    private String Description;
    private String BuyDate;
    private String BuyShop;
    private String Cover;
    private String Picture;
    private String Original;
    private String Size;
    private String Tag;
    private String RentType;
    /**
     * A String, so an amount keeps the exact text that was set. For example, "12.50" comes back as
     * "12.50" and is never parsed or rounded here.
     */
    private String RentAmount;
    /**
     * MinRentDay and MaxRentDay are plain ints defaulting to 0. Nothing checks that either is
     * positive or that the minimum is at most the maximum, so 5 and 3 are stored as given.
     */
    private int MinRentDay;
    private int MaxRentDay;
    private String DepositAmount;
    private Object SaleAmount;
    private String WashType;
    private Object WashAmount;
    private String ExpressType;
    private String ExpressFee;
    private String SelfExpress;
    private String ReturnAddress;
    private String ReturnBy;
    private String ReturnPhone;
    private String Nation;
    private String Provice;
    private String City;
    private String District;
    private String Street;
    private String Address;
    private String PlaceDesc;
    /**
     * A String in this class, although MarketBeen holds ViewCount as an int.
     */
    private String ViewCount;
    private Object MessageCount;
    /**
     * LikeCount and RentCount are Objects here, so they stay null until set and may hold any type.
     */
    private Object LikeCount;
    private Object RentCount;
    private String NickName;
    private String Phone;
    private String TrueName;
    private String UserNation;
    private String UserProvice;
    private String UserCity;
    private String UserDistrict;
    /**
     * Spelled UserSteet, with accessors that keep the same spelling.
     */
    private String UserSteet;
    private String UserAddress;
    private String Avatar;
    private String UUID;
    private String PriceDesc;
    private String CreateDateTime;
    private String CreateDateTimeDesc;
    private String Role;

    public String getCode() {
        return Code;
    }

    /**
     * The parameter shadows the field of the same name, as in every setter in this class. this. is
     * what directs the write to the field rather than back to the parameter.
     */
    public void setCode(String Code) {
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
     * Returns 0 when setMinRentDay was never called, because the field is a primitive int.
     */
    public int getMinRentDay() {
        return MinRentDay;
    }

    public void setMinRentDay(int MinRentDay) {
        this.MinRentDay = MinRentDay;
    }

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

    /**
     * Returns whatever object was stored, so callers must check its type before treating it as a
     * number or text.
     */
    public Object getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(Object SaleAmount) {
        this.SaleAmount = SaleAmount;
    }

    public String getWashType() {
        return WashType;
    }

    public void setWashType(String WashType) {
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

    public String getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(String ExpressFee) {
        this.ExpressFee = ExpressFee;
    }

    public String getSelfExpress() {
        return SelfExpress;
    }

    public void setSelfExpress(String SelfExpress) {
        this.SelfExpress = SelfExpress;
    }

    public String getReturnAddress() {
        return ReturnAddress;
    }

    public void setReturnAddress(String ReturnAddress) {
        this.ReturnAddress = ReturnAddress;
    }

    public String getReturnBy() {
        return ReturnBy;
    }

    public void setReturnBy(String ReturnBy) {
        this.ReturnBy = ReturnBy;
    }

    public String getReturnPhone() {
        return ReturnPhone;
    }

    public void setReturnPhone(String ReturnPhone) {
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

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String PlaceDesc) {
        this.PlaceDesc = PlaceDesc;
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
     * Under the JavaBeans naming rule, a name starting with two capitals keeps its case, so this
     * pair exposes a property named UUID.
     */
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getPriceDesc() {
        return PriceDesc;
    }

    public void setPriceDesc(String PriceDesc) {
        this.PriceDesc = PriceDesc;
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
     * Declared near the end but still part of every serialized instance. The list object and each
     * element in it must also be Serializable for writing to succeed.
     */
    private List<QiNiusBean> QiNius;

    /**
     * Returns the stored list reference itself, or null if none was set.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * Stores the caller's list as is, so changes the caller makes to it later are visible through
     * getQiNius.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }
}
