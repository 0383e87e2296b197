/*
 * Fills each annotated view field of HomeFragment from the inflated layout by id, checking it
 * against the declared type, and later clears all of them. The instance returned from binding is
 * kept by the fragment and unbound in onDestroy.
 */
package cn.jalnera.miaoji.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.view.banner.BannerLayout;

import com.youth.banner.Banner;

/**
 * Holds the fragment until unbind so that the fields can be cleared again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_home_banner, "field 'banner'", Banner.class);
        target.them_rec = Utils.findRequiredViewAsType(source, R.id.fragment_home_theme_rec, "field 'them_rec'", MyRecycleView.class);
        target.show_pic_rec = Utils.findRequiredViewAsType(source, R.id.fragment_home_show_pic_rec, "field 'show_pic_rec'", RecyclerView.class);
        target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
        target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
        target.head_center_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_img, "field 'head_center_img'", ImageView.class);
        target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
        target.common_toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'common_toolbar_right_text'", TextView.class);
        target.common_toolbar_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'common_toolbar_right_img'", ImageView.class);
        target.mBtnDraw = Utils.findRequiredViewAsType(source, R.id.btn_draw, "field 'mBtnDraw'", ImageView.class);
        target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", BannerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.them_rec = null;
        target.show_pic_rec = null;
        target.common_head = null;
        target.head_left_img = null;
        target.head_center_img = null;
        target.head_center_title = null;
        target.common_toolbar_right_text = null;
        target.common_toolbar_right_img = null;
        target.mBtnDraw = null;
        target.recyclerBanner = null;
    }
}
