/*
 * Binds a LogisticsMessageActivity's toolbar, input fields, scan icon and confirm button, and
 * wires the scan and confirm views to the activity's scanClick and confirmClick. Besides the
 * activity it keeps the two clickable views so unbind can detach their listeners. unbind clears
 * fields and listeners once and throws if called again.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class LogisticsMessageActivity_ViewBinding implements Unbinder {
  private LogisticsMessageActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View scanView;
  private View confirmView;

  @UiThread
  public LogisticsMessageActivity_ViewBinding(LogisticsMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsMessageActivity_ViewBinding(final LogisticsMessageActivity target, View source) {
    this.target = target;

    // Shared temporary: each clickable view is found once, then used for the field, the saved
    // reference and the listener.
    View view;
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.express_company_name = Utils.findRequiredViewAsType(source, R.id.a_logistics_msg_express_company_name, "field 'express_company_name'", EditText.class);
    target.express_order_num = Utils.findRequiredViewAsType(source, R.id.a_logistics_msg_express_order_num, "field 'express_order_num'", EditText.class);
    // Found without a type first so one lookup serves both the field and the click handler.
    // castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.a_logistics_msg_scan, "field 'scan' and method 'scanClick'");
    target.scan = Utils.castView(view, R.id.a_logistics_msg_scan, "field 'scan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. As a result, a
    // quick burst of taps does not call scanClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_logistics_msg_bt, "field 'confirm_bt' and method 'confirmClick'");
    target.confirm_bt = Utils.castView(view, R.id.confirm_logistics_msg_bt, "field 'confirm_bt'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared. The local copy lets the fields be
    // cleared after this.target is dropped.
    LogisticsMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.express_company_name = null;
    target.express_order_num = null;
    target.scan = null;
    target.confirm_bt = null;

    // The anonymous listeners hold the activity through the captured target, so they are detached
    // before the view references are dropped.
    scanView.setOnClickListener(null);
    scanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
