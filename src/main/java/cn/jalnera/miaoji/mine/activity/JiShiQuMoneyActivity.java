/*
 * A full-screen activity that only shows the activity_ji_shi_qu_money layout, applying fullScreen
 * before super.onCreate and wiring no views.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;

public class JiShiQuMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_shi_qu_money);
    }
}
