/*
 * Links the view fields of PictureMessageActivity to the views of its layout and later releases
 * them. Construction does all lookups at once: the one-argument form uses the activity window's
 * decor view as its root. The two-argument form searches the given root for each id, casts the
 * match to the field's type and stores it on the activity. unbind is the reverse step and is
 * allowed once, after which every field it touched reads null.
 */
package cn.jalnera.miaoji.picture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.view.WrapContentHeightViewPager;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;

public class PictureMessageActivity_ViewBinding implements Unbinder {
  private PictureMessageActivity target;

  @UiThread
  public PictureMessageActivity_ViewBinding(PictureMessageActivity target) {
    // Delegating here means the activity's content view must already be set, since the lookups run
    // against the decor view at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureMessageActivity_ViewBinding(PictureMessageActivity target, View source) {
    // Kept so unbind knows which activity to clear; it also serves as the already-unbound flag.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so all 27 views below are mandatory. The description string names the field in that
    // error.
    target.activity_picture_message_rv_recommend = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_rv_recommend, "field 'activity_picture_message_rv_recommend'", MyRecycleView.class);
    target.activity_picture_message_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss, "field 'activity_picture_message_discuss'", MyRecycleView.class);
    target.activity_picture_message_iv_finish = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_iv_finish, "field 'activity_picture_message_iv_finish'", ImageView.class);
    target.activity_picture_message_rb_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_rb_discuss, "field 'activity_picture_message_rb_discuss'", MyRadioButton.class);
    // This field is cast to TextView, while the reply input below is cast to EditText. If either
    // layout element changes its class, it must stay assignable to these types.
    target.activity_picture_message_et_discuss = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_et_discuss, "field 'activity_picture_message_et_discuss'", TextView.class);
    target.activity_picture_message_discuss_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_discuss_ll, "field 'activity_picture_message_discuss_ll'", LinearLayout.class);
    target.activity_picture_message_reply_ll = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_reply_ll, "field 'activity_picture_message_reply_ll'", LinearLayout.class);
    target.activity_picture_message_et_reply = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_et_reply, "field 'activity_picture_message_et_reply'", EditText.class);
    target.activity_picture_message_tv_reply = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_tv_reply, "field 'activity_picture_message_tv_reply'", TextView.class);
    target.activity_picture_message_main = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_main, "field 'activity_picture_message_main'", RelativeLayout.class);
    // From here on the ids follow a different pattern, and several differ from their field names:
    // tab_e feeds mRbTabe, rl_title feeds mRlTitleBg and activity_picture_message_share feeds
    // mIvShare. Renaming an id therefore means editing this mapping.
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRbTabe = Utils.findRequiredViewAsType(source, R.id.tab_e, "field 'mRbTabe'", MyRadioButton.class);
    // FlowLayout, MyRadioButton and MyRecycleView come from the app's own custom_view package, so
    // the layout must declare these classes or subclasses for the casts to pass.
    target.mFlowLayoutTag = Utils.findRequiredViewAsType(source, R.id.flow_layout_tag, "field 'mFlowLayoutTag'", FlowLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvMainTitle'", TextView.class);
    target.activity_picture_message_iv_bg = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_iv_bg, "field 'activity_picture_message_iv_bg'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserCityName = Utils.findRequiredViewAsType(source, R.id.tv_user_city_name, "field 'mTvUserCityName'", TextView.class);
    target.mRlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitleBg'", RelativeLayout.class);
    // The pager must be the WrapContentHeightViewPager from the clothes.view package, not a plain
    // ViewPager, or the typed lookup fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapContentHeightViewPager.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.activity_picture_message_share, "field 'mIvShare'", ImageView.class);
    target.mTvCorporationName = Utils.findRequiredViewAsType(source, R.id.tv_corporation_name, "field 'mTvCorporationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureMessageActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    // Nulling every view drops the activity's references to the layout. Any code in the activity
    // that runs after unbind and touches these fields gets a NullPointerException.
    target.activity_picture_message_rv_recommend = null;
    target.activity_picture_message_discuss = null;
    target.activity_picture_message_iv_finish = null;
    target.activity_picture_message_rb_discuss = null;
    target.activity_picture_message_et_discuss = null;
    target.activity_picture_message_discuss_ll = null;
    target.activity_picture_message_reply_ll = null;
    target.activity_picture_message_et_reply = null;
    target.activity_picture_message_tv_reply = null;
    target.activity_picture_message_main = null;
    target.mTvSignature = null;
    target.mTvTitle = null;
    target.mTvAttention = null;
    target.scroll_view = null;
    target.mTvContent = null;
    target.mRbTabe = null;
    target.mFlowLayoutTag = null;
    target.mRlHead = null;
    target.mTvMainTitle = null;
    target.activity_picture_message_iv_bg = null;
    target.mTvUserName = null;
    target.mTvUserCityName = null;
    target.mRlTitleBg = null;
    target.viewpager = null;
    target.mIvUserImage = null;
    target.mIvShare = null;
    target.mTvCorporationName = null;
  }
}
