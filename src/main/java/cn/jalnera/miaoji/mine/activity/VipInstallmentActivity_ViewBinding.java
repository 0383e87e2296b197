/*
 * Connects the activity's annotated view fields to the views with matching ids and releases them
 * on unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup fails if the id is absent or the view has another type, and the quoted field name
 * identifies which one. The three array fields are not touched here.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class VipInstallmentActivity_ViewBinding implements Unbinder {
  private VipInstallmentActivity target;

  @UiThread
  public VipInstallmentActivity_ViewBinding(VipInstallmentActivity target) {
    // Searches the whole window hierarchy, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInstallmentActivity_ViewBinding(VipInstallmentActivity target, View source) {
    this.target = target;

    target.common_head =
        Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img =
        Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title,
        "field 'head_center_title'", TextView.class);
    target.mBtnGoStatge =
        Utils.findRequiredViewAsType(source, R.id.btn_go_Statge, "field 'mBtnGoStatge'", TextView.class);
    target.mIvShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'mIvShape'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlXy = Utils.findRequiredViewAsType(source, R.id.ll_xy, "field 'mLlXy'", LinearLayout.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VipInstallmentActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail this check.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity holds no references to these
    // views afterwards.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.mBtnGoStatge = null;
    target.mIvShape = null;
    target.mTvStatus = null;
    target.mLlXy = null;
    target.mLlMain = null;
  }
}
