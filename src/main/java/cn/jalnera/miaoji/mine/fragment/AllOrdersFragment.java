/*
 * Shows the user's order history as a pageable list, with pull-to-refresh and load-more gestures.
 * Resuming or refreshing sets pageIndex to 1, and load-more increments it; each then calls
 * getOrderList, which sends the userId and page to the server. On success the parsed page is
 * stored in orderListBeens and a message is posted whose what value tells the handler to replace
 * or extend the shared list behind the adapter. On failure the page counter is rolled back for
 * load-more and the spinner is stopped. ButterKnife binds the views when the view is created and
 * unbinds them when it is destroyed, after pending messages are dropped.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.adapter.OrderListAdapter;
import cn.jalnera.miaoji.clothes.bean.OrderListBeen;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.activity.OrderDetailActivity;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllOrdersFragment extends Fragment {
    @BindView(R.id.f_clothes_rec)
    RecyclerView f_clothes_rec;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private Map<String, Object> mapOrderList;
    private OrderListAdapter adapter;
    private Context mContext;
    private Unbinder bind;
    private View view;
    /**
     * These two constants are both the request mode passed to getOrderList and the Message.what
     * value, so the handler's switch chooses between replacing and appending.
     */
    private final int ON_REFRESH = 0x01;
    private final int ON_LOADMORE = 0x02;
    /**
     * Pages are counted from 1. Load-more increments this before its request, and finishOnError
     * decrements it back.
     */
    private int pageIndex = 1;
    /**
     * Holds only the most recently fetched page and is replaced on every successful response.
     */
    private List<OrderListBeen> orderListBeens = new ArrayList<>();
    /**
     * The accumulated list that the adapter is built on. It is changed in place with clear and
     * addAll, so notifyDataSetChanged shows the new rows without passing the adapter a new list.
     */
    private List<OrderListBeen> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_all_orders, null);
        // Binding must happen before initView, which uses refreshLayout.
        bind = ButterKnife.bind(AllOrdersFragment.this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nulling the adapter makes the next setOrderAdapter call build a new adapter and layout
        // manager, so page 1 is reloaded from scratch each time the fragment resumes.
        adapter = null;
        pageIndex = 1;
        getOrderList(ON_REFRESH);
    }

    private void initView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getOrderList(ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request. For example, at page 2 the request
                // asks for page 3, and a failure sets it back to 2.
                pageIndex++;
                getOrderList(ON_LOADMORE);
            }
        });
    }

    /**
     * On the first call the adapter is built on the given list and item clicks are wired up. Later
     * calls only notify, which relies on the list being the same object, changed in place. The
     * click handler reads the captured list at click time, so the position matches the current
     * rows.
     */
    public void setOrderAdapter(final List<OrderListBeen> list) {
        if (adapter == null) {
            f_clothes_rec.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            adapter = new OrderListAdapter(getActivity(), list);
            f_clothes_rec.setAdapter(adapter);
            adapter.setOnItemListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    // The cast throws ClassCastException on click if OrderListBeen does not
                    // implement Serializable.
                    intent.putExtra("OrderListBeen", ((Serializable) list.get(position)));
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment,
     * and messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_REFRESH:
                    if (refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                    // Refresh replaces the contents by clearing and refilling the same list object
                    // with the latest page.
                    list.clear();
                    list.addAll(orderListBeens);
                    setOrderAdapter(list);
                    if (list.size() > 0) {
                        // The inc_default placeholder is only hidden here and is never shown
                        // again.
                        view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                    }
                    break;
                case ON_LOADMORE:
                    // The page is appended only while the footer is still loading. If loading has
                    // already finished, the fetched page is not added.
                    if (refreshLayout.isLoading()) {
                        // An empty page is taken to mean there are no more orders, so a toast is
                        // shown and the list is left unchanged.
                        if (orderListBeens.size() <= 0) {
                            CommonUtils.showToast("没有更多数据了!", getActivity());
                        } else {
                            list.addAll(orderListBeens);
                            setOrderAdapter(list);
                        }
                        refreshLayout.finishLoadmore();
                    }
                    if (list.size() > 0) {
                        view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public void getOrderList(final int IS_LOADMORE) {
        mapOrderList = new HashMap<>();
        mapOrderList.put("userId", FileIOUtils.getInstance().getUserId());
        mapOrderList.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(mapOrderList, "https://www.shop.example/api/Order/GetOrderHistoryList", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // A null view means the view was destroyed before the response arrived, so no view
                // is touched.
                if (getView() == null) return;
                orderListBeens = JsonUtils.objBeanToList(data, OrderListBeen.class);
                // The message is handled on a later turn of the main loop, so the setOrderAdapter
                // call below runs first; if the adapter is still null, that call builds it on the
                // shared list, which the handler then refills.
                handler.sendEmptyMessage(IS_LOADMORE);
                setOrderAdapter(list);
                L.e("dev", "orderListBeen --> " + "一共有 " + orderListBeens.size() + "条订单数据");
                // Hides the placeholder as soon as a non-empty page arrives, before the handler
                // decides whether to keep that page.
                if(orderListBeens!=null && orderListBeens.size()!=0){
                    view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Server failures and errors go through the same cleanup.
                finishOnError(IS_LOADMORE);
            }

            @Override
            public void onErr(String msg) {
                finishOnError(IS_LOADMORE);
            }
        });
    }

    private void finishOnError(int IS_LOADMORE) {
        // The rollback happens before the view check, so the counter is restored even if the view
        // is gone. The pageIndex > 1 guard keeps it from dropping below 1.
        if (IS_LOADMORE == ON_LOADMORE && pageIndex > 1) {
            pageIndex--;
        }
        if (getView() == null) return;
        // Only the spinner that matches the request mode is stopped.
        if (IS_LOADMORE == ON_LOADMORE) {
            if (refreshLayout.isLoading())
                refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops queued messages so the handler cannot reach views after unbind has set them to
        // null.
        handler.removeCallbacksAndMessages(null);
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
