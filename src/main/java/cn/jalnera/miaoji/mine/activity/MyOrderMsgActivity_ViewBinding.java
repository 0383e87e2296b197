/*
 * Binds the order-message screen of MyOrderMsgActivity. The constructor finds thirty-five views by
 * id under a root view and writes them into the activity's fields, and unbind sets every one of
 * those fields back to null. Both methods cover the same field set, so a field added to one must
 * be added to the other. Binding happens once per instance, and unbind may run only once
 * afterwards.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class MyOrderMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a repeated call.
   */
  private MyOrderMsgActivity target;

  @UiThread
  public MyOrderMsgActivity_ViewBinding(MyOrderMsgActivity target) {
    // Delegates with the window's decor view, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderMsgActivity_ViewBinding(MyOrderMsgActivity target, View source) {
    this.target = target;

    // The header field is bound to this screen's own head id, not the shared toolbar id, while the
    // back image and title use the shared toolbar ids. Each lookup throws IllegalStateException
    // when the id is absent or the view has another type, so a layout change that drops or retypes
    // one of these ids fails at bind time.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.a_order_msg_head, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.consignee_info_rl = Utils.findRequiredViewAsType(source, R.id.a_order_msg_consignee_info_rl, "field 'consignee_info_rl'", RelativeLayout.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.a_order_msg_consignee_tv, "field 'consignee'", TextView.class);
    target.consignee_tel = Utils.findRequiredViewAsType(source, R.id.a_order_msg_consignee_tel_tv, "field 'consignee_tel'", TextView.class);
    target.consignee_address = Utils.findRequiredViewAsType(source, R.id.a_order_msg_consignee_address_tv, "field 'consignee_address'", TextView.class);
    // Field names and ids do not line up one to one here. delivery_time reads the select-time
    // view, arrive_time reads the delivery-time view and return_time reads the
    // delivery-time-return view, so check the id before editing either side.
    target.delivery_time = Utils.findRequiredViewAsType(source, R.id.a_order_msg_select_time_tv, "field 'delivery_time'", TextView.class);
    target.arrive_time = Utils.findRequiredViewAsType(source, R.id.a_order_msg_delivery_time_tv, "field 'arrive_time'", TextView.class);
    target.return_time = Utils.findRequiredViewAsType(source, R.id.a_order_msg_delivery_time_return, "field 'return_time'", TextView.class);
    target.postage = Utils.findRequiredViewAsType(source, R.id.a_order_msg_postage_tv, "field 'postage'", TextView.class);
    // Bound as a support RecyclerView; the layout must declare that class or a subclass for the
    // type check to pass.
    target.rec = Utils.findRequiredViewAsType(source, R.id.a_order_msg_rec, "field 'rec'", RecyclerView.class);
    target.pay_rl = Utils.findRequiredViewAsType(source, R.id.a_order_msg_pay_rl, "field 'pay_rl'", RelativeLayout.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.activity_indent_message_pay_tv, "field 'pay_tv'", TextView.class);
    // The add and subtract images and the rent-day text are bound as separate views; nothing here
    // wires them together, and only the references are stored.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mIvSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'mIvSub'", ImageView.class);
    target.mTvRentDay = Utils.findRequiredViewAsType(source, R.id.tv_rent_day, "field 'mTvRentDay'", TextView.class);
    target.mTvTotalAndDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_total_and_discounts, "field 'mTvTotalAndDiscounts'", TextView.class);
    target.mTvCanSign = Utils.findRequiredViewAsType(source, R.id.a_order_can_sign, "field 'mTvCanSign'", TextView.class);
    target.mTvClothesRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_clothes_rent_price, "field 'mTvClothesRentPrice'", TextView.class);
    target.mTvPledgeForAilPrice = Utils.findRequiredViewAsType(source, R.id.tv_pledge_for_ail_price, "field 'mTvPledgeForAilPrice'", TextView.class);
    target.mTvClothesRentForVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_clothes_rent_for_vip_price, "field 'mTvClothesRentForVipPrice'", TextView.class);
    // These row containers are only stored; this class sets no visibility, text or listeners on
    // any bound view.
    target.mRlZmxy = Utils.findRequiredViewAsType(source, R.id.rl_zmxy, "field 'mRlZmxy'", RelativeLayout.class);
    target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
    target.mRlDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'mRlDiscounts'", RelativeLayout.class);
    target.mTvClothesDeposit = Utils.findRequiredViewAsType(source, R.id.tv_clothes_deposit, "field 'mTvClothesDeposit'", TextView.class);
    target.mTvRentPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_new, "field 'mTvRentPriceNew'", TextView.class);
    target.mTvYPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_y_price_new, "field 'mTvYPriceNew'", TextView.class);
    target.mRlRentView = Utils.findRequiredViewAsType(source, R.id.rl_rent_view, "field 'mRlRentView'", RelativeLayout.class);
    target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
    target.mTvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'", TextView.class);
    target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotalPrice'", TextView.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMsgActivity target = this.target;
    // Throws on a second call, so a double unbind surfaces as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this instance counts as unbound from here on.
    this.target = null;

    // Every field set in the constructor is nulled, dropping the activity's references to the view
    // tree.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.consignee_info_rl = null;
    target.consignee = null;
    target.consignee_tel = null;
    target.consignee_address = null;
    target.delivery_time = null;
    target.arrive_time = null;
    target.return_time = null;
    target.postage = null;
    target.rec = null;
    target.pay_rl = null;
    target.pay_tv = null;
    target.mIvAdd = null;
    target.mIvSub = null;
    target.mTvRentDay = null;
    target.mTvTotalAndDiscounts = null;
    target.mTvCanSign = null;
    target.mTvClothesRentPrice = null;
    target.mTvPledgeForAilPrice = null;
    target.mTvClothesRentForVipPrice = null;
    target.mRlZmxy = null;
    target.mRlVip = null;
    target.mRlDiscounts = null;
    target.mTvClothesDeposit = null;
    target.mTvRentPriceNew = null;
    target.mTvYPriceNew = null;
    target.mRlRentView = null;
    target.mTvRentTime = null;
    target.mTvDeliverTime = null;
    target.mTvReturnTime = null;
    target.mIvCar = null;
    target.mTvTotalPrice = null;
    target.mRlTime = null;
  }
}
