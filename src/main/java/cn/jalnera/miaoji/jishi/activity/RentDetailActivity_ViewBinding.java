/*
 * Binds the views of the RentDetailActivity layout into that activity's fields, and later releases
 * them. The one-argument constructor uses the window's decor view as the root for the lookups. The
 * two-argument constructor finds each id under that root and checks that it has the field's type.
 * unbind() drops every reference and allows itself to run only once. The activity's content view
 * must be set before construction, because every lookup is required and fails if the id is absent.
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

public class RentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). When it is null, the bindings have
   * already been cleared.
   */
  private RentDetailActivity target;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // The decor view is the root of the window's view tree, so it contains every view of the
    // content layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class. The
    // quoted text names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvKdPrice = Utils.findRequiredViewAsType(source, R.id.tv_kd_price, "field 'mTvKdPrice'", TextView.class);
    target.mTvRentTitle = Utils.findRequiredViewAsType(source, R.id.tv_rent_title, "field 'mTvRentTitle'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'mTvJs'", TextView.class);
    target.mTvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'mTvYz'", TextView.class);
    // The layout must declare this view, and those at 51 and 60, with these custom classes
    // (NoScrollListView, MyRecycleView, FlowLayout). A plain ListView, RecyclerView or layout
    // would fail the type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.mTvRentOrBuy = Utils.findRequiredViewAsType(source, R.id.tv_rent_or_buy, "field 'mTvRentOrBuy'", TextView.class);
    target.activity_picture_message_reply_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_reply_ll, "field 'activity_picture_message_reply_ll'", LinearLayout.class);
    target.activity_picture_message_discuss_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss_ll, "field 'activity_picture_message_discuss_ll'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'mTvRentType'", TextView.class);
    target.mTvPushComment = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'mTvPushComment'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.activity_picture_message_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss, "field 'activity_picture_message_discuss'", MyRecycleView.class);
    target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
    target.mTvDp = Utils.findRequiredViewAsType(source, R.id.tv_dp, "field 'mTvDp'", TextView.class);
    target.mTvXc = Utils.findRequiredViewAsType(source, R.id.tv_xc, "field 'mTvXc'", TextView.class);
    target.mTvXxms = Utils.findRequiredViewAsType(source, R.id.tv_xxms, "field 'mTvXxms'", TextView.class);
    target.mTvMinRentDay = Utils.findRequiredViewAsType(source, R.id.tv_min_rent_day, "field 'mTvMinRentDay'", TextView.class);
    target.mTvMaxRentDay = Utils.findRequiredViewAsType(source, R.id.tv_max_rent_day, "field 'mTvMaxRentDay'", TextView.class);
    target.mTvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'mTvYj'", TextView.class);
    target.mTvEdt = Utils.findRequiredViewAsType(source, R.id.tv_edt, "field 'mTvEdt'", TextView.class);
    target.mFlowLayoutTag = Utils.findRequiredViewAsType(source, R.id.flow_layout_tag, "field 'mFlowLayoutTag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that it can be cleared before the view fields are nulled
    // through the local.
    RentDetailActivity target = this.target;
    // A second unbind() call ends here with an exception rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound view field is set back to null, so the activity no longer references the view
    // tree. After unbind() the activity must not touch these fields.
    target.mTvTitle = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvKdPrice = null;
    target.mTvRentTitle = null;
    target.mTvSize = null;
    target.mTvJs = null;
    target.mTvYz = null;
    target.listView = null;
    target.mTvRentOrBuy = null;
    target.activity_picture_message_reply_ll = null;
    target.activity_picture_message_discuss_ll = null;
    target.mIvBack = null;
    target.mTvRentType = null;
    target.mTvPushComment = null;
    target.mEdtContent = null;
    target.activity_picture_message_discuss = null;
    target.mTvBuyTime = null;
    target.mTvDp = null;
    target.mTvXc = null;
    target.mTvXxms = null;
    target.mTvMinRentDay = null;
    target.mTvMaxRentDay = null;
    target.mTvYj = null;
    target.mTvEdt = null;
    target.mFlowLayoutTag = null;
  }
}
