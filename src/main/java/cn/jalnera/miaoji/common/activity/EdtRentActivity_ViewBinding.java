/*
 * Connects EdtRentActivity's ButterKnife-annotated fields to the views in its layout. Its
 * constructor looks up each id in a root view and assigns the matching view to the activity's
 * package-visible field. unbind clears those fields again, and a second call to unbind throws.
 * Every @BindView field in the activity needs a matching line both in the constructor and in
 * unbind.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class EdtRentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled, and becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private EdtRentActivity target;

  @UiThread
  public EdtRentActivity_ViewBinding(EdtRentActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content are found. It only
    // works after setContentView, which is why the activity calls ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdtRentActivity_ViewBinding(EdtRentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has a different type.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.edt_one_day_price = Utils.findRequiredViewAsType(source, R.id.edt_one_day_price, "field 'edt_one_day_price'", EditText.class);
    target.edt_yj_price = Utils.findRequiredViewAsType(source, R.id.edt_yj_price, "field 'edt_yj_price'", EditText.class);
    target.edt_kd_price = Utils.findRequiredViewAsType(source, R.id.edt_kd_price, "field 'edt_kd_price'", EditText.class);
    target.edt_min_day = Utils.findRequiredViewAsType(source, R.id.edt_min_day, "field 'edt_min_day'", EditText.class);
    target.edt_max_day = Utils.findRequiredViewAsType(source, R.id.edt_max_day, "field 'edt_max_day'", EditText.class);
    target.ll_yes_and_no = Utils.findRequiredViewAsType(source, R.id.ll_yes_and_no, "field 'll_yes_and_no'", LinearLayout.class);
    target.tv_yes_or_no = Utils.findRequiredViewAsType(source, R.id.tv_yes_or_no, "field 'tv_yes_or_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdtRentActivity target = this.target;
    // Fails fast on a second unbind instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the views be released while the activity object may still
    // be alive.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.edt_one_day_price = null;
    target.edt_yj_price = null;
    target.edt_kd_price = null;
    target.edt_min_day = null;
    target.edt_max_day = null;
    target.ll_yes_and_no = null;
    target.tv_yes_or_no = null;
  }
}
