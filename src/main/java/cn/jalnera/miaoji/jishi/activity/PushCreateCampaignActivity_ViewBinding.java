/*
 * Binds nine views of the campaign-creation screen to fields of PushCreateCampaignActivity, and
 * later clears those fields. The one-argument constructor passes the window's decor view to the
 * two-argument constructor, which searches that view for each id. Every lookup throws if the id is
 * missing or the view has another type. unbind nulls each field and may run only once.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class PushCreateCampaignActivity_ViewBinding implements Unbinder {
  private PushCreateCampaignActivity target;

  @UiThread
  public PushCreateCampaignActivity_ViewBinding(PushCreateCampaignActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set with
    // setContentView before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushCreateCampaignActivity_ViewBinding(PushCreateCampaignActivity target, View source) {
    this.target = target;

    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'mEdtDetail'", EditText.class);
    target.edt_max_people = Utils.findRequiredViewAsType(source, R.id.edt_max_people, "field 'edt_max_people'", EditText.class);
    target.edt_start_time = Utils.findRequiredViewAsType(source, R.id.edt_start_time, "field 'edt_start_time'", EditText.class);
    target.edt_end_time = Utils.findRequiredViewAsType(source, R.id.edt_end_time, "field 'edt_end_time'", EditText.class);
    target.edt_cut_time = Utils.findRequiredViewAsType(source, R.id.edt_cut_time, "field 'edt_cut_time'", EditText.class);
    target.ll_cut_time = Utils.findRequiredViewAsType(source, R.id.ll_cut_time, "field 'll_cut_time'", LinearLayout.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushCreateCampaignActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtDetail = null;
    target.edt_max_people = null;
    target.edt_start_time = null;
    target.edt_end_time = null;
    target.edt_cut_time = null;
    target.ll_cut_time = null;
    target.ll_start_time = null;
    target.ll_end_time = null;
  }
}
