/*
 * Builds up to six columns on BasePickerView, one for each date-time field, and turns their values
 * into a Date on submit. Every field gets a NumberPicker in pickers, but only those whose type
 * flag is true are added to the dialog. Hidden pickers stay detached and hold the current value,
 * so onSubmit can always read six values. Changing the year or month recomputes the day column's
 * maximum.
 */
package cn.jalnera.miaoji.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年、月、日、时、分、秒六列滚轮，setType 决定显示哪几列，默认选中现在；点确定回调选中的时间
 */
public class TimePickerView extends BasePickerView {
    /**
     * The year column runs from 1900 to 2100.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    /**
     * 未显示的列取现在的值
     */
    private final Calendar calendar = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        // Ranges and starting values are in the order year, month, day, hour, minute, second;
        // month is shown from 1 while Calendar counts from 0.
        int[] mins = {START_YEAR, 1, 1, 0, 0, 0};
        int[] maxs = {END_YEAR, 12, 31, 23, 59, 59};
        int[] values = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(activity);
            // A hidden column keeps the detached picker created above. With type
            // {true,true,true,false,false,false}, the hour, minute and second come from the moment
            // the picker was built.
            if (builder.type[i]) {
                picker = addWheel(false);
            }
            picker.setMinValue(mins[i]);
            picker.setMaxValue(maxs[i]);
            picker.setValue(values[i]);
            pickers[i] = picker;
        }
        // 年、月变了，日的最大值跟着变
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pickers[0].setOnValueChangedListener(dayRange);
        pickers[1].setOnValueChangedListener(dayRange);
        // Runs once so that the day range fits the starting month before any change is made.
        updateDays();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 of the picked month is set, and getActualMaximum gives that month's length, for
        // example 29 for February in a leap year and 28 otherwise. NumberPicker lowers a selected
        // day above the new maximum to the maximum.
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        // clear resets milliseconds and every field not set below, so the Date carries exactly the
        // six picked values.
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Activity activity, OnTimeSelectListener listener) {
            super(activity);
            this.listener = listener;
        }

        /**
         * 显示哪几列：年、月、日、时、分、秒
         */
        public Builder setType(boolean[] type) {
            // The array must have at least six entries, indexed from year to second, because the
            // constructor reads type[0] through type[5].
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
