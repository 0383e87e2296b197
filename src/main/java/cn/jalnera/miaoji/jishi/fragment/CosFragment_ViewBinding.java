/*
 * Connects CosFragment's annotated view fields to views found by id under the given root view, and
 * later clears them. The constructor looks up each id and casts the view to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * nulls every field and works once only: a second call finds no target and throws.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CosFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private CosFragment target;

  @UiThread
  public CosFragment_ViewBinding(CosFragment target, View source) {
    this.target = target;

    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_user_image1 = Utils.findRequiredViewAsType(source, R.id.iv_user_image1, "field 'iv_user_image1'", RoundImageView.class);
    target.iv_user_image2 = Utils.findRequiredViewAsType(source, R.id.iv_user_image2, "field 'iv_user_image2'", RoundImageView.class);
    target.iv_user_image3 = Utils.findRequiredViewAsType(source, R.id.iv_user_image3, "field 'iv_user_image3'", RoundImageView.class);
    target.tv_nike_name1 = Utils.findRequiredViewAsType(source, R.id.tv_nike_name1, "field 'tv_nike_name1'", TextView.class);
    target.tv_nike_name2 = Utils.findRequiredViewAsType(source, R.id.tv_nike_name2, "field 'tv_nike_name2'", TextView.class);
    target.tv_nike_name3 = Utils.findRequiredViewAsType(source, R.id.tv_nike_name3, "field 'tv_nike_name3'", TextView.class);
    // The iv_image_show_pic fields are bound to ids named tv_image_show_pic. These ids must match
    // the cases in CosFragment.onClick.
    target.iv_image_show_pic1 = Utils.findRequiredViewAsType(source, R.id.tv_image_show_pic1, "field 'iv_image_show_pic1'", ImageView.class);
    target.iv_image_show_pic2 = Utils.findRequiredViewAsType(source, R.id.tv_image_show_pic2, "field 'iv_image_show_pic2'", ImageView.class);
    target.iv_image_show_pic3 = Utils.findRequiredViewAsType(source, R.id.tv_image_show_pic3, "field 'iv_image_show_pic3'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.mLlBest1 = Utils.findRequiredViewAsType(source, R.id.ll_best1, "field 'mLlBest1'", LinearLayout.class);
    target.mLlBest2 = Utils.findRequiredViewAsType(source, R.id.ll_best2, "field 'mLlBest2'", LinearLayout.class);
    target.mLlBest3 = Utils.findRequiredViewAsType(source, R.id.ll_best3, "field 'mLlBest3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled. A
    // repeated call then throws instead of touching a released fragment.
    CosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.refreshLayout = null;
    target.iv_user_image1 = null;
    target.iv_user_image2 = null;
    target.iv_user_image3 = null;
    target.tv_nike_name1 = null;
    target.tv_nike_name2 = null;
    target.tv_nike_name3 = null;
    target.iv_image_show_pic1 = null;
    target.iv_image_show_pic2 = null;
    target.iv_image_show_pic3 = null;
    target.listview = null;
    target.mLlBest1 = null;
    target.mLlBest2 = null;
    target.mLlBest3 = null;
  }
}
