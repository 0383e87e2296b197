/*
 * Connects EdtSellActivity's five ButterKnife-annotated fields to their layout views. The
 * constructor finds each id in a root view and assigns it to the activity's package-visible field.
 * unbind clears them and throws if called twice. Any new @BindView field needs a line in both
 * places.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class EdtSellActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null marks the bindings as cleared.
   */
  private EdtSellActivity target;

  @UiThread
  public EdtSellActivity_ViewBinding(EdtSellActivity target) {
    // Uses the decor view as the root, so it needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdtSellActivity_ViewBinding(EdtSellActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType fail, and the quoted name
    // says which field it was.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.edt_sale_price = Utils.findRequiredViewAsType(source, R.id.edt_sale_price, "field 'edt_sale_price'", EditText.class);
    target.edt_kd_price = Utils.findRequiredViewAsType(source, R.id.edt_kd_price, "field 'edt_kd_price'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdtSellActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the views can be released.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.edt_sale_price = null;
    target.edt_kd_price = null;
  }
}
