/*
 * Generated ButterKnife binding that fills the fragment's @BindView fields from the inflated
 * layout and clears them again. The constructor looks up each id under source and casts it,
 * failing with the quoted field name if a view is missing or has the wrong type. unbind nulls the
 * same eight fields and drops the target.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCreateCorporationFragment_ViewBinding implements Unbinder {
  private MyCreateCorporationFragment target;

  @UiThread
  public MyCreateCorporationFragment_ViewBinding(MyCreateCorporationFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.iv_edt = Utils.findRequiredViewAsType(source, R.id.iv_edt, "field 'iv_edt'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreateCorporationFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvLogo = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iv_edt = null;
    target.iv_close = null;
    target.ll_tags = null;
    target.iv_bg = null;
  }
}
