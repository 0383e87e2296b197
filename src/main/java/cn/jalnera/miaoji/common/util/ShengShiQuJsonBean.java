/*
 * Plain data holder for one province with its cities and each city's district names;
 * OptionsPickerView reads getPickerViewText for the province column labels.
 */
package cn.jalnera.miaoji.common.util;

import java.util.List;

/**
 * province_data.json 中的一个省：[{"name":"省","city":[{"name":"市","area":["区",...]}]}]
 */
public class ShengShiQuJsonBean {
    /**
     * Field names mirror the JSON keys name and city shown above; CityBean does the same with name
     * and area.
     */
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 选择器上显示的文字
     */
    public String getPickerViewText() {
        // Same value as getName; it is the label the province column shows.
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
