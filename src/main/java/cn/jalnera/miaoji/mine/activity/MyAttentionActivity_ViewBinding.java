/*
 * Assigns MyAttentionActivity's four view fields from its layout by id, and unbind clears them
 * again. No click listeners are attached here; the activity sets its own listeners in initView.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionActivity_ViewBinding implements Unbinder {
    private MyAttentionActivity target;

    @UiThread
    public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
        // Searches the window's decor view, so the activity must already have called
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing or the view has a different type.
        target.mIvLeftImg = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'mIvLeftImg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'mTvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.attention_list_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.f_attention_rec = Utils.findRequiredViewAsType(source, R.id.rlv_my_attention, "field 'f_attention_rec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionActivity target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeftImg = null;
        target.mTvTitle = null;
        target.refreshLayout = null;
        target.f_attention_rec = null;
    }
}
