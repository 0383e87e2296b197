/*
 * Binds a RecommendFragment to its inflated layout: the constructor looks up thirteen views in the
 * given root and writes each into the matching fragment field, and unbind nulls all of them again
 * so the fragment holds no view references afterwards.
 */
package cn.jalnera.miaoji.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollGridView;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.common.view.banner.BannerLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it is set to null on the first unbind, which is
   * how a repeated call is detected.
   */
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is not of the given class, so a layout change that drops or retypes one of these
    // views fails here at bind time rather than later.
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    target.mLvNewClothes = Utils.findRequiredViewAsType(source, R.id.lv_new_clothes, "field 'mLvNewClothes'", NoScrollListView.class);
    target.mGvHotClothes = Utils.findRequiredViewAsType(source, R.id.gv_hot_clothes, "field 'mGvHotClothes'", NoScrollGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mIvHomeAd1 = Utils.findRequiredViewAsType(source, R.id.home_ad1, "field 'mIvHomeAd1'", ImageView.class);
    target.mIvHomeAd2 = Utils.findRequiredViewAsType(source, R.id.iv_home_ad2, "field 'mIvHomeAd2'", ImageView.class);
    target.mIvHomeAd3 = Utils.findRequiredViewAsType(source, R.id.iv_home_ad3, "field 'mIvHomeAd3'", ImageView.class);
    target.mIvUserLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_user_logo1, "field 'mIvUserLogo1'", ImageView.class);
    target.mIvUserLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_user_logo2, "field 'mIvUserLogo2'", ImageView.class);
    target.mIvUserLogo3 = Utils.findRequiredViewAsType(source, R.id.iv_user_logo3, "field 'mIvUserLogo3'", ImageView.class);
    target.mTvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'mTvUserName1'", TextView.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'mTvUserName2'", TextView.class);
    target.mTvUserName3 = Utils.findRequiredViewAsType(source, R.id.tv_user_name3, "field 'mTvUserName3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any view field is touched, so a second
    // call hits the null check and throws instead of clearing again.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBanner = null;
    target.mLvNewClothes = null;
    target.mGvHotClothes = null;
    target.refreshLayout = null;
    target.mIvHomeAd1 = null;
    target.mIvHomeAd2 = null;
    target.mIvHomeAd3 = null;
    target.mIvUserLogo1 = null;
    target.mIvUserLogo2 = null;
    target.mIvUserLogo3 = null;
    target.mTvUserName1 = null;
    target.mTvUserName2 = null;
    target.mTvUserName3 = null;
  }
}
