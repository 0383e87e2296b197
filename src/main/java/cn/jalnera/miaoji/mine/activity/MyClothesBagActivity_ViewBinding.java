/*
 * Connects MyClothesBagActivity's four toolbar fields to their views by id and can later
 * disconnect them. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when an id is absent or its view has another type, naming the field
 * in the message. unbind nulls each field and may run only once.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class MyClothesBagActivity_ViewBinding implements Unbinder {
  private MyClothesBagActivity target;

  @UiThread
  public MyClothesBagActivity_ViewBinding(MyClothesBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClothesBagActivity_ViewBinding(MyClothesBagActivity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClothesBagActivity target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_right_img = null;
    target.head_center_title = null;
  }
}
