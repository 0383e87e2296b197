/*
 * Address helpers for choosing a province, city and district. When the class loads, a static
 * initializer reads province_data.json and builds three parallel lists indexed by province, then
 * by city, then by district. showPickerView matches the given names to indexes in those lists and
 * opens a three-level linked picker, which sends the chosen names back through the listener.
 * getPCD starts a single AMap location request on a client kept in a static field. All of this
 * needs KernelContext to supply an application context.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.view.OptionsPickerView;

import com.ali.auth.third.core.context.KernelContext;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddressUtils {
    /**
     * These three lists line up by index. options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c in province p.
     */
    private static ArrayList<ShengShiQuJsonBean> options1Items = new ArrayList<ShengShiQuJsonBean>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static AMapLocationClientOption mLocationOption;
    private static AMapLocationClient mLocationClient;

    static {
        //读取本地json数据
        String json= JsonFileReader.getJson(KernelContext.getApplicationContext(),"province_data.json");
        // parseData returns an empty list when the JSON cannot be parsed, and then all three lists
        // stay empty.
        ArrayList<ShengShiQuJsonBean> jsonBean = parseData(json);//获取json中数据
        options1Items=jsonBean;
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityArrayList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaArrayList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int j=0;j<jsonBean.get(i).getCityList().size();j++){//遍历该省份的所有城市
                String cityName=jsonBean.get(i).getCityList().get(j).getName();
                cityArrayList.add(cityName);
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据
                if (jsonBean.get(i).getCityList().get(j).getArea() == null||jsonBean.get(i).getCityList().get(j).getArea().size()==0){
                    // A city with no districts gets one empty entry. This keeps index 0 valid in
                    // the third wheel and in options3Items lookups.
                    city_AreaList.add("");
                }else {
                    for (int d=0; d < jsonBean.get(i).getCityList().get(j).getArea().size(); d++) {//该城市对应地区所有数据
                        String areaName = jsonBean.get(i).getCityList().get(j).getArea().get(d);
                        city_AreaList.add(areaName);//添加该城市所有地区数据
                    }
                }
                province_AreaArrayList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityArrayList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaArrayList);
        }
    }

    public static void getPCD(AMapLocationListener aMapLocationListener) {
        //声明AMapLocationClient类对象

        if (mLocationClient == null) {
            // The client is created once and reused. Each call replaces its listener, so only the
            // latest listener gets location results.
            mLocationClient = new AMapLocationClient(KernelContext.getApplicationContext());
        }
        //声明定位回调监听器
        mLocationClient.setLocationListener(aMapLocationListener);
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // The request returns a single location, and setOnceLocationLatest asks for the most
        // recent one.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);
        // setNeedAddress asks for address fields with the location result.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public static void showPickerView(Activity activity,String pro,String city,String area,OnAddressResultListener onAddressResultListener) {//弹出选择器
        //防止键盘弹出导致地址不可以显示全
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        // These indexes start at 0, so any name that is not found selects the first entry at its
        // level.
        int p_int = 0;
        int c_int = 0;
        int d_int = 0;
        try {

            L.e("province -- " + pro + " --- city --- " + city + " --- area --- " + area);


            for (int i = 0; i < options1Items.size(); i++) {
                // The match uses contains, and the first hit wins. For example, "广东" matches an
                // entry named "广东省". A null name makes contains throw, the catch below handles it,
                // and each index keeps whatever value it had at that moment.
                if(options1Items.get(i).getName().contains(pro)){
                    p_int = i;
                    break;
                }
            }
            L.e("p_int -- " +p_int + " --- p_size --- " + options1Items.size());

            // Cities are searched only inside the matched province. If options1Items is empty,
            // get(0) throws, the exception is caught, and all indexes stay 0.
            for (int j = 0; j < options2Items.get(p_int).size(); j++) {
                if(options2Items.get(p_int).get(j).contains(city)){
                    c_int = j;
                    break;
                }
            }
            L.e("c_int -- " +c_int + " --- c_size --- " + options2Items.size());
            for (int k = 0; k < options3Items.get(p_int).get(c_int).size(); k++) {
                if(options3Items.get(p_int).get(c_int).get(k).contains(area)){
                    d_int = k;
                    break;
                }
            }
            L.e("d_int -- " +d_int + " --- d_int --- " + options3Items.size());
        }catch (Exception e){
            L.e("地址选择错误 -- " + e);
        }

        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                L.e("qpf", "选择的省市区 -- " + options1 + "," + option2 + "," + options3);
                // The picker's three positions map back to names through the same nested lists
                // that the picker was given.
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(option2);
                // district can be the empty string for a city that has no district data.
                String district = options3Items.get(options1).get(option2).get(options3);

                /**
                 * 这个返回省市区 以字符串的形式
                 */
                onAddressResultListener.onCheckListener(province ,city ,district);
            }
        })

                .setTitleText("")//标题
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景色 Night mode
                .setTextColorCenter(KernelContext.getApplicationContext().getResources().getColor(R.color.common_textcolor_black))//设置选中项文字颜色
                .setBgColor(Color.parseColor("#ffffff"))
                .setContentTextSize(14)
                .setLinkage(true)//设置是否联动
                .isCenterLabel(true) //是否只显示中间的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(p_int, c_int, d_int)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker gets the same three lists that were searched above, so the indexes passed to
        // setSelectOptions point into them.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 解析省市区json数据
     */
    public static ArrayList<ShengShiQuJsonBean> parseData(String result) {//Gson 解析
        // Each array element is turned into a bean with Gson. If any step throws, the exception is
        // printed and the entries parsed before it are returned.
        ArrayList<ShengShiQuJsonBean> detail = new ArrayList<ShengShiQuJsonBean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShengShiQuJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShengShiQuJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
