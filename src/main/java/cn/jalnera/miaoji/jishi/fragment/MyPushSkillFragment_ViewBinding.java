/*
 * Attaches a MyPushSkillFragment's list view and refresh layout from an inflated view, and
 * detaches them later. The constructor resolves each view by id into the fragment's fields. unbind
 * clears them along with the binding's own reference.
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

public class MyPushSkillFragment_ViewBinding implements Unbinder {
  private MyPushSkillFragment target;

  @UiThread
  public MyPushSkillFragment_ViewBinding(MyPushSkillFragment target, View source) {
    this.target = target;

    // If source lacks this id or holds another type, the lookup fails and names 'listView' in the
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushSkillFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
