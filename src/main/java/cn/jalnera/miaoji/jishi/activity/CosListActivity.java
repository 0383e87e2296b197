/*
 * Lists cos pictures for one category, with two tabs, newest ("new") and hottest ("like"), each a
 * ShowPicForCosFragment built from the classify extra. The search icon opens CommSearchActivity
 * for a result; a returned key goes to the current tab's fragment and swaps the icon for a cancel
 * text, and cancel clears the key and swaps back. Fragments are tagged "cos_tab_" plus their index
 * and looked up by that tag, so fragments the manager already holds are reused rather than added
 * twice.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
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
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.MyTableView;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.fragment.ShowPicForCosFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示Cos列表页面
 */
public class CosListActivity extends BaseActivity {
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
    @BindView(R.id.ll_table)
    LinearLayout mLlTable;
    @BindView(R.id.listview)
    NoScrollListView listview;

    /**
     * Taken from the "classify" extra and passed to both tab fragments.
     */
    private String classify;
    private FragmentTransaction transaction;
    private Fragment[] fragments = new Fragment[2];
    private String title;
    /**
     * Tells which fragment receives a search key or a cancel. Only the fragment current at that
     * moment is affected.
     */
    private int currentPosition;//fragment的下标
    /**
     * Matched in onActivityResult so that only replies from the search screen are handled.
     */
    private static final int REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cos_list);
        ButterKnife.bind(this);
        // Both extras may be null if the caller leaves them out; title is shown in the header.
        classify = getIntent().getStringExtra("classify");
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white,
                head_left_img, R.mipmap.back_white, head_center_title, title);
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_right_img.setImageResource(R.mipmap.search_icon_cos_list);
        head_right_img.setVisibility(View.VISIBLE);
        head_right_text.setVisibility(View.GONE);
        // The cancel text stays hidden until a search result arrives.
        head_right_text.setText("取消");
        head_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShowPicForCosFragment) fragments[currentPosition]).setSearchKey("");
                head_right_img.setVisibility(View.VISIBLE);
                head_right_text.setVisibility(View.GONE);
            }
        });

        // 搜索
        head_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CosListActivity.this, CommSearchActivity.class);
                // The "from" extra tells the search screen which page opened it.
                intent.putExtra("from", "CosListActivity");
                startActivityForResult(intent, REQUESTCODE);
            }
        });
        List<String> list = new ArrayList<>();
        list.add("最新");
        list.add("最热");
        // MyTableView builds the tabs in mLlTable from the list. A tab's position equals its
        // fragments index, so the list order must match the switch in showFragment.
        new MyTableView(this, mLlTable, list, new MyTableView.OnItemClikListener() {
            @Override
            public void onItemClickListener(int position, TextView textView) {
                showFragment(position);
            }
        });
        // Opens the newest tab first and sets currentPosition to 0.
        showFragment(0);
    }

    public void showFragment(int index) {
        currentPosition = index;
        // After the activity is recreated the array starts empty while the fragment manager may
        // still hold the old fragments. Looking them up by tag refills the array so they are
        // reused and not added again.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("cos_tab_" + i);
            }
        }
        transaction = getSupportFragmentManager().beginTransaction();
        // Hides every known fragment, then the chosen one is shown or added below.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new ShowPicForCosFragment(classify, "new");
                    break;
                case 1:
                    fragments[index] = new ShowPicForCosFragment(classify, "like");
                    break;
            }
            // The tag added here is what the lookup above finds later.
            transaction.add(R.id.fl_content, fragments[index], "cos_tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for this request is handled; any other result, such as leaving the
        // search screen, changes nothing.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String searchKey = data.getStringExtra("searchKey");
            ((ShowPicForCosFragment) fragments[currentPosition]).setSearchKey(searchKey);
            // Swaps the search icon for the cancel text, which undoes the search.
            head_right_img.setVisibility(View.GONE);
            head_right_text.setVisibility(View.VISIBLE);

        }
    }
}
