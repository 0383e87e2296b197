/*
 * Connects NewMeFragment's @BindView fields to the views of a given root. The constructor looks up
 * each ID under source, checks its type and assigns it to the matching field. unbind nulls those
 * same fields and the back-reference. Binding must happen once before the fragment touches its
 * views, and unbind may run only once per binding.
 */
package cn.jalnera.miaoji.mine.fragment;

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
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;

public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks the binding as cleared.
   */
  private NewMeFragment target;

  @UiThread
  public NewMeFragment_ViewBinding(NewMeFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the ID is missing under source or the view has
    // another class. The quoted field name is used in that error message, so a layout change
    // breaks fast at binding time rather than later with a null field.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_icon, "field 'mIvUserImage'", RoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvUserSign'", TextView.class);
    target.mLlMyBag = Utils.findRequiredViewAsType(source, R.id.ll_my_bag, "field 'mLlMyBag'", LinearLayout.class);
    target.mLlMyJiShi = Utils.findRequiredViewAsType(source, R.id.ll_my_jishi, "field 'mLlMyJiShi'", LinearLayout.class);
    target.mLlMyMB = Utils.findRequiredViewAsType(source, R.id.ll_my_mb, "field 'mLlMyMB'", LinearLayout.class);
    target.mLlMyYJ = Utils.findRequiredViewAsType(source, R.id.ll_my_yj, "field 'mLlMyYJ'", LinearLayout.class);
    target.mLlMyYHQ = Utils.findRequiredViewAsType(source, R.id.ll_my_yhq, "field 'mLlMyYHQ'", LinearLayout.class);
    target.mLlMyJiST = Utils.findRequiredViewAsType(source, R.id.ll_my_st, "field 'mLlMyJiST'", LinearLayout.class);
    target.mLlMyYYZX = Utils.findRequiredViewAsType(source, R.id.ll_yyzx, "field 'mLlMyYYZX'", LinearLayout.class);
    target.mLlMyXYMY = Utils.findRequiredViewAsType(source, R.id.ll_xymy, "field 'mLlMyXYMY'", LinearLayout.class);
    target.mLlMyHYFQ = Utils.findRequiredViewAsType(source, R.id.ll_hyfq, "field 'mLlMyHYFQ'", LinearLayout.class);
    target.mLlMySFRZ = Utils.findRequiredViewAsType(source, R.id.ll_sfrz, "field 'mLlMySFRZ'", LinearLayout.class);
    target.mLlMyWTFK = Utils.findRequiredViewAsType(source, R.id.ll_wtfk, "field 'mLlMyWTFK'", LinearLayout.class);
    target.mLlMyLXKF = Utils.findRequiredViewAsType(source, R.id.ll_lxkf, "field 'mLlMyLXKF'", LinearLayout.class);
    target.mLlMyYQHY = Utils.findRequiredViewAsType(source, R.id.ll_yqhy, "field 'mLlMyYQHY'", LinearLayout.class);
    target.mLlAddClothesSell = Utils.findRequiredViewAsType(source, R.id.ll_add_clothes_sell, "field 'mLlAddClothesSell'", LinearLayout.class);
    target.mIvUserMemberImage = Utils.findRequiredViewAsType(source, R.id.iv_user_member_image, "field 'mIvUserMemberImage'", ImageView.class);
    // The tag container must be the custom FlowLayout, not just any ViewGroup.
    target.mFlUserTag = Utils.findRequiredViewAsType(source, R.id.fl_suer_tag, "field 'mFlUserTag'", FlowLayout.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    target.mLlAddTag = Utils.findRequiredViewAsType(source, R.id.ll_add_tag, "field 'mLlAddTag'", LinearLayout.class);
    target.mLlCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMeFragment target = this.target;
    // A second unbind fails loudly instead of silently nulling fields that may already belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so those views can
    // be freed while the fragment lives on. Any use of these fields after unbind gets null.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_img = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvUserSign = null;
    target.mLlMyBag = null;
    target.mLlMyJiShi = null;
    target.mLlMyMB = null;
    target.mLlMyYJ = null;
    target.mLlMyYHQ = null;
    target.mLlMyJiST = null;
    target.mLlMyYYZX = null;
    target.mLlMyXYMY = null;
    target.mLlMyHYFQ = null;
    target.mLlMySFRZ = null;
    target.mLlMyWTFK = null;
    target.mLlMyLXKF = null;
    target.mLlMyYQHY = null;
    target.mLlAddClothesSell = null;
    target.mIvUserMemberImage = null;
    target.mFlUserTag = null;
    target.mLlTag = null;
    target.mLlAddTag = null;
    target.mLlCollect = null;
  }
}
