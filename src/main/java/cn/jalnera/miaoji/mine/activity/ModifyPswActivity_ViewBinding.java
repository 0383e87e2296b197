/*
 * Connects each @BindView field of ModifyPswActivity, including the password and code inputs and
 * their buttons, to its view by id, and clears those fields on unbind. The one-argument
 * constructor searches the activity's decor view. Each lookup uses Utils.findRequiredViewAsType,
 * so a missing or wrongly typed view fails at bind time, and the quoted field name appears in that
 * error. Clearing target first makes a second unbind throw.
 */
package cn.jalnera.miaoji.mine.activity;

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

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // The decor view as root lets the toolbar and form views be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mTvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_modify_password, "field 'mTvModifyPassword'", TextView.class);
    // Despite the "mTv" prefix, the type check requires an ImageView, matching the field's
    // declared type.
    target.mTvWatchPassword = Utils.findRequiredViewAsType(source, R.id.iv_watch_password, "field 'mTvWatchPassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so its click handlers must not run
    // afterwards.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.mEdtPassword = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
    target.mTvModifyPassword = null;
    target.mTvWatchPassword = null;
  }
}
