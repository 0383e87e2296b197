/*
 * Looks up thirteen views by resource id and writes each one straight into a field of a
 * CreateCorporationActivity, then sets those fields back to null in unbind. The one-argument
 * constructor searches the activity's whole window decor view. The two-argument constructor
 * searches whatever root view it is given. The only state is the target reference, and clearing it
 * makes a second unbind fail.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.TextEditTextView;

public class CreateCorporationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private CreateCorporationActivity target;

  @UiThread
  public CreateCorporationActivity_ViewBinding(CreateCorporationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found; the window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCorporationActivity_ViewBinding(CreateCorporationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is missing under source or the view is not of the given class. Dropping or retyping any of
    // these ids in the layout therefore breaks construction.
    target.user_icon_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon_rl, "field 'user_icon_rl'", RelativeLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon, "field 'user_icon'", ImageView.class);
    target.nick_name_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name_rl, "field 'nick_name_rl'", RelativeLayout.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name, "field 'nick_name'", EditText.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_title'", TextView.class);
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    target.activity_issue_ll_add_lable = Utils.findRequiredViewAsType(source, R.id.activity_issue_ll_add_lable, "field 'activity_issue_ll_add_lable'", LinearLayout.class);
    // The view with this id must be a TextEditTextView or a subclass, or the cast check fails.
    target.activity_issue_et = Utils.findRequiredViewAsType(source, R.id.activity_issue_et, "field 'activity_issue_et'", TextEditTextView.class);
    // The field name and the id differ here: activity_issue_tv_add is bound to tv_add.
    target.activity_issue_tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'activity_issue_tv_add'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCorporationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, so the activity no longer refers to the views through them after
    // unbind.
    target.user_icon_rl = null;
    target.user_icon = null;
    target.nick_name_rl = null;
    target.nick_name = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_title = null;
    target.mTvCreate = null;
    target.activity_issue_ll_add_lable = null;
    target.activity_issue_et = null;
    target.activity_issue_tv_add = null;
    target.mTvAddress = null;
  }
}
