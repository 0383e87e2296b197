/*
 * Holds one listing-style record: text about an item, rental and deposit terms, two sets of
 * location parts, contact details for a person and a list of QiNiusBean entries. Each setter only
 * assigns its field and each getter only returns it, so the class performs no validation,
 * conversion or derivation. Fields nobody has set stay null, and the two int fields stay 0, so
 * code reading an instance must allow for both.
 */
package cn.jalnera.miaoji.mine.bean;

import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.util.List;

/**
 * Field names start with a capital letter while the accessors use camel case. A tool that maps by
 * field name sees keys such as Code and Title, whereas one that maps by JavaBeans properties sees
 * code and title.
 */
public class MyJishiBeen {


      /**
       * Kept as a String and compared as text; nothing here rejects a null or empty value.
       */
      private String Code;
      private String Title;
      private String Flaws;
      private String Description;
      /**
       * BuyDate is plain text with no parsing, so its format is whatever the setter was given.
       */
      private String BuyDate;
      private String BuyShop;
      /**
       * Cover and Picture are single strings, separate from the QiNius list below, and nothing
       * here keeps them in step.
       */
      private String Cover;
      private String Picture;
      private String Role;
      private String Original;
      private String Size;
      private String Tag;
      /**
       * The rent and deposit amounts are Strings, so any sum or comparison needs parsing first. A
       * non-numeric or null value fails at that parsing step, not here.
       */
      private String RentType;
      private String RentAmount;
      /**
       * MinRentDay and MaxRentDay are primitives that default to 0 when never set. No check keeps
       * MinRentDay at or below MaxRentDay, so a pair such as 5 and 3 is stored as given.
       */
      private int MinRentDay;
      private int MaxRentDay;
      private String DepositAmount;
      /**
       * These Object-typed fields accept any value, so a reader must test the runtime type before
       * casting. If a Double is stored in SaleAmount, for example, casting the result to String
       * throws ClassCastException.
       */
      private Object SaleAmount;
      private Object WashType;
      private Object WashAmount;
      private String ExpressType;
      private Object ExpressFee;
      private Object SelfExpress;
      private Object ReturnAddress;
      private Object ReturnBy;
      private Object ReturnPhone;
      /**
       * Nation through Address describe one location, while the User-prefixed fields further down
       * form a second, independent set; setting one set does not fill the other.
       */
      private String Nation;
      private String Provice;
      private String City;
      private String District;
      private String Street;
      private String Address;
      /**
       * ViewCount is a String while MessageCount, LikeCount and RentCount are Object, so the
       * counts come back in different types and cannot be added without conversion.
       */
      private String ViewCount;
      private Object MessageCount;
      private Object LikeCount;
      private Object RentCount;
      /**
       * NickName, Phone and TrueName are stored as given and returned unchanged by their getters;
       * no formatting or masking happens here.
       */
      private String NickName;
      private String Phone;
      private String TrueName;
      private String UserNation;
      private String UserProvice;
      private String UserCity;
      private String UserDistrict;
      private String UserSteet;
      private String UserAddress;
      private String Avatar;
      /**
       * This field is an ordinary String and only shares its name with java.util.UUID, which this
       * class does not import.
       */
      private String UUID;
      private String PlaceDesc;
      /**
       * CreateDateTime and CreateDateTimeDesc are separate strings. The description is not derived
       * from the timestamp, so updating one leaves the other stale.
       */
      private String CreateDateTime;
      private String CreateDateTimeDesc;
      private String PriceDesc;
      /**
       * Holds the list reference passed to setQiNius and is null until that setter runs.
       */
      private List<QiNiusBean> QiNius;

      public String getCode() {
            return Code;
      }

      public void setCode(String code) {
            Code = code;
      }

      public String getTitle() {
            return Title;
      }

      public void setTitle(String title) {
            Title = title;
      }

      public String getFlaws() {
            return Flaws;
      }

      public void setFlaws(String flaws) {
            Flaws = flaws;
      }

      public String getDescription() {
            return Description;
      }

      public void setDescription(String description) {
            Description = description;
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

      public String getRole() {
            return Role;
      }

      public void setRole(String role) {
            Role = role;
      }

      public String getOriginal() {
            return Original;
      }

      public void setOriginal(String original) {
            Original = original;
      }

      public String getSize() {
            return Size;
      }

      public void setSize(String size) {
            Size = size;
      }

      public String getTag() {
            return Tag;
      }

      public void setTag(String tag) {
            Tag = tag;
      }

      public String getRentType() {
            return RentType;
      }

      public void setRentType(String rentType) {
            RentType = rentType;
      }

      public String getRentAmount() {
            return RentAmount;
      }

      public void setRentAmount(String rentAmount) {
            RentAmount = rentAmount;
      }

      /**
       * Returns 0 when setMinRentDay was never called, which a caller cannot tell apart from an
       * explicit 0.
       */
      public int getMinRentDay() {
            return MinRentDay;
      }

      public void setMinRentDay(int minRentDay) {
            MinRentDay = minRentDay;
      }

      public int getMaxRentDay() {
            return MaxRentDay;
      }

      public void setMaxRentDay(int maxRentDay) {
            MaxRentDay = maxRentDay;
      }

      public String getDepositAmount() {
            return DepositAmount;
      }

      public void setDepositAmount(String depositAmount) {
            DepositAmount = depositAmount;
      }

      /**
       * Returns the stored Object as is, possibly null; the caller decides how to interpret its
       * type.
       */
      public Object getSaleAmount() {
            return SaleAmount;
      }

      public void setSaleAmount(Object saleAmount) {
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

      public Object getExpressFee() {
            return ExpressFee;
      }

      public void setExpressFee(Object expressFee) {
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

      public String getCity() {
            return City;
      }

      public void setCity(String city) {
            City = city;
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

      public String getViewCount() {
            return ViewCount;
      }

      public void setViewCount(String viewCount) {
            ViewCount = viewCount;
      }

      public Object getMessageCount() {
            return MessageCount;
      }

      public void setMessageCount(Object messageCount) {
            MessageCount = messageCount;
      }

      public Object getLikeCount() {
            return LikeCount;
      }

      public void setLikeCount(Object likeCount) {
            LikeCount = likeCount;
      }

      public Object getRentCount() {
            return RentCount;
      }

      public void setRentCount(Object rentCount) {
            RentCount = rentCount;
      }

      public String getNickName() {
            return NickName;
      }

      public void setNickName(String nickName) {
            NickName = nickName;
      }

      public String getPhone() {
            return Phone;
      }

      public void setPhone(String phone) {
            Phone = phone;
      }

      public String getTrueName() {
            return TrueName;
      }

      public void setTrueName(String trueName) {
            TrueName = trueName;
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

      public String getAvatar() {
            return Avatar;
      }

      public void setAvatar(String avatar) {
            Avatar = avatar;
      }

      public String getUUID() {
            return UUID;
      }

      /**
       * The parameter shares the field's name, so this. is needed. Without it, the assignment
       * would write the parameter to itself and leave the field null.
       */
      public void setUUID(String UUID) {
            this.UUID = UUID;
      }

      public String getPlaceDesc() {
            return PlaceDesc;
      }

      public void setPlaceDesc(String placeDesc) {
            PlaceDesc = placeDesc;
      }

      public String getCreateDateTime() {
            return CreateDateTime;
      }

      public void setCreateDateTime(String createDateTime) {
            CreateDateTime = createDateTime;
      }

      public String getCreateDateTimeDesc() {
            return CreateDateTimeDesc;
      }

      public void setCreateDateTimeDesc(String createDateTimeDesc) {
            CreateDateTimeDesc = createDateTimeDesc;
      }

      public String getPriceDesc() {
            return PriceDesc;
      }

      public void setPriceDesc(String priceDesc) {
            PriceDesc = priceDesc;
      }

      /**
       * Returns the same list instance that was stored, not a copy, so changes made through the
       * result affect this object.
       */
      public List<QiNiusBean> getQiNius() {
            return QiNius;
      }

      /**
       * Stores the reference itself, so later changes to the caller's list are visible through
       * getQiNius.
       */
      public void setQiNius(List<QiNiusBean> qiNius) {
            QiNius = qiNius;
      }

}
