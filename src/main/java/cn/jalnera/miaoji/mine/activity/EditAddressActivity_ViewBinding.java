/*
 * Attaches fifteen views of the address screen to the activity's fields: toolbar, return text,
 * address block, hint, contact fields, clothes list, rent price and continue row. It nulls every
 * one of them on unbind. Each lookup is required, so the layout must provide every id with a
 * compatible view class. The one-argument constructor searches from the window's decor view; the
 * two-argument one searches from any given root.
 */
package cn.jalnera.miaoji.mine.activity;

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
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Delegates with the window's decor view, so it has to run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
    target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvHintDes = Utils.findRequiredViewAsType(source, R.id.tv_hint_des, "field 'mTvHintDes'", TextView.class);
    target.mTvAddressMj = Utils.findRequiredViewAsType(source, R.id.tv_address_mj, "field 'mTvAddressMj'", TextView.class);
    target.mTvPhoneMj = Utils.findRequiredViewAsType(source, R.id.tv_phone_mj, "field 'mTvPhoneMj'", TextView.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'mEdtUserName'", EditText.class);
    // tv_phone is looked up as an EditText, so the layout must declare it as an EditText or a
    // subclass.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    // mrv_clothes must be the custom MyRecycleView, not a plain RecyclerView, or binding fails.
    target.mRvClothes = Utils.findRequiredViewAsType(source, R.id.mrv_clothes, "field 'mRvClothes'", MyRecycleView.class);
    target.mTvRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_price, "field 'mTvRentPrice'", TextView.class);
    target.mLlGoOn = Utils.findRequiredViewAsType(source, R.id.ll_go_on, "field 'mLlGoOn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before the fields are cleared, so this binding no longer holds
    // the activity.
    this.target = null;

    // Every field set in the constructor is nulled here. A view added there needs a matching line
    // here, or it stays referenced after unbind.
    target.head_center_title = null;
    target.head_left_img = null;
    target.rl_root = null;
    target.mTvReturn = null;
    target.mRlAddress = null;
    target.mTvHintDes = null;
    target.mTvAddressMj = null;
    target.mTvPhoneMj = null;
    target.mEdtUserName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvAddressDetail = null;
    target.mRvClothes = null;
    target.mTvRentPrice = null;
    target.mLlGoOn = null;
  }
}
