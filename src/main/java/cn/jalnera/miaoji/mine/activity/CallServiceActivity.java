/*
 * Customer service screen. It is full-screen with a back arrow, a title, and a button that opens a
 * one-to-one chat through ChatUtil with the fixed id "service_001". It also fills a list with
 * service contacts fetched from the server. The list stays empty until that request succeeds.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.mine.adapter.CallServiceAdapter;
import cn.jalnera.miaoji.mine.bean.ServiceInfo;

import java.util.HashMap;
import java.util.List;

/**
 * This class extends AppCompatActivity rather than BaseActivity, so full-screen mode and view
 * binding are applied directly in onCreate.
 */
public class CallServiceActivity extends AppCompatActivity {

    @BindView(R.id.common_toolbar_left_img)
    ImageView mIvLeftImg;
    @BindView(R.id.common_toolbar_center_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_call_service);
        ButterKnife.bind(this);
        initView();
        // initView runs first so the back button works while the list request is still pending.
        initData();
    }

    private void initView() {
        mIvLeftImg.setImageResource(R.mipmap.back_white);
        mTvTitle.setText("客服");
        mIvLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              ChatUtil.goChatActivityForC2C(CallServiceActivity.this, "service_001");
            }
        });
    }

    private void initData() {

        String url ="https://www.shop.example/api/Common/GetCustomerServiceInfo";
        // The params map is empty, so the request carries no query parameters.
        HashMap<String,Object> params = new HashMap<>();
        BaseOkGoUtils.getOkGo(params,url, new ResultListener() {
            @Override
            public void onSucceeded(Object Info) {

                // The response is parsed into a ServiceInfo list, and a new adapter is attached
                // each time this succeeds.
                List<ServiceInfo> infos = JsonUtils.objBeanToList(Info,ServiceInfo.class);
                CallServiceAdapter adapter = new CallServiceAdapter(CallServiceActivity.this,infos);
                listView.setAdapter(adapter);
            }

            // A failure or an error leaves the list empty and gives the user no message.
            @Override
            public void onFailed(String Message) {

            }

            @Override
            public void onErr(String Message) {

            }
        });
    }
}
