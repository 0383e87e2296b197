/*
 * Shows the picture detail screen by inflating its layout in onCreate, holding no state and
 * reading no intent data.
 */
package cn.jalnera.miaoji.picture.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.jalnera.miaoji.R;

public class ShowPicDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pic_detail_activity);
    }

}
