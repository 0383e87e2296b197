/*
 * Links DayListFragment's three annotated fields to views in its layout by id and type, and unbind
 * nulls them. A second unbind throws because the target is already cleared.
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

public class DayListFragment_ViewBinding implements Unbinder {
  private DayListFragment target;

  @UiThread
  public DayListFragment_ViewBinding(DayListFragment target, View source) {
    this.target = target;

    // These ids are looked up only under this fragment's own root view, so the same ids in other
    // layouts do not clash.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNullLayout = Utils.findRequiredViewAsType(source, R.id.ll_null_layout, "field 'mLlNullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.mLlNullLayout = null;
  }
}
