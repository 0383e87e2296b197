/*
 * Connects each @BindView field of DiscountsActivityNew to its view by ID through ButterKnife, and
 * clears the fields again on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up every view as a required view of the given type.
 * unbind nulls all eight fields and can succeed only once.
 */
package cn.jalnera.miaoji.common.activity;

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

public class DiscountsActivityNew_ViewBinding implements Unbinder {
  private DiscountsActivityNew target;

  @UiThread
  public DiscountsActivityNew_ViewBinding(DiscountsActivityNew target) {
    // The decor view spans the whole window, so views anywhere in the content layout can be found
    // by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountsActivityNew_ViewBinding(DiscountsActivityNew target, View source) {
    this.target = target;

    // Fails with an exception if the ID is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.common_toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'common_toolbar_right_text'", TextView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    target.mTvSignAmount = Utils.findRequiredViewAsType(source, R.id.tv_sign_amount, "field 'mTvSignAmount'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.mrv_coupon, "field 'mRvCoupon'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountsActivityNew target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so that a repeated call is detected.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.common_toolbar_right_text = null;
    target.mLlSign = null;
    target.mIvSign = null;
    target.mTvSignAmount = null;
    target.mRvCoupon = null;
  }
}
