/*
 * Lists the user's exchange records in a ListView inside a SmartRefreshLayout, and shows an
 * empty-state layout when there are none. setUpView configures pull-to-refresh, and its callback
 * reruns setUpData, which repeats the whole request with no paging. Each reply that is not blank
 * builds a fresh adapter, and every outcome stops a running refresh.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.adapter.ConverProductByMBAdapter;
import cn.jalnera.miaoji.mine.bean.ConverProductBeen;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyConverListFragment extends BaseFragmentNew {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The last parsed list, replaced on each reply that is not blank.
     */
    private List<ConverProductBeen> mbRecordBeenList;

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Load-more is switched off after auto load-more is set, so only the pull-down header
        // starts a request.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setUpData();
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_my_mb_list;
    }

    @Override
    public void setUpData() {
        getMyMBList();
    }

    //获取兑换列表
    public void getMyMBList() {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from FileIOUtils on every call, so a refresh uses the current value.
        params.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(params, "https://www.shop.example/api/Market/GetMyExchange", new ResultListener() {
            @Override
            public void onSucceeded(Object extData) {
                L.e("dev", "我的喵币 -- " + extData);
                // A null or blank reply counts as no records. The empty layout is shown, and the
                // list keeps its previous adapter.
                if (extData != null && !"".equals(extData.toString())) {
                    mbRecordBeenList = JsonUtils.objBeanToList(extData, ConverProductBeen.class);
                    // On each success a new adapter replaces the old one instead of updating it.
                    listView.setAdapter(new ConverProductByMBAdapter(getMContext(), mbRecordBeenList));
                    if (mbRecordBeenList.size() == 0) {
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                    } else {
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.GONE);
                    }
                } else {
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                }
                // finishRefresh is called only while a refresh is running, because this same
                // callback also handles loads started directly through setUpData.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            // On failure or error the refresh spinner is stopped and the message is shown.
            @Override
            public void onFailed(String msg) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                Toast.makeText(getMContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErr(String msg) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                Toast.makeText(getMContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
