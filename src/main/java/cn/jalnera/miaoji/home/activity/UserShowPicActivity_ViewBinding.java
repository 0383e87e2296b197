/*
 * Binds sixteen views of the UserShowPicActivity layout to that activity's fields, and later
 * clears them. The constructor finds each view by resource id under a source view and casts it to
 * the field's type. By default the source is the window's decor view. It also keeps the activity
 * as its target. unbind() then sets every bound field and the target to null. The calls must run
 * in that order, and unbind works once: a second call throws.
 */
package cn.jalnera.miaoji.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserShowPicActivity_ViewBinding implements Unbinder {
  private UserShowPicActivity target;

  @UiThread
  public UserShowPicActivity_ViewBinding(UserShowPicActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShowPicActivity_ViewBinding(UserShowPicActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id that is missing under source, or a view of another class,
    // fails the binding with an exception naming the field from the quoted description.
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_rv_label, "field 'mFlTag'", FlowLayout.class);
    target.mRVShowPicList = Utils.findRequiredViewAsType(source, R.id.fragment_home_show_pic_rec, "field 'mRVShowPicList'", RecyclerView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", RoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mIvbg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvbg'", ImageView.class);
    target.mTvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'mTvFocusNum'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.attention_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'mIvBack'", ImageView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // Field names and ids do not always match (mRlHead reads user_image, mLlTitle reads
    // common_toolbar), so a layout id change must be made on these lines, not by matching field
    // names.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mRlHead'", RelativeLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mLlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'mTvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShowPicActivity target = this.target;
    // Guards against a second unbind: target is only null after a previous call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields so any later call hits the guard above.
    this.target = null;

    // From here on the activity's view fields are null, so code that reads them after unbinding
    // must check for null.
    target.mFlTag = null;
    target.mRVShowPicList = null;
    target.mTvAttention = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mIvUserSex = null;
    target.mIvbg = null;
    target.mTvFocusNum = null;
    target.mTvAttentionNum = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mSvContent = null;
    target.mRlHead = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
    target.listview = null;
  }
}
