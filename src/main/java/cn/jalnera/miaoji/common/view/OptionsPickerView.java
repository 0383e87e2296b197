/*
 * Fills three BasePickerView columns from nested province, city and district lists and reports
 * index positions on submit. setPicker must be called after build and before show: it creates the
 * wheels and loads the initial selection. When linkage is on, it also reloads the lower columns
 * whenever a higher one changes. cities and districts turn the nested lists into label arrays and
 * return empty arrays for positions the lists lack. Builder settings are read once, at
 * construction.
 */
package cn.jalnera.miaoji.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import cn.jalnera.miaoji.common.util.ShengShiQuJsonBean;

import java.util.List;

/**
 * 省、市、区三级联动选择器：三列滚轮，选省时市、区跟着换（setLinkage），点确定回调选中的三个位置
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final boolean linkage;
    private final boolean[] cyclic;
    /**
     * Requested initial positions; setWheelValues clamps each one to the length of its list.
     */
    private final int[] selectOptions;
    private List<ShengShiQuJsonBean> options1Items;
    private List<? extends List<String>> options2Items;
    private List<? extends List<? extends List<String>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        this.linkage = builder.linkage;
        this.cyclic = builder.cyclic;
        this.selectOptions = builder.selectOptions;
    }

    /**
     * 三级数据：options2Items.get(省) 为该省的市，options3Items.get(省).get(市) 为该市的区
     */
    public void setPicker(List<ShengShiQuJsonBean> options1Items, List<? extends List<String>> options2Items,
                          List<? extends List<? extends List<String>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Existing columns are removed, so calling setPicker again rebuilds all three wheels with
        // fresh listeners.
        wheels.removeAllViews();
        wheel1 = addWheel(cyclic[0]);
        wheel2 = addWheel(cyclic[1]);
        wheel3 = addWheel(cyclic[2]);

        String[] provinces = new String[options1Items.size()];
        for (int i = 0; i < provinces.length; i++) {
            provinces[i] = options1Items.get(i).getPickerViewText();
        }
        // Each lower column is loaded from the clamped value actually selected above it. With 34
        // provinces and selectOptions[0] = 50, province 33 is selected and the city list comes
        // from province 33.
        setWheelValues(wheel1, provinces, selectOptions[0]);
        setWheelValues(wheel2, cities(wheel1.getValue()), selectOptions[1]);
        setWheelValues(wheel3, districts(wheel1.getValue(), wheel2.getValue()), selectOptions[2]);

        // With linkage off, no listeners are set, and the city and district columns keep the lists
        // of the initial province whatever province is picked later.
        if (linkage) {
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Moving the province resets city and district to position 0: picking province
                    // 3 loads options2Items.get(3) and options3Items.get(3).get(0).
                    setWheelValues(wheel2, cities(newVal), 0);
                    setWheelValues(wheel3, districts(newVal, 0), 0);
                }
            });
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Moving the city reloads only the districts, for the province currently
                    // selected.
                    setWheelValues(wheel3, districts(wheel1.getValue(), newVal), 0);
                }
            });
        }
    }

    private String[] cities(int province) {
        // Guards a province position past the end of options2Items; the city column then shows one
        // blank entry.
        if (province >= options2Items.size()) {
            return new String[0];
        }
        return options2Items.get(province).toArray(new String[0]);
    }

    private String[] districts(int province, int city) {
        // The province is checked first, so options3Items.get(province) is only called when that
        // entry exists.
        if (province >= options3Items.size() || city >= options3Items.get(province).size()) {
            return new String[0];
        }
        return options3Items.get(province).get(city).toArray(new String[0]);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // Positions are reported, not names; a column with no entries reports 0.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnOptionsSelectListener listener;
        /**
         * Linkage is on by default.
         */
        private boolean linkage = true;
        private boolean[] cyclic = {false, false, false};
        /**
         * By default the first province, city and district are selected.
         */
        private int[] selectOptions = {0, 0, 0};

        public Builder(Activity activity, OnOptionsSelectListener listener) {
            super(activity);
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 标题栏下分割线的颜色
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * 滚轮文字颜色（Android 10 起有效）
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 滚轮文字大小 sp（Android 10 起有效）
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * 是否联动：选省时市、区跟着换
         */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        /**
         * 各项没有单位标签，这里无作用
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /**
         * 三列是否循环滚动
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        /**
         * 默认选中的省、市、区位置
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.selectOptions = new int[]{option1, option2, option3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /**
         * true：弹框在屏幕中间；false：在屏幕底部
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            // The dialog and its header are built here; columns appear only once setPicker runs.
            return new OptionsPickerView(this);
        }
    }
}
