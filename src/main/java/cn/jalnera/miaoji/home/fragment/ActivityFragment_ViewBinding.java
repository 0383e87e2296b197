/*
 * Binds the fragment's list view and refresh layout by id from the inflated view, and clears both
 * fields again on unbind.
 */
package cn.jalnera.miaoji.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.view.NoScrollListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFragment_ViewBinding implements Unbinder
{
    private ActivityFragment target;

    @UiThread
    public ActivityFragment_ViewBinding(ActivityFragment target, View source)
    {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing or the view is of another
        // type, so layout and field types must agree.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'",
                NoScrollListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.clothes_list_smartRefreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ActivityFragment target = this.target;
        // Unbinding works only once; a second call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
        target.refreshLayout = null;
    }
}
