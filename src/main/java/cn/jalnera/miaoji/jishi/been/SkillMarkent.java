/*
 * Carries one listing entry as fields with a plain getter and setter per field, with no checks or
 * conversions. It repeats the SkillDetail field set, adds PlaceDesc and CreateDateTime, types
 * AvgPrice as String instead of Object, and does not implement Serializable. Its images are held
 * in a nested static QiNiusBean whose instances have no link to an outer object. No call order is
 * needed; unset reference fields read as null and UserId reads as 0.
 */
package cn.jalnera.miaoji.jishi.been;

import java.util.List;

/**
 * Not Serializable, unlike SkillDetail, so writing it with ObjectOutputStream throws
 * NotSerializableException.
 */
public class SkillMarkent {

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
     * Has no counterpart in SkillDetail; copying a SkillMarkent into a SkillDetail drops this
     * value.
     */
    private String PlaceDesc;
    /**
     * A primitive int, so an absent id reads as 0, the same as an explicit 0.
     */
    private int UserId;
    private String SkillId;
    private String SkillName;
    /**
     * String here but Object in SkillDetail; copying from SkillDetail needs a conversion such as
     * String.valueOf, which turns a null Object into the four-letter text null, so check for null
     * first. The reverse direction needs no conversion.
     */
    private String AvgPrice;
    private String Unit;
    private String CustomPrice;
    private String Phone;
    private String WebChat;
    private String QQ;
    private String ViewCount;
    /**
     * MessageCount and LikeCount accept any Object; readers must check the runtime type before
     * casting, while ViewCount is already a String.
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
     * CreateDateTime and CreateDateTimeDesc are separate strings; setting one never updates the
     * other, so a caller changing the time must set both to keep them in step.
     */
    private String CreateDateTime;
    private String CreateDateTimeDesc;
    private String PriceDesc;
    /**
     * This list uses the nested SkillMarkent.QiNiusBean declared below, a different type from
     * cn.jalnera.miaoji.home.bean.QiNiusBean, so a list of one cannot be assigned to the other.
     */
    private List<QiNiusBean> QiNius;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        // The this. prefix is needed because the parameter shares the field's name; without it the
        // field would stay null.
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

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String AvgPrice) {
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

    public String getPriceDesc() {
        return PriceDesc;
    }

    public void setPriceDesc(String PriceDesc) {
        this.PriceDesc = PriceDesc;
    }

    /**
     * Returns the stored list reference itself, not a copy; null until setQiNius is called.
     */
    public List<QiNiusBean> getQiNius() {
        return QiNius;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show through
     * getQiNius.
     */
    public void setQiNius(List<QiNiusBean> QiNius) {
        this.QiNius = QiNius;
    }

    /**
     * Static nested class, so it needs no SkillMarkent instance: new SkillMarkent.QiNiusBean()
     * works on its own.
     */
    public static class QiNiusBean {
        /**
         * Key : sk_1489028471441971JB9J7WA
         * Sort : 0
         * Path : skill/1489028471441971JB9J7WA.jpg
         * Width : 300
         * Height : 400
         * Ratio : 0.75
         */

        private String Key;
        /**
         * Returned as is; nothing in this class orders the QiNius list by it, so callers that need
         * that order must sort the list themselves.
         */
        private int Sort;
        private String Path;
        /**
         * Width and Height default to 0 and are stored apart from Ratio; with Height 0, a caller
         * computing Width / Height in double gets Infinity, or NaN when Width is also 0, rather
         * than an exception, and integer division throws ArithmeticException.
         */
        private int Width;
        private int Height;
        /**
         * Width / Height, fractional as in the sample payload above (300 / 400 = 0.75).
         */
        private double Ratio;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public double getRatio() {
            return Ratio;
        }

        /**
         * Stores the value without comparing it to Width and Height; setting Width 300, Height 400
         * and Ratio 1.0 keeps all three exactly as given.
         */
        public void setRatio(double Ratio) {
            this.Ratio = Ratio;
        }
    }
}
