/*
 * Holds one order's data: receiver details, state, money amounts, dates, member grade and the list
 * of clothes in it. It only stores and returns values, and keeps amounts and dates as Strings that
 * users must parse. It implements Serializable so an instance can go into an Intent extra or
 * Bundle, which also needs the list in Clothes and its entries to be serializable.
 */
package cn.jalnera.miaoji.clothes.bean;

import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields stops earlier serialized copies from reading back.
 */
public class OrderListBeen implements Serializable{

    private String Code;//订单单号
    private String ReceiveAddress;
    private String ReceiveBy;
    private String ReceivePhone;
    /**
     * An int, so it reads 0 when never set; the meaning of each number is decided outside this
     * class.
     */
    private int State;//订单状态
    /**
     * Money values here are Strings, so arithmetic needs parsing first, and null or non-numeric
     * text is left for the caller to handle.
     */
    private String RentAmount;//订单总金额
    private String Coupon;

    private String DiscountAmount;
    private String DepositAmount;
    private String ReceiveCity;
    /**
     * Dates and times are Strings with no format checked here, so any comparison or parsing
     * depends on what the source sends.
     */
    private String ReturnDateTime;
    private String ExpectDeliveryDate;
    private String ExpectReceiveDate;
    private String ExpectReturnDate;
    private String ExpressFee;
    private String ReturnFee;
    private String SystemDateTime;
    private String CreateDateTime;
    /**
     * An int, so it reads 0 when never set.
     */
    private int MemberGrade;
    /**
     * A String rather than a boolean, so tests on it must compare text.
     */
    private String IsZhiMaNoDeposit;

    private String ConfirmReturnDate;

    /**
     * The order's items, typed with the bean from the mine package; null until set, and the getter
     * returns the stored list itself.
     */
    private List<MyClothesBagDetailsBean> Clothes;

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

    public List<MyClothesBagDetailsBean> getClothes() {
        return Clothes;
    }

    public void setClothes(List<MyClothesBagDetailsBean> clothes) {
        Clothes = clothes;
    }
}
