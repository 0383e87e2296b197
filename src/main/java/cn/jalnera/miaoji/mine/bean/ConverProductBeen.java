/*
 * Holds one record as flat data: codes and ids, receiving details, a State code, shipping fields,
 * descriptive text, images, user details and an int Amount. Every method gets or sets one field
 * with no checks, so values leave exactly as they were stored. Int fields default to 0 and object
 * fields to null when never set.
 */
package cn.jalnera.miaoji.mine.bean;

public class ConverProductBeen {
    /**
     * Code : 编号
     * GoodId : 商品编号
     * UserId : 会员编号
     * CreateDateTime : 创建时间
     * ReceiveAddress : 收货地址
     * ReceiveBy : 收货人
     * ReceivePhone : 收货电话
     * State : 状态 -1 未确认 0 已确认 1 已发货 2 已收取
     * ExpressInc : 物流公司
     * ExpressNo : 邮寄单号
     * DeliveryDate : 发货时间
     * GName : 类目名称
     * Description : 商品描述
     * Cover : 封面
     * Picture : 用户头像
     * NickName : 用户昵称
     * UserPhone : 用户手机
     * CreateDateTimeDesc : 创建时间
     * ExpressDesc : 物流状态
     * Amount : 金额
     */

    private String Code;
    /**
     * GoodId and UserId are ints, so 0 is both the default and a possible value; a test for
     * "unset" cannot rely on them.
     */
    private int GoodId;
    private int UserId;
    private String CreateDateTime;
    private String ReceiveAddress;
    private String ReceiveBy;
    private String ReceivePhone;
    /**
     * State defaults to 0, which the comment above lists as one of the codes, so an object never
     * given a State reads as that code.
     */
    private int State;
    /**
     * ExpressInc, ExpressNo and DeliveryDate are typed Object, so readers must check the runtime
     * type before casting, or null-check before calling toString; MyClothBagClassfiedDetailsBean
     * types its ExpressInc and ExpressNo as String instead.
     */
    private Object ExpressInc;
    private Object ExpressNo;
    private Object DeliveryDate;
    private String GName;
    private String Description;
    private String Cover;
    private String Picture;
    private String NickName;
    private String UserPhone;
    /**
     * CreateDateTimeDesc is a second text value beside CreateDateTime; nothing here keeps the two
     * in step, so setting one leaves the other unchanged.
     */
    private String CreateDateTimeDesc;
    private String ExpressDesc;
    /**
     * Amount is an int and holds whole units only; a value such as 12.5 cannot be stored.
     */
    private int Amount;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getGoodId() {
        return GoodId;
    }

    public void setGoodId(int GoodId) {
        this.GoodId = GoodId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getReceiveAddress() {
        return ReceiveAddress;
    }

    public void setReceiveAddress(String ReceiveAddress) {
        this.ReceiveAddress = ReceiveAddress;
    }

    public String getReceiveBy() {
        return ReceiveBy;
    }

    public void setReceiveBy(String ReceiveBy) {
        this.ReceiveBy = ReceiveBy;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public void setReceivePhone(String ReceivePhone) {
        this.ReceivePhone = ReceivePhone;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public Object getExpressInc() {
        return ExpressInc;
    }

    public void setExpressInc(Object ExpressInc) {
        this.ExpressInc = ExpressInc;
    }

    public Object getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(Object ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public Object getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(Object DeliveryDate) {
        this.DeliveryDate = DeliveryDate;
    }

    public String getGName() {
        return GName;
    }

    public void setGName(String GName) {
        this.GName = GName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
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

    public String getCreateDateTimeDesc() {
        return CreateDateTimeDesc;
    }

    public void setCreateDateTimeDesc(String CreateDateTimeDesc) {
        this.CreateDateTimeDesc = CreateDateTimeDesc;
    }

    public String getExpressDesc() {
        return ExpressDesc;
    }

    public void setExpressDesc(String ExpressDesc) {
        this.ExpressDesc = ExpressDesc;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }
}
