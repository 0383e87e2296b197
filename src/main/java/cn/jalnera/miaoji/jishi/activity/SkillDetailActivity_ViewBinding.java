/*
 * Binds the views of a skill detail screen into fields of SkillDetailActivity and clears them
 * again. The one-argument constructor passes the activity's window decor view as the root to the
 * two-argument constructor. That constructor looks up each view by resource id and writes it
 * straight into the matching activity field. unbind nulls those same fields and drops the held
 * activity, so each binding is constructed once and unbound once.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class SkillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards marks the binding as already cleared.
   */
  private SkillDetailActivity target;

  @UiThread
  public SkillDetailActivity_ViewBinding(SkillDetailActivity target) {
    // Searching from the decor view covers the whole window, so this form only finds the views
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillDetailActivity_ViewBinding(SkillDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another type throws during binding
    // rather than leaving a null field, and the quoted field name identifies the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRentTitle = Utils.findRequiredViewAsType(source, R.id.tv_rent_title, "field 'mTvRentTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.mTvRentOrBuy = Utils.findRequiredViewAsType(source, R.id.tv_rent_or_buy, "field 'mTvRentOrBuy'", TextView.class);
    target.activity_picture_message_reply_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_reply_ll, "field 'activity_picture_message_reply_ll'", LinearLayout.class);
    target.activity_picture_message_discuss_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss_ll, "field 'activity_picture_message_discuss_ll'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPushComment = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'mTvPushComment'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.activity_picture_message_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss, "field 'activity_picture_message_discuss'", MyRecycleView.class);
    target.mTvXxms = Utils.findRequiredViewAsType(source, R.id.tv_xxms, "field 'mTvXxms'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvEdt = Utils.findRequiredViewAsType(source, R.id.tv_edt, "field 'mTvEdt'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFlowLayoutTag = Utils.findRequiredViewAsType(source, R.id.flow_layout_tag, "field 'mFlowLayoutTag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailActivity target = this.target;
    // A second call to unbind throws here, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy still reaches the
    // activity for the assignments below.
    this.target = null;

    // After this point every bound field reads null, so code that touches these views after unbind
    // must check for null first.
    target.mTvTitle = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvAddress = null;
    target.mTvPrice = null;
    target.mTvRentTitle = null;
    target.listView = null;
    target.mTvRentOrBuy = null;
    target.activity_picture_message_reply_ll = null;
    target.activity_picture_message_discuss_ll = null;
    target.mIvBack = null;
    target.mTvPushComment = null;
    target.mEdtContent = null;
    target.activity_picture_message_discuss = null;
    target.mTvXxms = null;
    target.mTvPhone = null;
    target.mTvQq = null;
    target.mTvWx = null;
    target.mTvEdt = null;
    target.mTvTime = null;
    target.mFlowLayoutTag = null;
  }
}
