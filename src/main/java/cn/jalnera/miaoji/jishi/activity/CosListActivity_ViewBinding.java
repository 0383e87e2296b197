/*
 * Looks up the views of a CosListActivity under a root view and assigns them to the activity's
 * fields: five toolbar views, the list and the table layout. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType. unbind later sets every field back to null and drops
 * the activity reference, so a binding can be cleared only once.
 */
package cn.jalnera.miaoji.jishi.activity;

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
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class CosListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CosListActivity target;

  @UiThread
  public CosListActivity_ViewBinding(CosListActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CosListActivity_ViewBinding(CosListActivity target, View source) {
    this.target = target;

    // Finds the id under source and casts it to the given class; the quoted field name appears in
    // the error thrown when the view is missing or has another type.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    // The id must resolve to the custom NoScrollListView class, not a plain ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.mLlTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'mLlTable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosListActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above.
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
    target.listview = null;
    target.mLlTable = null;
  }
}
