/*
 * Wires MainActivity's tab radio group, its four tab buttons and its pager to views looked up by
 * id, and clears those fields again on unbind.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.CustomViewPager;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted field name appears in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_rgs, "field 'radioGroup'", RadioGroup.class);
    target.taba = Utils.findRequiredViewAsType(source, R.id.tab_a, "field 'taba'", MyRadioButton.class);
    target.tabb = Utils.findRequiredViewAsType(source, R.id.tab_b, "field 'tabb'", MyRadioButton.class);
    target.tabc = Utils.findRequiredViewAsType(source, R.id.tab_c, "field 'tabc'", MyRadioButton.class);
    target.tabd = Utils.findRequiredViewAsType(source, R.id.tab_d, "field 'tabd'", MyRadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.a_main_vp, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.taba = null;
    target.tabb = null;
    target.tabc = null;
    target.tabd = null;
    target.viewPager = null;
  }
}
