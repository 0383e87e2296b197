/*
 * Binds the eight views of MBProductActivity to its fields and clears them on unbind. Each lookup
 * is required and type-checked, so a missing id or a mismatched class throws during construction.
 * unbind nulls the target first and throws if called again.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

public class MBProductActivity_ViewBinding implements Unbinder {
  private MBProductActivity target;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be
   * inflated when this runs.
   */
  @UiThread
  public MBProductActivity_ViewBinding(MBProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBProductActivity_ViewBinding(MBProductActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'mTvMyPrice'", TextView.class);
    // edt_address and edt_name only need to be TextViews, while edt_phone must be an EditText,
    // matching the field types the activity declares.
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'mTvPush'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  /**
   * The target is cleared before the view fields, so a repeated call sees null and throws instead
   * of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MBProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mTvTotalPrice = null;
    target.mTvMyPrice = null;
    target.mEdtAddress = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTvPush = null;
    target.mIvBack = null;
  }
}
