/*
 * Shows shipping details for the item held in MyApplication.waitReturnData. There is one tab for
 * the outgoing shipment and, when a return carrier is recorded, a second tab for the return.
 * onCreate sets up the toolbar and then either reveals an empty-state layout when there is no data
 * or builds the tabs. Each tab click goes to showFragment, which creates the LogisticsFragment for
 * that index on first use, hides every other created fragment, shows the chosen one and fills the
 * status, time and carrier text views. The fragments array is the shared state: index 0 is
 * outbound, index 1 is return, and each is created at most once.
 */
package cn.jalnera.miaoji.mine.activity;

import android.graphics.Color;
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
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.fragment.LogisticsFragment;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.view.MyTableView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {
    /**
     * Tab fragment cache indexed by tab position. A slot stays null until that tab is first shown,
     * and indexes above 1 are out of range.
     */
    private Fragment[] fragments = new Fragment[2];
    private FragmentTransaction transaction;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.ll_table)
    LinearLayout mLlTable;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_kd)
    TextView mTvKd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        head_center_title.setText("快递详情");
        head_center_title.setTextColor(Color.WHITE);
        head_left_img.setImageResource(R.mipmap.back_white);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // With no data the tabs are never built, so showFragment, which reads waitReturnData when
        // creating fragments, is only reached through initView.
        if (MyApplication.waitReturnData == null) {
            findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
        } else {
            initView();
        }
    }

    private void initView() {
        // Label order matches the fragment indexes: position 0 is the outgoing shipment and
        // position 1 is the return. The return label is added only when getReturnExpress passes
        // CommonUtils.strNNCheck.
        List<String> mDatas = new ArrayList<>();
        mDatas.add("已发货");
        if (CommonUtils.strNNCheck(MyApplication.waitReturnData.getReturnExpress())) {
            mDatas.add("已归还");
        }
        new MyTableView(LogisticsActivity.this, mLlTable, mDatas, new MyTableView.OnItemClikListener() {
            @Override
            public void onItemClickListener(int position, TextView mTextView) {
                showFragment(position);
            }
        });
        // Opens the first tab directly so the page has content before any tab is clicked.
        showFragment(0);
    }

    private void showFragment(int i) {
        // A new transaction is started on every call, and everything is hidden first so that only
        // the chosen fragment is visible after commit. Example: choosing tab 1 after tab 0 hides
        // fragment 0 and adds fragment 1; going back hides both and shows fragment 0 again without
        // recreating it.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.length; j++) {
            if (fragments[j] == null) {
                fragments[j] = getSupportFragmentManager().findFragmentByTag("logistics" + j);
            }
        }
        hideAll(transaction);//隐藏所有fragment
        if (fragments[i] == null) {//如果某一个fragment为null，就创建他
            switch (i) {
                case 0:
                    // The outbound fragment is built from getExpressInc and getExpressNo. The
                    // return fragment below uses the return carrier and return tracking number
                    // instead.
                    fragments[i] = new LogisticsFragment(MyApplication.waitReturnData.getExpressInc(), MyApplication.waitReturnData.getExpressNo());
                    break;
                case 1:
                    fragments[i] = new LogisticsFragment(MyApplication.waitReturnData.getReturnExpress(), MyApplication.waitReturnData.getReturnExpressNo());
                    break;

            }
            transaction.add(R.id.fl_content, fragments[i], "logistics" + i);//然后把这个fragment添加到transaction里
        } else {
            transaction.show(fragments[i]);//如果这个fragment不为null，就把他显示出
        }
        transaction.commit();//提交事务
        // Header text follows the chosen index: index 0 shows the expected receive date, and any
        // other index shows the return date and time.
        if (MyApplication.waitReturnData != null) {
            if (i == 0) {
                mTvStatus.setText("已发货");
                mTvTime.setText(MyApplication.waitReturnData.getExpectReceiveDate());
                mTvKd.setText(MyApplication.waitReturnData.getExpressInc() + ":" + MyApplication.waitReturnData.getExpressNo());
            } else {
                mTvTime.setText(MyApplication.waitReturnData.getReturnDateTime());
                mTvStatus.setText("待归还");
                mTvKd.setText(MyApplication.waitReturnData.getReturnExpress() + ":" + MyApplication.waitReturnData.getReturnExpressNo());
            }
        }
    }

    private void hideAll(FragmentTransaction transaction) {//隐藏fragments[]里已创建的fragment
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
    }


}
