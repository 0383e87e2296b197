/*
 * Edits the consignee name, phone and address used when an order is created, and keeps them in a
 * local file. On start, setAddressText fills the form from ConsigneeAddressFileIOUtils. If any
 * part of the stored region or detail address is missing, the region is taken from the device
 * location instead. The region picker updates the province/city/area fields, which are stored
 * separately from the label text. The confirm button validates the inputs, copies them into the
 * UserInfoDatasBean instance, serializes it with Gson, writes the JSON back to the file, and
 * closes the screen.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.util.AddressUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.ConsigneeAddressFileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

/**
 * Function: 创建订单-确认收货人信息
 * <p/>
 */
public class EditConsigneeInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;

    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_text;

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;

    @BindView(R.id.a_edit_consignee_head_tv)
    TextView consignee_head_tv;

    @BindView(R.id.a_edit_consignee_tel_head_tv)
    TextView consignee_tel_head_tv;

    @BindView(R.id.a_edit_consignee_address_head_tv)
    TextView consignee_address_head_tv;

    @BindView(R.id.a_edit_consignee_name_et)
    EditText consignee_name_item_et;

    @BindView(R.id.a_edit_consignee_tel_et)
    EditText consignee_tel_item_et;

    @BindView(R.id.a_edit_consignee_area_details_et)
    EditText consignee_area_details_item_et;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.a_edit_consignee_area_rl)
    RelativeLayout consignee_area_rl;

    @BindView(R.id.a_edit_consignee_area_tv)
    TextView consignee_area_tv;

    /**
     * Trimmed copies of the inputs, taken only when the confirm button is pressed. cArea is the
     * region label text and is used only for the empty check.
     */
    private String cName, cTel, cArea, cAddress;
    /**
     * The object obtained once from getInstance. The confirm button sets its consignee fields
     * before it is serialized as a whole.
     */
    private UserInfoDatasBean userInfoDatasBean = UserInfoDatasBean.getInstance();
    /**
     * province, city and area hold the region that is actually saved. They are set from the stored
     * file, the location callback or the picker.
     */
    private String province;
    private String city;
    private String area;
    private String TAG = "EditConsigneeInfoActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_edit_consigniee_info);
        ButterKnife.bind(this);
        // Configures the header through the shared helper, then adds the confirm text and the
        // background image, and applies a margin of 10 to the left icon and to the right text.
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "编辑地址");
        head_right_text.setText("确定");
        head_right_text.setTextColor(getResources().getColor(R.color.white));
        common_head.setBackgroundResource(R.mipmap.title_bg);
        ViewUtils.setMargins(head_left_img, 10, 0, 0, 0);
        ViewUtils.setMargins(head_right_text, 0, 0, 10, 0);
        head_right_text.setOnClickListener(this);
        head_left_img.setOnClickListener(this);
        consignee_area_rl.setOnClickListener(this);
        setAddressText();
    }
    /**
     * 设置已有的信息
     */
    public void setAddressText() {
        String name = ConsigneeAddressFileIOUtils.getInstance().getCName();
        String phone = ConsigneeAddressFileIOUtils.getInstance().getCTel();
        province = ConsigneeAddressFileIOUtils.getInstance().getCProvince();
        city = ConsigneeAddressFileIOUtils.getInstance().getCCity();
        area = ConsigneeAddressFileIOUtils.getInstance().getCArea();
        String addressDetail = ConsigneeAddressFileIOUtils.getInstance().getCDetailsAddress();
        if (name != null) {
            consignee_head_tv.setText(name);
            consignee_name_item_et.setText(name);
        }
        if (phone != null) {
            consignee_tel_head_tv.setText(phone);
            consignee_tel_item_et.setText(phone);
        }
        if (province != null && city != null && area != null && addressDetail != null) {
            // The parts are joined with a full-width space, the same separator used by the
            // location callback and the picker.
            consignee_address_head_tv.setText(province + "　" + city + "　" + area + "　" + addressDetail);
            consignee_area_tv.setText(province + "　" + city + "　" + area);
        }else{
            AddressUtils.getPCD(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a successful fix fills the region, and only while none has been picked.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || !TextUtils.isEmpty(consignee_area_tv.getText())) {
                        return;
                    }
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    area = aMapLocation.getDistrict();
                    consignee_area_tv.setText(province + "　" + city + "　" + area);

                }
            });
        }
        // Checked separately so a stored detail address still fills its input even when the region
        // came from location.
        if (addressDetail != null) {
            consignee_area_details_item_et.setText(addressDetail);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.common_toolbar_right_text:
                // The inputs are checked in this order: name, phone, phone format through
                // isMobileNO, region label, detail address. The first failure shows a toast and
                // returns without saving or closing.
                cName = consignee_name_item_et.getText().toString().trim();
                cTel = consignee_tel_item_et.getText().toString().trim();
                cArea = consignee_area_tv.getText().toString().trim();
                cAddress = consignee_area_details_item_et.getText().toString().trim();
                if (cName == null || TextUtils.isEmpty(cName)) {
                    CommonUtils.showToast("收货人姓名不能为空哦!", EditConsigneeInfoActivity.this);
                    return;
                }
                if (cTel == null || TextUtils.isEmpty(cTel)) {
                    CommonUtils.showToast("收货人手机号码不能为空哦!", EditConsigneeInfoActivity.this);
                    return;
                }
                if (!CommonUtils.isMobileNO(cTel)) {
                    CommonUtils.showToast("收货人手机号码不对哦!", EditConsigneeInfoActivity.this);
                    return;
                }
                if (cArea == null || TextUtils.isEmpty(cArea)) {
                    CommonUtils.showToast("收货人所在地区不能为空哦!", EditConsigneeInfoActivity.this);
                    return;
                }
                if (cAddress == null || TextUtils.isEmpty(cAddress)) {
                    CommonUtils.showToast("收货人详细地址不能为空哦!", EditConsigneeInfoActivity.this);
                    return;
                }
                userInfoDatasBean.setConsigneeName(cName);
                userInfoDatasBean.setConsigneeTel(cTel);
                // The saved region comes from the province/city/area fields, not from cArea, so
                // the stored parts always match the last location fix or picker choice.
                userInfoDatasBean.setConsigneeProvince(province);
                userInfoDatasBean.setConsigneeCity(city);
                userInfoDatasBean.setConsigneeArea(area);
                userInfoDatasBean.setConsigneeDetailsAddress(cAddress);
                Gson gson = new Gson();
                // The whole instance is serialized, so any other data it holds is written to the
                // consignee file along with these fields.
                String json = gson.toJson(userInfoDatasBean);
                L.e(TAG, "收件人 信息填写完成后 写入的用户信息  = " + json);
                ConsigneeAddressFileIOUtils.getInstance().write(json);
                finish();
                break;
            case R.id.a_edit_consignee_area_rl:
                // Hides the keyboard before the picker opens, so the picker is not shown under the
                // soft keyboard.
                hintKeyboard();
                // Passes the current selection to the picker. The result updates the fields and
                // the label in the same full-width-space format.
                AddressUtils.showPickerView(EditConsigneeInfoActivity.this, this.province, this.city,this.area, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String province, String city, String area) {
                        EditConsigneeInfoActivity.this.province = province;
                        EditConsigneeInfoActivity.this.city = city;
                        EditConsigneeInfoActivity.this.area = area;
                        consignee_area_tv.setText(EditConsigneeInfoActivity.this.province + "　" + EditConsigneeInfoActivity.this.city + "　" + EditConsigneeInfoActivity.this.area);
                    }
                });
                break;

        }
    }
    /**
     * 隐藏软键盘
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED打开。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
