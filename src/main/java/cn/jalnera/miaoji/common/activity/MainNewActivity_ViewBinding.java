/*
 * Binds the main screen's views into MainNewActivity: a radio group with four tab buttons, a root
 * layout, and a push panel with its picture area, close button and four option rows. Each view is
 * found by id beneath a given root and stored in the activity's field. unbind sets those fields
 * back to null and releases the activity, and a second call throws.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'radioGroup'", RadioGroup.class);
    // The tabs are cast to MyRadioButton, so the layout must use that class under these ids or the
    // lookup throws.
    target.taba = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'taba'", MyRadioButton.class);
    target.tabb = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tabb'", MyRadioButton.class);
    target.tabc = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tabc'", MyRadioButton.class);
    target.tabd = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'tabd'", MyRadioButton.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // Every push view is required, so a layout lacking any of these ids makes construction fail
    // rather than leave a null field.
    target.mRlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'mRlPush'", RelativeLayout.class);
    target.mLlPushShowPic = Utils.findRequiredViewAsType(source, R.id.ll_push_show_pic, "field 'mLlPushShowPic'", LinearLayout.class);
    target.mIvClosePush = Utils.findRequiredViewAsType(source, R.id.iv_close_push, "field 'mIvClosePush'", ImageView.class);
    target.mLlPushTab = Utils.findRequiredViewAsType(source, R.id.ll_push_tab, "field 'mLlPushTab'", LinearLayout.class);
    target.mLlPushRentClothes = Utils.findRequiredViewAsType(source, R.id.ll_push_rent_clothes, "field 'mLlPushRentClothes'", LinearLayout.class);
    target.mLlPushQuestions = Utils.findRequiredViewAsType(source, R.id.ll_push_questions, "field 'mLlPushQuestions'", LinearLayout.class);
    target.mLlPushDay = Utils.findRequiredViewAsType(source, R.id.ll_push_day, "field 'mLlPushDay'", LinearLayout.class);
    target.mLlPushSkill = Utils.findRequiredViewAsType(source, R.id.ll_push_skill, "field 'mLlPushSkill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    // The activity reference is null only after an earlier unbind, so repeating the call is
    // rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as spent for the null check
    // above.
    this.target = null;

    target.radioGroup = null;
    target.taba = null;
    target.tabb = null;
    target.tabc = null;
    target.tabd = null;
    target.mRlRoot = null;
    target.mRlPush = null;
    target.mLlPushShowPic = null;
    target.mIvClosePush = null;
    target.mLlPushTab = null;
    target.mLlPushRentClothes = null;
    target.mLlPushQuestions = null;
    target.mLlPushDay = null;
    target.mLlPushSkill = null;
  }
}
