/*
 * Looks up every view the item-details screen needs from a root view by resource id, checks each
 * one's class, and stores it straight into the matching field of a ParticularsActivity; unbind
 * later clears all those fields again. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the activity has set its content view, or the lookups find
 * nothing. Every lookup is required: a missing id or a view of the wrong class makes Utils throw,
 * and the quoted field name in each call identifies which binding failed. The only state kept here
 * is the target reference, which unbind nulls so that a second unbind can be detected.
 */
package cn.jalnera.miaoji.clothes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.view.WrapContentHeightViewPager;

import com.youth.banner.Banner;

public class ParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; it is set in the constructor and becomes null once
   * unbind has run.
   */
  private ParticularsActivity target;

  /**
   * Passes the window's decor view as the search root, so an id anywhere in the window, including
   * the activity's content layout, can be found.
   */
  @UiThread
  public ParticularsActivity_ViewBinding(ParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment is independent, so their order has no effect; if one lookup throws, the fields
   * assigned before it stay set and no binding object is returned to the caller.
   */
  @UiThread
  public ParticularsActivity_ViewBinding(ParticularsActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the exception text, and the last argument is the class the
    // found view is cast to.
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_rl = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_right_rl, "field 'head_right_rl'", LinearLayout.class);
    target.clothes_bag_label = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_clothes_bag_label, "field 'clothes_bag_label'", ImageView.class);
    target.clothes_bag_msg_num = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_clothes_bag_msg_num, "field 'clothes_bag_msg_num'", TextView.class);
    target.clothes_bag_msg_num1 = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_clothes_bag_msg_num1, "field 'clothes_bag_msg_num1'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.a_particulars_banner, "field 'banner'", Banner.class);
    target.banner_img_label = Utils.findRequiredViewAsType(source, R.id.a_particulars_banner_img_label, "field 'banner_img_label'", TextView.class);
    target.rent_price = Utils.findRequiredViewAsType(source, R.id.a_particulars_rent_price, "field 'rent_price'", TextView.class);
    target.pledge_price = Utils.findRequiredViewAsType(source, R.id.a_particulars_pledge, "field 'pledge_price'", TextView.class);
    target.size_rec = Utils.findRequiredViewAsType(source, R.id.a_particulars_size_rec, "field 'size_rec'", RecyclerView.class);
    target.clothes_info_rec = Utils.findRequiredViewAsType(source, R.id.a_particulars_clothes_info_rec, "field 'clothes_info_rec'", RecyclerView.class);
    target.parts_rec = Utils.findRequiredViewAsType(source, R.id.a_particulars_parts_rec, "field 'parts_rec'", RecyclerView.class);
    target.parts_rl = Utils.findRequiredViewAsType(source, R.id.a_particulars_parts_rl, "field 'parts_rl'", RelativeLayout.class);
    // Bound with findRequiredView and no class argument, so this view is kept as a plain View and
    // is never cast.
    target.parts_rec_top_line = Utils.findRequiredView(source, R.id.a_particulars_parts_top_line, "field 'parts_rec_top_line'");
    target.correlated_cos_rec = Utils.findRequiredViewAsType(source, R.id.a_particulars_correlated_cos_rec, "field 'correlated_cos_rec'", RecyclerView.class);
    target.correlated_cos_rl = Utils.findRequiredViewAsType(source, R.id.a_particulars_correlated_cos_rl, "field 'correlated_cos_rl'", RelativeLayout.class);
    target.join_bag_tv = Utils.findRequiredViewAsType(source, R.id.a_particulars_join_bag_tv, "field 'join_bag_tv'", TextView.class);
    target.mIvDredgeZmxy = Utils.findRequiredViewAsType(source, R.id.iv_dredge_zmxy, "field 'mIvDredgeZmxy'", ImageView.class);
    target.mIvBecomeVip = Utils.findRequiredViewAsType(source, R.id.iv_become_vip, "field 'mIvBecomeVip'", ImageView.class);
    // Cast to the app's own WrapContentHeightViewPager class, so the layout must declare that
    // class for this id and not a plain ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapContentHeightViewPager.class);
    target.mTvClothesTitle = Utils.findRequiredViewAsType(source, R.id.tv_clothes_title, "field 'mTvClothesTitle'", TextView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    target.mLlAilZmxy = Utils.findRequiredViewAsType(source, R.id.ll_ail_zmxy, "field 'mLlAilZmxy'", LinearLayout.class);
    target.mLlSizeAndP = Utils.findRequiredViewAsType(source, R.id.ll_size_and_p, "field 'mLlSizeAndP'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLlCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    target.mLlTx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'mLlTx'", LinearLayout.class);
    target.mLlMyBag = Utils.findRequiredViewAsType(source, R.id.ll_my_bag, "field 'mLlMyBag'", LinearLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'mTvTx'", TextView.class);
    target.mIvTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'mIvTx'", ImageView.class);
    // Looked up under the join_bag_tv3 id and cast to TextView, so the activity field has to
    // accept a TextView.
    target.mIvJoinBag = Utils.findRequiredViewAsType(source, R.id.a_particulars_join_bag_tv3, "field 'mIvJoinBag'", TextView.class);
    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    target.mTvServiceUnread = Utils.findRequiredViewAsType(source, R.id.tv_service_unread, "field 'mTvServiceUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticularsActivity target = this.target;
    // A second unbind, or one after a failed clear, finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object itself no longer points at the activity.
    this.target = null;

    // After these assignments, any activity code that runs later and touches these fields sees
    // null and has to check for it.
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_rl = null;
    target.clothes_bag_label = null;
    target.clothes_bag_msg_num = null;
    target.clothes_bag_msg_num1 = null;
    target.banner = null;
    target.banner_img_label = null;
    target.rent_price = null;
    target.pledge_price = null;
    target.size_rec = null;
    target.clothes_info_rec = null;
    target.parts_rec = null;
    target.parts_rl = null;
    target.parts_rec_top_line = null;
    target.correlated_cos_rec = null;
    target.correlated_cos_rl = null;
    target.join_bag_tv = null;
    target.mIvDredgeZmxy = null;
    target.mIvBecomeVip = null;
    target.viewpager = null;
    target.mTvClothesTitle = null;
    target.mLlVip = null;
    target.mLlAilZmxy = null;
    target.mLlSizeAndP = null;
    target.mIvMore = null;
    target.mLlCollect = null;
    target.mLlTx = null;
    target.mLlMyBag = null;
    target.mTvCollect = null;
    target.mIvCollect = null;
    target.mTvTx = null;
    target.mIvTx = null;
    target.mIvJoinBag = null;
    target.mLlService = null;
    target.mTvServiceUnread = null;
  }
}
