/*
 * Binds SettingActivity's five view fields and attaches its three @OnClick methods to their rows,
 * then undoes both in unbind. Lookups go through findRequiredView or findRequiredViewAsType, which
 * fail at bind time with the field or method name if an id is missing. The clickable views are
 * kept in fields so unbind can detach their listeners. Each listener is a
 * DebouncingOnClickListener that forwards to modifyTel, modifyPsw or logOut.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listener set on the phone-change row.
   */
  private View view2131296367;
  private View view2131296365;
  private View view2131296362;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for each of the three clickable views. Its value is copied into the
    // matching field before the listener is set.
    View view;
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.mRlRentAgreement = Utils.findRequiredViewAsType(source, R.id.rl_rent_agreement, "field 'mRlRentAgreement'", RelativeLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_setting_modify_tel_rl, "method 'modifyTel'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_setting_modify_psw_rl, "method 'modifyPsw'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_setting_log_out, "method 'logOut'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Bindings may be cleared only once: the target reference is dropped before the fields are
    // nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.mRlRentAgreement = null;
    target.mTvVersion = null;

    // Listeners are removed before the view references are dropped, so the rows no longer call
    // into the released activity.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
