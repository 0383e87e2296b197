/*
 * Binds the six views used by PushDayActivity (picture grid, title and detail fields, post button
 * and toolbar items) to its fields, and nulls them on unbind. The one-argument constructor passes
 * the window's decor view to the two-argument constructor, which searches that view for each id; a
 * missing id or a different view type throws.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyGridView;

public class PushDayActivity_ViewBinding implements Unbinder {
  private PushDayActivity target;

  @UiThread
  public PushDayActivity_ViewBinding(PushDayActivity target) {
    // Searching the decor view covers the whole window, so setContentView must already have run.
    // PushDayActivity calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDayActivity_ViewBinding(PushDayActivity target, View source) {
    this.target = target;

    target.mGvSelectPic = Utils.findRequiredViewAsType(source, R.id.gv_select_pic, "field 'mGvSelectPic'", MyGridView.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mEdtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'mEdtDetail'", EditText.class);
    target.mTvPostShowPic = Utils.findRequiredViewAsType(source, R.id.tv_post_show_pic, "field 'mTvPostShowPic'", TextView.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'title_left'", ImageView.class);
    target.common_toolbar_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'common_toolbar_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushDayActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvSelectPic = null;
    target.mEdtTitle = null;
    target.mEdtDetail = null;
    target.mTvPostShowPic = null;
    target.title_left = null;
    target.common_toolbar_center_title = null;
  }
}
