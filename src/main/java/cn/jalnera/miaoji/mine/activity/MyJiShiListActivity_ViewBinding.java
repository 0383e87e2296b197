/*
 * Binds the list activity's five toolbar views by id and clears them all on unbind. A required
 * lookup fails fast if the layout lacks one of them.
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

public class MyJiShiListActivity_ViewBinding implements Unbinder {
  private MyJiShiListActivity target;

  @UiThread
  public MyJiShiListActivity_ViewBinding(MyJiShiListActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the content layout
    // is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiShiListActivity_ViewBinding(MyJiShiListActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or the wrong class throws, and the message names the
    // field.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiShiListActivity target = this.target;
    // Calling unbind twice throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to the bound toolbar views.
    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
  }
}
