/*
 * Screen for entering a carrier name and a tracking number, with a scan icon and a confirm button.
 * onCreate sets the layout and binds the views. It then styles the toolbar through
 * CommonHeadUtils.allDone with R.color.white, the back icon and a title, gives the back icon a
 * left margin and makes it close the screen. Taps on scan and confirm reach scanClick and
 * confirmClick through listeners installed by the binding class.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;

public class LogisticsMessageActivity extends BaseActivity {
    private String TAG = "LogisticsMessageActivity";
    @BindView(R.id.a_logistics_msg_scan)
    ImageView scan;
    @BindView(R.id.confirm_logistics_msg_bt)
    TextView confirm_bt;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.a_logistics_msg_express_company_name)
    EditText express_company_name;
    @BindView(R.id.a_logistics_msg_express_order_num)
    EditText express_order_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_message);
        // Binding must follow setContentView because views are looked up in the window's content.
        // The toolbar calls below depend on these fields already being non-null.
        ButterKnife.bind(this);
        //初始化头部
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back, head_center_title, "物流信息");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }


    private void initView() {
    }

    @OnClick(R.id.a_logistics_msg_scan)
    public void scanClick() {
    }

    @OnClick(R.id.confirm_logistics_msg_bt)
    public void confirmClick() {
    }

}
