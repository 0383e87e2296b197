/*
 * Lets the user edit the daily-rent terms of a clothing listing and then submit the listing.
 * onCreate takes the shared map from MyApplication.intentMap and an optional RentDetail from the
 * intent extra "rentDetail", then initView wires the clicks and prefills the fields. When confirm
 * is pressed, verifyEdt must pass first: it reads the inputs and writes them into that shared map.
 * pushProduct then posts the map as JSON through BaseOkGoUtils. On success it closes
 * PushClothesActivity through AppManager and then closes itself.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AppManager;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.activity.PushClothesActivity;
import cn.jalnera.miaoji.jishi.been.RentDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑日租
 */

public class EdtRentActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @BindView(R.id.edt_one_day_price)                   //一日价格
    EditText edt_one_day_price;
    @BindView(R.id.edt_yj_price)                        //押金
    EditText edt_yj_price;
    @BindView(R.id.edt_kd_price)                        //快递费用
    EditText edt_kd_price;
    @BindView(R.id.edt_min_day)                         //起租天数
    EditText edt_min_day;
    @BindView(R.id.edt_max_day)                         //最大天数
    EditText edt_max_day;
    @BindView(R.id.ll_yes_and_no)                       //是或否布局
    LinearLayout ll_yes_and_no;
    @BindView(R.id.tv_yes_or_no)                        //是或否文本
    TextView tv_yes_or_no;

    private String RentAmount;               //日租价格
    private String DepositAmount;            //押金
    private String ExpressFee;               //快递费用
    private String MinRentDay;               //起租天数
    private String MaxRentDay;               //最大天数
    private String WashType;                //是否清洗

    /**
     * Is null when the intent carries no "rentDetail" extra, and then the input fields keep
     * whatever the layout gives them.
     */
    private RentDetail rentDetail;

    /**
     * The HashMap created here is replaced in onCreate by MyApplication.intentMap, so every put in
     * verifyEdt writes into that application-level object and not a private copy.
     */
    private Map<String, Object> mapPushRent = new HashMap<>();         //发布日租

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_edt_rent);
        ButterKnife.bind(this);
        // This runs before initView sets up the confirm button, so the map is in place before any
        // click can reach verifyEdt.
        mapPushRent = MyApplication.intentMap;
        // getSerializableExtra returns null when the extra is absent, and the null check in
        // initView handles that case.
        rentDetail = (RentDetail) getIntent().getSerializableExtra("rentDetail");
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "日租");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        // Going back finishes the screen without validating or sending anything, and values
        // already put in the shared map stay there.
        head_left_img.setOnClickListener((View view) -> finish());

        // The row and its label both toggle the same yes/no drop-down: a visible one becomes GONE,
        // anything else becomes VISIBLE.
        findViewById(R.id.ll_yes_or_no).setOnClickListener((View v) -> {
            if (ll_yes_and_no.getVisibility() == View.VISIBLE) {
                ll_yes_and_no.setVisibility(View.GONE);
            } else {
                ll_yes_and_no.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_yes_or_no).setOnClickListener((View v) -> {
            if (ll_yes_and_no.getVisibility() == View.VISIBLE) {
                ll_yes_and_no.setVisibility(View.GONE);
            } else {
                ll_yes_and_no.setVisibility(View.VISIBLE);
            }
        });
        // Choosing an option changes only the label text, and verifyEdt later sends that text
        // itself ("是" or "否") as WashType.
        findViewById(R.id.ll_yes).setOnClickListener((View v) -> {
            tv_yes_or_no.setText("是");
            ll_yes_and_no.setVisibility(View.GONE);
        });
        findViewById(R.id.ll_no).setOnClickListener((View v) -> {
            tv_yes_or_no.setText("否");
            ll_yes_and_no.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_push).setOnClickListener((View v) -> {  //确认
            if (verifyEdt()) {
                pushProduct(mapPushRent);
            }
        });
        // Only the five numeric fields are prefilled, and the wash label keeps its layout text.
        // Adding "" turns each getter's value into its string form for setText.
        if (rentDetail != null) {
            edt_one_day_price.setText(rentDetail.getRentAmount() + "");                 //日租价
            edt_yj_price.setText(rentDetail.getDepositAmount() + "");                   //押金
            edt_kd_price.setText(rentDetail.getExpressFee() + "");                     //快递费用
            edt_min_day.setText(rentDetail.getMinRentDay() + "");                     //起租天数
            edt_max_day.setText(rentDetail.getMaxRentDay() + "");                     //最大租赁
        }
    }

    //验证编辑数据
    private boolean verifyEdt() {
        // Every press of confirm rereads and trims all six inputs, so the values sent are whatever
        // the screen shows at that moment.
        RentAmount = edt_one_day_price.getText().toString().trim();    //日租
        DepositAmount = edt_yj_price.getText().toString().trim();         //押金
        ExpressFee = edt_kd_price.getText().toString().trim();     //快递费用
        MinRentDay = edt_min_day.getText().toString().trim();  //起租天数
        MaxRentDay = edt_max_day.getText().toString().trim();      //最大租赁
        WashType = tv_yes_or_no.getText().toString().trim();     //是否清洗

        // The fields are checked in a fixed order, and the first one that fails shows its toast
        // and returns false before anything is put in the map. For example, a filled day price
        // with an empty deposit shows "请输入押金" and leaves the map unchanged. WashType is never
        // checked.
        if (!CommonUtils.strNNCheck(RentAmount)) {
            CommonUtils.showToast("请输入日租价格", EdtRentActivity.this);
            return false;
        } else if (!CommonUtils.strNNCheck(DepositAmount)) {
            CommonUtils.showToast("请输入押金", EdtRentActivity.this);
            return false;
        } else if (!CommonUtils.strNNCheck(ExpressFee)) {
            CommonUtils.showToast("请输入快递费用", EdtRentActivity.this);
            return false;
        } else if (!CommonUtils.strNNCheck(MinRentDay)) {
            CommonUtils.showToast("请输入起租天数", EdtRentActivity.this);
            return false;
        } else if (!CommonUtils.strNNCheck(MaxRentDay)) {
            CommonUtils.showToast("请输入最大租赁天数", EdtRentActivity.this);
            return false;
        } else {
            // The values go in as strings under the request keys, and put overwrites these keys on
            // each successful confirm.
            mapPushRent.put("RentAmount", RentAmount);
            mapPushRent.put("DepositAmount", DepositAmount);
            mapPushRent.put("ExpressFee", ExpressFee);
            mapPushRent.put("MinRentDay", MinRentDay);
            mapPushRent.put("MaxRentDay", MaxRentDay);
            mapPushRent.put("WashType", WashType);
            return true;
        }
    }

    //发布衣服
    public void pushProduct(Map<String, Object> map) {
        // The whole shared map is sent as the JSON body to the market OperateClothes endpoint with
        // isTemp=0, so it also includes any keys other screens added earlier. Each callback gives
        // different feedback.
        BaseOkGoUtils.upJsonOkGo(map, "https://www.clothes-market.example/api/Market/OperateClothes?isTemp=0", EdtRentActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("qpf", "发布衣服 onSucceeded -- " + object.toString());
                CommonUtils.showToast("发布成功！", EdtRentActivity.this);
                // The earlier PushClothesActivity screen is closed before this one, so the user
                // does not return to it after a successful publish.
                AppManager.getAppManager().finishActivity(PushClothesActivity.class);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                // Shows the message from the failed response to the user and also logs it.
                CommonUtils.showToast(msg, EdtRentActivity.this);
                L.e("qpf", "发布衣服 onFailed-- " + msg.toString());
            }

            @Override
            public void onErr(String err) {
                // Used for request errors; it shows a fixed network message instead of the error
                // text, which goes only to the log.
                CommonUtils.showToast("发布失败，请检查网络", EdtRentActivity.this);
                L.e("qpf", "发布衣服 onErr-- " + err.toString());
            }
        });
    }

}
