/*
 * Read-only coupon record, Serializable so it can travel in an Intent or Bundle. Val and both
 * dates are strings, so callers must parse them before computing a discount or comparing times.
 */
package cn.jalnera.miaoji.mine.bean;

import java.io.Serializable;

/**
 * 我的优惠券；ValType 为 "zhekou" 时 Val 是折扣比例（如 0.85），否则是抵扣金额
 */
public class MyCoupon implements Serializable {
    private String Code;
    private String Type;
    private String TypeName;
    private String Val;
    private String ValType;
    private String StartDateTime;
    private String EndDateTime;

    public String getCode() {
        return Code;
    }

    public String getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getVal() {
        return Val;
    }

    public String getValType() {
        return ValType;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }
}
