/*
 * Fills the five title-bar fields of a DayListActivity from its view tree and clears them again on
 * unbind. A lookup throws when an id is missing or has the wrong type, and unbind may run only
 * once per binding.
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

public class DayListActivity_ViewBinding implements Unbinder {
  private DayListActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must have run before this
   * constructor.
   */
  @UiThread
  public DayListActivity_ViewBinding(DayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each of the five ids must exist under source with a compatible class, or construction fails
   * with an error naming the field.
   */
  @UiThread
  public DayListActivity_ViewBinding(DayListActivity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  /**
   * The target is cleared first, so a repeated call finds null and throws IllegalStateException
   * instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
  }
}
