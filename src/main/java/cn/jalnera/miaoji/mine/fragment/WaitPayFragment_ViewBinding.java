/*
 * Binds the fields of WaitPayFragment to views in an inflated layout, wires two click handlers,
 * and undoes both in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the two clickable views in their own fields so unbind can detach their
 * listeners. unbind clears every bound field and works only once, because a second call finds the
 * target already null and throws.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class WaitPayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  private WaitPayFragment target;

  /**
   * Holds the raw view behind cancel_pay_bt so unbind can remove its listener after the target's
   * field is nulled.
   */
  private View cancelPayBtView;

  private View goOnPayBtLlView;

  /**
   * Expects source to already hold every id looked up here; a missing id makes the lookup fail
   * with the quoted description.
   */
  @UiThread
  public WaitPayFragment_ViewBinding(final WaitPayFragment target, View source) {
    this.target = target;

    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.f_wait_pay_rec = Utils.findRequiredViewAsType(source, R.id.f_wait_pay_rec, "field 'f_wait_pay_rec'", RecyclerView.class);
    target.blank_rl = Utils.findRequiredViewAsType(source, R.id.blank_rl, "field 'blank_rl'", RelativeLayout.class);
    target.default_text = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'default_text'", TextView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.f_wait_price, "field 'price'", TextView.class);
    View view;
    // The description names both the field and the handler method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.cancel_pay_bt, "field 'cancel_pay_bt' and method 'cancelClick'");
    target.cancel_pay_bt = Utils.castView(view, R.id.cancel_pay_bt, "field 'cancel_pay_bt'", TextView.class);
    cancelPayBtView = view;
    // The debouncing listener drops rapid repeat clicks, so cancelClick is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_pay_bt_ll, "field 'pay_bt_ll' and method 'goOnPayClick'");
    target.pay_bt_ll = Utils.castView(view, R.id.go_on_pay_bt_ll, "field 'pay_bt_ll'", LinearLayout.class);
    goOnPayBtLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goOnPayClick();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayFragment target = this.target;
    // Checking for a null target makes a second unbind fail loudly instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nest = null;
    target.f_wait_pay_rec = null;
    target.blank_rl = null;
    target.default_text = null;
    target.bottom_ll = null;
    target.price = null;
    target.cancel_pay_bt = null;
    target.pay_bt_ll = null;
    target.mTvTime = null;

    // The anonymous listeners capture target, so clearing them lets the fragment be freed while
    // the views survive.
    cancelPayBtView.setOnClickListener(null);
    cancelPayBtView = null;
    goOnPayBtLlView.setOnClickListener(null);
    goOnPayBtLlView = null;
  }
}
