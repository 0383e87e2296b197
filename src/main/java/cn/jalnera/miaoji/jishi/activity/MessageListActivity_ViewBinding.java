/*
 * Looks up the message list screen's toolbar views in a view tree, stores them in the activity's
 * fields, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view. Unbind works once: a second call throws because the stored target is already null.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

/**
 * Describe:消息列表
 */

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null after unbind, which marks the bindings as cleared.
   */
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The search root is the whole decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

      // Each lookup throws IllegalStateException if the id is absent or the view has another
      // class; the quoted text only names the field in that message.
      target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
      target.head_left_img=Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'",ImageView.class);
      target.head_right_img=Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'",ImageView.class);
      target.head_right_text=Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'",TextView.class);
      target.head_center_title=Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

      // Nulling the references stops the activity from holding toolbar views after unbind.
      target.common_head=null;
      target.head_left_img=null;
      target.head_right_img=null;
      target.head_right_text=null;
      target.head_center_title=null;
  }
}
