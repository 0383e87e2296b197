/*
 * Binds the listview and the refresh layout of a ShowPicForCosFragment from its root view, and
 * clears both again on unbind.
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

public class ShowPicForCosFragment_ViewBinding implements Unbinder {
  private ShowPicForCosFragment target;

  @UiThread
  public ShowPicForCosFragment_ViewBinding(ShowPicForCosFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the view tree or the
    // view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicForCosFragment target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
