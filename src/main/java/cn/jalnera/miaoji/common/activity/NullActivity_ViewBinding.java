/*
 * Binds the three toolbar views used by NullActivity (a header layout, a back image and a title)
 * and clears them on unbind.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class NullActivity_ViewBinding implements Unbinder {
  private NullActivity target;

  @UiThread
  public NullActivity_ViewBinding(NullActivity target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NullActivity_ViewBinding(NullActivity target, View source) {
    this.target = target;

    // Throws if any id is absent from source or holds the wrong view type, naming the field in the
    // message.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NullActivity target = this.target;
    // A cleared binding throws instead of silently repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
  }
}
