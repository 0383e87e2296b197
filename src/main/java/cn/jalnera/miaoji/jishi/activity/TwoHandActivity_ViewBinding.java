/*
 * Binds the five shared toolbar views of TwoHandActivity into its fields and clears them on
 * unbind. Construction looks up each view by id from the given root, which is the window decor
 * view by default, and fails at once if one is absent or of the wrong type. unbind nulls the
 * fields and throws if it is called a second time.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class TwoHandActivity_ViewBinding implements Unbinder {
  private TwoHandActivity target;

  @UiThread
  public TwoHandActivity_ViewBinding(TwoHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoHandActivity_ViewBinding(TwoHandActivity target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the stated type, otherwise binding throws
    // with the quoted field name.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoHandActivity target = this.target;
    // Guards against a repeat unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
  }
}
