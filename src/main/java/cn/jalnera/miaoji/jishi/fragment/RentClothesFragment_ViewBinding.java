/*
 * Attaches the views of a RentClothesFragment from an inflated view and detaches them later. The
 * constructor resolves three recommendation images, three titles, three slot containers, the list
 * and the refresh layout by id, and writes each straight into the fragment's package-visible
 * fields. unbind nulls every one of those fields and this binding's target reference. Any bound
 * field must be assigned here and cleared in unbind, or it will keep pointing at destroyed views.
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
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentClothesFragment_ViewBinding implements Unbinder {
  private RentClothesFragment target;

  @UiThread
  public RentClothesFragment_ViewBinding(RentClothesFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type in the layout fails here, naming
    // the field in the error.
    target.mIvTjImage1 = Utils.findRequiredViewAsType(source, R.id.iv_tj_image1, "field 'mIvTjImage1'", ImageView.class);
    target.mIvTjImage2 = Utils.findRequiredViewAsType(source, R.id.iv_tj_image2, "field 'mIvTjImage2'", ImageView.class);
    target.mIvTjImage3 = Utils.findRequiredViewAsType(source, R.id.iv_tj_image3, "field 'mIvTjImage3'", ImageView.class);
    target.mTvTjTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tj_title1, "field 'mTvTjTitle1'", TextView.class);
    target.mTvTjTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tj_title2, "field 'mTvTjTitle2'", TextView.class);
    target.mTvTjTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_tj_title3, "field 'mTvTjTitle3'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The slot containers are bound separately from their image and title because the fragment
    // toggles their visibility and attaches the click handlers to them.
    target.llTj1 = Utils.findRequiredViewAsType(source, R.id.ll_tj_1, "field 'llTj1'", LinearLayout.class);
    target.llTj2 = Utils.findRequiredViewAsType(source, R.id.ll_tj_2, "field 'llTj2'", LinearLayout.class);
    target.llTj3 = Utils.findRequiredViewAsType(source, R.id.ll_tj_3, "field 'llTj3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentClothesFragment target = this.target;
    // target being null marks this binding as already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment's destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.mIvTjImage1 = null;
    target.mIvTjImage2 = null;
    target.mIvTjImage3 = null;
    target.mTvTjTitle1 = null;
    target.mTvTjTitle2 = null;
    target.mTvTjTitle3 = null;
    target.listView = null;
    target.refreshLayout = null;
    target.llTj1 = null;
    target.llTj2 = null;
    target.llTj3 = null;
  }
}
