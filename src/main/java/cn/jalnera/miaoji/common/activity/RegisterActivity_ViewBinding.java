/*
 * Connects RegisterActivity's annotated view fields to the inflated layout and clears them again.
 * RegisterActivity.onCreate calls ButterKnife.bind(this), which finds this class by its name and
 * constructs it with the activity. The constructor looks up each view id once and stores the view
 * in the matching field, and unbind resets every one of those fields to null.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // onCreate calls it before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.user_et = Utils.findRequiredViewAsType(source, R.id.activity_register_et_user, "field 'user_et'", EditText.class);
    target.tel_et = Utils.findRequiredViewAsType(source, R.id.activity_register_et_phone, "field 'tel_et'", EditText.class);
    target.psw_et = Utils.findRequiredViewAsType(source, R.id.activity_register_et_psw, "field 'psw_et'", EditText.class);
    target.v_code_et = Utils.findRequiredViewAsType(source, R.id.activity_register_et_verification_code, "field 'v_code_et'", EditText.class);
    target.get_v_code_tv = Utils.findRequiredViewAsType(source, R.id.activity_register_tv_get_verification_code, "field 'get_v_code_tv'", TextView.class);
    target.register_bt = Utils.findRequiredViewAsType(source, R.id.activity_register_tv_register, "field 'register_bt'", TextView.class);
    target.delete_tel = Utils.findRequiredViewAsType(source, R.id.activity_register_iv_delete_phone, "field 'delete_tel'", ImageView.class);
    target.psw_visible_switch = Utils.findRequiredViewAsType(source, R.id.activity_register_iv_diaplay_psw, "field 'psw_visible_switch'", ImageView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_et = null;
    target.tel_et = null;
    target.psw_et = null;
    target.v_code_et = null;
    target.get_v_code_tv = null;
    target.register_bt = null;
    target.delete_tel = null;
    target.psw_visible_switch = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_img = null;
  }
}
