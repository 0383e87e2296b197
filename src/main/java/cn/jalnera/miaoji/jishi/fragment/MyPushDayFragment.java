/*
 * Lists the user's own published posts of one type with pull-to-refresh, and opens a detail screen
 * on tap. The type given to the constructor is also stored in the arguments bundle, and init reads
 * it back from there. This lets the type survive the fragment being rebuilt through the
 * no-argument constructor. setUpData picks one of two endpoints by type and replaces data and the
 * adapter on success. Both failure callbacks go through onLoadFailed, which ends the spinner,
 * shows the message and sets the empty layout's visibility.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.DayDetailActivity;
import cn.jalnera.miaoji.jishi.been.DayBeen;
import cn.jalnera.miaoji.mine.adapter.MyPushDayAdapter;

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
 * 我发布的日常 / 问答: type "day" or "question".
 */
@SuppressLint("ValidFragment")
public class MyPushDayFragment extends BaseFragmentNew {
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyPushDayAdapter adapter;
    private List<DayBeen> data = new ArrayList<>();
    /**
     * Only "day" selects the day endpoint. Any other value, null included, fetches questions.
     */
    private String type;

    /**
     * The type is kept in both the field and the arguments so init can restore it after the
     * fragment is recreated without this constructor.
     */
    public MyPushDayFragment(String type) {
        this.type = type;
        // The bundle must be set before getArguments is called, because a new fragment has none
        // and getArguments would return null.
        setArguments(new Bundle());
        getArguments().putString("type", type);
    }

    /**
     * Used on recreation. type then comes only from the arguments read in init.
     */
    public MyPushDayFragment() {
    }

    @Override
    public void init() {
        // Without arguments, type keeps the constructor's value, or stays null and later selects
        // the question endpoint.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is off because each request returns the whole list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                setUpData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                // Indexes data, which stays in step with the adapter because both are replaced
                // together on success.
                intent.putExtra("code", data.get(position).getCode());
                intent.putExtra("type", type);
                // The detail screen receives the source tag "MyPushFragment". Any receiver that
                // checks this tag depends on this exact string.
                intent.putExtra("from", "MyPushFragment");
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUpData() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the product list, userId is sent unconditionally, even when it is 0 or less.
        map.put("userId", FileIOUtils.getInstance().getUserId());
        // Example: type "day" requests the published day list; "question", null or any other
        // string requests the published question list.
        BaseOkGoUtils.getOkGo(map, "day".equals(type) ? "https://www.shop.example/api/Market/GetMyPublishDayCommon" : "https://www.shop.example/api/Market/GetMyPublishQuestion", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // The callback parameter is also named data and hides the field, hence the
                // qualified MyPushDayFragment.this.data.
                MyPushDayFragment.this.data = JsonUtils.objBeanToList(data, DayBeen.class);
                adapter = new MyPushDayAdapter(getMContext(), MyPushDayFragment.this.data);
                listView.setAdapter(adapter);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // The empty layout is not a bound field, so it is looked up from the content view
                // each time.
                if (MyPushDayFragment.this.data.size() == 0) {
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                } else {
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message) {
                // Both failure kinds share one path, so the spinner stops and the user sees the
                // message either way.
                onLoadFailed(message);
            }

            @Override
            public void onErr(String e) {
                onLoadFailed(e);
            }
        });
    }

    /**
     * Leaves data untouched. After an earlier good load the old rows stay visible and the empty
     * layout stays hidden. Before any success, data is the initial empty list and the empty layout
     * shows.
     */
    private void onLoadFailed(String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        Toast.makeText(getMContext(), message, Toast.LENGTH_SHORT).show();
        getContentView().findViewById(R.id.ll_null_layout).setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutResourceID() {
        // This layout must contain listview, clothes_list_smartRefreshLayout and ll_null_layout,
        // which the bindings and callbacks rely on.
        return R.layout.fragment_my_jishi;
    }
}
