/*
 * Holds one group of garments as serializable data: an int CellNo and a list of ItemsBean entries,
 * each carrying its own list of CombinationSizeNumberBean size options with counts. Every class
 * here implements Serializable, so a group serializes with its items and size options when the
 * lists used are serializable too. Every method gets or sets one field, with no checks and no
 * copying.
 */
package cn.jalnera.miaoji.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the nested classes, so changing fields alters the
 * derived id, and earlier serialized copies no longer read back.
 */
public class MyClothesBagDetailsBean implements Serializable {


    /**
     * CellNo : 拆分
     * Items
     */

    private int CellNo;
    /**
     * Null until setItems runs, and setItems keeps the given list rather than a copy.
     */
    private List<MyClothesBagDetailsBean.ItemsBean> Items;

    public int getCellNo() {
        return CellNo;
    }

    public void setCellNo(int CellNo) {
        this.CellNo = CellNo;
    }

    public List<MyClothesBagDetailsBean.ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<MyClothesBagDetailsBean.ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * RentPrice, Price and SalePrice are doubles while GoOnPrice and DepositPrice are ints, so
     * arithmetic that mixes them widens the ints to double; a RentPrice of 25.5 plus a
     * DepositPrice of 100 gives 125.5.
     */
    public static class ItemsBean implements Serializable {
        /**
         * ClothCombCode : 品牌编号
         * Picture : 品牌图片
         * Size : 尺码
         * ClothTitle : 商品名称
         * CombTitle : 所在版本称谓（A版，B版）
         * Type : 类型 （买断、续租、租）
         * RentDay : 租期
         * RentPrice : 租金
         * SalePrice : 零售价
         * GoOnPrice : 买断价
         * DepositPrice : 押金
         */

        private String ClothCombCode;
        private String Picture;
        private String Size;
        private String ClothId; //Guid 服装编号
        private String ClothTitle;
        private String CombTitle;
        private String Type;
        private int RentDay;
        /**
         * Doubles carry binary rounding, so a sum such as 0.1 + 0.2 shows as 0.30000000000000004
         * unless it is formatted.
         */
        private double RentPrice;
        private double Price;

        private double SalePrice;
        private int GoOnPrice;
        private int DepositPrice;
        /**
         * The size options for this garment; null until set, and nothing here checks that their
         * Size values match the item's own Size.
         */
        private List<CombinationSizeNumberBean> CombinationSizeNumber;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getClothCombCode() {
            return ClothCombCode;
        }

        public void setClothCombCode(String ClothCombCode) {
            this.ClothCombCode = ClothCombCode;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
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

        public void setClothId(String clothId) {
            ClothId = clothId;
        }

        public String getClothTitle() {
            return ClothTitle;
        }

        public void setClothTitle(String ClothTitle) {
            this.ClothTitle = ClothTitle;
        }

        public String getCombTitle() {
            return CombTitle;
        }

        public void setCombTitle(String CombTitle) {
            this.CombTitle = CombTitle;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getRentDay() {
            return RentDay;
        }

        public void setRentDay(int RentDay) {
            this.RentDay = RentDay;
        }

        public double getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(double RentPrice) {
            this.RentPrice = RentPrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getGoOnPrice() {
            return GoOnPrice;
        }

        public void setGoOnPrice(int GoOnPrice) {
            this.GoOnPrice = GoOnPrice;
        }

        public int getDepositPrice() {
            return DepositPrice;
        }

        public void setDepositPrice(int DepositPrice) {
            this.DepositPrice = DepositPrice;
        }

        public List<CombinationSizeNumberBean> getCombinationSizeNumber() {
            return CombinationSizeNumber;
        }

        public void setCombinationSizeNumber(List<CombinationSizeNumberBean> combinationSizeNumber) {
            CombinationSizeNumber = combinationSizeNumber;
        }

        /**
         * One size option: a code, a size label and an int count. The count defaults to 0 when
         * unset, so an option never given a count reads the same as one whose count is 0.
         */
        public static class CombinationSizeNumberBean implements Serializable {
            /**
             * ClothesCombinationCode : Guid 服装编号
             * Size : 尺寸
             * AvailableNumber : 可充数量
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
}
