/*
 * Plain data holders for one page of clothing list results. The outer class holds page metadata
 * (State, Total, PageCount, PageIndex, PageSize, Content) and the Datas list of DatasBean items.
 * Each DatasBean carries its own nested Combinations and BasicCombinationSizeNumber lists, and
 * each combination nests a size list in turn. Members only store and return fields. Nothing
 * computes or checks paging, prices or stock. The prices here are double, Tag is a List of
 * strings, and SalePrice is typed Object, matching the sample values, where Tag is [] and
 * SalePrice is null.
 */
package cn.jalnera.miaoji.clothes.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class is Serializable too, which Java serialization needs because Datas and the
 * inner lists hold them. No serialVersionUID is declared, so the default one changes when fields
 * change.
 */
public class SelectClothesListBeanNew implements Serializable {

    /**
     * State : 0
     * Total : 17
     * PageCount : 2
     * Content :
     * PageIndex : 1
     * PageSize : 15
     */

    private int State;
    /**
     * The sample values Total 17, PageSize 15 and PageCount 2 agree with rounding 17/15 up to 2
     * pages. No code here derives PageCount or checks that relation.
     */
    private int Total;
    private int PageCount;
    private String Content;
    /**
     * The sample has PageIndex 1 and PageCount 2. Nothing here checks PageIndex against PageCount
     * or PageSize.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * Stays null until setDatas is called. The setter keeps the caller's list reference, and its
     * length is not checked against PageSize.
     */
    private List<DatasBean> Datas;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * One item in a page. In the sample, the top-level Size S and AvailableNumber 1 equal the
     * first entry of BasicCombinationSizeNumber, but no code keeps these in step. There are no
     * IsFavorite, IsTiXing, IsLike or NewPicture fields here, unlike SelectClothesListBean.
     */
    public static class DatasBean implements Serializable {
        /**
         * Id : 100005
         * Title : 圣诞小精灵
         * Description :
         * Role : 动漫
         * Style : 大码
         * Tag : []
         * RentPrice : 29
         * RentDay : 4
         * DepositPrice : 100
         * GoOnPrice : 2
         * SalePrice : null
         * LikeCount : 2
         * BasicCombinationTitle : 组合1
         * BasicCombinationCode : dhsjkdak
         * Size : S
         * Price : 29
         * AvailableNumber : 1
         * BasicCombinationSizeNumber : [{"ClothesCombinationCode":"dhsjkdak","Size":"S","AvailableNumber":1},{"ClothesCombinationCode":"dhsjkdak","Size":"M","AvailableNumber":1},{"ClothesCombinationCode":"dhsjkdak","Size":"L","AvailableNumber":1}]
         */

        private String Id;
        private String Title;
        private String Description;
        private String Picture;
        private String Original;
        //角色
        private String Role;
        //风格
        private String Style;
        /**
         * A list rather than one string, and the sample shows an empty list. It stays null if
         * never set, so check for null as well as for emptiness.
         */
        private List<String> Tag;
        /**
         * RentPrice, DepositPrice and GoOnPrice are double, so fractional amounts fit, even though
         * the sample values 29, 100 and 2 are all whole numbers.
         */
        private double RentPrice;
        private int RentDay;
        private double DepositPrice;
        private double GoOnPrice;
        /**
         * Typed Object, and the sample value is null. Callers must test for null and check the
         * runtime type with instanceof before they treat it as a number, or a cast can throw
         * ClassCastException.
         */
        private Object SalePrice;
        private int LikeCount;
        private String BasicCombinationTitle;
        private String BasicCombinationCode;
        private String Size;
        /**
         * In the sample, Price 29 equals RentPrice 29, but the two are separate fields, and
         * nothing here ties them together.
         */
        private double Price;
        private int AvailableNumber;
        /**
         * The sample for this item shows no Combinations key. The field then stays null, and
         * callers must handle that.
         */
        private List<CombinationsBean> Combinations;
        /**
         * The sample has the code dhsjkdak with sizes S, M and L, each with count 1. Adding the
         * counts gives 3 across the sizes, but no method here does that sum.
         */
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

        public List<String> getTag() {
            return Tag;
        }

        public void setTag(List<String> Tag) {
            this.Tag = Tag;
        }

        public double getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(double RentPrice) {
            this.RentPrice = RentPrice;
        }

        public int getRentDay() {
            return RentDay;
        }

        public void setRentDay(int RentDay) {
            this.RentDay = RentDay;
        }

        public double getDepositPrice() {
            return DepositPrice;
        }

        public void setDepositPrice(double DepositPrice) {
            this.DepositPrice = DepositPrice;
        }

        public double getGoOnPrice() {
            return GoOnPrice;
        }

        public void setGoOnPrice(double GoOnPrice) {
            this.GoOnPrice = GoOnPrice;
        }

        public Object getSalePrice() {
            return SalePrice;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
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

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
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
         * Nested in DatasBean, so it is a different type from
         * SelectClothesListBean.BasicCombinationSizeNumberBean despite having the same simple
         * name. Imports must name the right outer class.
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

            public void setClothesCombinationCode(String ClothesCombinationCode) {
                this.ClothesCombinationCode = ClothesCombinationCode;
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

        /**
         * One combination of a page item, with a double Price and no NewPicture field. In the
         * sample, ClothCombCode Base151 and the list code base151 differ only in letter case, so
         * String.equals does not match them.
         */
        public static class CombinationsBean implements Serializable {
            /**
             * Title : 留
             * Type : Base
             * Price : 12
             * ClothCombCode : Base151
             * Size : M
             * ClothId : 100018
             * AvailableNumber : 1
             * CombinationSizeNumber : [{"ClothesCombinationCode":"base150","Size":"3XL","AvailableNumber":1},{"ClothesCombinationCode":"base151","Size":"M","AvailableNumber":1},{"ClothesCombinationCode":"base333","Size":"M","AvailableNumber":1},{"ClothesCombinationCode":"base4444","Size":"M","AvailableNumber":1}]
             */

            private String Title;
            private String Type;
            private double Price;
            private String Picture;
            private String ClothCombCode;
            private String Size;
            /**
             * A String even though the sample value is all digits, so comparisons are textual.
             */
            private String ClothId;
            private int AvailableNumber;
            /**
             * The sample lists four entries with distinct codes, three of them sized M, so an
             * entry is found by code and size together, not by size alone. The list is null if
             * never set.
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

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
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
             * A code, size and count entry under a combination. In the sample, base150 appears
             * with size 3XL and count 1. It is a separate type from the other classes with the
             * same three fields.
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

                public void setClothesCombinationCode(String ClothesCombinationCode) {
                    this.ClothesCombinationCode = ClothesCombinationCode;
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
}
