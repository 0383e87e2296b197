/*
 * Connects WaitReturnFragment's ten view fields to views under the given root and routes clicks on
 * go_on_return_ll to target.returnClick. unbind clears all fields and detaches that click
 * listener. Each lookup throws if its id is absent or has the wrong type, so the layout must hold
 * every listed view. Unlike the binding for WaitReturnFragmentNew, the return layout's click is
 * wired here rather than in the fragment, and the refresh layout comes from a different id.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitReturnFragment_ViewBinding implements Unbinder {
    private WaitReturnFragment target;

    /**
     * Holds the clicked view separately, because unbind nulls target.go_on_return_ll before the
     * listener is removed.
     */
    private View goOnReturnView;

    @UiThread
    public WaitReturnFragment_ViewBinding(final WaitReturnFragment target, View source) {
        this.target = target;

        target.blank_rl = Utils.findRequiredViewAsType(source, R.id.blank_rl, "field 'blank_rl'", RelativeLayout.class);
        target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
        target.rec = Utils.findRequiredViewAsType(source, R.id.f_wait_return_rec, "field 'rec'", RecyclerView.class);
        View view;
        // The view is looked up once and then cast. The same instance serves as both the field and
        // the click source, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.go_on_return_ll, "field 'go_on_return_ll' and method 'returnClick'");
        target.go_on_return_ll = Utils.castView(view, R.id.go_on_return_ll, "field 'go_on_return_ll'", LinearLayout.class);
        goOnReturnView = view;
        // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs,
        // so a fast double tap calls returnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnClick();
            }
        });
        target.return_time_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_return_return_time_tv, "field 'return_time_tv'", TextView.class);
        target.renew_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_return_renew_tv, "field 'renew_tv'", TextView.class);
        target.order_num_tv = Utils.findRequiredViewAsType(source, R.id.f_wait_return_order_num_tv, "field 'order_num_tv'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvKuaiDi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'mTvKuaiDi'", TextView.class);
        // The refresh layout is bound from clothes_list_smartRefreshLayout, not refreshlayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitReturnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blank_rl = null;
        target.nest = null;
        target.rec = null;
        target.go_on_return_ll = null;
        target.return_time_tv = null;
        target.renew_tv = null;
        target.order_num_tv = null;
        target.mTvStatus = null;
        target.mTvKuaiDi = null;
        target.refreshLayout = null;

        // Detaching the listener drops this binding's reference to the target through the
        // anonymous listener; the saved view is then released.
        goOnReturnView.setOnClickListener(null);
        goOnReturnView = null;
    }
}
