/*
 * Links BrowsePhotoActivity's view fields to its layout and later releases them. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each id under the
 * given root with a type check, and unbind clears the fields, once only.
 */
package cn.jalnera.miaoji.picture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyBanner;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class BrowsePhotoActivity_ViewBinding implements Unbinder {
  private BrowsePhotoActivity target;

  @UiThread
  public BrowsePhotoActivity_ViewBinding(BrowsePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowsePhotoActivity_ViewBinding(BrowsePhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // contain all four of these views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_banner, "field 'banner'", MyBanner.class);
    target.save_img = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_save_img, "field 'save_img'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_tv, "field 'indicator'", TextView.class);
    target.cpv = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_cpv, "field 'cpv'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsePhotoActivity target = this.target;
    // A second unbind throws instead of repeating, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.save_img = null;
    target.indicator = null;
    target.cpv = null;
  }
}
