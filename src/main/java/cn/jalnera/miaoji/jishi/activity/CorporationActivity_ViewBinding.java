/*
 * Connects CorporationActivity's nine @BindView fields to views found under a root view, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view. That
 * only works after setContentView, which is why onCreate calls ButterKnife.bind right after it.
 * Every lookup is required and typed, so a missing id or wrong view class fails with the field
 * name in the message.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorporationActivity_ViewBinding implements Unbinder {
  private CorporationActivity target;

  @UiThread
  public CorporationActivity_ViewBinding(CorporationActivity target) {
    // Delegates with the decor view as the search root, covering the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporationActivity_ViewBinding(CorporationActivity target, View source) {
    this.target = target;

    // Each cast uses the declared field type, so changing a field's class in the activity requires
    // the same change here.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_create_shetuan = Utils.findRequiredViewAsType(source, R.id.ll_create_shetuan, "field 'll_create_shetuan'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporationActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released; the activity must not touch these
    // fields after unbind.
    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
    target.ll = null;
    target.ll_create_shetuan = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
