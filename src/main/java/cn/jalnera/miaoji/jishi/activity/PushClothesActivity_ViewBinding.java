/*
 * Finds the garment posting form's text inputs, labels and option rows by id and assigns them to
 * the activity's fields, then nulls them all on unbind. Construction needs the layout already
 * attached to the window, because lookups start at the decor view. Unbind may run only once; a
 * repeated call throws since the stored target is gone.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnera.miaoji.R;

public class PushClothesActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private PushClothesActivity target;

    @UiThread
    public PushClothesActivity_ViewBinding(PushClothesActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushClothesActivity_ViewBinding(PushClothesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the tree
        // or the view is not of the requested class; the string is used only in that error text.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtJs = Utils.findRequiredViewAsType(source, R.id.edt_js, "field 'mEdtJs'", EditText.class);
        target.mEdtYz = Utils.findRequiredViewAsType(source, R.id.edt_yz, "field 'mEdtYz'", EditText.class);
        target.mEdtCm = Utils.findRequiredViewAsType(source, R.id.edt_cm, "field 'mEdtCm'", EditText.class);
        // Bound as a TextView rather than an EditText, so the field's declared type must accept a
        // TextView.
        target.mEdtTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mEdtTime'", TextView.class);
        target.mEdtDp = Utils.findRequiredViewAsType(source, R.id.edt_dp, "field 'mEdtDp'", EditText.class);
        target.mEdtXc = Utils.findRequiredViewAsType(source, R.id.edt_xc, "field 'mEdtXc'", EditText.class);
        target.mTvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'mTvRentType'", TextView.class);
        target.mEdtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'mEdtDetail'", EditText.class);
        target.mLlRentType = Utils.findRequiredViewAsType(source, R.id.ll_rent_type, "field 'mLlRentType'", LinearLayout.class);
        target.mLlRentTypeOption = Utils.findRequiredViewAsType(source, R.id.ll_rent_type_option, "field 'mLlRentTypeOption'", LinearLayout.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the null check and the clearing act on the same
        // reference.
        PushClothesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call stops at the check above instead of running
        // again.
        this.target = null;

        // Every view bound in the constructor is reset here, so the activity keeps no view
        // references after unbind.
        target.mEdtName = null;
        target.mEdtJs = null;
        target.mEdtYz = null;
        target.mEdtCm = null;
        target.mEdtTime = null;
        target.mEdtDp = null;
        target.mEdtXc = null;
        target.mTvRentType = null;
        target.mEdtDetail = null;
        target.mLlRentType = null;
        target.mLlRentTypeOption = null;
        target.mLlAddress = null;
        target.mTvAddress = null;
    }
}
