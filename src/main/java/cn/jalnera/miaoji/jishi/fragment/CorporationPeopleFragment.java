/*
 * Lists a group's members page by page inside a pull-to-refresh layout given by the host, with the
 * same flow as the activity feed. setUpView hooks refresh (back to page 1) and load-more (next
 * page) to getMarketAll, and setUpData makes the first request. A successful reply replaces
 * peopleAllList on page 1 or is appended to it, and one adapter over that list is made on the
 * first reply. Failures stop both spinners and step pageIndex back when it is above 1, so a failed
 * page is requested again on the next load-more.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;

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
import cn.jalnera.miaoji.jishi.adapter.PeopleAdapter;
import cn.jalnera.miaoji.jishi.been.PeopleBeen;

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
 *
 ****************************************
 * 功能说明:社团成员
 ****************************************
 */
@SuppressLint("ValidFragment")
public class CorporationPeopleFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    NoScrollListView listView;

    /**
     * 1-based page number shared by the refresh, load-more and failure paths.
     */
    private int pageIndex = 1;

    /**
     * Rows shown by the adapter, which holds this same list.
     */
    private List<PeopleBeen> peopleAllList = new ArrayList<>();
    private List<PeopleBeen> peopleNewAllList;
    private PeopleAdapter adapter;
    private String groupId;
    SmartRefreshLayout refreshLayout;

    /**
     * The group id is sent with every request; the refresh layout belongs to the host screen.
     */
    public CorporationPeopleFragment(String groupId, SmartRefreshLayout refreshLayout){
        this.groupId = groupId;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1 so the reply replaces the whole list.
                pageIndex = 1;
                getMarketAll();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 上拉加载更多
                pageIndex++;
                // The page number is raised before the request and lowered again if it fails.
                getMarketAll();
            }
        });

    }

    @Override
    public void setUpData() {
        // The first load happens without a pull gesture, so the success path calls finishRefresh
        // only if a refresh is running.
        getMarketAll();
    }

    /**
     * 获得社团成员
     *
     */
    public void getMarketAll() {
        HashMap map = new HashMap<>();
        // userId is added as a string only for a stored id above 0.
        if (FileIOUtils.getInstance().getUserId() > 0){
            map.put("userId", "" + FileIOUtils.getInstance().getUserId());
        }
        map.put("pageIndex", pageIndex);
        map.put("groupId", groupId);
        BaseOkGoUtils.getOkGo(map, "https://www.corp-app.example/api/Corporation/GetMemberList", getActivity(), new ResultListener() {

            @Override
            public void onSucceeded(Object obj) {
                L.e("qpf", "社团成员 -- " + obj.toString());
                // Any exception while parsing or binding is logged and stops a running spinner,
                // so a bad response leaves the list as it was.
                try {
                    if (obj != null) {
                        L.e("qpf", "成团成员 --- " + obj.toString());
                        peopleNewAllList = JsonUtils.objBeanToList(obj, PeopleBeen.class);
                        // Page 1 clears earlier rows before adding the new ones, so a refresh
                        // after several pages keeps just the first page.
                        if (pageIndex == 1) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                            peopleAllList.clear();
                            peopleAllList.addAll(peopleNewAllList);
                        } else {
                            refreshLayout.finishLoadmore();
                            // An empty later page shows a toast and returns before the adapter is
                            // notified.
                            if (peopleNewAllList.size() == 0) {
                                CommonUtils.showToast("无更多数据！", getActivity());
                                return;
                            } else {
                                peopleAllList.addAll(peopleNewAllList);
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                    // Created once over peopleAllList itself, so later changes only need
                    // notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new PeopleAdapter(getActivity(), peopleAllList);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    // Both spinners are stopped because either kind of request may be running;
                    // unlike onFailed and onErr, pageIndex keeps its raised value on this path.
                    L.e("qpf", "社团成员 -- " + e.toString());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(String f) {
                L.e("qpf", "获取动态 -- " + f.toString());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Example: a failed load-more of page 2 returns pageIndex to 1, while a failed
                // page-1 refresh leaves it at 1.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onErr(String f) {
                L.e("qpf", "获取动态 -- " + f.toString());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        // Shares the activity feed fragment's layout, which supplies the listview id bound above.
        return R.layout.corporation_dt_fragment;
    }

}
