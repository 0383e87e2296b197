/*
 * Connects each @BindView field of MemberConterActivity to its view by resource id, and clears
 * those fields again on unbind. The one-argument constructor searches the whole window through its
 * decor view, and the two-argument constructor searches a given root. Every lookup goes through
 * Utils.findRequiredViewAsType, so a view that is missing, or is of another type, fails during
 * construction rather than leaving a null field for later code. The binding holds the activity
 * until unbind, which is allowed once: a second call throws.
 */
package cn.jalnera.miaoji.mine.activity;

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
import cn.jalnera.miaoji.common.custom_view.RoundImageView;

public class MemberConterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private MemberConterActivity target;

  @UiThread
  public MemberConterActivity_ViewBinding(MemberConterActivity target) {
    // Uses the decor view as the root so that any view in the activity's window, toolbar included,
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberConterActivity_ViewBinding(MemberConterActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message if this id is absent or
    // has the wrong type.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.tv_kt_member = Utils.findRequiredViewAsType(source, R.id.tv_kt_member, "field 'tv_kt_member'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    // The type check here requires the view to be a RoundImageView, not just any ImageView.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_icon, "field 'mIvUserImage'", RoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberConterActivity target = this.target;
    // Guards against double unbind; the target is cleared before the fields so that this check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so view code must not run
    // after unbind.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.tv_kt_member = null;
    target.tv_content = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvEndTime = null;
  }
}
