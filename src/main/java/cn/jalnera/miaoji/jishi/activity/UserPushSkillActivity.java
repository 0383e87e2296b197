/*
 * Shows a skill list in a SkillListFragment that is chosen by the intent extras read in onCreate.
 * A userId selects the fragment built from null and that id; without one, the fragment is built
 * from skillId alone. The toolbar title is "发布的技能" unless a skillName extra replaces it. The back
 * image finishes the activity, and the fragment is added only while the container is empty.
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
import cn.jalnera.miaoji.jishi.fragment.SkillListFragment;

public class UserPushSkillActivity extends BaseActivity {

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
    private String userId;
    private String skillName;
    private String skillId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏显示
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_push_skill);
        ButterKnife.bind(this);
        // Extras are read after binding and before initView, which needs all three; a missing
        // extra comes back as null.
        userId = getIntent().getStringExtra("userId");
        skillName = getIntent().getStringExtra("skillName");
        skillId = getIntent().getStringExtra("skillId");
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "发布的技能");
        // allDone runs a second time with the name, so the later title wins; for example, a
        // skillName of "Yoga" shows "Yoga", while null keeps the default title.
        if (skillName != null) {
            CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, skillName);
        }
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning early when fl_content already holds a fragment keeps a restored instance from
        // getting a second list stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // userId takes precedence: if both userId and skillId arrive, skillId is ignored.
        if(userId != null) {
            SkillListFragment skillListFragment = new SkillListFragment(null, userId);
            mFragmentTransaction.add(R.id.fl_content, skillListFragment);
        }else {
            // With neither extra present, skillId is null here as well and is passed on as null.
            SkillListFragment skillListFragment = new SkillListFragment(skillId);
            mFragmentTransaction.add(R.id.fl_content, skillListFragment);
        }
        // A single commit covers whichever fragment branch was taken; it runs on each onCreate
        // that has no restored fragment.
        mFragmentTransaction.commit();
    }
}
