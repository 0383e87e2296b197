/*
 * Connects the views of a DayDetailActivity to its fields and later releases them. The constructor
 * looks up seventeen views under a root view and stores each one in the matching field of the
 * activity, so those fields can be used only after construction. unbind clears the same seventeen
 * fields and the stored target, and it may run once per binding.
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
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class DayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private DayDetailActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing.
   */
  @UiThread
  public DayDetailActivity_ViewBinding(DayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws if the id is absent under source
   * or the view is not of the given class, and the description string names the field in that
   * error.
   */
  @UiThread
  public DayDetailActivity_ViewBinding(DayDetailActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvTitle'", TextView.class);
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'mTvQuestionTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The project classes NoScrollListView and MyRecycleView are checked the same way as platform
    // widgets, so the layout must declare a compatible type for these ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.activity_picture_message_reply_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_reply_ll, "field 'activity_picture_message_reply_ll'", LinearLayout.class);
    target.activity_picture_message_discuss_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss_ll, "field 'activity_picture_message_discuss_ll'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPushComment = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'mTvPushComment'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.activity_picture_message_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss, "field 'activity_picture_message_discuss'", MyRecycleView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.mTvEdt = Utils.findRequiredViewAsType(source, R.id.tv_edt, "field 'mTvEdt'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
  }

  /**
   * Copies target into a local before clearing the field, so the nulling below still reaches the
   * activity. Because target is then null, a second unbind call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views. Activity code that
    // reads these fields after unbind gets null.
    target.mTvTitle = null;
    target.mTvQuestionTitle = null;
    target.mTvContent = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.listView = null;
    target.activity_picture_message_reply_ll = null;
    target.activity_picture_message_discuss_ll = null;
    target.mIvBack = null;
    target.mTvPushComment = null;
    target.mEdtContent = null;
    target.activity_picture_message_discuss = null;
    target.tv_like = null;
    target.mTvEdt = null;
    target.iv_like = null;
    target.ll_like = null;
  }
}
