/*
 * Binds three views of a WatchImageActivity by resource id when constructed and clears them on
 * unbind. The one-argument constructor searches the whole window through its decor view, while the
 * two-argument one searches a given view and throws if a required view is missing or has the wrong
 * type. unbind works only once; a second call throws.
 */
package cn.jalnera.miaoji.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class WatchImageActivity_ViewBinding implements Unbinder {
  private WatchImageActivity target;

  @UiThread
  public WatchImageActivity_ViewBinding(WatchImageActivity target) {
    // The decor view is the root of the window, so every view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchImageActivity_ViewBinding(WatchImageActivity target, View source) {
    this.target = target;

    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mVpImage'", ViewPager.class);
    target.mTvPhotoNum = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_tv, "field 'mTvPhotoNum'", TextView.class);
    target.mIvSavaPic = Utils.findRequiredViewAsType(source, R.id.a_browse_photo_save_img, "field 'mIvSavaPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchImageActivity target = this.target;
    // A null target means unbind already ran, so clearing the fields again is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImage = null;
    target.mTvPhotoNum = null;
    target.mIvSavaPic = null;
  }
}
