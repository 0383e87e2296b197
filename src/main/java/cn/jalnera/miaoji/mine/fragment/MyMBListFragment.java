/*
 * Lists the current user's MB records page by page. setUpData and pull-to-refresh request page 1,
 * while load-more raises pageIndex and requests the next page through getMyMBList. Page 1 replaces
 * the list and shows or hides the empty-state layout; later pages append, and an empty later page
 * turns load-more off until the next refresh turns it on again. Both failure callbacks go to
 * onRequestFailed, which stops the spinner and steps pageIndex back so the failed page is
 * requested again next time.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.adapter.MBRecordAdapter;
import cn.jalnera.miaoji.mine.bean.MBRecordBeen;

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

public class MyMBListFragment extends BaseFragmentNew {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built on the first reply and then reused; later replies only notify it.
     */
    private MBRecordAdapter adapter;
    private List<MBRecordBeen> mbRecordBeenNewList = new ArrayList<>();
    /**
     * All records shown so far. It is cleared and refilled in place on page 1 and appended to on
     * later pages, so the adapter keeps the same list.
     */
    private List<MBRecordBeen> mbRecordBeenList = new ArrayList<>();
    /**
     * 1-based page most recently requested by refresh or load-more.
     */
    private int pageIndex = 1;

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).
                setColorSchemeColors(Color.RED)); // 设置下拉是出现小圆圈的颜色
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).
                setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED)); // 设置上拉加载小圆圈
        // 自动加载更多
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // A refresh turns load-more back on, since an earlier empty page may have turned
                // it off.
                refreshLayout.setEnableLoadmore(true);
                getMyMBList(pageIndex);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; onRequestFailed lowers it again if the request fails.
                pageIndex = pageIndex + 1;
                getMyMBList(pageIndex);
            }
        });
    }

    @Override
    public void setUpData() {
        getMyMBList(pageIndex);
    }

    /**
     * The parameter shadows the field, so the callbacks compare against the page actually
     * requested.
     */
    public void getMyMBList(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());
        map.put("pageIndex", pageIndex);

        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Market/GetMyMiaoBiRecordByPager", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                mbRecordBeenNewList = JsonUtils.objBeanToList(data, MBRecordBeen.class);
                L.e("qpf", "晒图列表 --- " + data);
                if (pageIndex == 1) {
                    mbRecordBeenList.clear();
                    mbRecordBeenList.addAll(mbRecordBeenNewList);
                    if (refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                    // The empty-state layout is set both ways, so a refresh that now returns
                    // records hides it again.
                    if (mbRecordBeenList.size() == 0) {
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                    }else
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.GONE);
                } else if (pageIndex > 1) {
                    // The field stays at the empty page's number, for example 4, and with
                    // load-more off no further request follows until a refresh.
                    if (mbRecordBeenNewList.size() == 0) {
                        CommonUtils.showToast("无更多数据！", getMContext());
                        // Disables load-more after an empty page; a refresh enables it again.
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        mbRecordBeenList.addAll(mbRecordBeenNewList);
                    }
                    refreshLayout.finishLoadmore();
                }
                // Every reply reaches this point, including an empty page, so the list is always
                // redrawn.
                if (adapter == null) {
                    adapter = new MBRecordAdapter(getMContext(), mbRecordBeenList);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errInfo) {
                onRequestFailed(pageIndex, errInfo);
            }

            @Override
            public void onErr(String errInfo) {
                onRequestFailed(pageIndex, errInfo);
            }
        });
    }

    /**
     * Shared by both failure callbacks. For a later page the field is set to one less than the
     * failed page: a failed page 3 sets it to 2, so the next load-more asks for 3 again. For page
     * 1, only a running refresh is stopped.
     */
    private void onRequestFailed(int requestedPage, String errInfo) {
        if (requestedPage > 1) {
            pageIndex = requestedPage - 1;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        CommonUtils.showToast(errInfo, getMContext());
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_my_mb_list;
    }
}
