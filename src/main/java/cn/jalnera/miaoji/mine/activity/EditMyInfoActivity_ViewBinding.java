/*
 * Connects an EditMyInfoActivity's view fields to the views in its layout and later lets go of
 * them. The constructor finds each view by resource id under a root view and stores it, cast to
 * the field's widget type, directly in the activity's field. unbind clears those same fields and
 * drops the activity. The stored target is the only state: it is set by construction and nulled by
 * the first unbind, so the calls must come in that order and unbind can run only once.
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

public class EditMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private EditMyInfoActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content must already be
   * set, or the required lookups below find nothing and fail.
   */
  @UiThread
  public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyInfoActivity_ViewBinding(EditMyInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of a different widget class, stops binding
    // with an exception that names the field from the quoted text. The phone, tag and toolbar ids
    // lack the a_edit_info_ prefix, but the bound layout must still contain them.
    target.user_icon_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon_rl, "field 'user_icon_rl'", RelativeLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_icon, "field 'user_icon'", ImageView.class);
    target.nick_name_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name_rl, "field 'nick_name_rl'", RelativeLayout.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.a_edit_info_nick_name, "field 'nick_name'", TextView.class);
    target.user_sign_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_sign_rl, "field 'user_sign_rl'", RelativeLayout.class);
    target.user_sign = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_sign, "field 'user_sign'", TextView.class);
    target.user_sex_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_sex_rl, "field 'user_sex_rl'", RelativeLayout.class);
    target.user_sex = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_sex, "field 'user_sex'", TextView.class);
    target.user_birth_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_birth_rl, "field 'user_birth_rl'", RelativeLayout.class);
    target.user_birth = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_birth, "field 'user_birth'", TextView.class);
    target.user_area_rl = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_area_rl, "field 'user_area_rl'", RelativeLayout.class);
    target.user_area = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_area, "field 'user_area'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlUserTag = Utils.findRequiredViewAsType(source, R.id.rl_user_tag, "field 'mRlUserTag'", RelativeLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a_edit_info_user_tags, "field 'mTvTag'", TextView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is set to null
    // below.
    EditMyInfoActivity target = this.target;
    // Guards against a second unbind: once target is null the bindings are gone, and calling again
    // is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nineteen fields the constructor set, so the activity keeps no reference to views
    // of a torn-down layout.
    target.user_icon_rl = null;
    target.user_icon = null;
    target.nick_name_rl = null;
    target.nick_name = null;
    target.user_sign_rl = null;
    target.user_sign = null;
    target.user_sex_rl = null;
    target.user_sex = null;
    target.user_birth_rl = null;
    target.user_birth = null;
    target.user_area_rl = null;
    target.user_area = null;
    target.mTvPhone = null;
    target.mRlUserTag = null;
    target.mTvTag = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_title = null;
  }
}
