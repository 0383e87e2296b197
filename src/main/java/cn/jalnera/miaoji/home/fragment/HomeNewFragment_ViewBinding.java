/*
 * Binds the home fragment's tab container, toolbar images and bag badge by id from the inflated
 * view, and clears those fields again on unbind.
 */
package cn.jalnera.miaoji.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class HomeNewFragment_ViewBinding implements Unbinder
{
    private HomeNewFragment target;

    @UiThread
    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source)
    {
        this.target = target;
        // Each lookup fails at bind time if its id is missing or the view has another type, so
        // field types must match the layout.
        target.mLlTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'mLlTable'",
                LinearLayout.class);
        target.head_center_img = Utils.findRequiredViewAsType(source, R
                .id.common_toolbar_center_img, "field 'head_center_img'", ImageView.class);
        target.common_toolbar_right_img = Utils.findRequiredViewAsType(source, R.id
                .common_toolbar_right_img, "field 'common_toolbar_right_img'", ImageView.class);
        target.clothes_bag_msg_num = Utils.findRequiredViewAsType(source,
                R.id.f_clothes_bag_msg_num, "field 'clothes_bag_msg_num'", TextView.class);
    }

    @CallSuper @Override public void unbind()
    {
        HomeNewFragment target = this.target;
        // Unbinding works only once; a second call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlTable = null;
        target.head_center_img = null;
        target.common_toolbar_right_img = null;
        // Once this runs the badge field is null, so updateMsgNum skips the view through its null
        // checks.
        target.clothes_bag_msg_num = null;
    }
}
