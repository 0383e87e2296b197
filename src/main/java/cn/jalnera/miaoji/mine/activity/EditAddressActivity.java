/*
 * Collects pickup details for returning a rented clothes order and submits the return. onCreate
 * reads the return and order objects from the Intent, fills the form, fetches the return-tip text,
 * and fills the region from the device location. The region can then be changed with the picker.
 * The return button checks the form through verifyEdt, then goes one of two ways. If the return
 * needs no renewal fee, it posts the form straight to the return endpoint and shows a success
 * popup. Otherwise it first shows a fee confirmation popup and then hands the same field map to
 * the pay screen.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.ReturnBeen;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.OnAddressResultListener;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AddressUtils;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.adapter.ReturnClothesAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;
import cn.jalnera.miaoji.mine.bean.ReturnHintBeen;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:  客户信息
 * <p/>
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag only; every L.e call in this class uses it as the first argument.
     */
    private String TAG = "归还订单";
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.tv_return)
    TextView mTvReturn;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_hint_des)
    TextView mTvHintDes;
    @BindView(R.id.tv_address_mj)
    TextView mTvAddressMj;
    @BindView(R.id.tv_phone_mj)
    TextView mTvPhoneMj;
    @BindView(R.id.edt_user_name)
    EditText mEdtUserName;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.mrv_clothes)
    MyRecycleView mRvClothes;
    @BindView(R.id.tv_rent_price)
    TextView mTvRentPrice;
    @BindView(R.id.ll_go_on)
    LinearLayout mLlGoOn;


    /**
     * Read from the Intent in onCreate; initView dereferences it directly, so the activity cannot
     * start without the "returnBeen" extra.
     */
    private ReturnBeen returnBeen;
    /**
     * Only its code is used, as the "Code" field of the return request, so it must be present
     * before the return button is pressed.
     */
    private MyClothBagClassfiedDetailsBean orderDetail;
    private List<MyClothesBagDetailsBean.ItemsBean> items = new ArrayList<>();
    /**
     * Filled in two stages. province, city and area come from the location callback or the picker.
     * name, phone and address are re-read from the inputs on every verifyEdt call.
     */
    private String name, phone, address, city, area, province;
    /**
     * totalRentPrice is a running sum built once in initView. Starting at 0 keeps it 0 when no
     * renewal is needed.
     */
    private int userid, totalRentPrice = 0;
    private HashMap<String, Object> mapReturn;
    /**
     * Parsed from returnBeen.getIsGoOnPrice(). Zero means a plain return; any other value sends
     * the user through the fee popup and the pay screen.
     */
    private int needGoOn;
    /**
     * Starts empty and is replaced by the order's items only when a renewal is needed, so the list
     * shows nothing for a plain return.
     */
    List<ReturnBeen.ItemBean> itemBeens = new ArrayList<>();
    private PopupWindow cancelOrderPop;
    private ReturnHintBeen returnHintBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // The extras must be read before initView, because initView uses returnBeen straight away.
        returnBeen = (ReturnBeen) getIntent().getSerializableExtra("returnBeen");
        orderDetail = (MyClothBagClassfiedDetailsBean) getIntent().getSerializableExtra("MyClothBagClassfiedDetailsBean");
        userid = FileIOUtils.getInstance().getUserId();
        initView();
        getHintMess();
        // Runs asynchronously. When a successful fix arrives and no region has been chosen yet, it
        // fills province/city/area and shows them as "province/city/area".
        AddressUtils.getPCD(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || CommonUtils.strNNCheck(city)) {
                    return;
                }
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                String region = province + "/" + city + "/" + area;
                mTvAddress.setText(region);
            }
        });

    }

    /**
     * Sets up the header, pre-fills the phone number from the stored user info, and, when needGoOn
     * is non-zero, sums the item prices and shows the renewal section.
     */
    private void initView() {
        head_center_title.setText("填写取件信息");
        head_center_title.setTextColor(getResources().getColor(R.color.white));
        head_left_img.setImageResource(R.mipmap.back_white);
        phone = FileIOUtils.getInstance().getUserInfoBean().getPhone();
        mTvPhone.setText(phone);
        needGoOn = CommonUtils.string2Int(returnBeen.getIsGoOnPrice());
        if (needGoOn != 0) {
            if (returnBeen.getItem() != null && returnBeen.getItem().size() > 0) {
                for (int i = 0; i < returnBeen.getItem().size(); i++) {
                    // Adds each item's price string after converting it with string2Int. For
                    // example, prices "30" and "20" give totalRentPrice 50 and the label
                    // "总计续租价格:50米".
                    totalRentPrice = totalRentPrice + CommonUtils.string2Int(returnBeen.getItem().get(i).getPrice());
                }
                itemBeens = returnBeen.getItem();
            }

            mLlGoOn.setVisibility(View.VISIBLE);
        }

        mRlAddress.setOnClickListener(this);
        mTvReturn.setOnClickListener(this);
        head_left_img.setOnClickListener(this);
        // Writes itemBeens back into returnBeen. For a plain return that is the empty list, so
        // returnBeen ends up with no items.
        returnBeen.setItem(itemBeens);
        mRvClothes.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvClothes.setLayoutManager(manager);
        mTvRentPrice.setText("总计续租价格:" + totalRentPrice + "米");
        // The adapter gets the same list reference that was stored in returnBeen, plus the renewal
        // day count turned into a string.
        mRvClothes.setAdapter(new ReturnClothesAdapter(this, itemBeens, returnBeen.getGoOnDay() + ""));
    }

    /**
     * Performs the return. It stops if verifyEdt fails, which also refreshes name, phone and
     * address. It then builds the request map from the form and the order code, and branches on
     * needGoOn.
     */
    public void goOnReturn() {
        if (!verifyEdt()) return;
        mapReturn = new HashMap<>();
        mapReturn.put("UserId", userid);
        mapReturn.put("NeedGoOn", needGoOn);
        mapReturn.put("Name", name);
        mapReturn.put("Mobile", phone);
        mapReturn.put("Code", orderDetail.getCode());
        mapReturn.put("ProvinceName", province);
        mapReturn.put("CityName", city);
        mapReturn.put("ExpAreaName", area);
        mapReturn.put("Address", address);
        if (needGoOn != 0) {
            // TotalAmount is added only on the paid path. Payment is then left to the pay activity
            // (type 2) with the whole map, and no request is sent from this screen.
            mapReturn.put("TotalAmount", totalRentPrice);
            CommonUtils.jumpPayActivity(this, 2, mapReturn);
        } else {
            // Plain return: posts the map as JSON. On success a popup is shown, and dismissing it
            // closes the screen. A failure shows the server message as a toast. An error is only
            // logged and leaves the user on the form.
            BaseOkGoUtils.upJsonOkGo(mapReturn, "https://www.rental-shop.example/api/Order/ReturnOrder", this, new ResultListener() {
                        @Override
                        public void onSucceeded(Object result) {
                            L.e(TAG, "待归还界面 归还 接口成功= " + result);
                            showPop(getString(R.string.mine_return_hint));
                        }

                        @Override
                        public void onFailed(String errMessage) {
                            L.e(TAG, "待归还界面 归还 接口失败= " + errMessage);
                            CommonUtils.showToast(errMessage, EditAddressActivity.this);
                        }

                        @Override
                        public void onErr(String errMessage) {
                            L.e(TAG, "待归还界面 归还 接口错误= " + errMessage);
                        }
                    }
            );
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.rl_address:
                // Opens the region picker with the current values. The chosen values replace the
                // fields and the label in the same "a/b/c" format as the location callback.
                AddressUtils.showPickerView(EditAddressActivity.this, province, city, area, new OnAddressResultListener() {
                    @Override
                    public void onCheckListener(String province, String city, String area) {
                        EditAddressActivity.this.province = province;
                        EditAddressActivity.this.city = city;
                        EditAddressActivity.this.area = area;
                        String region = EditAddressActivity.this.province + "/" + EditAddressActivity.this.city + "/" + EditAddressActivity.this.area;
                        mTvAddress.setText(region);
                    }
                });
                break;
            case R.id.tv_return:
                // With no renewal fee, the return goes out at once. Otherwise showPayPop asks for
                // confirmation, and its confirm button calls goOnReturn.
                if (needGoOn == 0) {
                    goOnReturn();
                } else {
                    showPayPop(totalRentPrice);
                }
                break;

        }
    }

    /**
     * Copies the trimmed input text into the name, address and phone fields, then checks them in
     * form order. The first empty one gets a toast and a false result. For the region, only city
     * is checked, so province and area are not verified here.
     */
    private boolean verifyEdt() {
        name = mEdtUserName.getText().toString().trim();
        address = mTvAddressDetail.getText().toString().trim();
        phone = mTvPhone.getText().toString().trim();
        if (!CommonUtils.strNNCheck(name)) {
            CommonUtils.showToast("请填写您的姓名", EditAddressActivity.this);
            return false;
        }
        if (!CommonUtils.strNNCheck(phone)) {
            CommonUtils.showToast("请填写您的手机号", EditAddressActivity.this);
            return false;
        }
        if (!CommonUtils.strNNCheck(city)) {
            CommonUtils.showToast("请选择您所在地区", EditAddressActivity.this);
            return false;
        }
        if (!CommonUtils.strNNCheck(address)) {
            CommonUtils.showToast("请填写取件详细地址", EditAddressActivity.this);
            return false;
        }
        return true;
    }

    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Success popup after a plain return. ViewUtils.showPop returns the inflated view at index 0
     * and the PopupWindow at index 1. The window is kept in cancelOrderPop so the confirm click
     * can dismiss it before finishing the activity.
     */
    public void showPop(String warn) {
        List<Object> list = ViewUtils.showPop(EditAddressActivity.this, R.layout.rent_order_cancel_warn_pop, rl_root, 250, Gravity.NO_GRAVITY, Gravity.CENTER, 0, 0, 0.5f);
        View popView = (View) list.get(0);
        cancelOrderPop = (PopupWindow) list.get(1);
        TextView cancel_order_title = popView.findViewById(R.id.cancel_order_title);
        TextView cancel_order_content = popView.findViewById(R.id.cancel_order_content);
        cancel_order_title.setText("提交成功");
        cancel_order_content.setText(warn);
        ((TextView) popView.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.date_1));
        popView.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderPop.dismiss();
                finish();
            }
        });

    }

    /**
     * Validates first, so the fee dialog only appears for a complete form. It reuses the
     * cancel-warning layout with fee text built from totalPrice. Confirming calls goOnReturn,
     * which validates again and opens the pay screen, and then dismisses the popup.
     */
    public void showPayPop(int totalPrice) {
        if (!verifyEdt()) return;
        List<Object> list = ViewUtils.showPop(EditAddressActivity.this, R.layout.rent_order_cancel_warn_pop, rl_root, 250, Gravity.NO_GRAVITY, Gravity.CENTER, 0, 0, 0.5f);
        View popView = (View) list.get(0);
        cancelOrderPop = (PopupWindow) list.get(1);
        TextView cancel_order_title = popView.findViewById(R.id.cancel_order_title);
        TextView cancel_order_content = popView.findViewById(R.id.cancel_order_content);
        cancel_order_title.setText("支付续租费");
        cancel_order_content.setText("归还该订单你需要支付总计续租费用" + totalPrice + "米，是否确认归还");
        ((TextView) popView.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.date_1));
        popView.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOnReturn();
                cancelOrderPop.dismiss();

            }
        });
    }

    /**
     * Loads the return tip once on start and fills the description, receiving address and receiver
     * labels from the parsed response. On failure or error the labels are left as they are.
     */
    public void getHintMess() {
        BaseOkGoUtils.getOkGo("https://www.rental-shop.example/api/Common/GetReturnClothesTip", EditAddressActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {

                returnHintBeen = JsonUtils.parseJsonWithGson(result, ReturnHintBeen.class);
                mTvHintDes.setText(returnHintBeen.getDescription());
                mTvAddressMj.setText(returnHintBeen.getAddress());
                mTvPhoneMj.setText(returnHintBeen.getReceiver());
            }

            @Override
            public void onFailed(String errMessage) {
            }

            @Override
            public void onErr(String errMessage) {
            }
        });
    }

}
