/*
 * Has no setters, so its fields are filled only by reflection when the payload is parsed, and each
 * field name is the key it comes from. Coupon lists the coupons on offer.
 */
package cn.jalnera.miaoji.common.bean;

import java.util.List;

/**
 * 新人优惠券（User/CanNewCoupon 的 Datas）：IsTake 为 0 表示还没领过，Coupon 为可领的券
 */
public class NewCoupon {
    private int IsTake;
    private List<CouponBean> Coupon;

    public int getIsTake() {
        return IsTake;
    }

    public List<CouponBean> getCoupon() {
        return Coupon;
    }

    /**
     * One offered coupon; all four values are kept as the strings the server sends.
     */
    public static class CouponBean {
        private String Type;
        private String Name;
        private String Description;
        private String ValidityTerm;

        public String getType() {
            return Type;
        }

        public String getName() {
            return Name;
        }

        public String getDescription() {
            return Description;
        }

        public String getValidityTerm() {
            return ValidityTerm;
        }
    }
}
