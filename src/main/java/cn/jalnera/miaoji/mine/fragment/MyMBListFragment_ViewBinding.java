/*
 * Binds the list view and the refresh layout of MyMBListFragment from the inflated layout, and
 * nulls them again on unbind, which may run only once.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMBListFragment_ViewBinding implements Unbinder {
    private MyMBListFragment target;

    @UiThread
    public MyMBListFragment_ViewBinding(MyMBListFragment target, View source) {
        this.target = target;

        // Both lookups are required and fail when the id is missing or the view has another type,
        // naming the field in the message.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMBListFragment target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
    }
}
