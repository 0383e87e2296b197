/*
 * Connects PushQuestionsActivity's @BindView fields to views found under a root view, and clears
 * them again on unbind. ButterKnife.bind(activity) in onCreate builds it from the window's decor
 * view.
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

public class PushQuestionsActivity_ViewBinding implements Unbinder {
  private PushQuestionsActivity target;

  @UiThread
  public PushQuestionsActivity_ViewBinding(PushQuestionsActivity target) {
    // Uses the decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushQuestionsActivity_ViewBinding(PushQuestionsActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name, which is used in the error reported when the id is
    // missing or the view has another type.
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
    PushQuestionsActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of silently clearing views
    // again.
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
