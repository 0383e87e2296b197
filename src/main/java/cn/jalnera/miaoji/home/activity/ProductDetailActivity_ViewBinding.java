/*
 * Looks up seventeen views in ProductDetailActivity's layout and stores each in a field of the
 * activity, then clears those fields again. Both constructors end in the two-argument form, which
 * does every lookup once, in a fixed order. unbind() detaches the activity and nulls the same
 * seventeen fields. The target reference is the only state, and a null target marks bindings that
 * have already been cleared.
 */
package cn.jalnera.miaoji.home.activity;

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
import cn.jalnera.miaoji.common.view.NoScrollGridView;

import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(), and is set to null by unbind() so that a
   * second unbind() is detected.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window
    // content, including the toolbar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup takes the search root, a view id, a description and the expected class. Butter
    // Knife's helper throws if the id is missing or the view has a different type, and the
    // description names the field in that error, so a layout change fails at binding time rather
    // than later at first use.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mLlGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_taobao_detail, "field 'mLlGoDetail'", LinearLayout.class);
    target.mLlGoShop = Utils.findRequiredViewAsType(source, R.id.ll_go_shop, "field 'mLlGoShop'", LinearLayout.class);
    target.mLlGoHome = Utils.findRequiredViewAsType(source, R.id.ll_go_home, "field 'mLlGoHome'", LinearLayout.class);
    // The banner and the NoScrollGridView are looked up the same way as the plain widgets, so each
    // must exist in the layout with exactly that class or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'banner'", Banner.class);
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
    target.tv_baoyou = Utils.findRequiredViewAsType(source, R.id.tv_baoyou, "field 'tv_baoyou'", TextView.class);
    target.mLlGoBus = Utils.findRequiredViewAsType(source, R.id.ll_go_bus, "field 'mLlGoBus'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Calling unbind() a second time reaches this check, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, and the local copy keeps the activity
    // reachable for the rest of this method.
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding, and
    // code that runs later must expect these fields to be null.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_img = null;
    target.mTvProductTitle = null;
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.mLlGoDetail = null;
    target.mLlGoShop = null;
    target.mLlGoHome = null;
    target.banner = null;
    target.tv_bottom_price = null;
    target.tv_baoyou = null;
    target.mLlGoBus = null;
    target.gridview = null;
  }
}
