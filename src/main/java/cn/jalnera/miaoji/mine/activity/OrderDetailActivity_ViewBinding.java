/*
 * Binds nine views of the order-detail screen to the activity's fields and releases them on
 * unbind: the clothes grid, toolbar, title, back image, recipient, address, price, time and order
 * number. Lookups are required, so a missing id or a wrong view class stops binding with an
 * exception that names the field. The short constructor uses the window's decor view as the root.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The grid's id is f_clothes_grids_rec, which differs from the field name. Renaming either
    // side must keep this pairing.
    target.clothes_grids_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_grids_rec, "field 'clothes_grids_rec'", RecyclerView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.mTvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'mTvNameAndPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The order price field reads from the layout's tv_total_price view.
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor one for one, so all nine fields are released.
    target.clothes_grids_rec = null;
    target.common_head = null;
    target.head_center_title = null;
    target.head_left_img = null;
    target.mTvNameAndPhone = null;
    target.mTvAddress = null;
    target.mTvOrderPrice = null;
    target.mTvOrderTime = null;
    target.mTvOrderNo = null;
  }
}
