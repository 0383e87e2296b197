/*
 * Writes the five views MyPledgeActivity uses into its fields by id and nulls them again on
 * unbind; unbind is allowed once, after construction.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class MyPledgeActivity_ViewBinding implements Unbinder {
  private MyPledgeActivity target;

  @UiThread
  public MyPledgeActivity_ViewBinding(MyPledgeActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPledgeActivity_ViewBinding(MyPledgeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or has another view type,
    // and names the field in the message.
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mTvPrice'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'mIvBack'", ImageView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPledgeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor sets, in the same order.
    target.mTvTotalPrice = null;
    target.common_head = null;
    target.mTvPrice = null;
    target.mIvBack = null;
    target.mTvReturn = null;
  }
}
