/*
 * Shows a paged list of picture posts for one classify and order, with pull-to-refresh, manual
 * load-more, a search key, and a tap that opens PictureMessageActivity with the post's id. Every
 * fetch goes through getShowPicList, which sends the user id, page, order, search and classify to
 * the list endpoint. The response replaces showPicList when it is page 1 and is appended to it
 * otherwise. pageIndex is shared by the refresh, load-more and search entry points and by the
 * failure handler. search persists across pages until setSearchKey or setUpData changes it. The
 * adapter is created on the first successful response over showPicList.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import cn.jalnera.miaoji.home.adapter.ShowPicAdapter;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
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
import java.util.Map;

/**
 * Suppressed because the fragment takes constructor arguments; they are also kept in the
 * arguments, so recreation through the no-argument path gets classify and order back in init.
 */
@SuppressLint("ValidFragment")
public class ShowPicForCosFragment extends BaseFragmentNew {
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    NoScrollListView listView;

    /**
     * Stays null until the first successful response creates it over showPicList; after that,
     * responses only change the list and call notifyDataSetChanged.
     */
    private ShowPicAdapter showPicAdapter;

    private Map<String, Object> mapShowPic;
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh and search, is advanced by
     * load-more, and is stepped back by onListFailed.
     */
    private int pageIndex = 1;

    /**
     * Rows currently shown; click positions index straight into this list.
     */
    private List<FHomeShowPicBean> showPicList = new ArrayList<>();
    /**
     * Holds only the parsed rows of the latest response.
     */
    private List<FHomeShowPicBean> showPicNewList = new ArrayList<>();

    private String classify;
    private String order;
    /**
     * Sent with every page request, so a key set by setSearchKey also applies to the load-more
     * pages that follow; setUpData clears it.
     */
    private String search = "";

    /**
     * Stores classify and order in the fields and also in a new arguments bundle; init reads the
     * bundle copy back.
     */
    public ShowPicForCosFragment(String classify, String order) {
        super();
        this.classify = classify;
        this.order = order;
        setArguments(new Bundle());
        getArguments().putString("classify", classify);
        getArguments().putString("order", order);
    }

    public ShowPicForCosFragment() {
    }

    @Override
    public void init() {
        // With no arguments, both fields keep whatever they held, which is null on a no-argument
        // instance, and they go into the request map as such.
        if (getArguments() != null) {
            classify = getArguments().getString("classify");
            order = getArguments().getString("order");
        }
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh restarts from page 1; the page-1 branch in onSucceeded then replaces the
        // list and re-enables load-more.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getShowPicList(pageIndex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request; it is rolled back when the
                // request fails, and an empty page turns load-more off.
                pageIndex++;
                getShowPicList(pageIndex);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PictureMessageActivity.class);
                // position matches an index in showPicList, which is the list given to the
                // adapter, so the tapped row and the id sent agree.
                intent.putExtra("showPicId", showPicList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUpData() {
        // Clears any earlier search before loading; the page is whatever the field holds, which is
        // 1 on a fresh instance.
        search = "";
        getShowPicList(pageIndex);
    }

    /*
    搜索
     */
    public void setSearchKey(String news) {
        // Restarting at page 1 makes the search result replace the list rather than being appended
        // to it.
        pageIndex = 1;
        search = news;
        getShowPicList(pageIndex);
    }

    /**
     * The parameter shadows the field, so every check inside the callbacks uses the page this
     * request asked for, even if the field has moved on by the time the response arrives.
     */
    public void getShowPicList(final int pageIndex) {
        int userId = FileIOUtils.getInstance().getUserId();
        // A new map is built per call; the field only keeps the parameters of the last request.
        mapShowPic = new HashMap<>();
        mapShowPic.put("userId", userId);
        mapShowPic.put("pageIndex", pageIndex);
        mapShowPic.put("order", order);
        mapShowPic.put("search", search);
        mapShowPic.put("classify", classify);

        BaseOkGoUtils.getOkGo(mapShowPic, "https://www.app-server.example/api/ShowPic/GetList", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object t) {
                showPicNewList = JsonUtils.objBeanToList(t, FHomeShowPicBean.class);
                L.e("qpf", "晒图列表 --- " + t);
                // Page 1 replaces the list and turns load-more back on, which an earlier empty
                // page may have turned off.
                if (pageIndex == 1) {
                    showPicList.clear();
                    showPicList.addAll(showPicNewList);
                    refreshLayout.setEnableLoadmore(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    // iv_null is looked up in the content view on each page-1 response and shown
                    // only when that page came back empty.
                    if (showPicList.size() == 0) {
                        getContentView().findViewById(R.id.iv_null).setVisibility(View.VISIBLE);
                    } else {
                        getContentView().findViewById(R.id.iv_null).setVisibility(View.GONE);
                    }
                } else if (pageIndex > 1) {
                    // An empty later page shows a toast; the list stays as it was and load-more is
                    // turned off until page 1 is loaded again.
                    if (showPicNewList.size() == 0) {
                        CommonUtils.showToast("无更多数据！", getMContext());
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        showPicList.addAll(showPicNewList);
                    }
                    refreshLayout.finishLoadmore();
                }
                // The first success creates the adapter and attaches it, and later successes only
                // notify it. A page below 1 matches neither branch above and reaches only this
                // step.
                if (showPicAdapter == null) {
                    showPicAdapter = new ShowPicAdapter(getActivity(), getMContext(), showPicList);
                    listView.setAdapter(showPicAdapter);
                }
                showPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                L.e("qpf", "onFailed  --  " + message);
                // Failure and error share one handler, and both pass the page this request asked
                // for.
                onListFailed(pageIndex);
            }

            @Override
            public void onErr(String message) {
                L.e("qpf", "onErr  --  " + message);
                onListFailed(pageIndex);
            }
        });
    }

    /**
     * The field is stepped back only while it still equals the failed page, so a refresh or search
     * started in the meantime is not undone. Example: load-more moves pageIndex from 2 to 3 and
     * page 3 fails, so pageIndex returns to 2 and the next load-more asks for 3 again. If a
     * refresh had already set it to 1, it stays at 1. A failed page 1 only ends a running refresh.
     */
    private void onListFailed(int page) {
        if (page > 1) {
            if (pageIndex == page) {
                pageIndex = page - 1;
            }
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_list;
    }
}
