/*
 * Connects MyFavoriteClothesListActivity's five fields (refresh layout, grid, bag button, badge
 * and title) to their views by id, and clears them again on unbind. The one-argument constructor
 * looks them up from the activity's decor view. findRequiredViewAsType throws if an id is missing
 * or its view has another type, naming the field in the message.
 */
package cn.jalnera.miaoji.mine.activity;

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

public class MyFavoriteClothesListActivity_ViewBinding implements Unbinder {
  private MyFavoriteClothesListActivity target;

  @UiThread
  public MyFavoriteClothesListActivity_ViewBinding(MyFavoriteClothesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteClothesListActivity_ViewBinding(MyFavoriteClothesListActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.f_clothes_rec = Utils.findRequiredViewAsType(source, R.id.f_clothes_rec, "field 'f_clothes_rec'", RecyclerView.class);
    target.mRlMyClothesBag = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_right_rl, "field 'mRlMyClothesBag'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_clothes_bag_msg_num, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.a_particulars_head_center_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteClothesListActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's refreshLayout and mTvNum are null, which is why its failure and
    // badge code check them before use.
    target.refreshLayout = null;
    target.f_clothes_rec = null;
    target.mRlMyClothesBag = null;
    target.mTvNum = null;
    target.mTvTitle = null;
  }
}
