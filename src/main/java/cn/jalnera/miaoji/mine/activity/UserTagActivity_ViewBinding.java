/*
 * Connects UserTagActivity's eight @BindView fields, the four toolbar views and the four tag
 * FlowLayouts, to views found by id, and clears them on unbind. The one-argument constructor uses
 * the activity window's decor view as the search root and delegates to the two-argument
 * constructor. Each lookup requires a view with that id and the declared type, and otherwise fails
 * naming the field. unbind nulls the stored target before clearing the fields, so calling it a
 * second time throws IllegalStateException.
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
import cn.jalnera.miaoji.common.custom_view.FlowLayout;

public class UserTagActivity_ViewBinding implements Unbinder {
  private UserTagActivity target;

  @UiThread
  public UserTagActivity_ViewBinding(UserTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTagActivity_ViewBinding(UserTagActivity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_title'", TextView.class);
    // The selected row and the three group rows are cast to FlowLayout, so the layout has to
    // declare those ids with that view type.
    target.mFlSelectedTag = Utils.findRequiredViewAsType(source, R.id.fl_selected_tag, "field 'mFlSelectedTag'", FlowLayout.class);
    target.mFlSkillTag = Utils.findRequiredViewAsType(source, R.id.fl_skill_tag, "field 'mFlSkillTag'", FlowLayout.class);
    target.mFlLikeTag = Utils.findRequiredViewAsType(source, R.id.fl_like_tag, "field 'mFlLikeTag'", FlowLayout.class);
    target.mFlMyselfTag = Utils.findRequiredViewAsType(source, R.id.fl_myself_tag, "field 'mFlMyselfTag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to its views after unbinding.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_title = null;
    target.mFlSelectedTag = null;
    target.mFlSkillTag = null;
    target.mFlLikeTag = null;
    target.mFlMyselfTag = null;
  }
}
