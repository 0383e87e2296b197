/*
 * Shows a list of skills in one of two modes, chosen by whether skillId is set. With a skillId, it
 * pages through GetSkillNew for that skill, with refresh and automatic load-more. Without one, it
 * requests GetMyPublishSkill for the userId field once, with refresh and load-more turned off.
 * Both modes send their request from getNewPush, whose response replaces skillMarkentList on page
 * 1 or is appended on later pages, and an empty first page shows ll_null_layout. pageIndex is
 * shared by the refresh and load-more listeners, the success callback and onListFailed. Tapping a
 * row opens SkillDetailActivity with that skill's code.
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
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.jishi.adapter.SkillMarketAdapter;
import cn.jalnera.miaoji.jishi.been.SkillMarkent;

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
 * Suppressed because the fragment takes constructor arguments; they are also kept in the
 * arguments, so recreation through the no-argument path gets skillId and userId back in init.
 */
@SuppressLint("ValidFragment")
public class SkillListFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.ll_null_layout)
    LinearLayout mLlNullLayout;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in setUpView over skillMarkentList before any data arrives, so the success callback
     * only has to notify it.
     */
    private BaseAdapter adapter;

    private List<SkillMarkent> skillMarkentList = new ArrayList<>();
    /**
     * Holds only the latest response; an empty result on a later page means there is no more data.
     */
    private List<SkillMarkent> skillMarkentNewList = new ArrayList<>();
    /**
     * Non-null selects the paged GetSkillNew request in getNewPush; null selects the
     * published-skill request.
     */
    private String skillId;
    private String userId;
    private int pageIndex = 1;

    /**
     * Keeps skillId in the field and in the arguments; userId stays null.
     */
    public SkillListFragment(String skillId) {
        this.skillId = skillId;
        setArguments(new Bundle());
        getArguments().putString("skillId", skillId);
    }

    /**
     * Only userId is stored here, in the field and in the arguments; skillId stays null, so
     * getNewPush takes the published-skill branch.
     */
    public SkillListFragment(String skillId, String userId) {
        this.userId = userId;
        setArguments(new Bundle());
        getArguments().putString("userId", userId);
    }

    public SkillListFragment() {
    }

    @Override
    public void init() {
        // Both fields are overwritten from the arguments, and a key that was never put comes back
        // null.
        if (getArguments() != null) {
            skillId = getArguments().getString("skillId");
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void setUpView() {
        adapter = new SkillMarketAdapter(getMContext(), skillMarkentList);
        listView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //加载更多
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Refresh restarts from page 1; the published-skill mode disables refresh, so this runs
        // only in the paged mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getNewPush();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; rolled back on a failed page, not on an empty one.
                pageIndex++;
                getNewPush();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SkillDetailActivity.class);
                intent.putExtra("code", skillMarkentList.get(position).getCode());
                startActivity(intent);
            }
        });

    }

    @Override
    public void setUpData() {
        // The first load uses the current pageIndex, which is 1 on a fresh instance.
        getNewPush();
    }

    /**
     * 获取最新发布的技能分类
     */
    public void getNewPush() {
        HashMap<String, Object> map = new HashMap<>();
        String url;
        // The logged-in id is sent only when it is positive.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        if (skillId != null) {
            L.e("qpf", "skillId -- " + skillId);
            map.put("skillId", skillId);
            map.put("pageIndex", pageIndex);
            url = "https://www.app-server.example/api/Market/GetSkillNew";
        } else {
            // The published-skill request has no paging: refresh and load-more are disabled and no
            // pageIndex is sent. The field userId replaces the logged-in id under the same key,
            // and the logged-in id is sent as loginUserId instead.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            map.put("userId", userId);
            map.put("loginUserId", FileIOUtils.getInstance().getUserId());
            url = "https://www.app-server.example/api/Market/GetMyPublishSkill";
        }

        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object t) {
                // A null response skips the list update but still notifies the adapter.
                if (t != null) {
                    L.e("qpf", "最新发布的技能 --- " + t.toString());
                    skillMarkentNewList = JsonUtils.objBeanToList(t, SkillMarkent.class);
                    // pageIndex here is the field as read when the response arrives, not a copy of
                    // the page this request asked for.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        skillMarkentList.clear();
                        skillMarkentList.addAll(skillMarkentNewList);
                        if (skillMarkentList.size() == 0) {
                            mLlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLlNullLayout.setVisibility(View.GONE);
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                        // An empty later page shows a toast and returns before notifying, and the
                        // list is unchanged. Example: page 3 is empty, pageIndex stays at 3, and
                        // the next load-more asks for 4.
                        if (skillMarkentNewList.size() == 0) {
                            CommonUtils.showToast(
                                    "无更多数据！",
                                    getMContext());
                            return;
                        }
                        skillMarkentList.addAll(skillMarkentNewList);
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErr(String message) {
                onListFailed();
            }

            @Override
            public void onFailed(String message) {
                onListFailed();
            }
        });
    }

    /**
     * Decides by the layout's loading state rather than by the page number. A failed load-more
     * steps pageIndex back by one, for example from 3 to 2, so the same page is asked for again. A
     * failed refresh only stops the spinner.
     */
    private void onListFailed() {
        if (refreshLayout.isLoading()) {
            pageIndex--;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_speciality_list;
    }
}
