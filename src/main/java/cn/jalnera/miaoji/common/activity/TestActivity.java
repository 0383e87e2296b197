/*
 * A bare activity that only inflates layout_activity_theme_h5 on top of the BaseActivity setup,
 * with no state, listeners or other behaviour.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_theme_h5);
    }

}
