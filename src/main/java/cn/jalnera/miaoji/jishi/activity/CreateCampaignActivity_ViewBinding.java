/*
 * Binds the nine @BindView fields of CreateCampaignActivity to their views by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root it is given. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, naming the field in its message.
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

public class CreateCampaignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private CreateCampaignActivity target;

  @UiThread
  public CreateCampaignActivity_ViewBinding(CreateCampaignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCampaignActivity_ViewBinding(CreateCampaignActivity target, View source) {
    this.target = target;

    target.user_icon_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon_rl, "field 'user_icon_rl'", RelativeLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon, "field 'user_icon'", ImageView.class);
    target.nick_name_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name_rl, "field 'nick_name_rl'", RelativeLayout.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name, "field 'nick_name'", TextView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_title'", TextView.class);
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCampaignActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.user_icon_rl = null;
    target.user_icon = null;
    target.nick_name_rl = null;
    target.nick_name = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_title = null;
    target.mTvCreate = null;
  }
}
