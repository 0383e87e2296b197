/*
 * Lets the user edit the second-hand sale terms of a clothing listing, which are the sale price
 * and the express fee, and then submit it. It follows the same flow as the rent screen. onCreate
 * takes MyApplication.intentMap and an optional "rentDetail" RentDetail used for prefilling. On
 * confirm, verifyEdt must pass and write SaleAmount and ExpressFee into that shared map.
 * pushProduct then posts the map as JSON and, on success, closes PushClothesActivity and this
 * screen.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.Map;

/**
 * 编辑二手
 */

public class EdtSellActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @BindView(R.id.edt_sale_price)
    EditText edt_sale_price;            //出售价格
    @BindView(R.id.edt_kd_price)
    EditText edt_kd_price;              //快递费用

    private String salePrice;     //出售价格
    private String kdPrice;       //快递费用

    /**
     * Is null without the "rentDetail" extra, and then the two fields are not prefilled.
     */
    private RentDetail rentDetail;

    /**
     * Has no initial value and is set from MyApplication.intentMap in onCreate, the same object
     * the rent screen writes into. Its ExpressFee key is shared with that screen, so the last
     * screen to confirm decides the fee.
     */
    private Map<String, Object> mapPushSale;         //发布二手

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_edt_sell);
        ButterKnife.bind(this);
        mapPushSale = MyApplication.intentMap;
        rentDetail = (RentDetail) getIntent().getSerializableExtra("rentDetail");
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "二手");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener((View view) -> finish());

        findViewById(R.id.tv_push).setOnClickListener((View v) -> {  //确认
            if (verifyEdt()) {
                pushProduct(mapPushSale);
            }
        });
        // Only the sale price and express fee are read from RentDetail. Concatenating with ""
        // turns them into text.
        if (rentDetail != null) {
            edt_sale_price.setText(rentDetail.getSaleAmount() + "");                 //出售价格
            edt_kd_price.setText(rentDetail.getExpressFee() + "");                   //快递费用
        }
    }

    //验证编辑数据
    private boolean verifyEdt() {
        // Reads both inputs trimmed on every confirm.
        salePrice = edt_sale_price.getText().toString().trim();    //出售价格
        kdPrice = edt_kd_price.getText().toString().trim();        //快递费用
        // The sale price is checked before the fee, and the first failure shows its toast and
        // returns false without touching the map.
        if (!CommonUtils.strNNCheck(salePrice)) {
            CommonUtils.showToast("请输入出售价格", EdtSellActivity.this);
            return false;
        } else if (!CommonUtils.strNNCheck(kdPrice)) {
            CommonUtils.showToast("请输入快递费用", EdtSellActivity.this);
            return false;
        } else {
            // Overwrites any earlier SaleAmount and ExpressFee in the shared map.
            mapPushSale.put("SaleAmount", salePrice);
            mapPushSale.put("ExpressFee", kdPrice);
            return true;
        }
    }

    //发布衣服
    public void pushProduct(Map<String, Object> map) {
        // Sends the whole shared map, including any keys written by earlier screens, to the same
        // OperateClothes endpoint with isTemp=0 that the rent screen uses.
        BaseOkGoUtils.upJsonOkGo(map, "https://www.clothes-market.example/api/Market/OperateClothes?isTemp=0", EdtSellActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("qpf", "发布衣服 onSucceeded -- " + object.toString());
                CommonUtils.showToast("发布成功！", EdtSellActivity.this);
                AppManager.getAppManager().finishActivity(PushClothesActivity.class);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                // This branch only writes to the log. No toast appears, and the screen stays open.
                L.e("qpf", "发布衣服 onFailed-- " + msg.toString());
            }

            @Override
            public void onErr(String err) {
                // On a request error, shows a fixed network message and logs the error text.
                CommonUtils.showToast("发布失败，请检查网络", EdtSellActivity.this);
                L.e("qpf", "发布衣服 onErr-- " + err.toString());
            }
        });
    }

}
