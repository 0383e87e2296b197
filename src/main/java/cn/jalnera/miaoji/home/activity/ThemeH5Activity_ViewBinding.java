/*
 * Fills ThemeH5Activity's view fields by looking up each id under a root view and checking its
 * type, and clears them again in unbind. The one-argument constructor uses the activity's decor
 * view as that root.
 */
package cn.jalnera.miaoji.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ThemeH5Activity_ViewBinding implements Unbinder {
  private ThemeH5Activity target;

  @UiThread
  public ThemeH5Activity_ViewBinding(ThemeH5Activity target) {
    // The decor view covers the whole window, so every id set by setContentView can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeH5Activity_ViewBinding(ThemeH5Activity target, View source) {
    this.target = target;

    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.common_toolbar_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'common_toolbar_right_img'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.a_theme_h5_webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeH5Activity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_head = null;
    target.head_left_img = null;
    target.head_center_title = null;
    target.common_toolbar_right_img = null;
    target.webView = null;
  }
}
