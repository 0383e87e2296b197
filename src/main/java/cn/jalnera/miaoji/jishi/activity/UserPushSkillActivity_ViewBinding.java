/*
 * Binds the five shared toolbar views of UserPushSkillActivity into its fields and clears them on
 * unbind. The one-argument constructor roots the search at the window decor view. The two-argument
 * constructor accepts any root view and throws if an id is missing or has the wrong view type.
 * unbind nulls every bound field once and rejects any later call.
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

public class UserPushSkillActivity_ViewBinding implements Unbinder {
  private UserPushSkillActivity target;

  @UiThread
  public UserPushSkillActivity_ViewBinding(UserPushSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPushSkillActivity_ViewBinding(UserPushSkillActivity target, View source) {
    this.target = target;

    // The activity reads these fields in initView, so they must be assigned before onCreate goes
    // on to call it.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPushSkillActivity target = this.target;
    // A repeat unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
  }
}
