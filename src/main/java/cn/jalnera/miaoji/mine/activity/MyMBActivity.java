/*
 * Shows the user's avatar and nickname above two tabs, the coin list and the exchange record,
 * which share one container. showFragment handles taps and also draws the first tab. It refills
 * empty slots of the fragments array from fragments tagged "tab0" and "tab1", hides all known
 * fragments, then adds or shows the chosen one in one transaction. The toolbar's right icon opens
 * the coin rules in a web page screen.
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
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.MyTableView;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.mine.fragment.MyConverListFragment;
import cn.jalnera.miaoji.mine.fragment.MyMBListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMBActivity extends BaseActivity {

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
     * Index 0 holds the coin list and index 1 the exchange record, matching the order of the tab
     * labels.
     */
    Fragment[] fragments = new Fragment[2];
    private int lastPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_my_mb);
        ButterKnife.bind(this);
        initView();
        ButterKnife.bind(this);
        // Label positions map to the switch cases in showFragment, so reordering this list
        // requires changing the switch to match.
        List<String> list = new ArrayList<>();
        list.add("我的喵币");
        list.add("兑换记录");
        new MyTableView(MyMBActivity.this, mLlTable, list, new MyTableView.OnItemClikListener() {
            @Override
            public void onItemClickListener(int pos, TextView itemView) {
                showFragment(pos);
                lastPosition = pos;
            }
        });
        // Shows tab 0 at start. After recreation, showFragment finds the restored fragments by tag
        // itself, so no separate restore step is needed here.
        showFragment(0);
    }


    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "我的喵币");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The rules icon passes a title and a page address to ThemeH5Activity through
        // CommonUtils.jumpActivity under the "toH5" key.
        head_right_img.setImageResource(R.mipmap.rule_icon);
        head_right_img.setVisibility(View.VISIBLE);
        head_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("title","喵币规则");
                params.put("url","https://www.app-host.example/wap/miaobi.html");
                CommonUtils.jumpActivity(MyMBActivity.this,ThemeH5Activity.class,"toH5",params);
            }
        });
        // Avatar and nickname are read from the user info held by FileIOUtils, with pic_system as
        // both the placeholder and the error image.
        GlideUtils.showPicPlaceholderAndError(this, FileIOUtils.getInstance().getUserInfoBean().getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserLogo);
        mTvUserName.setText(FileIOUtils.getInstance().getUserInfoBean().getNickName());
    }

    private void showFragment(int pos) {
        transaction = getSupportFragmentManager().beginTransaction();
        // The tag lookup fills only empty slots, so fragments restored by the fragment manager are
        // reused instead of being added again under the same tag. Example: after rotation, slot 0
        // is null, "tab0" is found, and the transaction below shows it rather than creating a new
        // MyMBListFragment.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        hideAll(transaction);

        if (fragments[pos] == null) {
            switch (pos) {
                case 0:
                    fragments[pos] = new MyMBListFragment();
                    break;
                case 1:
                    fragments[pos] = new MyConverListFragment();
                    break;
            }
            // The tag must be "tab" plus the position so that the lookup above can find it later.
            transaction.add(R.id.fl_content, fragments[pos], "tab" + pos);
        } else {
            transaction.show(fragments[pos]);
        }
        transaction.commit();
    }


    /**
     * Queues a hide for each known fragment. The show or add that follows in the same transaction
     * leaves only the chosen tab visible.
     */
    private void hideAll(FragmentTransaction transaction) {
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
    }
}
