/*
 * Binds the fragment's list view from the given root and nulls it on unbind. The lookup is
 * required, so the layout must hold a NoScrollListView under listview.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class MyJiShiFragment_ViewBinding implements Unbinder {
  private MyJiShiFragment target;

  @UiThread
  public MyJiShiFragment_ViewBinding(MyJiShiFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiShiFragment target = this.target;
    // Calling unbind twice throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
