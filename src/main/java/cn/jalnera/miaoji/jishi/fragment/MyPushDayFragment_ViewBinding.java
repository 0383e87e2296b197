/*
 * Attaches a MyPushDayFragment's list view and refresh layout from an inflated view, and detaches
 * them later. The constructor looks up each view by id and writes it straight into the fragment's
 * fields. unbind clears those fields and this binding's own reference, so it can run only once.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPushDayFragment_ViewBinding implements Unbinder {
  private MyPushDayFragment target;

  @UiThread
  public MyPushDayFragment_ViewBinding(MyPushDayFragment target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the failure if source has no view with this
    // id of this type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushDayFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
