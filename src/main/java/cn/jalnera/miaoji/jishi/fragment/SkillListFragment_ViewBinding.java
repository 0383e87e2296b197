/*
 * Binds the listview, the refresh layout and ll_null_layout of a SkillListFragment from its root
 * view, and clears all three on unbind.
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

public class SkillListFragment_ViewBinding implements Unbinder {
  private SkillListFragment target;

  @UiThread
  public SkillListFragment_ViewBinding(SkillListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or the view
    // has another type, so the layout must contain all three ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNullLayout = Utils.findRequiredViewAsType(source, R.id.ll_null_layout, "field 'mLlNullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.mLlNullLayout = null;
  }
}
