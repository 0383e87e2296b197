/*
 * Assigns the four view fields that AliCreditActivity marks with BindView. The constructor finds
 * each id under the source view, which defaults to the window's decor view, and casts it, failing
 * if a view is missing or of the wrong type. unbind sets those fields to null and clears target,
 * so a second unbind throws.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class AliCreditActivity_ViewBinding implements Unbinder {
  private AliCreditActivity target;

  @UiThread
  public AliCreditActivity_ViewBinding(AliCreditActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliCreditActivity_ViewBinding(AliCreditActivity target, View source) {
    this.target = target;

    target.open_credit_bt = Utils.findRequiredViewAsType(source, R.id.activity_ali_credit_open_bt, "field 'open_credit_bt'", TextView.class);
    target.opened_credit_bt = Utils.findRequiredViewAsType(source, R.id.activity_ali_credit_opened_bt, "field 'opened_credit_bt'", TextView.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.activity_ali_img, "field 'head_left_img'", ImageView.class);
    target.mTvTiem = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTiem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliCreditActivity target = this.target;
    // target doubles as the bound flag: once it is null, a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_credit_bt = null;
    target.opened_credit_bt = null;
    target.head_left_img = null;
    target.mTvTiem = null;
  }
}
