/*
 * Carries one order as plain data: delivery details, a State code, money amounts and dates at the
 * top, then a list of ClothesBean groups, each with a cell number and a list of ItemsBean
 * garments. Every method reads or writes exactly one field without checks, so any rule on the
 * values rests with whoever fills and reads the object. Unset object fields stay null and unset
 * int fields stay 0, so a caller cannot tell a missing State from a State of 0.
 */
package cn.jalnera.miaoji.mine.bean;

import java.util.List;

/**
 * Property names seen through the getters start lowercase (getReceiveBy gives receiveBy), while
 * the fields start uppercase (ReceiveBy), so anything that matches by field name sees the
 * capitalized form.
 */
public class AllOrderBean {

    /**
     * Code : 编号
     * ReceiveAddress : 收货地址
     * ReceiveBy : 收件人
     * ReceivePhone : 手机号码
     * State : 订单状态 -1深蓝 0 灰色 1 银色 2 黑色
     * RentAmount : 租金金额
     * Coupon : 优惠券使用状态
     * DiscountAmount : 优惠金额
     * DepositAmount : 押金金额
     * ReceiveCity : 收货城市
     * ReturnDateTime : 归还时间
     * ExpectDeliveryDate : 预计寄出
     * ExpectReceiveDate : 预计收到
     * ExpectReturnDate : 预计归还
     * ExpressFee : 邮件费用
     * ReturnFee : 归还费用
     * Clothes
     */

    private String Code;
    private String ReceiveAddress;
    private String ReceiveBy;
    private String ReceivePhone;
    /**
     * State defaults to 0 when never set; the comment above lists -1 through 2, and nothing here
     * rejects other values.
     */
    private int State;
    /**
     * The money fields from RentAmount through ReturnFee are kept as text, so totals must parse
     * them first; adding RentAmount "30" and ExpressFee "10" as strings gives "3010", not 40.
     */
    private String RentAmount;
    private String Coupon;
    private String DiscountAmount;
    private String DepositAmount;
    private String ReceiveCity;
    /**
     * Dates and times are text in whatever format was stored; ordering or comparing them needs
     * parsing first.
     */
    private String ReturnDateTime;
    private String ExpectDeliveryDate;
    private String ExpectReceiveDate;
    private String ExpectReturnDate;
    private String ExpressFee;
    private String ReturnFee;
    /**
     * Null until setClothes runs, so code that loops over it must check for null first.
     */
    private List<ClothesBean> Clothes;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getReceiveAddress() {
        return ReceiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public String getReceiveBy() {
        return ReceiveBy;
    }

    public void setReceiveBy(String receiveBy) {
        ReceiveBy = receiveBy;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getRentAmount() {
        return RentAmount;
    }

    public void setRentAmount(String rentAmount) {
        RentAmount = rentAmount;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        DepositAmount = depositAmount;
    }

    public String getReceiveCity() {
        return ReceiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        ReceiveCity = receiveCity;
    }

    public String getReturnDateTime() {
        return ReturnDateTime;
    }

    public void setReturnDateTime(String returnDateTime) {
        ReturnDateTime = returnDateTime;
    }

    public String getExpectDeliveryDate() {
        return ExpectDeliveryDate;
    }

    public void setExpectDeliveryDate(String expectDeliveryDate) {
        ExpectDeliveryDate = expectDeliveryDate;
    }

    public String getExpectReceiveDate() {
        return ExpectReceiveDate;
    }

    public void setExpectReceiveDate(String expectReceiveDate) {
        ExpectReceiveDate = expectReceiveDate;
    }

    public String getExpectReturnDate() {
        return ExpectReturnDate;
    }

    public void setExpectReturnDate(String expectReturnDate) {
        ExpectReturnDate = expectReturnDate;
    }

    public String getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(String expressFee) {
        ExpressFee = expressFee;
    }

    public String getReturnFee() {
        return ReturnFee;
    }

    public void setReturnFee(String returnFee) {
        ReturnFee = returnFee;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this order.
     */
    public List<ClothesBean> getClothes() {
        return Clothes;
    }

    /**
     * Keeps the passed list reference, not a copy; later changes the caller makes to that list are
     * visible here.
     */
    public void setClothes(List<ClothesBean> Clothes) {
        this.Clothes = Clothes;
    }

    /**
     * Groups garments under an int CellNo, which defaults to 0 when unset; Items stays null until
     * setItems runs.
     */
    public static class ClothesBean {
        /**
         * CellNo :  订单号（分类）
         * Items
         */

        private int CellNo;
        private List<ItemsBean> Items;

        public int getCellNo() {
            return CellNo;
        }

        public void setCellNo(int CellNo) {
            this.CellNo = CellNo;
        }

        /**
         * Returns the held list itself, or null if none was set.
         */
        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * One garment in a group. Unlike the text money fields of the order, its prices are ints
         * and hold whole units only, so a value such as 29.5 cannot be stored.
         */
        public static class ItemsBean {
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
            private String ClothTitle;
            private String CombTitle;
            /**
             * Type accepts any string, not only the three kinds named in the comment above.
             */
            private String Type;
            /**
             * RentDay and RentPrice are stored independently; nothing here combines or checks
             * them.
             */
            private int RentDay;
            private int RentPrice;
            /**
             * Price is a fifth int price beside RentPrice, SalePrice, GoOnPrice and DepositPrice;
             * none of them is derived from another here.
             */
            private int Price;

            private int SalePrice;
            private int GoOnPrice;
            private int DepositPrice;

            public int getPrice() {
                return Price;
            }

            public void setPrice(int price) {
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

            public int getRentPrice() {
                return RentPrice;
            }

            public void setRentPrice(int RentPrice) {
                this.RentPrice = RentPrice;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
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
        }
    }
}
