/*
 * Shows the corporation square: a paged, pull-to-refresh list of corporations, a row of
 * recommended ones in ll, and a create entry. The create entry is shown or hidden from the
 * server's join check. onCreate loads page 1 and the recommendations; onRestart reloads both, and
 * onResume re-runs the join check each time the screen returns. Pull-down refresh resets pageIndex
 * to 1, load-more increments it, and a failed later page rolls it back. Tapping a list item or a
 * recommendation opens CorporationDetailActivity with the id as a String extra.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.adapter.CorporationAdapter;
import cn.jalnera.miaoji.jishi.been.CheckJoin;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;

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

public class CorporationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.common_toolbar_right_text)
    TextView head_right_text;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.ll)
    LinearLayout ll;//推荐社团图标
    @BindView(R.id.ll_create_shetuan)
    LinearLayout ll_create_shetuan;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    NoScrollListView listView;

    /**
     * Created once, on the first list response, around corporationList; later responses change
     * that same list and only call notifyDataSetChanged.
     */
    private BaseAdapter adapter;

    /**
     * 1-based page of the most recent list request; load-more raises it before requesting, and
     * onListLoadFailed lowers it again.
     */
    private int pageIndex = 1;

    /**
     * corporationNewList holds only the latest response, while corporationList accumulates pages
     * and backs both the adapter and item-click positions.
     */
    private List<CorporationBeen> corporationNewList = new ArrayList<>();
    private List<CorporationBeen> corporationList = new ArrayList<>();
    private List<CorporationBeen> recommendList = new ArrayList<>();//推荐社团

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonHeadUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporation);
        ButterKnife.bind(this);

        initView();

        getCorporationList(pageIndex);

        getRecommendList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查是否有加入与创建社团
        checkJoin();
    }

    //检查是否有加入与创建社团
    private void checkJoin() {
        // A negative user id skips the server call and leaves ll_create_shetuan in its current
        // visibility.
        if (FileIOUtils.getInstance().getUserId() < 0)
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", FileIOUtils.getInstance().getUserId());

        BaseOkGoUtils.getOkGo(params, "https://www.appserver.example/api/Corporation/CheckJoinGroup", this, new ResultListener() {
            @Override
            public void onSucceeded(Object datas) {
                CheckJoin checkJoin = JsonUtils.parseJsonWithGson(datas, CheckJoin.class);

                // isJoin of 1 hides the create entry; any other value shows it.
                if (checkJoin.getIsJoin() == 1) {
                    ll_create_shetuan.setVisibility(View.GONE);
                } else {
                    ll_create_shetuan.setVisibility(View.VISIBLE);
                }


                L.e("qpf", "是否加入社团 -- " + datas);
            }

            // Failure and error only log, so the create entry keeps its previous visibility.
            @Override
            public void onFailed(String data) {
                L.e("qpf", "是否加入社团 -- " + data);
            }

            @Override
            public void onErr(String data) {
                L.e("qpf", "是否加入社团 -- " + data);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to the activity drops loaded pages: the page 1 response will replace
        // corporationList rather than append.
        pageIndex = 1;
        getCorporationList(pageIndex);
        getRecommendList();
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white,
                head_center_title, "社团广场");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);

        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CorporationActivity.this, CorporationDetailActivity.class);
                // position indexes corporationList directly, which is the list the adapter
                // displays.
                intent.putExtra("id", "" + corporationList.get(position).getId());
                startActivity(intent);
            }
        });

        //设置 Header 为 Material 样式
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(Color.RED));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //设置是否启用自动加载
        refreshLayout.setEnableAutoLoadmore(false);
        //设置是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);
        // 是否启用上拉加载功能
        refreshLayout.setEnableLoadmore(true);

        // A pull-down refresh reloads the recommendations along with page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecommendList();
                pageIndex = 1;
                getCorporationList(pageIndex);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; if page 3 fails, onListLoadFailed sets pageIndex
                // back to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                getCorporationList(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field: callbacks use the captured page number, and only
     * onListLoadFailed writes back to the field.
     */
    public void getCorporationList(final int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // userId is sent only for ids above 0.
        if (FileIOUtils.getInstance().getUserId() > 0)
            params.put("userId", FileIOUtils.getInstance().getUserId());
        params.put("pageIndex", pageIndex);//页码

        BaseOkGoUtils.getOkGo(params, "https://www.appserver.example/api/Corporation/GetList", this, new ResultListener() {
            @Override
            public void onSucceeded(Object datas) {
                // With null data neither the list nor the refresh or load-more indicator is
                // touched, but the adapter is still created or notified below.
                if (datas != null) {
                    L.e("qpf", "最新发布的技能 --- " + datas.toString());

                    corporationNewList = JsonUtils.objBeanToList(datas, CorporationBeen.class);

                    // Page 1 replaces the accumulated list; any later page appends to it.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing())//刷新加载图标
                            refreshLayout.finishRefresh();

                        corporationList.clear();
                        corporationList.addAll(corporationNewList);
                    } else {
                        refreshLayout.finishLoadmore();
                        // An empty later page shows a toast and returns before notifying;
                        // pageIndex stays raised, so after an empty page 4 the next load-more
                        // requests page 5.
                        if (corporationNewList.size() == 0) {
                            CommonUtils.showToast("无更多数据！", CorporationActivity.this);
                            return;
                        }
                        corporationList.addAll(corporationNewList);
                    }
                }

                if (adapter == null) {
                    adapter = new CorporationAdapter(CorporationActivity.this, corporationList);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErr(String data) {
                onListLoadFailed(pageIndex);
            }

            @Override
            public void onFailed(String data) {
                onListLoadFailed(pageIndex);
            }
        });

        // The create entry gets its click handler here, on every list request; the first call from
        // onCreate is what wires it up.
        ll_create_shetuan.setOnClickListener(this);
    }

    /**
     * For a page above 1 this ends the load-more animation and restores the previous page number;
     * for page 1 it only stops a running refresh.
     */
    private void onListLoadFailed(int page) {
        if (page > 1) {
            refreshLayout.finishLoadmore();
            this.pageIndex = page - 1;
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    public void getRecommendList() {
        Map<String, Object> params = new HashMap<>();
        if (FileIOUtils.getInstance().getUserId() > 0)
            params.put("userId", FileIOUtils.getInstance().getUserId());

        BaseOkGoUtils.getOkGo(params, "https://www.appserver.example/api/Corporation/GetRecommend", this, new ResultListener() {
            @Override
            public void onSucceeded(Object datas) {
                try {
                    // A parse exception occurs before setRecommend clears ll, so the previous row
                    // stays; it is caught and logged.
                    recommendList = JsonUtils.objBeanToList(datas, CorporationBeen.class);

                    setRecommend(recommendList, ll);
                } catch (Exception e) {
                    L.e("qpf", "错误 -- " + e.toString());
                }
            }

            // Network errors and failures are ignored; the recommendation row keeps what it last
            // showed.
            @Override
            public void onErr(String data) {

            }

            @Override
            public void onFailed(String data) {

            }
        });
    }

    private void setRecommend(List<CorporationBeen> list, LinearLayout linearLayout) {
        // Cleared first, so repeated loads replace the row instead of adding duplicate items.
        linearLayout.removeAllViews();

        for (final CorporationBeen corporationBeen : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_recommend_corporation, null);
            RoundImageView iv_recommend = (RoundImageView) view.findViewById(R.id.iv_recommend);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            // default_image serves as both the loading placeholder and the error image.
            GlideUtils.showPicPlaceholderAndError(this, corporationBeen.getIcon(), R.mipmap.default_image, R.mipmap.default_image, iv_recommend);
            tv_name.setText(corporationBeen.getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CorporationActivity.this, CorporationDetailActivity.class);
                    // Each click listener captures its own loop variable, so every item opens its
                    // own corporation.
                    intent.putExtra("id", "" + corporationBeen.getId());
                    startActivity(intent);
                }
            });

            linearLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_create_shetuan:
                // Only ids above 0 count as logged in; any other id sends the user to
                // LoginActivity instead.
                if (FileIOUtils.getInstance().getUserId() > 0)//创建社团
                    startActivity(new Intent(this, CreateCorporationActivity.class));
                else//没有登录，跳转到登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
