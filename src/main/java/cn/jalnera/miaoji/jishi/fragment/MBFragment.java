/*
 * Shows a product list with pull-to-refresh and opens a product screen on tap. setUpView sets up
 * the refresh header and the row click, and a pull on the refresh layout calls setUpData again.
 * setUpData fetches the whole list. On success it replaces both the data list and the adapter.
 * Every outcome ends a running refresh and shows or hides the empty layout by the size of data.
 * The click handler indexes the same list the adapter was built from, so positions stay in step
 * only while the two are replaced together.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.MBProductActivity;
import cn.jalnera.miaoji.jishi.adapter.MBProductAdapter;
import cn.jalnera.miaoji.jishi.been.MBBeen;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喵币商城商品列表
 */
public class MBFragment extends BaseFragmentNew {
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null_layout)
    LinearLayout mLlNullLayout;

    /**
     * A new adapter is built on each successful load rather than updated in place.
     */
    private MBProductAdapter adapter;
    /**
     * Starts as an empty list so the failure callbacks can check its size before any load
     * succeeds. Each successful response replaces it as a whole.
     */
    private List<MBBeen> data = new ArrayList<>();

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_speciality_list;
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableOverScrollDrag(true);
        // Only pull-down refresh is used, because the list is fetched whole and not in pages.
        refreshLayout.setEnableLoadmore(false);
        // A pull reruns the same request as the first load. The request callbacks stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                setUpData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MBProductActivity.class);
                // The position indexes data directly, which matches the adapter because both come
                // from the same response. Passing MBBeen through putExtra requires it to be
                // Serializable or Parcelable.
                intent.putExtra("productDetail", data.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUpData() {
        Map<String, Object> map = new HashMap<>();
        // A user id of 0 or below requests the list without a userId parameter. A positive id is
        // sent along.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Market/GetGoodsList", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                // This swaps the list reference. The old adapter would still hold the old list, so
                // a new adapter is set next.
                data = JsonUtils.objBeanToList(object, MBBeen.class);
                adapter = new MBProductAdapter(getMContext(), data);
                listView.setAdapter(adapter);
                // The check avoids finishing a refresh when this was the first load rather than a
                // pull.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Example: an empty response leaves data.size() at 0, so the empty layout becomes
                // visible; 3 items hide it.
                mLlNullLayout.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String msg) {
                // data keeps the last successful list, so a failed refresh after a good load
                // leaves the old rows showing and the empty layout hidden.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Before any success, data is still the initial empty list, so the empty layout
                // shows.
                mLlNullLayout.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErr(String msg) {
                // Handled the same as onFailed. No message is shown, and the empty layout follows
                // whatever data already holds.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                mLlNullLayout.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
