/*
 * Presents a menu of six rows: the user's own clothes, skills, daily posts, questions, created
 * clubs and joined clubs. Every row shares this activity's onClick, which opens
 * MyJiShiListActivity with a "from" extra naming the row. The list screen uses that string to pick
 * its title and fragment.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class MyJiShiNewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_my_ji_shi_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "我的集市");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        // The back arrow has its own listener, so onClick below receives only the six menu rows.
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These rows have no bound fields; each sends its clicks to this activity's onClick.
        findViewById(R.id.ll_my_push_clothes).setOnClickListener(this);
        findViewById(R.id.ll_my_push_skill).setOnClickListener(this);
        findViewById(R.id.ll_my_push_day).setOnClickListener(this);
        findViewById(R.id.ll_my_push_question).setOnClickListener(this);
        findViewById(R.id.ll_my_create_shetuan).setOnClickListener(this);
        findViewById(R.id.ll_join_shetuan).setOnClickListener(this);

    }

    /**
     * The extra strings must match the values MyJiShiListActivity.initView compares against. A
     * view with any other id would start the list with no extra, which shows no list. Example:
     * tapping ll_my_push_day sends "day", which the list screen turns into a MyPushDayFragment.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MyJiShiListActivity.class);
        switch (v.getId()) {
            case R.id.ll_my_push_clothes:
                intent.putExtra("from", "clothes");
                break;
            case R.id.ll_my_push_skill:
                intent.putExtra("from", "skill");
                break;
            case R.id.ll_my_push_day:
                intent.putExtra("from", "day");
                break;
            case R.id.ll_my_push_question:
                intent.putExtra("from", "question");
                break;
            case R.id.ll_my_create_shetuan:
                intent.putExtra("from", "create_shetuan");
                break;
            case R.id.ll_join_shetuan:
                intent.putExtra("from", "join_shetuan");
                break;
        }
        startActivity(intent);
    }
}
