/*
 * Sets ClothesFragmentForViewPager's mFlClothes field to the fl_clothes view when ButterKnife.bind
 * runs, and sets it back to null when unbind is called.
 */
package cn.jalnera.miaoji.clothes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class ClothesFragmentForViewPager_ViewBinding implements Unbinder {
  private ClothesFragmentForViewPager target;

  @UiThread
  public ClothesFragmentForViewPager_ViewBinding(ClothesFragmentForViewPager target, View source) {
    this.target = target;

    target.mFlClothes = Utils.findRequiredViewAsType(source, R.id.fl_clothes, "field 'mFlClothes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothesFragmentForViewPager target = this.target;
    // target is nulled on the first call, so any later unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlClothes = null;
  }
}
