/*
 * Shows a screen titled "二手" whose body is one RentClothesFragment placed in the fl_content
 * container. onCreate sets full screen before the superclass runs, inflates the layout and binds
 * the toolbar views. It then calls initView, which styles the toolbar, makes the back image finish
 * the activity and adds the fragment.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.fragment.RentClothesFragment;

public class TwoHandActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_text;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏显示
        CommonHeadUtils.fullScreen(this);
        // fullScreen is called before super.onCreate and setContentView, so its window changes are
        // made before any content is installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Binding must follow setContentView because the lookups search the window's views;
        // initView relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "二手");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the back image's only action; nothing is returned to the
                // caller.
                finish();
            }
        });
        // Adds the fragment only when none is present, so a state restore keeps the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            RentClothesFragment fragment = new RentClothesFragment();
            mFragmentTransaction.add(R.id.fl_content, fragment);
            mFragmentTransaction.commit();
        }
    }
}
