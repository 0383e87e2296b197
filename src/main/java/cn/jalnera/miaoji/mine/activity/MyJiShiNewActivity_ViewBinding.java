/*
 * Binds the menu screen's three toolbar views by id and releases them on unbind.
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

public class MyJiShiNewActivity_ViewBinding implements Unbinder {
  private MyJiShiNewActivity target;

  @UiThread
  public MyJiShiNewActivity_ViewBinding(MyJiShiNewActivity target) {
    // The decor view is used as the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiShiNewActivity_ViewBinding(MyJiShiNewActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a mismatched view class throws, naming the
    // field.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiShiNewActivity target = this.target;
    // Guards against a repeat unbind. target is nulled just below, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
  }
}
