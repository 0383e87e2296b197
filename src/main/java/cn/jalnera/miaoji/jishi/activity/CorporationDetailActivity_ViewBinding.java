/*
 * Connects each @BindView field of CorporationDetailActivity to its view, found by id under a root
 * view, and nulls those fields again on unbind. Every lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails if the id is missing or the view has a different type; the
 * quoted field name is used in that failure message. One binding can be unbound only once.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Provide views to a {@link cn.jalnera.miaoji.jishi.activity.CorporationDetailActivity}.
 *
 */
public class CorporationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the binding as already cleared.
     */
    private CorporationDetailActivity target;

    @UiThread
    public CorporationDetailActivity_ViewBinding(CorporationDetailActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorporationDetailActivity_ViewBinding(CorporationDetailActivity target, View source) {
        this.target = target;

        target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
        target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
        target.head_right_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_img, "field 'head_right_img'", ImageView.class);
        target.head_right_text = Utils.findRequiredViewAsType(source, R.id.common_toolbar_right_text, "field 'head_right_text'", TextView.class);
        target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'mLlTab2'", LinearLayout.class);
        target.mLlTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'mLlTab1'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTvDtTitle = Utils.findRequiredViewAsType(source, R.id.tv_dt_title, "field 'mTvDtTitle'", TextView.class);
        target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
        target.mTvDtNum = Utils.findRequiredViewAsType(source, R.id.tv_dt_num, "field 'mTvDtNum'", TextView.class);
        target.mTvPeopleTitle = Utils.findRequiredViewAsType(source, R.id.tv_people_title, "field 'mTvPeopleTitle'", TextView.class);
        target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'mTvLine1'", TextView.class);
        target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'mTvLine2'", TextView.class);
        target.tv_add_shetuan = Utils.findRequiredViewAsType(source, R.id.tv_add_shetuan, "field 'tv_add_shetuan'", TextView.class);
        // The id ll_lags fills the field ll_tags. Renaming either one needs the other pair kept in
        // step.
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_lags, "field 'll_tags'", LinearLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorporationDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Every bound field is nulled, so none of them may be used after unbind.
        target.common_head = null;
        target.head_left_img = null;
        target.head_right_img = null;
        target.head_right_text = null;
        target.head_center_title = null;
        target.mIvLogo = null;
        target.mTvName = null;
        target.mLlTab2 = null;
        target.mLlTab1 = null;
        target.refreshLayout = null;
        target.mTvDtTitle = null;
        target.mTvPeopleNum = null;
        target.mTvDtNum = null;
        target.mTvPeopleTitle = null;
        target.mTvLine1 = null;
        target.mTvLine2 = null;
        target.tv_add_shetuan = null;
        target.ll_tags = null;
        target.iv_bg = null;
    }
}
