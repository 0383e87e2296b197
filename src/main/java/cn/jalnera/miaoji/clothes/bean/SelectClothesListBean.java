/*
 * Plain data holders for one clothing item in a list, with its options nested inside it. The outer
 * item keeps text fields, whole-number prices and counts, three int flags and two lists. The
 * Combinations list holds CombinationsBean entries, and each of those carries its own list of
 * CombinationSizeNumberBean entries. The BasicCombinationSizeNumber list holds entries with the
 * same code, size and count fields. Each member is a getter or a setter that reads or writes one
 * field directly, with no checks and no derived values. The capitalized field names use the same
 * spelling and case as the keys in the sample comments.
 */
package cn.jalnera.miaoji.clothes.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All three nested classes also implement Serializable, which Java serialization needs here: the
 * two List fields hold those types, and one element that is not Serializable would make writing
 * this object throw NotSerializableException. No serialVersionUID is declared, so the JVM computes
 * one from the class shape, and adding or removing a field changes it.
 */
public class SelectClothesListBean implements Serializable {

    private String Id;
    private String Title;
    private String Description;
    private String Picture;
    private String NewPicture;
    private String Original;
    //角色
    private String Role;
    //风格
    private String Style;
    private String Tag;
    /**
     * The price fields from here through SalePrice, and Price below, are int. They can hold only
     * whole numbers, and one that is never set reads as 0, which looks the same as a real price of
     * zero.
     */
    private int RentPrice;
    private int RentDay;
    private int DepositPrice;
    private int GoOnPrice;
    private int SalePrice;
    private int LikeCount;
    private String BasicCombinationTitle;
    private String BasicCombinationCode;
    private String Size;
    private int Price;
    private int AvailableNumber;
    /**
     * IsFavorite, IsTiXing and IsLike are int rather than boolean, and they default to 0. Nothing
     * in this class limits them to 0 or 1, so callers that test them must decide how to treat
     * other values.
     */
    private int IsFavorite;
    private int IsTiXing;
    private int IsLike;
    /**
     * Stays null until setCombinations is called, so callers must check for null before they
     * iterate. The getter returns the stored list itself, not a copy.
     */
    private List<CombinationsBean> Combinations;
    /**
     * Holds per-size code and count entries next to the single Size and AvailableNumber fields
     * above. Nothing here keeps the single values in step with the list, and updating one leaves
     * the other unchanged.
     */
    private List<BasicCombinationSizeNumberBean> BasicCombinationSizeNumber;

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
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

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getNewPicture() {
        return NewPicture;
    }

    public void setNewPicture(String newPicture) {
        NewPicture = newPicture;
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

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public int getRentPrice() {
        return RentPrice;
    }

    public void setRentPrice(int rentPrice) {
        RentPrice = rentPrice;
    }

    public int getRentDay() {
        return RentDay;
    }

    public void setRentDay(int rentDay) {
        RentDay = rentDay;
    }

    public int getDepositPrice() {
        return DepositPrice;
    }

    public void setDepositPrice(int depositPrice) {
        DepositPrice = depositPrice;
    }

    public int getGoOnPrice() {
        return GoOnPrice;
    }

    public void setGoOnPrice(int goOnPrice) {
        GoOnPrice = goOnPrice;
    }

    public int getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(int salePrice) {
        SalePrice = salePrice;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public String getBasicCombinationTitle() {
        return BasicCombinationTitle;
    }

    public void setBasicCombinationTitle(String basicCombinationTitle) {
        BasicCombinationTitle = basicCombinationTitle;
    }

    public String getBasicCombinationCode() {
        return BasicCombinationCode;
    }

    public void setBasicCombinationCode(String basicCombinationCode) {
        BasicCombinationCode = basicCombinationCode;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getAvailableNumber() {
        return AvailableNumber;
    }

    public void setAvailableNumber(int availableNumber) {
        AvailableNumber = availableNumber;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public int getIsTiXing() {
        return IsTiXing;
    }

    public void setIsTiXing(int isTiXing) {
        IsTiXing = isTiXing;
    }

    public List<CombinationsBean> getCombinations() {
        return Combinations;
    }

    /**
     * Stores the caller's list reference, so later changes to that list also appear through this
     * bean.
     */
    public void setCombinations(List<CombinationsBean> combinations) {
        Combinations = combinations;
    }

    public List<BasicCombinationSizeNumberBean> getBasicCombinationSizeNumber() {
        return BasicCombinationSizeNumber;
    }

    public void setBasicCombinationSizeNumber(List<BasicCombinationSizeNumberBean> basicCombinationSizeNumber) {
        BasicCombinationSizeNumber = basicCombinationSizeNumber;
    }

    /**
     * One selectable combination, with its own Price, Size, AvailableNumber and size list. In the
     * sample, ClothCombCode is Base151 while the matching list entry's code is base151; these
     * differ only in letter case, so String.equals would not match them, but equalsIgnoreCase
     * would.
     */
    public static class CombinationsBean implements Serializable {
        /**
         * Title : 留
         * Type : Base
         * Price : 12
         * NewPicture :
         * ClothCombCode : Base151
         * Size : M
         * ClothId : 100018
         * AvailableNumber : 1
         * CombinationSizeNumber : [{"ClothesCombinationCode":"base150","Size":"3XL","AvailableNumber":1},{"ClothesCombinationCode":"base151","Size":"M","AvailableNumber":1},{"ClothesCombinationCode":"base333","Size":"M","AvailableNumber":1},{"ClothesCombinationCode":"base4444","Size":"M","AvailableNumber":1}]
         */

        private String Title;
        /**
         * A free-form string (the sample shows Base). No set of allowed values is enforced here.
         */
        private String Type;
        private int Price;
        private String Picture;
        private String NewPicture;
        private String ClothCombCode;
        private String Size;
        /**
         * Kept as a String even though the sample value is all digits. Comparisons and sorting are
         * therefore by text, not by number.
         */
        private String ClothId;
        private int AvailableNumber;
        /**
         * In the sample, this list has four entries with four different codes, and three of them
         * share size M. Size alone does not pick out one entry, but code and size together do.
         */
        private List<CombinationSizeNumberBean> CombinationSizeNumber;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        public String getNewPicture() {
            return NewPicture;
        }

        public void setNewPicture(String newPicture) {
            NewPicture = newPicture;
        }

        public String getClothCombCode() {
            return ClothCombCode;
        }

        public void setClothCombCode(String clothCombCode) {
            ClothCombCode = clothCombCode;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String size) {
            Size = size;
        }

        public String getClothId() {
            return ClothId;
        }

        public void setClothId(String clothId) {
            ClothId = clothId;
        }

        public int getAvailableNumber() {
            return AvailableNumber;
        }

        public void setAvailableNumber(int availableNumber) {
            AvailableNumber = availableNumber;
        }

        public List<CombinationSizeNumberBean> getCombinationSizeNumber() {
            return CombinationSizeNumber;
        }

        public void setCombinationSizeNumber(List<CombinationSizeNumberBean> combinationSizeNumber) {
            CombinationSizeNumber = combinationSizeNumber;
        }

        /**
         * Has the same three fields as the top-level BasicCombinationSizeNumberBean, but it is a
         * separate type, so a List of one cannot be assigned where a List of the other is
         * expected.
         */
        public static class CombinationSizeNumberBean implements Serializable {
            /**
             * ClothesCombinationCode : base150
             * Size : 3XL
             * AvailableNumber : 1
             */

            private String ClothesCombinationCode;
            private String Size;
            private int AvailableNumber;

            public String getClothesCombinationCode() {
                return ClothesCombinationCode;
            }

            public void setClothesCombinationCode(String clothesCombinationCode) {
                ClothesCombinationCode = clothesCombinationCode;
            }

            public String getSize() {
                return Size;
            }

            public void setSize(String size) {
                Size = size;
            }

            public int getAvailableNumber() {
                return AvailableNumber;
            }

            public void setAvailableNumber(int availableNumber) {
                AvailableNumber = availableNumber;
            }
        }
    }

    /**
     * One code, size and count entry for the item's basic combination. In the sample, the code
     * dhsjkdak appears with size S and count 1, so the same code can repeat once for each size.
     */
    public static class BasicCombinationSizeNumberBean implements Serializable {
        /**
         * ClothesCombinationCode : dhsjkdak
         * Size : S
         * AvailableNumber : 1
         */

        private String ClothesCombinationCode;
        private String Size;
        private int AvailableNumber;

        public String getClothesCombinationCode() {
            return ClothesCombinationCode;
        }

        public void setClothesCombinationCode(String clothesCombinationCode) {
            ClothesCombinationCode = clothesCombinationCode;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String size) {
            Size = size;
        }

        public int getAvailableNumber() {
            return AvailableNumber;
        }

        public void setAvailableNumber(int availableNumber) {
            AvailableNumber = availableNumber;
        }
    }
}
