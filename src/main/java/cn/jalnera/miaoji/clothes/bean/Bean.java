/*
 * Plain data holder for a list response, where Datas holds the clothes items. Each item has text
 * fields, whole-number prices, a stock count and two nested lists. The Combinations list holds
 * CombinationsBean entries, which in turn hold per-size stock in CombinationSizeNumberBean, while
 * BasicCombinationSizeNumber keeps per-size stock in its own type. None of the classes do anything
 * beyond storing and returning values. With Gson's default naming, JSON keys would have to match
 * these capitalized field names exactly.
 */
package cn.jalnera.miaoji.clothes.bean;

import java.util.List;

public class Bean {


    /**
     * Null until set or filled by a parser, and getDatas returns the stored list itself, so
     * callers must allow for null and share changes.
     */
    private List<DatasBean> Datas;

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * One clothes item; it is static nested, so it can be created without a Bean instance.
     */
    public static class DatasBean {

        private String Id;
        private String Title;
        private String Description;
        private String Picture;
        private String Original;
        private String Role;
        private String Style;
        private String Tag;
        /**
         * RentPrice, RentDay, DepositPrice, GoOnPrice, LikeCount and Price are int, so they hold
         * only whole numbers and read 0 when never set.
         */
        private int RentPrice;
        private int RentDay;
        private int DepositPrice;
        private int GoOnPrice;
        /**
         * Typed as Object, so any JSON value fits; Gson would store a number as a Double and text
         * as a String, and leave it null when absent.
         */
        private Object SalePrice;
        private int LikeCount;
        private String BasicCombinationTitle;
        private String BasicCombinationCode;
        private String Size;
        private int Price;
        /**
         * Stock at item level; the nested beans carry their own AvailableNumber per combination
         * and per size, and nothing here keeps the three in step.
         */
        private int AvailableNumber;
        /**
         * Both lists stay null when absent, and their getters hand back the stored list itself, so
         * changes made through it change this item.
         */
        private List<CombinationsBean> Combinations;
        private List<BasicCombinationSizeNumberBean> BasicCombinationSizeNumber;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getOriginal() {
            return Original;
        }

        public void setOriginal(String Original) {
            this.Original = Original;
        }

        public String getRole() {
            return Role;
        }

        public void setRole(String Role) {
            this.Role = Role;
        }

        public String getStyle() {
            return Style;
        }

        public void setStyle(String Style) {
            this.Style = Style;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public int getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(int RentPrice) {
            this.RentPrice = RentPrice;
        }

        public int getRentDay() {
            return RentDay;
        }

        public void setRentDay(int RentDay) {
            this.RentDay = RentDay;
        }

        public int getDepositPrice() {
            return DepositPrice;
        }

        public void setDepositPrice(int DepositPrice) {
            this.DepositPrice = DepositPrice;
        }

        public int getGoOnPrice() {
            return GoOnPrice;
        }

        public void setGoOnPrice(int GoOnPrice) {
            this.GoOnPrice = GoOnPrice;
        }

        public Object getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(Object SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getBasicCombinationTitle() {
            return BasicCombinationTitle;
        }

        public void setBasicCombinationTitle(String BasicCombinationTitle) {
            this.BasicCombinationTitle = BasicCombinationTitle;
        }

        public String getBasicCombinationCode() {
            return BasicCombinationCode;
        }

        public void setBasicCombinationCode(String BasicCombinationCode) {
            this.BasicCombinationCode = BasicCombinationCode;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getAvailableNumber() {
            return AvailableNumber;
        }

        public void setAvailableNumber(int AvailableNumber) {
            this.AvailableNumber = AvailableNumber;
        }

        public List<CombinationsBean> getCombinations() {
            return Combinations;
        }

        public void setCombinations(List<CombinationsBean> Combinations) {
            this.Combinations = Combinations;
        }

        public List<BasicCombinationSizeNumberBean> getBasicCombinationSizeNumber() {
            return BasicCombinationSizeNumber;
        }

        public void setBasicCombinationSizeNumber(List<BasicCombinationSizeNumberBean> BasicCombinationSizeNumber) {
            this.BasicCombinationSizeNumber = BasicCombinationSizeNumber;
        }

        /**
         * One combination under an item, with its own price, picture, stock and per-size stock
         * list.
         */
        public static class CombinationsBean {

            private String Title;
            private String Type;
            private int Price;
            private String Picture;
            /**
             * ClothCombCode, ClothId and Size have the same names as the three fields of
             * JoinBagParameterBean.
             */
            private String ClothCombCode;
            private String Size;
            private String ClothId;
            private int AvailableNumber;
            /**
             * Null until set; each entry gives the stock for one Size under a
             * ClothesCombinationCode.
             */
            private List<CombinationSizeNumberBean> CombinationSizeNumber;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String Picture) {
                this.Picture = Picture;
            }

            public String getClothCombCode() {
                return ClothCombCode;
            }

            public void setClothCombCode(String ClothCombCode) {
                this.ClothCombCode = ClothCombCode;
            }

            public String getSize() {
                return Size;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public String getClothId() {
                return ClothId;
            }

            public void setClothId(String ClothId) {
                this.ClothId = ClothId;
            }

            public int getAvailableNumber() {
                return AvailableNumber;
            }

            public void setAvailableNumber(int AvailableNumber) {
                this.AvailableNumber = AvailableNumber;
            }

            public List<CombinationSizeNumberBean> getCombinationSizeNumber() {
                return CombinationSizeNumber;
            }

            public void setCombinationSizeNumber(List<CombinationSizeNumberBean> CombinationSizeNumber) {
                this.CombinationSizeNumber = CombinationSizeNumber;
            }

            /**
             * Per-size stock under a combination; it has the same three fields as
             * BasicCombinationSizeNumberBean, but the two are separate types and cannot be used in
             * each other's place.
             */
            public static class CombinationSizeNumberBean {

                private String Size;
                private String ClothesCombinationCode;
                private int AvailableNumber;

                public String getClothesCombinationCode() {
                    return ClothesCombinationCode;
                }

                public void setClothesCombinationCode(String clothesCombinationCode) {
                    // The parameter name differs from the field only in case, so this plain
                    // assignment reaches the field without this.
                    ClothesCombinationCode = clothesCombinationCode;
                }

                public String getSize() {
                    return Size;
                }

                public void setSize(String Size) {
                    this.Size = Size;
                }

                public int getAvailableNumber() {
                    return AvailableNumber;
                }

                public void setAvailableNumber(int AvailableNumber) {
                    this.AvailableNumber = AvailableNumber;
                }
            }
        }

        /**
         * Per-size stock listed directly on the item, shaped like CombinationSizeNumberBean.
         */
        public static class BasicCombinationSizeNumberBean {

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

            public void setSize(String Size) {
                this.Size = Size;

            }

            public int getAvailableNumber() {
                return AvailableNumber;
            }

            public void setAvailableNumber(int AvailableNumber) {
                this.AvailableNumber = AvailableNumber;
            }
        }
    }
}
