/*
 * Holds one listing record as private fields, each read and written through its own getter and
 * setter, with no validation, conversion or derived values between them. The fields mix String,
 * int, Object and a List of QiNiusBean, so a caller gets back exactly the value and type that was
 * stored. A new instance has its int fields at 0 and its reference fields at null until setters
 * run. Setters can be called in any order or more than once, and the last call wins.
 */
package cn.jalnera.miaoji.jishi.been;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.util.List;

/**
 * Instances are mutable and unsynchronized, and each setter replaces one field and leaves the
 * others alone. Partly filled objects are therefore normal, and readers must treat a null
 * reference field as a value that was never supplied.
 */
public class MarketBeen {

    /**
     * Typed Object rather than a number or String, so it keeps whatever was assigned, including
     * null. Code reading it must check the runtime type, for example with instanceof, before
     * casting, or a ClassCastException follows.
     */
    private Object DepositAmount;
    /**
     * Money-like values here, such as CustomPrice, SaleAmount, ExpressFee and AvgPrice, are
     * Strings. Any arithmetic needs parsing first, and an empty or non-numeric value passes
     * through unchanged.
     */
    private String CustomPrice;
    private String CorporationName;
    private String CreateDateTime;
    private String Type;
    /**
     * Id is a String in this class, while PeopleBeen and PriceUnitBeen keep their Id as an int.
     */
    private String Id;
    private String Title;
    private String Description;
    /**
     * Primitive int, so an object whose setter never ran reports 0 rather than null, and that 0
     * cannot be told apart from an explicit zero.
     */
    private int UserId;
    private String NickName;
    private String OrderNo;
    private String Original;
    private String Role;
    private String Tag;
    /**
     * Another Object field; it stays null until setActivityId is called, and any type may be
     * stored in it.
     */
    private Object ActivityId;
    private String Code;
    private String Nation;
    /**
     * Spelled Provice, and the accessors keep that spelling, so the JavaBeans property name is
     * provice.
     */
    private String Provice;
    private String City;//市
    private String District;
    private String Street;
    private String Address;
    private String PlaceDesc;
    /**
     * An Object field that defaults to null, unlike the int counters that follow it, which default
     * to 0.
     */
    private Object MessageCount;
    /**
     * LikeCount, ShareCount, CommentCount, ViewCount and PictureCount are ints. Nothing here stops
     * a negative value or keeps them in step with any list.
     */
    private int LikeCount;
    private int ShareCount;
    private int CommentCount;
    private int ViewCount;
    private int PictureCount;
    private String UserPhone;
    private String TrueName;
    private String Avatar;
    private String UserNickName;
    private String CreateDateTimeDesc;
    /**
     * WatchMe and MeWatch are plain ints, stored and returned as given with no range check.
     */
    private int WatchMe;
    private int MeWatch;
    private String Sign;
    private String UserTag;
    /**
     * IsLike and IsWatch are ints, not booleans. getIsLike and getIsWatch return the stored number
     * without mapping it to true or false, so any integer set here comes back unchanged.
     */
    private int IsLike;
    private int IsWatch;
    private int VoteCount;
    private String Flaws;
    private String BuyDate;
    private String BuyShop;
    private String EntryTime;
    private String UUID;
    private String Cover;
    private String Picture;
    /**
     * Object-typed, like RentAmount, MinRentDay and MaxRentDay below, so rent figures come back in
     * whatever type was stored.
     */
    private Object RentCount;
    private String Size;
    private String RentType;
    private String Number;
    private Object RentAmount;
    /**
     * Nothing checks that MinRentDay is at most MaxRentDay. A pair such as 5 and 3 is stored as
     * given, and RentDetail keeps these two as ints instead.
     */
    private Object MinRentDay;
    private Object MaxRentDay;
    /**
     * A String here but an Object in RentDetail, so copying between the two classes needs an
     * explicit conversion.
     */
    private String SaleAmount;
    private Object WashType;
    private Object WashAmount;
    private String ExpressType;
    private String ExpressFee;
    private Object SelfExpress;
    private Object ReturnAddress;
    private Object ReturnBy;
    private Object ReturnPhone;
    private String Phone;
    private String UserNation;
    private String UserProvice;
    private String UserCity;
    private String UserDistrict;
    /**
     * Spelled UserSteet, and its getter and setter use the same spelling, so renaming the field
     * alone leaves the accessor names unchanged.
     */
    private String UserSteet;
    private String UserAddress;
    private String WebChat;
    private String QQ;
    /**
     * Holds the list reference passed to setQiNius, or null if it was never set.
     */
    private List<QiNiusBean> QiNius;
    private String AvgPrice;
    private String Unit;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }




    /**
     * Reads PublishTimeDesc, which is declared just below. In Java the position of a field in the
     * class body does not affect access.
     */
    public String getPublishTimeDesc() {
        return PublishTimeDesc;
    }

    public void setPublishTimeDesc(String publishTimeDesc) {
        PublishTimeDesc = publishTimeDesc;
    }

    /**
     * Declared after its accessors but still an ordinary instance field, null until
     * setPublishTimeDesc runs.
     */
    private String PublishTimeDesc;


    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getPictureCount() {
        return PictureCount;
    }

    public void setPictureCount(int pictureCount) {
        PictureCount = pictureCount;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public int getWatchMe() {
        return WatchMe;
    }

    public void setWatchMe(int watchMe) {
        WatchMe = watchMe;
    }

    public int getMeWatch() {
        return MeWatch;
    }

    public void setMeWatch(int meWatch) {
        MeWatch = meWatch;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getUserTag() {
        return UserTag;
    }

    public void setUserTag(String userTag) {
        UserTag = userTag;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

    public int getIsWatch() {
        return IsWatch;
    }

    public void setIsWatch(int isWatch) {
        IsWatch = isWatch;
    }

    public int getVoteCount() {
        return VoteCount;
    }

    public void setVoteCount(int voteCount) {
        VoteCount = voteCount;
    }

    public String getEntryTime() {
        return EntryTime;
    }

    public void setEntryTime(String entryTime) {
        EntryTime = entryTime;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals is kept as is.
     * getUUID therefore exposes a property named UUID, not uUID, and getQQ below likewise exposes
     * QQ.
     */
    public String getUUID() {
        return UUID;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would write the parameter to itself and leave the field null.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCorporationName() {
        return CorporationName;
    }

    public void setCorporationName(String corporationName) {
        CorporationName = corporationName;
    }


    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }


    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String original) {
        Original = original;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public Object getActivityId() {
        return ActivityId;
    }

    public void setActivityId(Object activityId) {
        ActivityId = activityId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String provice) {
        Provice = provice;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPlaceDesc() {
        return PlaceDesc;
    }

    public void setPlaceDesc(String placeDesc) {
        PlaceDesc = placeDesc;
    }

    public Object getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(Object messageCount) {
        MessageCount = messageCount;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String createDateTimeDesc) {
        CreateDateTimeDesc = createDateTimeDesc;
    }

    public String getFlaws() {
        return Flaws;
    }

    public void setFlaws(String flaws) {
        Flaws = flaws;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String buyDate) {
        BuyDate = buyDate;
    }

    public String getBuyShop() {
        return BuyShop;
    }

    public void setBuyShop(String buyShop) {
        BuyShop = buyShop;
    }


    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getRentType() {
        return RentType;
    }

    public void setRentType(String rentType) {
        RentType = rentType;
    }

    public Object getRentAmount() {
        return RentAmount;
    }

    public void setRentAmount(Object rentAmount) {
        RentAmount = rentAmount;
    }

    public Object getMinRentDay() {
        return MinRentDay;
    }

    public void setMinRentDay(Object minRentDay) {
        MinRentDay = minRentDay;
    }

    public Object getMaxRentDay() {
        return MaxRentDay;
    }

    public void setMaxRentDay(Object maxRentDay) {
        MaxRentDay = maxRentDay;
    }

    public Object getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(Object depositAmount) {
        DepositAmount = depositAmount;
    }

    public String getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        SaleAmount = saleAmount;
    }

    public Object getWashType() {
        return WashType;
    }

    public void setWashType(Object washType) {
        WashType = washType;
    }

    public Object getWashAmount() {
        return WashAmount;
    }

    public void setWashAmount(Object washAmount) {
        WashAmount = washAmount;
    }

    public String getExpressType() {
        return ExpressType;
    }

    public void setExpressType(String expressType) {
        ExpressType = expressType;
    }

    public String getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(String expressFee) {
        ExpressFee = expressFee;
    }

    public Object getSelfExpress() {
        return SelfExpress;
    }

    public void setSelfExpress(Object selfExpress) {
        SelfExpress = selfExpress;
    }

    public Object getReturnAddress() {
        return ReturnAddress;
    }

    public void setReturnAddress(Object returnAddress) {
        ReturnAddress = returnAddress;
    }

    public Object getReturnBy() {
        return ReturnBy;
    }

    public void setReturnBy(Object returnBy) {
        ReturnBy = returnBy;
    }

    public Object getReturnPhone() {
        return ReturnPhone;
    }

    public void setReturnPhone(Object returnPhone) {
        ReturnPhone = returnPhone;
    }

    public Object getRentCount() {
        return RentCount;
    }

    public void setRentCount(Object rentCount) {
        RentCount = rentCount;
    }


    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getUserNation() {
        return UserNation;
    }

    public void setUserNation(String userNation) {
        UserNation = userNation;
    }

    public String getUserProvice() {
        return UserProvice;
    }

    public void setUserProvice(String userProvice) {
        UserProvice = userProvice;
    }

    public String getUserCity() {
        return UserCity;
    }

    public void setUserCity(String userCity) {
        UserCity = userCity;
    }

    public String getUserDistrict() {
        return UserDistrict;
    }

    public void setUserDistrict(String userDistrict) {
        UserDistrict = userDistrict;
    }

    public String getUserSteet() {
        return UserSteet;
    }

    public void setUserSteet(String userSteet) {
        UserSteet = userSteet;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }



    /**
     * PriceDesc, SkillId and SkillName are read and written here but declared a few lines further
     * down.
     */
    public String getPriceDesc() {
        return PriceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        PriceDesc = priceDesc;
    }

    public String getSkillId() {
        return SkillId;
    }

    public void setSkillId(String skillId) {
        SkillId = skillId;
    }

    public String getSkillName() {
        return SkillName;
    }

    public void setSkillName(String skillName) {
        SkillName = skillName;
    }

    /**
     * These three Strings sit after their accessors and behave like every other field: null until
     * set.
     */
    private String PriceDesc;
    private String SkillId;
    private String SkillName;



    /**
     * AvgPrice and Unit are free-form Strings, stored and returned as given.
     */
    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        AvgPrice = avgPrice;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }



    public String getCustomPrice() {
        return CustomPrice;
    }

    public void setCustomPrice(String customPrice) {
        CustomPrice = customPrice;
    }

    public String getWebChat() {
        return WebChat;
    }

    public void setWebChat(String webChat) {
        WebChat = webChat;
    }

    public String getQQ() {
        return QQ;
    }

    /**
     * Same shadowing as setUUID: this. is what makes the write reach the field.
     */
    public void setQQ(String QQ) {
        this.QQ = QQ;
    }






    /**
     * Returns the stored list itself, so changes made through the returned list are seen by every
     * later call.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * Keeps the caller's list reference rather than building a new list. Later changes the caller
     * makes to that list show through getQiNius, and null is accepted.
     */
    public void setQiNius(List<QiNiusBean> qiNius) {
        QiNius = qiNius;
    }

}
