/*
 * Looks up four views of SpecialActivity: the refresh layout, the clothes grid, the bag icon
 * container and the badge text. It stores each in the activity's fields, and unbind() clears them.
 * The two-argument constructor does every lookup, and unbind() can run only once.
 */
package cn.jalnera.miaoji.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at this point, and the message names the field
    // given in the description.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.f_clothes_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_rec, "field 'f_clothes_rec'", RecyclerView.class);
    target.mRlMyClothesBag = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_right_rl, "field 'mRlMyClothesBag'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_clothes_bag_msg_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind() throws here because target is already null. After unbinding, the
    // activity's four fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.f_clothes_rec = null;
    target.mRlMyClothesBag = null;
    target.mTvNum = null;
  }
}
