/*
 * Shows the 会话列表 screen by placing a ConversationFragment in fl_content below the shared title
 * bar. onCreate applies the full-screen setup before the base class, inflates the layout and binds
 * the header fields. Then initView sets the title, background and back action and adds the
 * fragment.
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
import cn.jalnera.miaoji.chat.ui.ConversationFragment;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;

public class MessageListActivity extends BaseActivity {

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
        // Runs ahead of super.onCreate and setContentView, like the other list screens, so the
        // window setup precedes the layout.
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Binding must follow setContentView because it looks up the toolbar views that initView
        // then uses.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        CommonHeadUtils.allDone(MessageListActivity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title,
                "会话列表");
        // 设置左margin
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);

        common_head.setBackgroundResource(R.mipmap.title_bg);
        // The left image serves as the back button and only finishes this activity.
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only when the container holds none, so restoring after a
        // configuration change does not put a second conversation list over the first.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_content, new ConversationFragment());
            ft.commit();
        }

    }
}
