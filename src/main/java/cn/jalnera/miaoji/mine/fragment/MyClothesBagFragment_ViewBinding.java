/*
 * Connects MyClothesBagFragment's four view fields to views in the inflated layout, and clears
 * them again on unbind. Each view is looked up by id with findRequiredViewAsType, which fails when
 * the view is missing or has another type.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class MyClothesBagFragment_ViewBinding implements Unbinder {
  private MyClothesBagFragment target;

  @UiThread
  public MyClothesBagFragment_ViewBinding(MyClothesBagFragment target, View source) {
    this.target = target;

    target.clothes_grids_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_grids_rec, "field 'clothes_grids_rec'", RecyclerView.class);
    target.bag_dilatation_ll = Utils.findRequiredViewAsType(source, R.id.f_my_clothes_bag_dilatation_ll, "field 'bag_dilatation_ll'", LinearLayout.class);
    target.dilatation_tv = Utils.findRequiredViewAsType(source, R.id.f_my_clothes_bag_dilatation_tv, "field 'dilatation_tv'", TextView.class);
    target.confirm_order_ll = Utils.findRequiredViewAsType(source, R.id.f_my_clothes_bag_confirm_orders_ll, "field 'confirm_order_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClothesBagFragment target = this.target;
    // Because target is nulled on the first unbind, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clothes_grids_rec = null;
    target.bag_dilatation_ll = null;
    target.dilatation_tv = null;
    target.confirm_order_ll = null;
  }
}
