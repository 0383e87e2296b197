/*
 * Connects VCodeLoginActivity's @BindView fields to the views in its layout, looking each one up
 * by id and checking its type, and nulls them all again when unbind is called.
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

/**
 * ButterKnife.bind(activity) in onCreate creates an instance of this class, which runs the lookups
 * below.
 */
public class VCodeLoginActivity_ViewBinding implements Unbinder {
  private VCodeLoginActivity target;

  @UiThread
  public VCodeLoginActivity_ViewBinding(VCodeLoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCodeLoginActivity_ViewBinding(VCodeLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type, and names the field in the message, so a layout mismatch fails at bind time
    // instead of later in a click handler.
    target.tel_et = Utils.findRequiredViewAsType(source, R.id.activity_v_code_login_et_phone, "field 'tel_et'", EditText.class);
    target.v_code_et = Utils.findRequiredViewAsType(source, R.id.activity_v_code_login_et_verification_code, "field 'v_code_et'", EditText.class);
    target.delete_tel = Utils.findRequiredViewAsType(source, R.id.activity_v_code_login_iv_delete_phone, "field 'delete_tel'", ImageView.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.get_v_code_tv = Utils.findRequiredViewAsType(source, R.id.a_v_code_login_get_v_code, "field 'get_v_code_tv'", TextView.class);
    target.v_code_login_tv = Utils.findRequiredViewAsType(source, R.id.activity_v_code_login_tv_login, "field 'v_code_login_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCodeLoginActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so a
    // repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tel_et = null;
    target.v_code_et = null;
    target.delete_tel = null;
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.get_v_code_tv = null;
    target.v_code_login_tv = null;
  }
}
