/*
 * Connects ModifyTelActivity's annotated fields to views in its layout and routes taps on the code
 * button and the confirm button to vCodeClick and confirmTelClick. unbind undoes all of it,
 * clearing the activity's fields and both listeners, and may run only once.
 */
package cn.jalnera.miaoji.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class ModifyTelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ModifyTelActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View vCodeTvView;
    private View confirmTelView;

    @UiThread
    public ModifyTelActivity_ViewBinding(ModifyTelActivity target) {
        // The decor view is the root of the whole window, so ids are searched across the full
        // layout; this only works after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTelActivity_ViewBinding(final ModifyTelActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.common_head = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'common_head'", RelativeLayout.class);
        target.head_left_img = Utils.findRequiredViewAsType(source, R.id.common_toolbar_left_img, "field 'head_left_img'", ImageView.class);
        target.head_center_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_title, "field 'head_center_title'", TextView.class);
        target.tel_et = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'tel_et'", EditText.class);
        target.v_code_et = Utils.findRequiredViewAsType(source, R.id.v_code_et, "field 'v_code_et'", EditText.class);
        // Looked up once and then cast, since the same view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.v_code_tv, "field 'v_code_tv' and method 'vCodeClick'");
        target.v_code_tv = Utils.castView(view, R.id.v_code_tv, "field 'v_code_tv'", TextView.class);
        vCodeTvView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls
        // vCodeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.vCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_modify_tel_bt, "field 'confirm_tel' and method 'confirmTelClick'");
        target.confirm_tel = Utils.castView(view, R.id.confirm_modify_tel_bt, "field 'confirm_tel'", TextView.class);
        confirmTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmTelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyTelActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.common_head = null;
        target.head_left_img = null;
        target.head_center_title = null;
        target.tel_et = null;
        target.v_code_et = null;
        target.v_code_tv = null;
        target.confirm_tel = null;

        // Removing the listener stops the view from holding a reference back to the activity.
        vCodeTvView.setOnClickListener(null);
        vCodeTvView = null;
        confirmTelView.setOnClickListener(null);
        confirmTelView = null;
    }
}
