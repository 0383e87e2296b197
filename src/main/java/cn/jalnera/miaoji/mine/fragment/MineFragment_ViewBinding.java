/*
 * Looks up each view that MineFragment marks with @BindView, by id, and assigns it to the matching
 * field when constructed. unbind clears those fields again. MineFragment obtains an instance
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroy.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted field name appears in that error message.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.fragment_my_head_rl = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_msg_edit, "field 'fragment_my_head_rl'", RelativeLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_icon, "field 'user_icon'", RoundImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_name, "field 'user_name'", TextView.class);
    target.user_tag = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_tag, "field 'user_tag'", TextView.class);
    target.member_label = Utils.findRequiredViewAsType(source, R.id.fragment_my_member_label, "field 'member_label'", ImageView.class);
    target.my_clothes_rec = Utils.findRequiredViewAsType(source, R.id.fragment_mine_my_clothes_rec, "field 'my_clothes_rec'", RecyclerView.class);
    target.my_more_rec = Utils.findRequiredViewAsType(source, R.id.fragment_mine_my_more_rec, "field 'my_more_rec'", RecyclerView.class);
    target.mRlvShowPic = Utils.findRequiredViewAsType(source, R.id.rlv_show_pic, "field 'mRlvShowPic'", RecyclerView.class);
    target.mIvUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_new_vip, "field 'mIvUserVip'", ImageView.class);
    target.mFlUserTag = Utils.findRequiredViewAsType(source, R.id.fl_suer_tag, "field 'mFlUserTag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call hits the guard above.
    this.target = null;

    // Dropping the view references lets the fragment stop holding on to the destroyed view
    // hierarchy.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.head_right_img = null;
    target.fragment_my_head_rl = null;
    target.user_icon = null;
    target.user_name = null;
    target.user_tag = null;
    target.member_label = null;
    target.my_clothes_rec = null;
    target.my_more_rec = null;
    target.mRlvShowPic = null;
    target.mIvUserVip = null;
    target.mFlUserTag = null;
  }
}
