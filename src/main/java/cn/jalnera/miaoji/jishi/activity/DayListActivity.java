/*
 * Hosts a DayListFragment under a shared title bar and chooses the title from the intent's "from"
 * extra. onCreate reads that extra before initView runs, and initView passes the same value to the
 * fragment, so the header text and the fragment see one mode. The fragment is added only when its
 * container is empty, so a recreated activity keeps the restored fragment instead of stacking a
 * second one.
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
import cn.jalnera.miaoji.jishi.fragment.DayListFragment;

public class DayListActivity extends BaseActivity {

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

    /**
     * Value of the "from" extra. It may be null when the extra is absent, and initView treats null
     * like any value other than "day".
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the full-screen setup is applied ahead
        // of the base class and the layout.
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        from = getIntent().getStringExtra("from");
        // Binding needs the content view set above. It fills the five header fields that initView
        // uses.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Calling equals on the literal keeps a null extra from throwing. "day" selects the 日常
        // title, and every other value, null included, selects 问答.
        if ("day".equals(from)) {
            CommonHeadUtils.allDone(DayListActivity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title,
                    "日常");

        } else {
            CommonHeadUtils.allDone(DayListActivity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title,
                    "问答");

        }
        // 设置左margin
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);

        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // fl_content is checked first because, after a configuration change, the fragment manager
        // restores the earlier fragment into that container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_content, new DayListFragment(from));
            ft.commit();
        }

    }
}
