/*
 * Shows the technician COS main page, with a toolbar whose back icon closes the activity and a
 * CosFragment shown in fl_content. onCreate goes full-screen, sets the activity_message_list
 * layout, binds the toolbar fields through ButterKnife, then runs initView. That order matters:
 * the bind looks up views in the layout just set, and initView uses the fields the bind fills in.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import cn.jalnera.miaoji.jishi.fragment.CosFragment;

/**
 * @类说明: 技师-COS   主页面
 */
public class CosMainActivity extends BaseActivity {

    /**
     * Fields are package-private so the generated binding class in the same package can assign
     * them.
     */
    @BindView(R.id.common_toolbar)//头部
            RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)//返回
            ImageView head_left_img;
    @BindView(R.id.common_toolbar_right_img)//右按钮
            ImageView head_right_img;
    @BindView(R.id.common_toolbar_right_text)//右文字
            TextView head_right_text;
    @BindView(R.id.common_toolbar_center_title)//头部标题
            TextView head_center_title;


    @Override
    protected void onCreate(Bundle bundle) {

        CommonHeadUtils.fullScreen(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_list);
        // Must follow setContentView; any missing toolbar id makes the bind throw.
        ButterKnife.bind(this);

        initView();

    }


    private void initView() {

        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "COS");
        // Adds a left margin of 8 to the back icon and zero on the other sides, in whatever unit
        // ViewUtils.setMargins uses.
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);

        // Runs after allDone, so this image is the last background set on common_head here.
        common_head.setBackgroundResource(R.mipmap.title_bg);

        head_left_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes only this activity, returning to the previous screen.
                finish();
            }

        });


        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Added only when fl_content holds no fragment yet; a re-created activity gets its
            // CosFragment back from the fragment manager.
            transaction.add(R.id.fl_content, new CosFragment());
            // commit() schedules the transaction rather than running it at once, so the fragment
            // is not yet attached when initView returns.
            transaction.commit();
        }

    }

}
