/*
 * Home screen that hosts five tabs, each backed by a child fragment that is created on its first
 * selection and afterwards only hidden or shown, so each keeps its state. Selecting either of the
 * last two tabs while no user id is stored opens the login screen instead and puts the tab
 * highlight back on lastIndex. A Handler passed to the activity tab lets it ask for a switch to
 * the sign-in tab. The toolbar's right icon opens the login screen or the clothes bag, and the bag
 * badge is refreshed on every resume.
 */
package cn.jalnera.miaoji.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.MyTableView;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTransaction     transaction;
    /**
     * Indexed by tab position in the same order as names. A slot stays null until that tab is
     * first shown.
     */
    private Fragment                fragments[]    = new Fragment[5];
    private List<String>            names          = new ArrayList<>();
    private View                    view;
    public  MyTableView             tabView;
    private Unbinder bind;
    @BindView(R.id.ll_table)
    LinearLayout                  mLlTable;
    @BindView(R.id.common_toolbar_center_img)
    ImageView                     head_center_img;
    @BindView(R.id.common_toolbar_right_img)
    ImageView                     common_toolbar_right_img;
    @BindView(R.id.f_clothes_bag_msg_num)
    TextView                      clothes_bag_msg_num;

    /**
     * Last tab actually shown; it is used to restore the highlight when a tab is refused for lack
     * of login.
     */
    int lastIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_new, null);
        // Binding must come before initView, which uses the bound toolbar and table views.
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMsgNum();
    }

    /**
     * 更新消息数量
     */
    public void updateMsgNum() {
        // The badge shows the count when it is above 0 and is hidden otherwise. The null checks
        // cover calls made while the views are not bound, since this method is public.
        int num = FileIOUtils.getInstance().getItemNum();
        L.e("qpf", "num=" + num);
        if (num > 0) {
            if (clothes_bag_msg_num != null) {
                clothes_bag_msg_num.setVisibility(View.VISIBLE);
                clothes_bag_msg_num.setText("" + num);
            }
        } else {
            if (clothes_bag_msg_num != null)
                clothes_bag_msg_num.setVisibility(View.GONE);
        }
    }


    private void initView() {

        head_center_img.setVisibility(View.VISIBLE);
        head_center_img.setImageResource(R.mipmap.home_logo);
        common_toolbar_right_img.setImageResource(R.mipmap.yd_icon);
        common_toolbar_right_img.setVisibility(View.VISIBLE);
        common_toolbar_right_img.setOnClickListener(this);


        names.add("推荐");
        names.add("晒图");
        names.add("安利娘");
        names.add("活动");
        names.add("签到");
        // tabView is still null here. This works only because index 0 never reaches the login
        // branch, the one place that calls tabView.setCurrent.
        showFragment(0);
        tabView = new MyTableView(getContext(), mLlTable, names, new MyTableView.OnItemClikListener() {
            @Override
            public void onItemClickListener(int position, TextView tv) {
                showFragment(position);
            }
        });
    }

    /**
     * 显示fragment
     */
    public void showFragment(int index) {
        // With five slots the guarded indexes are 4 and 3. Example: with a stored user id of 0,
        // tapping tab 3 opens login, moves the highlight back to lastIndex and leaves the
        // fragments untouched.
        if (FileIOUtils.getInstance().getUserId() <= 0 &&
                (index == (fragments.length - 1) || index == (fragments.length - 2))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            tabView.setCurrent(lastIndex);
            return;
        }
        transaction = getChildFragmentManager().beginTransaction();
        // Hiding every added child first means that only the selected one is visible after the
        // commit.
        for (Fragment f : fragments) {
            if (f != null) {
                //先隐藏所有已添加的fragment
                transaction.hide(f);
            }
        }

        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new RecommendFragment();
                    break;
                case 1:
                    fragments[index] = new ShowPicNewFragment();
                    break;
                case 2:
                    fragments[index] = new ZCFragment();
                    break;
                case 3:
                    // The activity tab gets this fragment's handler so that its "qidao" rows can
                    // switch tabs.
                    fragments[index] = new ActivityFragment(handler);
                    break;
                case 4:
                    fragments[index] = new SignFragment();
                    break;
            }
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Updated only after a commit, so refused taps leave it unchanged.
        lastIndex = index;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_toolbar_right_img:
                if (FileIOUtils.getInstance().getUserId() <= 0)
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                else {
                    Intent intent = new Intent(getActivity(), MyClothesBagActivity.class);
                    // Extra read by the clothes bag screen; 0 is always sent from here.
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles message 4 from the activity tab by switching to the sign-in tab 100 ms later, posted
     * through this same handler. showFragment still applies its login check.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(4);
                        tabView.setCurrent(4);
                    }
                }, 100);

            }
        }
    };
}
