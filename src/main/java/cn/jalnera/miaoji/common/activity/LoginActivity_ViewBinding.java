/*
 * Wires the login screen's views into the fields of a LoginActivity and clears them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field.
 * unbind nulls the same fields and drops the held activity, and it may be called only once per
 * binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the root, so every id is searched across the whole
		// activity layout. The window must already have its content set, or the required lookups
		// below throw.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing under source or the view is not of the given
		// class. The quoted text names the field in that error.
		target.phone_et = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone, "field 'phone_et'",
				EditText.class);
		target.psw_et = Utils.findRequiredViewAsType(source, R.id.activity_login_et_psw, "field 'psw_et'",
				EditText.class);
		target.login_tv = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_login, "field 'login_tv'",
				TextView.class);
		target.v_code_tv = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_v_code, "field 'v_code_tv'",
				TextView.class);
		target.register_tv = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_register, "field 'register_tv'",
				TextView.class);
		target.forget_pwd_tv = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_forget_pwd,
				"field 'forget_pwd_tv'", TextView.class);
		target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'",
				RelativeLayout.class);
		target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'",
				ImageView.class);
		target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title,
				"field 'head_center_title'", TextView.class);
		target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// A second call finds null here and throws rather than clearing twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the reference before nulling the fields marks the binding as spent, which is
		// what the check above detects.
		this.target = null;

		target.phone_et = null;
		target.psw_et = null;
		target.login_tv = null;
		target.v_code_tv = null;
		target.register_tv = null;
		target.forget_pwd_tv = null;
		target.common_head = null;
		target.head_left_img = null;
		target.head_center_title = null;
		target.mTvProtocol = null;
	}
}
