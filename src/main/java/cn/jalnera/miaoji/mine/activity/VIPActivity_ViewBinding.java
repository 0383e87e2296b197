/*
 * Fills VIPActivity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root, so
 * the layout must already be set. Each lookup requires the view to exist with the stated type; the
 * quoted field name identifies it in the error message. unbind clears the stored target first, so
 * a second call fails instead of silently repeating.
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

public class VIPActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks them as cleared.
   */
  private VIPActivity target;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    // Uses the whole window as the root, so every id below must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class, so
    // a layout change surfaces at bind time.
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.season_price = Utils.findRequiredViewAsType(source, R.id.activity_vip_season_price, "field 'season_price'", TextView.class);
    target.season_introduce = Utils.findRequiredViewAsType(source, R.id.activity_vip_season_introduce, "field 'season_introduce'", TextView.class);
    target.season_bt = Utils.findRequiredViewAsType(source, R.id.activity_vip_season_bt, "field 'season_bt'", ImageView.class);
    target.half_year_price = Utils.findRequiredViewAsType(source, R.id.activity_vip_half_year_price, "field 'half_year_price'", TextView.class);
    target.half_year_introduce = Utils.findRequiredViewAsType(source, R.id.activity_vip_half_year_introduce, "field 'half_year_introduce'", TextView.class);
    target.half_year_bt = Utils.findRequiredViewAsType(source, R.id.activity_vip_half_year_bt, "field 'half_year_bt'", ImageView.class);
    target.year_price = Utils.findRequiredViewAsType(source, R.id.activity_vip_year_price, "field 'year_price'", TextView.class);
    target.year_introduce = Utils.findRequiredViewAsType(source, R.id.activity_vip_year_introduce, "field 'year_introduce'", TextView.class);
    target.year_bt = Utils.findRequiredViewAsType(source, R.id.activity_vip_year_bt, "field 'year_bt'", ImageView.class);
    target.tv_fen_ci = Utils.findRequiredViewAsType(source, R.id.tv_fen_ci, "field 'tv_fen_ci'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.season_price = null;
    target.season_introduce = null;
    target.season_bt = null;
    target.half_year_price = null;
    target.half_year_introduce = null;
    target.half_year_bt = null;
    target.year_price = null;
    target.year_introduce = null;
    target.year_bt = null;
    target.tv_fen_ci = null;
  }
}
