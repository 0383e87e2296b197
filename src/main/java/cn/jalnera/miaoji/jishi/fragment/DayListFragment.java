/*
 * Shows a paged list from one of two endpoints, chosen by a type string, with pull-to-refresh and
 * load-more. pageIndex is shared state: refresh resets it to 1, load-more raises it, and
 * getNewPush reads it to decide whether a success replaces or appends to dayList and which spinner
 * to stop. dayList is the list the adapter was built on, so it is edited in place and the adapter
 * is notified. Item clicks index into it.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.DayDetailActivity;
import cn.jalnera.miaoji.jishi.adapter.DayAdapter;
import cn.jalnera.miaoji.jishi.been.DayBeen;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The one-argument constructor stores type in the arguments bundle and init reads it back. A
 * fragment recreated through the empty constructor with its arguments restored therefore still
 * gets its type.
 */
@SuppressLint("ValidFragment")
public class DayListFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null_layout)
    LinearLayout mLlNullLayout;

    private BaseAdapter adapter;
    /**
     * Page number sent to the service, starting at 1. It is 1 for the first load and after a
     * refresh.
     */
    private int pageIndex = 1;

    /**
     * Backs the adapter from setUpView and is never reassigned, only cleared and appended to, so
     * the adapter keeps seeing it.
     */
    private List<DayBeen> dayList = new ArrayList<DayBeen>();
    /**
     * Holds only the last parsed page and is reassigned on each success.
     */
    private List<DayBeen> dayNewList = new ArrayList<DayBeen>();
    /**
     * "day" selects the day endpoint, and any other value, including null, selects the question
     * endpoint.
     */
    private String type;

    public DayListFragment(String type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putString("type", type);
    }

    public DayListFragment() {
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_speciality_list;
    }

    @Override
    public void setUpView() {
        adapter = new DayAdapter(getActivity(), dayList);
        listView.setAdapter(adapter);

        //下拉刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear and replace the list instead of
                // appending.
                pageIndex = 1;
                getNewPush();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is raised before the request and lowered again on failure; an empty
                // page leaves it raised.
                pageIndex++;
                getNewPush();
            }
        });

        //listView点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                // Position i indexes dayList, the list behind the adapter.
                intent.putExtra("code", dayList.get(i).getCode());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUpData() {
        getNewPush();
    }

    //获取最新发布列表
    public void getNewPush() {
        HashMap<String, Object> map = new HashMap<>();
        // userId is sent only when the id is positive; otherwise the request carries just
        // pageIndex.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "day".equals(type) ? "https://www.service.example/api/Market/GetDayCommonNew" : "https://www.service.example/api/Market/GetQuestionNew", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                if (object != null) {
                    L.e("log", "最新发布的技能 --- " + object.toString());

                    dayNewList = JsonUtils.objBeanToList(object, DayBeen.class);
                    // pageIndex is read when the response arrives. Example: page 1 replaces the
                    // list and shows the empty layout if nothing came back, while page 3 with five
                    // items appends them after the existing ones.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        dayList.clear();
                        dayList.addAll(dayNewList);
                        if (dayList.size() == 0) {
                            mLlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLlNullLayout.setVisibility(View.GONE);
                        }

                    } else {
                        refreshLayout.finishLoadmore();
                        // An empty later page returns before notifying the adapter, since the list
                        // is unchanged.
                        if (dayNewList.size() == 0) {
                            CommonUtils.showToast("无更多数据！", getMContext());
                            return;
                        }
                        dayList.addAll(dayNewList);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            // Failures finish the refresh or load-more spinner and show a message.
            @Override
            public void onFailed(String failed) {
                onRequestFailed();
            }

            @Override
            public void onErr(String err) {
                onRequestFailed();
            }
        });
    }

    private void onRequestFailed() {
        // Example: load-more raises pageIndex from 2 to 3; on failure it drops back to 2, so the
        // next load-more asks for page 3 again.
        if (pageIndex == 1) {
            if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            refreshLayout.finishLoadmore();
        }
        CommonUtils.showToast("加载失败！", getMContext());
    }
}
