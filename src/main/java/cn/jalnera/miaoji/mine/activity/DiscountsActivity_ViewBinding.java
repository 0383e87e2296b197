/*
 * ButterKnife view binding for DiscountsActivity. The constructor looks up each annotated view by
 * id under the source view and stores it in the activity's package-private field. Because
 * findRequiredViewAsType is used, a missing id or a view of the wrong class raises an exception
 * that names the field. unbind reverses this by nulling every field and dropping the target
 * reference, so it can run only once per binding.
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
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null state marks the bindings as cleared.
   */
  private DiscountsActivity target;

  @UiThread
  public DiscountsActivity_ViewBinding(DiscountsActivity target) {
    // Searches from the window's decor view, so the whole content view set in onCreate is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountsActivity_ViewBinding(DiscountsActivity target, View source) {
    this.target = target;

    // The quoted string is used only to name the field in the error raised when the view is
    // missing or has the wrong type.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.common_toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'common_toolbar_right_text'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.mrv_coupon, "field 'mRvCoupon'", MyRecycleView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    target.mTvSignAmount = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvSignAmount'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountsActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to views after unbinding.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.common_toolbar_right_text = null;
    target.mRvCoupon = null;
    target.mLlSign = null;
    target.mLlCoupon = null;
    target.mTvSignAmount = null;
    target.mTvTypeName = null;
    target.mTvTime = null;
    target.mTvBtn = null;
    target.refreshLayout = null;
  }
}
