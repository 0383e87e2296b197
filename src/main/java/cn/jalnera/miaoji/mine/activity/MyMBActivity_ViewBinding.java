/*
 * Looks up the nine views MyMBActivity needs under a root view and stores each one in the matching
 * field of the activity. unbind clears those same fields again. Construction does the binding, and
 * unbind may run only once, after it.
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

public class MyMBActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MyMBActivity target;

  @UiThread
  public MyMBActivity_ViewBinding(MyMBActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMBActivity_ViewBinding(MyMBActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class; the quoted field name goes into that message.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.mTvQuMoney = Utils.findRequiredViewAsType(source, R.id.tv_qu_money, "field 'mTvQuMoney'", TextView.class);
    target.mIvUserLogo = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_icon, "field 'mIvUserLogo'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'mLlTable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMBActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree while the activity
    // object itself lives on.
    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_right_text = null;
    target.head_center_title = null;
    target.mTvQuMoney = null;
    target.mIvUserLogo = null;
    target.mTvUserName = null;
    target.mLlTable = null;
  }
}
