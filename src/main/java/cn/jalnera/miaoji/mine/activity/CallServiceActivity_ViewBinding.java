/*
 * Binds the support screen's toolbar back image, title and list to the activity's fields, and
 * clears them on unbind. The one-argument constructor searches from the window's decor view; the
 * two-argument form accepts any root. Each lookup is required, so a missing id throws during
 * binding.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class CallServiceActivity_ViewBinding implements Unbinder {
  private CallServiceActivity target;

  @UiThread
  public CallServiceActivity_ViewBinding(CallServiceActivity target) {
    // Delegates with the decor view as root, so the activity's content must already be set for the
    // lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallServiceActivity_ViewBinding(CallServiceActivity target, View source) {
    this.target = target;

    target.mIvLeftImg = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'mIvLeftImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'mTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallServiceActivity target = this.target;
    // Unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftImg = null;
    target.mTvTitle = null;
    target.listView = null;
  }
}
