/*
 * Test screen that opens a product detail page through the Baichuan trade SDK. When the search
 * button is clicked, the trimmed text from the product id field is passed to showDetail.
 * showDetail builds the detail page, the extra parameters and the show parameters, then calls
 * AlibcTrade.show, whose callback only logs success or failure. onDestroy shuts down the trade SDK
 * before the activity is torn down.
 */
package cn.jalnera.miaoji.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.L;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.HashMap;

public class TestActivity extends AppCompatActivity {

    private EditText edtProduct;
    //定义AlibcShowParams
    private AlibcShowParams alibcShowParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        edtProduct = (EditText) findViewById(R.id.edt_product_id);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() removes spaces pasted around the id; an empty field is still passed on as
                // "".
                String productId = edtProduct.getText().toString().trim();
                showDetail(productId);
            }
        });
    }

    //采用Native的方式打开商品详情页
    public void showDetail(String productId) {
        //通过商品id生成商品打开实体类
        AlibcDetailPage detailPage = new AlibcDetailPage(productId);
        // Extra key/value pairs handed to AlibcTrade.show along with the page.
        HashMap<String, String> map = new HashMap<>();
        map.put("isv_code", "appisvcode");
        map.put("alibaba", "阿里巴巴");

        // Built again on each call, so every show uses the Native open type and the client type
        // set next.
        alibcShowParams = new AlibcShowParams(OpenType.Native,false);
        alibcShowParams.setClientType("taobao_scheme");

        AlibcTrade.show(TestActivity.this, detailPage, alibcShowParams, null, map, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                L.e("qpf","打开详情页面成功 --- "+alibcTradeResult.toString());
            }

            @Override
            public void onFailure(int i, String s) {
                L.e("qpf","打开详情页面失败 --- "+i+"】,"+s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The SDK is released before super.onDestroy, so it does not outlive this screen.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }
}
