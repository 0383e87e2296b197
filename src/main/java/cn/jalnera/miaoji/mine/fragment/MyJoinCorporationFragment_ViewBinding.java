/*
 * Binds the six views that MyJoinCorporationFragment reads through its @BindView fields, and
 * clears them again on unbind. The constructor needs the fragment's inflated layout, because each
 * lookup is required and fails when an id is missing. unbind nulls the fields so the released view
 * hierarchy is not held.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinCorporationFragment_ViewBinding implements Unbinder {
    private MyJoinCorporationFragment target;

    @UiThread
    public MyJoinCorporationFragment_ViewBinding(MyJoinCorporationFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the view is absent or has the
        // wrong type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyJoinCorporationFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvLogo = null;
        target.refreshLayout = null;
        target.listView = null;
        target.ll_tag = null;
        target.iv_bg = null;
    }
}
