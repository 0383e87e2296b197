/*
 * Builds a picker dialog entirely in code and leaves the columns and the submit action to
 * subclasses. A subclass Builder collects styling, this constructor turns it into views, the
 * subclass adds columns with addWheel and fills them with setWheelValues, and show and dismiss
 * control the Dialog. Cancel only closes the dialog, while submit calls onSubmit first and then
 * closes it. The generic Builder lets the shared setters return the subclass Builder type, so
 * chained calls keep access to subclass setters.
 */
package cn.jalnera.miaoji.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 选择器弹框的公共部分：顶部一行（取消、标题、确定），下面一排滚轮（NumberPicker）。
 * 弹框在屏幕底部；isDialog 为 true 时在屏幕中间。
 */
abstract class BasePickerView {
    protected final Activity activity;
    protected final Dialog dialog;
    /**
     * Container for the columns; addWheel appends to it, and a subclass may clear it to rebuild
     * its columns.
     */
    protected final LinearLayout wheels;
    protected final TextView btnSubmit;
    /**
     * Column text color and sp size, applied in addWheel only on API 29 and later.
     */
    protected final int textColorCenter;
    protected final int contentTextSize;

    BasePickerView(Builder<?> s) {
        this.activity = s.activity;
        this.textColorCenter = s.textColorCenter;
        this.contentTextSize = s.contentTextSize;
        // Dimensions below are dp values multiplied by this density.
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(s.bgColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(s.titleBgColor);
        // Each button gets 15 dp of horizontal padding and half that vertically; at density 3 that
        // is 45 px and 22 px.
        int pad = (int) (15 * density);
        TextView btnCancel = new TextView(activity);
        btnCancel.setText(s.cancelText);
        btnCancel.setTextColor(s.cancelColor);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.subCalSize);
        btnCancel.setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(activity);
        title.setText(s.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.subCalSize + 2);
        btnSubmit = new TextView(activity);
        btnSubmit.setText(s.submitText);
        btnSubmit.setTextColor(s.submitColor);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.subCalSize);
        btnSubmit.setPadding(pad, pad / 2, pad, pad / 2);
        top.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the title all the space left between the two buttons, so
        // its centered text sits between them.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header row is fixed at 44 dp high.
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View divider = new View(activity);
        divider.setBackgroundColor(s.dividerColor);
        // The divider is one dp but never thinner than 1 px: at density 0.75 the cast gives 0,
        // which is raised to 1.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, so this call has to stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // outSideCancelable defaults to true in Builder.
        dialog.setCanceledOnTouchOutside(s.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // isDialog picks center or bottom placement; the width fills the screen in both cases.
            window.setGravity(s.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before the dialog closes, with v being the submit button.
                onSubmit(v);
                dialog.dismiss();
            }
        });
    }

    /**
     * 点了确定
     */
    protected abstract void onSubmit(View v);

    /**
     * 加一列滚轮
     */
    protected NumberPicker addWheel(boolean cyclic) {
        // Each call creates a new picker and appends it to the right of the existing columns.
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // tapping a column does not open the soft keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // cyclic decides whether scrolling past the last value wraps around to the first.
        picker.setWrapSelectorWheel(cyclic);
        // NumberPicker.setTextColor and setTextSize exist only from API 29; on earlier versions
        // the platform style is kept and the Builder's color and size have no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(textColorCenter);
            // setTextSize takes pixels, so the sp size is converted first.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    activity.getResources().getDisplayMetrics()));
        }
        // Zero width with weight 1 gives every column an equal share of the row.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 换掉一列滚轮的内容，并选中 index（超出范围时选最后一项）
     */
    protected static void setWheelValues(NumberPicker picker, String[] values, int index) {
        // The old labels are cleared first so they are never paired with the new range while min
        // and max change; setDisplayedValues needs at least max - min + 1 entries.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        // An empty list still yields the one-item range 0..0, shown with a blank label.
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // The index is clamped into range: index 5 with three values selects 2, and any index with
        // an empty list selects 0.
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Builder 的公共设置；B 为子类自己的 Builder，链式调用时返回它
     */
    abstract static class Builder<B extends Builder<B>> {
        final Activity activity;
        /**
         * Empty by default; the shared Builder has no setter for it, so only a subclass Builder
         * can change it, as OptionsPickerView.Builder does.
         */
        String titleText = "";
        String cancelText = "取消";
        String submitText = "确定";
        int cancelColor = Color.parseColor("#057dff");
        int submitColor = Color.parseColor("#057dff");
        /**
         * Size in sp of the cancel and submit text; the title uses this size plus 2, which is 19
         * by default.
         */
        int subCalSize = 17;
        int dividerColor = Color.parseColor("#d5d5d5");
        int titleBgColor = Color.parseColor("#f5f5f5");
        int bgColor = Color.WHITE;
        int textColorCenter = Color.parseColor("#2a2a2a");
        /**
         * Column text size in sp.
         */
        int contentTextSize = 18;
        boolean outSideCancelable = true;
        /**
         * False by default, which places the dialog at the bottom of the screen.
         */
        boolean isDialog;

        Builder(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        B self() {
            // The unchecked cast holds because each subclass declares itself as B, as
            // OptionsPickerView.Builder and TimePickerView.Builder do.
            return (B) this;
        }

        public B setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return self();
        }

        public B setSubmitText(String submitText) {
            this.submitText = submitText;
            return self();
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return self();
        }

        public B setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return self();
        }

        /**
         * 取消、确定的文字大小（sp）
         */
        public B setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return self();
        }
    }
}
