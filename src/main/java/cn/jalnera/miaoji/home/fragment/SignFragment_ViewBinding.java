/*
 * Attaches SignFragment's annotated view fields to the views of its inflated layout and clears
 * them again. The constructor looks up each view by id and type and writes it into the fragment;
 * unbind nulls the same ten fields and drops the fragment reference.
 */
package cn.jalnera.miaoji.home.fragment;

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
import cn.jalnera.miaoji.common.view.NoScrollGridView;

public class SignFragment_ViewBinding implements Unbinder {
    private SignFragment target;

    @UiThread
    public SignFragment_ViewBinding(SignFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the
        // view is not of the given class, naming the field in its message.
        target.mGvDate = Utils.findRequiredViewAsType(source, R.id.gv_date, "field 'mGvDate'", NoScrollGridView.class);
        target.mLlRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'mLlRule'", LinearLayout.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRlRuleContent = Utils.findRequiredViewAsType(source, R.id.rl_rule_content, "field 'mRlRuleContent'", RelativeLayout.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvTodayDate = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'mTvTodayDate'", TextView.class);
        target.mTvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'mTvTodayMoney'", TextView.class);
        target.mTvBFB = Utils.findRequiredViewAsType(source, R.id.tv_bfb, "field 'mTvBFB'", TextView.class);
        target.mTvPM = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'mTvPM'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the fields below can still be nulled; a
        // second unbind finds null and throws.
        SignFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvDate = null;
        target.mLlRule = null;
        target.mIvClose = null;
        target.mRlRuleContent = null;
        target.mTvSign = null;
        target.mTvTotalMoney = null;
        target.mTvTodayDate = null;
        target.mTvTodayMoney = null;
        target.mTvBFB = null;
        target.mTvPM = null;
    }
}
