/*
 * Shows the current user's published skills in a pull-to-refresh list and opens a skill's detail
 * screen when a row is tapped. setUpView configures the refresh header, footer and click listener.
 * setUpData runs on the initial load and again on every pull. It fetches the list for the stored
 * user id, replaces the data field and the adapter, and shows or hides an empty-state view. The
 * data field is shared between the response callback and the click handler, so taps always index
 * into the most recently fetched list.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.jishi.been.SkillMarkent;
import cn.jalnera.miaoji.mine.adapter.MyPushSkillAdapter;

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

@SuppressLint("ValidFragment")
public class MyPushSkillFragment extends BaseFragmentNew {
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyPushSkillAdapter adapter;
    /**
     * Replaced wholesale on each successful fetch rather than updated in place; starts empty so a
     * tap before the first response has nothing to index.
     */
    private List<SkillMarkent> data = new ArrayList<>();


    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Load-more stays off, so the whole list comes from one request and pull-to-refresh is the
        // only way to reload it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reruns the same request as the initial load; the success or failure callback is
                // what ends the refresh animation.
                setUpData();
            }
        });
        //监听listview item条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly onto data because the adapter was built from that same
                // list in setUpData.
                Intent intent = new Intent(getActivity(), SkillDetailActivity.class);
                intent.putExtra("code", data.get(position).getCode());
                // Tells the detail screen which list opened it.
                intent.putExtra("from", "MyPushSkillFragment");
                startActivity(intent);
            }
        });

    }

    @Override
    public void setUpData() {
        Map<String, Object> map = new HashMap<>();
        // Only the stored user id is sent; there is no page parameter, matching the disabled
        // load-more.
        map.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Market/GetMyPublishSkill", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // A new list and a new adapter are installed on every success, so nothing from the
                // previous response survives a refresh.
                MyPushSkillFragment.this.data = JsonUtils.objBeanToList(data, SkillMarkent.class);
                adapter = new MyPushSkillAdapter(getMContext(), MyPushSkillFragment.this.data);
                listView.setAdapter(adapter);

                //刷新后刷新结束提示收起刷新头部
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // The placeholder view inside the content view tracks the latest response: zero
                // items show it, and any items hide it again.
                if (MyPushSkillFragment.this.data.size() == 0) {
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                } else {
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.GONE);
                }
            }

            // On failure or error the refresh header is finished, so a pull-to-refresh stops
            // spinning.
            @Override
            public void onFailed(String message) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErr(String e) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        // This layout must provide the listview, clothes_list_smartRefreshLayout and
        // ll_null_layout ids that this class and its binding look up.
        return R.layout.fragment_my_jishi;
    }
}
