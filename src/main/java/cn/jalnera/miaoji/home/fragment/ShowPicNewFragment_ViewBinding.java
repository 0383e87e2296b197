/*
 * Binds ShowPicNewFragment's list view and refresh layout from its inflated root into the
 * fragment's two fields, failing with an exception if either id is missing or of the wrong type,
 * and nulls both fields on unbind.
 */
package cn.jalnera.miaoji.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowPicNewFragment_ViewBinding implements Unbinder {
  private ShowPicNewFragment target;

  @UiThread
  public ShowPicNewFragment_ViewBinding(ShowPicNewFragment target, View source) {
    this.target = target;

    target.mLvShowPic = Utils.findRequiredViewAsType(source, R.id.lv_show_pic, "field 'mLvShowPic'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicNewFragment target = this.target;
    // Clearing the target first makes any second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvShowPic = null;
    target.refreshLayout = null;
  }
}
