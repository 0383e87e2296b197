/*
 * Shows a paged list of activities fetched from a remote endpoint, with pull-to-refresh for the
 * first page and pull-up for later pages. Every response goes into activityList, which backs a
 * lazily created adapter; page 1 replaces the rows and later pages append. The pageIndex field is
 * shared by the two refresh listeners and the failure handler, while each request callback keeps
 * the page number it asked for. Tapping a row either sends message 4 to the parent's Handler (type
 * "qidao") or opens ThemeH5Activity with the row's title, url, type and id, and in both cases
 * posts a view count.
 */
package cn.jalnera.miaoji.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.adapter.HomeActivityAdapter;
import cn.jalnera.miaoji.home.bean.ActivityBeen;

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
import java.util.Map;

/**
 * Suppresses the lint check on fragment constructors, because the only constructor takes the
 * parent's Handler.
 */
@SuppressLint("ValidFragment")
public class ActivityFragment extends BaseFragmentNew {
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeActivityAdapter adapter;
    /**
     * Holds only the most recently parsed page; it is replaced on every successful response.
     */
    private List<ActivityBeen> activityNewList = new ArrayList<>();
    /**
     * Rows shown by the adapter and indexed by click position; it is cleared only when a page-1
     * request succeeds.
     */
    private List<ActivityBeen> activityList = new ArrayList<>();
    /**
     * Reused for every click; each tap overwrites the same four keys before the map is passed on.
     */
    private Map<String, Object> toH5Map = new HashMap<>();
    /**
     * postViewCount adds a userId parameter only when this value is above 0.
     */
    private int userId;

    /**
     * Parent's Handler; it receives the empty message 4 when a "qidao" row is tapped.
     */
    private Handler handler;
    /**
     * Page most recently requested, starting at 1. It never drops below 1, because onListFailed
     * only decrements it for pages above 1.
     */
    private int pageIndex = 1;

    public ActivityFragment(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_list;
    }

    @Override
    public void setUpView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Rows of type "qidao" open no page here; the parent handles the message.
                if (activityList.get(i).getType().equals("qidao")) {
                    handler.sendEmptyMessage(4);
                } else {
                    toH5Map.put("title", activityList.get(i).getTitle());
                    toH5Map.put("url", activityList.get(i).getUrl());
                    toH5Map.put("type", activityList.get(i).getType());
                    toH5Map.put("id", activityList.get(i).getId());
                    CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);
                }
                // Posted for both branches, so every tap counts as a view.
                postViewCount(userId, activityList.get(i).getId());
            }
        });


        refreshLayout
                .setRefreshHeader(new MaterialHeader(getActivity()).
                        setColorSchemeColors(Color.RED));

        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.RED));

        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success path clear the list and re-enable load-more.
                pageIndex = 1;
                getActivitysList(pageIndex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back if the
                // request fails, but not if it returns nothing.
                pageIndex++;
                getActivitysList(pageIndex);
            }
        });

    }

    /**
     * The parameter shadows the field, so the callbacks branch on the page this request asked for,
     * not on whatever the field holds when the response arrives. Example: a load-more from page 2
     * sets the field to 3 and requests 3. An empty reply shows the toast and disables load-more,
     * and the field stays at 3.
     */
    private void getActivitysList(final int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "https://shop.example/api/Activity/get", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "活动列表 --- " + result);
                // Parses the raw result into ActivityBeen rows.
                activityNewList = JsonUtils.objBeanToList(result, ActivityBeen.class);

                // Page 1 replaces the rows and page above 1 appends them. No other value can
                // occur, since the field never goes below 1.
                if (pageIndex == 1) {
                    activityList.clear();
                    activityList.addAll(activityNewList);
                    refreshLayout.setEnableLoadmore(true);
                    //结束下拉刷新
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                } else if (pageIndex > 1) {
                    // An empty later page turns off pull-up loading until the next page-1 success
                    // turns it back on.
                    if (activityNewList.size() == 0) {
                        CommonUtils.showToast("无更多数据！", getMContext());
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        activityList.addAll(activityNewList);
                    }
                    //结束上拉加载
                    refreshLayout.finishLoadmore();
                }
                // The adapter is built once around the activityList reference; later responses
                // change that same list and only notify the adapter.
                if (adapter == null) {
                    adapter = new HomeActivityAdapter(getMContext(), activityList);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onErr(String msg) {
                onListFailed(pageIndex, msg);
            }

            @Override
            public void onFailed(String msg) {
                onListFailed(pageIndex, msg);
            }
        });
    }

    /**
     * On a failed later page, the field is rolled back only if it still equals the failed page, so
     * a refresh that reset it to 1 in the meantime is not undone. Example: page 3 fails while the
     * field is 3, so the field becomes 2 and the next pull-up asks for 3 again; if a refresh
     * already set the field to 1, it stays 1.
     */
    private void onListFailed(int page, String msg) {
        if (page > 1) {
            if (pageIndex == page) {
                pageIndex--;
            }
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // The server or error message is toasted for first and later pages alike.
        CommonUtils.showToast(msg, getMContext());
    }

    /**
     * Sends the tapped activity's id to the view-count endpoint as JSON, adding userId only when
     * it is positive. Success is only logged and failures are silently ignored.
     */
    private void postViewCount(int userid, final int activityid) {
        Map<String, Object> map = new HashMap<>();
        if (userid > 0) {
            map.put("userId", userid);
        }
        map.put("id", activityid);
        BaseOkGoUtils.upJsonOkGo(map, "https://shop.example/api/Activity/AddViewCount", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "新增浏览次数 -- " + result);
            }

            @Override
            public void onErr(String msg) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    public void setUpData() {
        // Initial load; on a fresh instance pageIndex is 1, so this fills the list from scratch.
        getActivitysList(pageIndex);
    }
}
