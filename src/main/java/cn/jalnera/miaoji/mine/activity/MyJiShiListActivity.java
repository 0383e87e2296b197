/*
 * Hosts one list of the user's own posts or clubs, chosen by the "from" string extra that
 * MyJiShiNewActivity sends. initView sets the title for that value and adds the matching fragment
 * to fl_content. For the two club lists it also asks the server for the user's type and uses the
 * reply to set up the toolbar's right text. Clicking that text opens the campaign creation screen
 * with the app's current group id.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.jishi.activity.PushCreateCampaignActivity;
import cn.jalnera.miaoji.jishi.fragment.MyPushClothesFragment;
import cn.jalnera.miaoji.jishi.fragment.MyPushDayFragment;
import cn.jalnera.miaoji.jishi.fragment.MyPushSkillFragment;
import cn.jalnera.miaoji.mine.bean.UserType;
import cn.jalnera.miaoji.mine.fragment.MyCreateCorporationFragment;
import cn.jalnera.miaoji.mine.fragment.MyJoinCorporationFragment;

import java.util.HashMap;
import java.util.Map;

public class MyJiShiListActivity extends AppCompatActivity {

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
     * One of "clothes", "skill", "day", "question", "create_shetuan" or "join_shetuan". Any other
     * value, including null, adds no fragment and leaves the default title.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // Must be read before initView, which branches on it.
        from = getIntent().getStringExtra("from");
        initView();
        // Attached for every list. Whether the text can actually be tapped depends on its
        // visibility, which getUserType sets for the club lists.
        head_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyJiShiListActivity.this, PushCreateCampaignActivity.class);
                // Prepending an empty string turns the group id into a String extra sent under
                // "GroupId".
                intent.putExtra("GroupId",""+MyApplication.GroupId);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the stored user id and, on success, parses the reply into UserType. The right text is
     * labelled first, then its visibility is chosen from the uType code. The codes "30", "20",
     * "10" and any other value each have their own branch, and as written each of them hides the
     * text.
     */
    public void getUserType() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(params, "https://www.app-host.example/api/Corporation/CheckUserType", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                UserType translist = JsonUtils.parseJsonWithGson(result, UserType.class);
                head_right_text.setText("创建活动");
                if ("30".equals(translist.getUType())) {
                    head_right_text.setVisibility(View.GONE);
                } else if ("20".equals(translist.getUType())) {
                    head_right_text.setVisibility(View.GONE);
                } else if ("10".equals(translist.getUType())) {
                    head_right_text.setVisibility(View.GONE);
                } else {
                    head_right_text.setVisibility(View.GONE);
                }
            }

            // Errors and failures leave the toolbar text as it was.
            @Override
            public void onErr(String errMessage) {
            }

            @Override
            public void onFailed(String response) {
            }
        });
    }

    private void initView() {
        // The title given here is only a default; each matched branch below overwrites it.
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "我发布的衣服");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One transaction collects the add for whichever list matches. With no match it stays
        // empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if ("clothes".equals(from)) {
            head_center_title.setText("我发布的衣服");
            MyPushClothesFragment clothesFragment = new MyPushClothesFragment();
            transaction.add(R.id.fl_content, clothesFragment);
        } else if ("skill".equals(from)) {
            head_center_title.setText("我发布的技能");
            MyPushSkillFragment skillFragment = new MyPushSkillFragment();
            transaction.add(R.id.fl_content, skillFragment);
        } else if ("day".equals(from)) {
            head_center_title.setText("我发布的日常");
            // The day and question lists share MyPushDayFragment and are told apart by the string
            // passed in.
            MyPushDayFragment dayFragment = new MyPushDayFragment("day");
            transaction.add(R.id.fl_content, dayFragment);
        } else if ("question".equals(from)) {
            head_center_title.setText("我发布的问答");
            MyPushDayFragment questionFragment = new MyPushDayFragment("question");
            transaction.add(R.id.fl_content, questionFragment);
        } else if ("create_shetuan".equals(from)) {
            head_center_title.setText("我创建的社团");
            MyCreateCorporationFragment questionFragment = new MyCreateCorporationFragment();
            transaction.add(R.id.fl_content, questionFragment);
            // Only the two club lists fetch the user type, so the right text is changed only on
            // those screens.
            getUserType();
        } else if ("join_shetuan".equals(from)) {
            head_center_title.setText("我加入的社团");
            MyJoinCorporationFragment questionFragment = new MyJoinCorporationFragment();
            transaction.add(R.id.fl_content, questionFragment);
            getUserType();
        }
        // A list restored with the saved state is kept; the new one is only added when none exists.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            transaction.commit();
        }
    }
}
