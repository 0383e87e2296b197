/*
 * Data holder for a rental return. It has a continuation price and a day count at the top level,
 * plus a list of rented items, each with codes, titles, size, picture and prices. Both classes
 * implement Serializable, so a whole object with its item list can be written as one value, for
 * example as an Intent extra. ItemBean must stay Serializable or writing the outer object fails.
 */
package cn.jalnera.miaoji.common.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnBeen implements Serializable{

    /**
     * Holds a numeric amount, not a flag, and reads as 0.0 when never set.
     */
    private double IsGoOnPrice;
    private double GoOnDay;
    /**
     * Null until set, so code that loops over the items must handle a missing list.
     */
    private List<ItemBean> Item;

    public double getIsGoOnPrice() {
        return IsGoOnPrice;
    }

    public void setIsGoOnPrice(double IsGoOnPrice) {
        this.IsGoOnPrice = IsGoOnPrice;
    }

    public double getGoOnDay() {
        return GoOnDay;
    }

    public void setGoOnDay(double GoOnDay) {
        this.GoOnDay = GoOnDay;
    }

    public List<ItemBean> getItem() {
        return Item;
    }

    public void setItem(List<ItemBean> Item) {
        this.Item = Item;
    }

    /**
     * Static, so it holds no reference to an outer ReturnBeen and can be serialized on its own.
     */
    public static class ItemBean  implements Serializable{

        private String RentCode;
        private String ClothCombCode;
        private double RentDay;
        private double RentPrice;
        private double GoOnPrice;
        private String Size;
        private String CombTitle;
        private String ClothTitle;
        private double Price;
        private String Picture;
        private double DepositPrice;
        /*
        * 实体租品Id
        * */
        private double RentItemId;

        public double getRentItemId() {
            return RentItemId;
        }

        public void setRentItemId(double rentItemId) {
            RentItemId = rentItemId;
        }

        public String getRentCode() {
            return RentCode;
        }

        public void setRentCode(String RentCode) {
            this.RentCode = RentCode;
        }

        public String getClothCombCode() {
            return ClothCombCode;
        }

        public void setClothCombCode(String ClothCombCode) {
            this.ClothCombCode = ClothCombCode;
        }

        public double getRentDay() {
            return RentDay;
        }

        public void setRentDay(double RentDay) {
            this.RentDay = RentDay;
        }

        public double getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(double RentPrice) {
            this.RentPrice = RentPrice;
        }

        public double getGoOnPrice() {
            return GoOnPrice;
        }

        public void setGoOnPrice(double GoOnPrice) {
            this.GoOnPrice = GoOnPrice;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public String getCombTitle() {
            return CombTitle;
        }

        public void setCombTitle(String CombTitle) {
            this.CombTitle = CombTitle;
        }

        public String getClothTitle() {
            return ClothTitle;
        }

        public void setClothTitle(String ClothTitle) {
            this.ClothTitle = ClothTitle;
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

        public double getDepositPrice() {
            return DepositPrice;
        }

        public void setDepositPrice(double DepositPrice) {
            this.DepositPrice = DepositPrice;
        }
    }
}
