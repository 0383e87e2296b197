/*
 * Connects MyConverListFragment's ListView and SmartRefreshLayout fields to the inflated layout by
 * id, failing if either view is missing. unbind nulls both fields, and a second unbind throws
 * because target is already cleared.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyConverListFragment_ViewBinding implements Unbinder {
  private MyConverListFragment target;

  @UiThread
  public MyConverListFragment_ViewBinding(MyConverListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConverListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any repeated unbind fail the null check above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
