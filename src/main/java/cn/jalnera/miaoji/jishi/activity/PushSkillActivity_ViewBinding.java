/*
 * Connects PushSkillActivity's @BindView fields, including the text inputs, the address row and
 * text, and mGvUnit and mTvUnit, to views found under a root view, and clears them on unbind. The
 * one-argument constructor uses the activity window's decor view as that root, so the content view
 * must already be set. Each lookup is given the field's name so a missing or mistyped view can be
 * reported by field. unbind may run only once: it nulls target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyGridView;

public class PushSkillActivity_ViewBinding implements Unbinder {
  private PushSkillActivity target;

  @UiThread
  public PushSkillActivity_ViewBinding(PushSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSkillActivity_ViewBinding(PushSkillActivity target, View source) {
    this.target = target;

    // A view in the layout must exist for each id and have the stated type, such as MyGridView for
    // mgv_unit; otherwise binding fails.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'mEdtDetail'", EditText.class);
    target.mEdtPricd = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'mEdtPricd'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtQq = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'mEdtQq'", EditText.class);
    target.mEdtWx = Utils.findRequiredViewAsType(source, R.id.edt_wx, "field 'mEdtWx'", EditText.class);
    target.mTvPushJN = Utils.findRequiredViewAsType(source, R.id.tv_push_jn, "field 'mTvPushJN'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mGvUnit = Utils.findRequiredViewAsType(source, R.id.mgv_unit, "field 'mGvUnit'", MyGridView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity's view fields are null, so code in the activity that runs
    // later must not touch them.
    target.mEdtName = null;
    target.mEdtDetail = null;
    target.mEdtPricd = null;
    target.mEdtPhone = null;
    target.mEdtQq = null;
    target.mEdtWx = null;
    target.mTvPushJN = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mGvUnit = null;
    target.mTvUnit = null;
  }
}
