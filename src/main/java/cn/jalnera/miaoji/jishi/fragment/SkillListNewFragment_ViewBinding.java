/*
 * Wires a SkillListNewFragment's list, refresh layout and empty-state layout to views found by id
 * in the given root view, and sets those fields back to null on unbind.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkillListNewFragment_ViewBinding implements Unbinder {
  private SkillListNewFragment target;

  @UiThread
  public SkillListNewFragment_ViewBinding(SkillListNewFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNullLayout = Utils.findRequiredViewAsType(source, R.id.ll_null_layout, "field 'mLlNullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillListNewFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.mLlNullLayout = null;
  }
}
