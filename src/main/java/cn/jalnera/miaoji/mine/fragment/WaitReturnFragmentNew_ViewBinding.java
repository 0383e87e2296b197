/*
 * Connects WaitReturnFragmentNew's nine view fields to the views with matching ids under the given
 * root, and sets them back to null on unbind. Each lookup uses Utils.findRequiredViewAsType, which
 * throws if an id is missing or its view has another type, so the layout must contain all nine
 * views with the right classes. unbind may run only once per binding.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitReturnFragmentNew_ViewBinding implements Unbinder {
    private WaitReturnFragmentNew target;

    @UiThread
    public WaitReturnFragmentNew_ViewBinding(WaitReturnFragmentNew target, View source) {
        // The target is kept so that unbind can clear the same fragment's fields later.
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvKdNo = Utils.findRequiredViewAsType(source, R.id.tv_kd_no, "field 'mTvKdNo'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.go_on_return_ll = Utils.findRequiredViewAsType(source, R.id.go_on_return_ll, "field 'go_on_return_ll'", LinearLayout.class);
        target.mLlNullLayout = Utils.findRequiredViewAsType(source, R.id.blank_rl, "field 'mLlNullLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitReturnFragmentNew target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated call hits the check above.
        this.target = null;

        // From here on the fragment's view fields are null until a new binding is created for a
        // new view.
        target.mTvTime = null;
        target.mTvPrice = null;
        target.mTvOrderNo = null;
        target.mTvKdNo = null;
        target.refreshLayout = null;
        target.listView = null;
        target.mTvStatus = null;
        target.go_on_return_ll = null;
        target.mLlNullLayout = null;
    }
}
