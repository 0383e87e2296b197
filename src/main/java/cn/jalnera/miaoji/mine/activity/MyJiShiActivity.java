/*
 * Shows the user's avatar and nickname above a two-tab strip that switches between a clothes list
 * and a skills list in one container. Tab taps and the first draw both go through showFragment.
 * showFragment hides every fragment already created, then adds or shows the chosen one, all in a
 * single transaction. The fragments array caches one instance per tab. After recreation it is
 * refilled by tag, so restored fragments are reused rather than added a second time.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.MyTableView;
import cn.jalnera.miaoji.jishi.fragment.MyPushClothesFragment;
import cn.jalnera.miaoji.jishi.fragment.MyPushSkillFragment;

import java.util.ArrayList;
import java.util.List;

public class MyJiShiActivity extends BaseActivity {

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
    @BindView(R.id.tv_qu_money)
    TextView mTvQuMoney;
    @BindView(R.id.fragment_my_user_icon)
    ImageView mIvUserLogo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_table)
    LinearLayout mLlTable;

    private FragmentTransaction transaction;
    /**
     * One slot per tab, filled lazily by showFragment. Index 0 holds the clothes fragment and
     * index 1 the skill fragment.
     */
    Fragment[] fragments = new Fragment[2];
    private int lastPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_my_ji_shi);
        ButterKnife.bind(this);
        initView();
        ButterKnife.bind(this);
        // The label order must match the switch in showFragment: position 0 is clothes and
        // position 1 is skills.
        List<String> list = new ArrayList<>();
        list.add("我发布的衣服");
        list.add("我发布的技能");
        new MyTableView(MyJiShiActivity.this, mLlTable, list, new MyTableView.OnItemClikListener() {
            @Override
            public void onItemClickListener(int pos, TextView itemView) {
                showFragment(pos);
                lastPosition = pos;
            }
        });
        // Restored fragments are already attached under the tags "fragment_0" and "fragment_1".
        // Putting them back in the array lets showFragment hide and show them instead of creating
        // duplicates, so this must run before showFragment(0).
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("fragment_" + i);
            }
        }
        showFragment(0);
    }


    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "我的集市");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Avatar and nickname both come from the user info held by FileIOUtils. pic_system serves
        // as both the placeholder and the error image.
        GlideUtils.showPicPlaceholderAndError(this, FileIOUtils.getInstance().getUserInfoBean().getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserLogo);
        mTvUserName.setText(FileIOUtils.getInstance().getUserInfoBean().getNickName());
    }

    /**
     * Example: a first tap on position 1 hides the clothes fragment, creates the skill fragment
     * and adds it as "fragment_1". A later tap on 0 hides both and shows the clothes one. Any pos
     * outside 0..1 throws when the array is indexed.
     */
    private void showFragment(int pos) {
        transaction = getSupportFragmentManager().beginTransaction();
        hideAll(transaction);

        if (fragments[pos] == null) {

            switch (pos) {
                case 0:
                    fragments[pos] = new MyPushClothesFragment();
                    break;
                case 1:
                    fragments[pos] = new MyPushSkillFragment();
                    break;
            }
            // The tag must use the same "fragment_" prefix that onCreate looks up on restore.
            transaction.add(R.id.fl_content, fragments[pos], "fragment_" + pos);
        } else {
            transaction.show(fragments[pos]);
        }
        transaction.commit();
    }


    /**
     * Queues a hide for each created fragment. The one shown or added afterwards in the same
     * transaction ends up as the only visible one.
     */
    private void hideAll(FragmentTransaction transaction) {
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
    }
}
