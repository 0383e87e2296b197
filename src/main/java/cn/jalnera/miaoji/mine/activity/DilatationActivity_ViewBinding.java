/*
 * Binds the five toolbar, label and list views of DilatationActivity by id and clears them again.
 * The one-argument constructor looks them up in the activity's window decor view, so it must run
 * after setContentView has inflated the layout. Each lookup uses findRequiredViewAsType, which
 * throws if a view is missing or of the wrong type.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class DilatationActivity_ViewBinding implements Unbinder {
  private DilatationActivity target;

  @UiThread
  public DilatationActivity_ViewBinding(DilatationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DilatationActivity_ViewBinding(DilatationActivity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.current_grids_num = Utils.findRequiredViewAsType(source, R.id.a_dilatation_current_grids_num, "field 'current_grids_num'", TextView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.a_dilatation_rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DilatationActivity target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not used after
    // unbinding.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.current_grids_num = null;
    target.rec = null;
  }
}
