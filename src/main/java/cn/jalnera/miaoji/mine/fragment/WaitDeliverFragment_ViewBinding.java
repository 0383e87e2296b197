/*
 * Looks up each view that WaitDeliverFragment binds, inside the given root view, and assigns it to
 * the matching fragment field. Utils.findRequiredViewAsType fails if an id is missing or has the
 * wrong type. unbind sets all eight fields back to null and clears target, so a second call throws
 * IllegalStateException.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class WaitDeliverFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks the bindings as already cleared.
   */
  private WaitDeliverFragment target;

  @UiThread
  public WaitDeliverFragment_ViewBinding(WaitDeliverFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error when a view is missing or of another type.
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.consignee_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_consignee_tv, "field 'consignee_tv'", TextView.class);
    target.consignee_tel_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_consignee_tel_tv, "field 'consignee_tel_tv'", TextView.class);
    target.consignee_address_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_consignee_address_tv, "field 'consignee_address_tv'", TextView.class);
    target.deliver_time_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_deliver_time_tv, "field 'deliver_time_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.order_num_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_order_num_tv, "field 'order_num_tv'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.f_wait_deliver_rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDeliverFragment target = this.target;
    // Guards against a second unbind call, because target is cleared below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.nest = null;
    target.consignee_tv = null;
    target.consignee_tel_tv = null;
    target.consignee_address_tv = null;
    target.deliver_time_tv = null;
    target.arrive_time_tv = null;
    target.order_num_tv = null;
    target.rec = null;
  }
}
