/*
 * Fills LogisticsFragment's listview from the inflated layout at construction and nulls it again
 * on unbind; the binding holds the fragment only until then.
 */
package cn.jalnera.miaoji.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

    // Throws at bind time when R.id.listview is missing or is not a NoScrollListView, so a layout
    // mismatch shows up at once.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
