/*
 * Shows a group's activity feed as a paged list inside a pull-to-refresh layout that the host
 * screen passes in. setUpView wires that layout's header, footer and listeners plus item clicks,
 * and setUpData starts the first fetch. Both pull-to-refresh (back to page 1) and load-more (next
 * page) go through getMarketAll, whose reply either replaces the shared list on page 1 or is
 * appended to it. One adapter over that same list is created on the first successful reply, and
 * onMarketAllFailed rolls pageIndex back when a later page fails.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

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
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.jishi.adapter.MarketAdapter;
import cn.jalnera.miaoji.jishi.been.MarketBeen;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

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
 * 功能说明:社团动态
 ****************************************
 */
@SuppressLint("ValidFragment")
public class CorporationDTFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    NoScrollListView listView;

    /**
     * 1-based page number sent with each request; 1 means the reply replaces the list, anything
     * higher means it is appended.
     */
    private int pageIndex = 1;

    /**
     * The adapter holds this same list, and item clicks index it by position, so its order must
     * match what the list view shows.
     */
    private List<MarketBeen> markentAllList = new ArrayList<>();
    /**
     * Last page as parsed from a reply; only read inside the success callback.
     */
    private List<MarketBeen> markentNewAllList;
    private MarketAdapter adapter;
    private String groupId;
    /**
     * Belongs to the hosting screen; this fragment only configures its header, footer and
     * listeners.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * The ValidFragment lint check, which flags a non-default constructor like this one, is
     * suppressed on the class.
     */
    public CorporationDTFragment(String groupId, SmartRefreshLayout refreshLayout){
        this.groupId = groupId;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh resets to page 1 so the reply replaces every loaded row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getMarketAll();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 上拉加载更多
                pageIndex++;
                // pageIndex is raised before the request and is lowered again only if the request
                // fails; after an empty page the next load-more asks for the page after it.
                getMarketAll();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item type picks the target screen; a type other than the five below does
                // nothing on click.
                String type=markentAllList.get(position).getType();
                MarketBeen marketBeen= markentAllList.get(position);
                // daycommon and question both open DayDetailActivity and are told apart by the
                // type extra.
                if ("daycommon".equals(type)){
                    // 日常
                    Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    intent.putExtra("type", "day");
                    startActivity(intent);
                }else if ("clothes".equals(type)){
                    // 租衣
                    Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                }else if ("skill".equals(type)){
                    // 技能
                    Intent intent = new Intent(getActivity(), SkillDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                }else if ("question".equals(type)){
                    // 困惑
                    Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                    intent.putExtra("type", "question");
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                }else if ("picshow".equals(type)){
                    // 秀场
                    Intent intent = new Intent(getActivity(), PictureMessageActivity.class);
                    // Picture shows are opened by id rather than by code.
                    intent.putExtra("showPicId", marketBeen.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setUpData() {
        // This first load runs without a pull gesture, which is why the success path checks
        // isRefreshing before calling finishRefresh.
        getMarketAll();
    }

    /**
     * 获得动态
     *
     */
    public void getMarketAll() {
        HashMap map = new HashMap<>();
        // userId is sent as a string and only when a stored id above 0 exists; otherwise the key
        // is left out.
        if (FileIOUtils.getInstance().getUserId() > 0){
            map.put("userId", "" + FileIOUtils.getInstance().getUserId());
        }
        map.put("pageIndex", pageIndex);
        map.put("groupId", groupId);
        BaseOkGoUtils.getOkGo(map, "https://www.corp-app.example/api/Corporation/GetDongTaiList", getActivity(), new ResultListener() {

            @Override
            public void onSucceeded(Object obj) {
                L.e("qpf", "获取动态 -- " + obj);
                if (obj != null) {
                    L.e("qpf", "最新发布的技能 --- " + obj.toString());
                    markentNewAllList = JsonUtils.objBeanToList(obj, MarketBeen.class);
                    // Page 1 replaces the list: after pages 1 to 3 were loaded, a pull-to-refresh
                    // drops all earlier rows and keeps only the new first page.
                    if (pageIndex == 1){
                        if (refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                        markentAllList.clear();
                        markentAllList.addAll(markentNewAllList);
                    }else {
                        refreshLayout.finishLoadmore();
                        // An empty later page stops the footer and shows a toast, returning before
                        // the adapter is touched.
                        if (markentNewAllList.size() == 0){
                            CommonUtils.showToast("无更多数据！",getActivity());
                            return;
                        }else {
                            markentAllList.addAll(markentNewAllList);

                        }
                    }
                }
                // Built once over markentAllList itself, so later changes to that list only need
                // notifyDataSetChanged; a null reply still reaches here and binds the current
                // list.
                if (adapter == null){
                    adapter = new MarketAdapter(getActivity(),markentAllList);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String f) {
                // Failures are logged and any refresh or load-more spinner is stopped.
                L.e("qpf", "获取动态 -- " + f.toString());
                onMarketAllFailed();
            }

            @Override
            public void onErr(String f) {
                L.e("qpf", "获取动态 -- " + f.toString());
                onMarketAllFailed();
            }
        });
    }

    /**
     * Stops the spinner that belongs to the failed request; for example a failed load-more of page
     * 3 sets pageIndex back to 2, so the next load-more asks for page 3 again.
     */
    private void onMarketAllFailed() {
        if (pageIndex == 1) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else {
            pageIndex--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.corporation_dt_fragment;
    }

}
