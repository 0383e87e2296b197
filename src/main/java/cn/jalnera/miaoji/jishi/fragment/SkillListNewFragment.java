/*
 * Shows the same two-mode skill list as SkillListFragment but manages its own view: onCreateView
 * inflates the layout, binds the views, then calls setUpView and setUpData. With a skillId it
 * pages through the newest skills with refresh and automatic load-more. Without one, it fetches
 * the published skills for userId once, with refresh and load-more disabled. The response replaces
 * skillMarkentList on page 1 or is appended to it, and pageIndex is shared by the listeners and
 * both failure callbacks. No arguments bundle is written, so the ids live only in the fields set
 * by the constructors.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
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

@SuppressLint("ValidFragment")
public class SkillListNewFragment extends BaseFragment {

    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.ll_null_layout)
    LinearLayout mLlNullLayout;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseAdapter adapter;

    private List<SkillMarkent> skillMarkentList = new ArrayList<>();
    private List<SkillMarkent> skillMarkentNewList = new ArrayList<>();
    /**
     * Non-null selects the paged request in getNewPush; null selects the published-skill request.
     */
    private String skillId;
    private String userId;
    private int pageIndex = 1;

    public SkillListNewFragment(String skillId) {
        this.skillId = skillId;
    }

    /**
     * Only userId is kept; skillId stays null, so getNewPush takes the published-skill branch.
     */
    public SkillListNewFragment(String skillId, String userId) {
        this.userId = userId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before setUpView, which uses them and creates the adapter that the
        // callbacks notify; setUpData comes last because it may start a request.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_speciality_list, null);
        ButterKnife.bind(this, view);
        setUpView();
        setUpData();
        return view;
    }

    public void setUpView() {
        // A new adapter is made each time the view is created, over the same list, so rows already
        // loaded show again without a request.
        adapter = new SkillMarketAdapter(getActivity(), skillMarkentList);
        listView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //加载更多
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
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
                // Incremented before the request and not undone if the page is empty; undone if
                // the request fails.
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

    public void setUpData() {
        // Fetches only while the list is empty, so a recreated view keeps the pages already loaded
        // instead of reloading page 1.
        if (skillMarkentList == null || skillMarkentList.size() == 0) {
            getNewPush();
        }
    }

    /**
     * 获取最新发布的技能分类
     */
    public void getNewPush() {
        HashMap<String, Object> map = new HashMap<>();
        String url;
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        if (skillId != null) {
            map.put("skillId", skillId);
            map.put("pageIndex", pageIndex);
            url = "https://www.app-server.example/api/Market/GetSkillNew";
            L.e("qpf", "skillId -- " + skillId);
        } else {
            // In this branch the field userId overwrites the logged-in id under the userId key,
            // and the logged-in id goes under loginUserId. No page is sent, and the paging
            // controls are turned off.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            map.put("userId", userId);
            map.put("loginUserId", FileIOUtils.getInstance().getUserId());
            url = "https://www.app-server.example/api/Market/GetMyPublishSkill";
        }

        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object t) {
                // A null response only notifies the adapter.
                if (t != null) {
                    L.e("qpf", "最新发布的技能 --- " + t.toString());
                    skillMarkentNewList = JsonUtils.objBeanToList(t, SkillMarkent.class);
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
                        // An empty later page shows a toast and returns before notifying.
                        // pageIndex keeps its advanced value; for example, it stays at 3, so the
                        // next load-more asks for 4.
                        if (skillMarkentNewList.size() == 0) {
                            CommonUtils.showToast(
                                    "无更多数据！",
                                    getActivity());
                            return;
                        }
                        skillMarkentList.addAll(skillMarkentNewList);
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErr(String message) {
                // Decides by page number rather than by loading state: a failed page above 1 steps
                // pageIndex back, for example from 3 to 2, and ends load-more. A failed page 1
                // ends the refresh if one is running.
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshLayout.finishLoadmore();
                } else if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(String message) {
                // Same rollback as onErr, so a failure and an error leave pageIndex in the same
                // state.
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshLayout.finishLoadmore();
                } else if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
