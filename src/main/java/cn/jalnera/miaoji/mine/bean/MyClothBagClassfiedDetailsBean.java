/*
 * Carries the detail of one order as serializable data: member grade, delivery details, State,
 * money amounts, dates, outgoing and return shipping fields, a deposit flag, and a list of
 * MyClothesBagDetailsBean groups. Each group holds a cell number and items with double prices and
 * size options. MyClothesBagDetailsBean, its ItemsBean and its CombinationSizeNumberBean all
 * implement Serializable, so the whole graph can be written with Java serialization when the list
 * implementations are serializable too. Every method reads or writes one field; unset object
 * fields are null and unset ints are 0.
 */
package cn.jalnera.miaoji.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the shape of the class; adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * read back with InvalidClassException.
 */
public class MyClothBagClassfiedDetailsBean implements Serializable {

    /**
     * Code : 编号
     * MemberGrade 0 普通会员 1 VIP 2 SVIP
     * ReceiveAddress : 收货地址
     * ReceiveBy : 收件人
     * ReceivePhone : 电话号码
     * State : 订单状态 -1深蓝 0 灰色 1 银色 2 黑色
     * ActualAmount: 实际支付金额
     * RentAmount : 租金金额
     * Coupon : 优惠券
     * DiscountAmount : 优惠金额
     * DepositAmount : 押金金额
     * ReceiveCity : 城市
     * ReturnDateTime : 归还时间
     * ExpectDeliveryDate : 预计寄出
     * ExpectReceiveDate : 预计收到
     * ExpectReturnDate : 预计归还
     * ExpressFee : 邮费
     * ReturnFee : 归还费用
     * IsZhiMaNoDeposit :是否免押金
     * ConfirmReturnDate: 申请归还日期
     * Clothes
     * SystemDateTime: 系统时间
     */

    private String Code;
    /**
     * MemberGrade defaults to 0 when unset, and the comment above lists 0 as one of the grades, so
     * a missing grade reads as that grade.
     */
    private int MemberGrade;
    private String ReceiveAddress;
    private String ReceiveBy;
    private String ReceivePhone;
    /**
     * State also defaults to 0; nothing here rejects codes outside the listed -1 to 2.
     */
    private int State;
    /**
     * Money fields here are text, unlike the double prices in the item lists, so totals must parse
     * them first; adding "30" and "10" as strings gives "3010".
     */
    private String RentAmount;
    private String Coupon;
    private String DiscountAmount;
    private String DepositAmount;
    private String ReceiveCity;
    /**
     * Dates are text in whatever format was stored; comparing ReturnDateTime, the Expect dates,
     * SystemDateTime or ConfirmReturnDate needs parsing first, because string order matches date
     * order only for fixed-width formats that put the largest unit first.
     */
    private String ReturnDateTime;
    private String ExpectDeliveryDate;
    private String ExpectReceiveDate;
    private String ExpectReturnDate;
    private String ExpressFee;
    private String ReturnFee;
    /**
     * Clothes is typed as the separate MyClothesBagDetailsBean class, not the ClothesBean nested
     * below, so its items are MyClothesBagDetailsBean.ItemsBean, with double prices and size
     * options.
     */
    private List<MyClothesBagDetailsBean> Clothes;
    private String SystemDateTime;
    /**
     * ExpressInc and ExpressNo are Strings here, while ConverProductBeen keeps fields with the
     * same names as Object.
     */
    private String ExpressInc;
    private String ExpressNo;
    private String ActualAmount;
    private String CreateDateTime;
    /**
     * IsZhiMaNoDeposit is a string flag, so callers test it with equals against a literal rather
     * than as a boolean; it is null when never set.
     */
    private String IsZhiMaNoDeposit;
    private String ConfirmReturnDate;
    /**
     * ReturnExpress and ReturnExpressNo are stored apart from ExpressInc and ExpressNo; setting
     * one pair leaves the other unchanged.
     */
    private String ReturnExpress;
    private String ReturnExpressNo;


    public String getReturnExpress() {
        return ReturnExpress;
    }

    public void setReturnExpress(String returnExpress) {
        ReturnExpress = returnExpress;
    }

    public String getReturnExpressNo() {
        return ReturnExpressNo;
    }

    public void setReturnExpressNo(String returnExpressNo) {
        ReturnExpressNo = returnExpressNo;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getExpressInc() {
        return ExpressInc;
    }

    public void setExpressInc(String expressInc) {
        ExpressInc = expressInc;
    }

    public String getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(String actualAmount) {
        ActualAmount = actualAmount;
    }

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

    public String getSystemDateTime() {
        return SystemDateTime;
    }

    public void setSystemDateTime(String systemDateTime) {
        SystemDateTime = systemDateTime;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public int getMemberGrade() {
        return MemberGrade;
    }

    public void setMemberGrade(int memberGrade) {
        MemberGrade = memberGrade;
    }

    public String getIsZhiMaNoDeposit() {
        return IsZhiMaNoDeposit;
    }

    public void setIsZhiMaNoDeposit(String isZhiMaNoDeposit) {
        IsZhiMaNoDeposit = isZhiMaNoDeposit;
    }

    public String getConfirmReturnDate() {
        return ConfirmReturnDate;
    }

    public void setConfirmReturnDate(String confirmReturnDate) {
        ConfirmReturnDate = confirmReturnDate;
    }

    /**
     * Returns the held list itself, so edits made through it change this object.
     */
    public List<MyClothesBagDetailsBean> getClothes() {
        return Clothes;
    }

    /**
     * Stores the reference passed in, not a copy; for this object to serialize, that list and its
     * elements must be serializable, which MyClothesBagDetailsBean is.
     */
    public void setClothes(List<MyClothesBagDetailsBean> Clothes) {
        this.Clothes = Clothes;
    }

    /**
     * Groups items under an int CellNo with its own ItemsBean type. Unlike the outer class,
     * neither nested class implements Serializable, so an instance placed in a serialized field
     * would throw NotSerializableException.
     */
    public static class ClothesBean {
        /**
         * CellNo : 订单号（分类）
         * Items
         */

        private int CellNo;
        /**
         * Null until setItems runs; setItems keeps the list reference it is given.
         */
        private List<MyClothBagClassfiedDetailsBean.ClothesBean.ItemsBean> Items;

        public int getCellNo() {
            return CellNo;
        }

        public void setCellNo(int CellNo) {
            this.CellNo = CellNo;
        }

        public List<MyClothBagClassfiedDetailsBean.ClothesBean.ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<MyClothBagClassfiedDetailsBean.ClothesBean.ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * Prices here are ints and hold whole units only, whereas
         * MyClothesBagDetailsBean.ItemsBean keeps RentPrice, Price and SalePrice as doubles; 29.5
         * fits there but not here.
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
             * Type accepts any string; the class does not limit it to the three kinds named above.
             */
            private String Type;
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
