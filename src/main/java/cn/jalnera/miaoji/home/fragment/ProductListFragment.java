/*
 * Searches products by a keyword against a remote endpoint, 20 per page, with pull-to-refresh for
 * page 1 and pull-up for later pages. Results collect in GoodsList, which backs a lazily created
 * adapter; tapping a row opens ProductDetailActivity with the row's numIid and nick. The keyword
 * comes from the constructor, the arguments bundle or setSearch, and every change of keyword or
 * new view reloads from page 1. pageIndex is shared by the listeners, setSearch and the failure
 * handler, while each request callback keeps the page number it sent.
 */
package cn.jalnera.miaoji.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.constant.LinkUrlConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.activity.ProductDetailActivity;
import cn.jalnera.miaoji.home.adapter.TaoBaoProductAdapter;
import cn.jalnera.miaoji.home.bean.TaoBaoBeen;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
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
 * Constructed with the search name, hence the lint suppression; the name is also kept in the
 * arguments, so recreation through the no-argument path reads it back in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ProductListFragment extends BaseFragment {

    private View                  view;
    private NoScrollListView      mLvProduct;
    private TaoBaoProductAdapter  ProductAdapter;
    /**
     * Sent unchanged with every request.
     */
    private int                   pageSize         = 20;
    /**
     * Page most recently requested, starting at 1.
     */
    private int                   pageIndex        = 1;
    SmartRefreshLayout refreshLayout;

    /**
     * newGoodsList is the latest parsed page. GoodsList holds every row shown and is indexed by
     * click position.
     */
    private List<TaoBaoBeen.GoodsBean> newGoodsList, GoodsList;
    private TaoBaoBeen                 taobaoBeen;
    private String                     currentName;


    /**
     * this() runs first so the lists exist, and the name goes into the arguments so it can be read
     * back after recreation.
     */
    public ProductListFragment(String name) {
        this();
        this.currentName = name;
        setArguments(new Bundle());
        getArguments().putString("name", name);
    }

    /**
     * Creates both lists; currentName stays null until the arguments are read in onCreateView or
     * setSearch is called.
     */
    public ProductListFragment() {
        newGoodsList = new ArrayList<>();
        GoodsList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_product_list, null);
        // A name already held in the field wins over the arguments; the bundle is read only when
        // the field is null.
        if (currentName == null && getArguments() != null) {
            currentName = getArguments().getString("name");
        }
        initView();
        // When the view is rebuilt, the existing adapter and its rows go onto the new list view
        // before the reload arrives.
        if (ProductAdapter != null) {
            mLvProduct.setAdapter(ProductAdapter);
        }
        // Every view creation reloads page 1, which replaces the collected rows once the response
        // succeeds.
        pageIndex = 1;
        initData(pageIndex);
        return view;
    }

    private void initView() {
        mLvProduct = (NoScrollListView) view.findViewById(R.id.lv_product);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id
                .clothes_list_smartRefreshLayout);
        mLvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes GoodsList directly, which holds because the adapter is
                // built on that same list.
                showDetailNew(GoodsList.get(i).getNumIid(), GoodsList.get(i).getNick());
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
                // Resetting to 1 makes the success path clear the rows and re-enable load-more.
                pageIndex = 1;
                initData(pageIndex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; onLoadFailed moves it back if the request fails.
                pageIndex++;
                initData(pageIndex);
            }
        });
    }

    /**
     * 打开商品详情页
     */
    private void showDetailNew(String itemId, String title) {
        Intent intent;
        intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("shopName", title);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The trade SDK is torn down before the fragment's own destruction.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    /**
     * The new keyword applies to this reload and to every later pull-up. The old rows stay until
     * the page-1 response succeeds.
     */
    public void setSearch(String searchStr) {
        this.currentName = searchStr;
        pageIndex = 1;
        initData(pageIndex);
    }

    /**
     * Unlike ActivityFragment, the field is set from the failed page without checking it first.
     * Example: page 4 fails, so pageIndex becomes 3 and the next pull-up asks for 4 again. The
     * error message is not shown.
     */
    private void onLoadFailed(int page) {
        if (page > 1) {
            pageIndex = page - 1;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The parameter shadows the field, so each callback branches on the page its own request sent.
     */
    private void initData(final int pageIndex) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("key", currentName);
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        BaseOkGoUtils.getOkGo(paramMap, LinkUrlConstant.GET_TAOBAO_PTODUCT, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // The whole response is parsed into one TaoBaoBeen, and its goods list becomes the
                // new page.
                taobaoBeen = JsonUtils.parseJsonWithGson(result, TaoBaoBeen.class);
                newGoodsList = taobaoBeen.getGoods();

                // Page 1 replaces the rows and turns pull-up loading back on, and page above 1
                // appends. No other value can occur, since the field never goes below 1.
                if (pageIndex == 1) {
                    GoodsList.clear();
                    refreshLayout.setEnableLoadmore(true);
                    GoodsList.addAll(newGoodsList);
                    //结束下拉刷新
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                } else if (pageIndex > 1) {
                    // An empty later page disables pull-up loading, and pageIndex is not moved
                    // back.
                    if (newGoodsList.size() == 0) {
                        CommonUtils.showToast("无更多数据！", getActivity());
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        GoodsList.addAll(newGoodsList);
                    }
                    //结束上拉加载
                    refreshLayout.finishLoadmore();
                }
                // The adapter is built once around GoodsList; later pages change that list and
                // only notify.
                if (ProductAdapter == null) {
                    ProductAdapter = new TaoBaoProductAdapter(getActivity(), GoodsList);
                    mLvProduct.setAdapter(ProductAdapter);
                }
                ProductAdapter.notifyDataSetChanged();

            }

            @Override
            public void onErr(String msg) {
                onLoadFailed(pageIndex);
            }

            @Override
            public void onFailed(String msg) {
                onLoadFailed(pageIndex);
            }
        });
    }
}
