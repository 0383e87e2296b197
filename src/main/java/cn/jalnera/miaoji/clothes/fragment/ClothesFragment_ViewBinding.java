/*
 * Links ClothesFragment's view fields to the views in its layout by id, routes taps on the bag
 * label area to bagLabelClick, and undoes all of this on unbind. Each view is looked up as
 * required, so a missing id or a wrong type fails at bind time, and the error message names the
 * field or method involved. The bag label view is kept in bagLabelLayout so that unbind can remove
 * its click listener. Because target is cleared on the first unbind, any second call throws.
 */
package cn.jalnera.miaoji.clothes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClothesFragment_ViewBinding implements Unbinder {
  private ClothesFragment target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View bagLabelLayout;

  @UiThread
  public ClothesFragment_ViewBinding(final ClothesFragment target, View source) {
    this.target = target;

    target.search_ll = Utils.findRequiredViewAsType(source, R.id.f_clothes_search_ll, "field 'search_ll'", LinearLayout.class);
    target.clothes_bag_label = Utils.findRequiredViewAsType(source, R.id.f_clothes_bag_label, "field 'clothes_bag_label'", ImageView.class);
    target.clothes_bag_msg_num = Utils.findRequiredViewAsType(source, R.id.f_clothes_bag_msg_num, "field 'clothes_bag_msg_num'", TextView.class);
    // horizontal_tags_rec and theme_rec are cast to MyRecycleView, while f_clothes_rec is cast to
    // a plain RecyclerView.
    target.horizontal_tags_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_horizontal_tags_rec, "field 'horizontal_tags_rec'", MyRecycleView.class);
    target.theme_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_theme_rec, "field 'theme_rec'", MyRecycleView.class);
    target.f_clothes_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_rec, "field 'f_clothes_rec'", RecyclerView.class);
    target.role_ll = Utils.findRequiredViewAsType(source, R.id.f_clothes_role_ll, "field 'role_ll'", LinearLayout.class);
    target.role_cb = Utils.findRequiredViewAsType(source, R.id.f_clothes_role_cb, "field 'role_cb'", CheckBox.class);
    target.style_ll = Utils.findRequiredViewAsType(source, R.id.f_clothes_style_ll, "field 'style_ll'", LinearLayout.class);
    target.style_cb = Utils.findRequiredViewAsType(source, R.id.f_clothes_style_cb, "field 'style_cb'", CheckBox.class);
    target.original_ll = Utils.findRequiredViewAsType(source, R.id.f_clothes_original_ll, "field 'original_ll'", LinearLayout.class);
    target.original_cb = Utils.findRequiredViewAsType(source, R.id.f_clothes_original_cb, "field 'original_cb'", CheckBox.class);
    target.size_ll = Utils.findRequiredViewAsType(source, R.id.f_clothes_size_ll, "field 'size_ll'", LinearLayout.class);
    target.size_cb = Utils.findRequiredViewAsType(source, R.id.f_clothes_size_cb, "field 'size_cb'", CheckBox.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'mTvSearchContent'", TextView.class);
    target.mRlKongBg = Utils.findRequiredViewAsType(source, R.id.rl_kong_bg, "field 'mRlKongBg'", RelativeLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    // The iv_banner id is bound to the field mIvHomeAd4, so the id and the field name do not
    // match.
    target.mIvHomeAd4 = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvHomeAd4'", ImageView.class);
    View view;
    // The message names a method rather than a field, because this view is not stored on the
    // target and is only used for its click handler.
    view = Utils.findRequiredView(source, R.id.f_clothes_bag_label_rl, "method 'bagLabelClick'");
    bagLabelLayout = view;
    // DebouncingOnClickListener filters out rapid repeated taps before it calls doClick, so a
    // quick double tap does not run bagLabelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bagLabelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local variable so its fields can still be cleared after this.target is
    // nulled.
    ClothesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_ll = null;
    target.clothes_bag_label = null;
    target.clothes_bag_msg_num = null;
    target.horizontal_tags_rec = null;
    target.theme_rec = null;
    target.f_clothes_rec = null;
    target.role_ll = null;
    target.role_cb = null;
    target.style_ll = null;
    target.style_cb = null;
    target.original_ll = null;
    target.original_cb = null;
    target.size_ll = null;
    target.size_cb = null;
    target.refreshLayout = null;
    target.mTvSearchContent = null;
    target.mRlKongBg = null;
    target.mTvCancel = null;
    target.mRlShare = null;
    target.mIvHomeAd4 = null;

    // Removing the listener drops the view's reference, through the anonymous listener, to the
    // fragment.
    bagLabelLayout.setOnClickListener(null);
    bagLabelLayout = null;
  }
}
