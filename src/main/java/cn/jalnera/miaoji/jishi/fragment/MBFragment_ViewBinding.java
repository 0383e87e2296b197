/*
 * Binds the three views MBFragment uses (the list, the refresh layout and the empty-state layout)
 * from its inflated layout, and nulls them on unbind. Each lookup is required, so a layout missing
 * any of these ids fails at bind time rather than with a null later.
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

public class MBFragment_ViewBinding implements Unbinder {
  private MBFragment target;

  @UiThread
  public MBFragment_ViewBinding(MBFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNullLayout = Utils.findRequiredViewAsType(source, R.id.ll_null_layout, "field 'mLlNullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBFragment target = this.target;
    // Single use: after the first unbind the target is gone, so another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.mLlNullLayout = null;
  }
}
