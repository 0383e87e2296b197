/*
 * Builds a clothing-rental market screen with three recommendation slots above a paged list of new
 * listings. Pull-to-refresh resets pageIndex to 1 and reloads both sections, and scrolling to the
 * bottom advances pageIndex and appends the next page. getNewPush reads pageIndex when its
 * response arrives to decide whether to replace or append, and onNewPushFailed rolls pageIndex
 * back. Because of this, a maintainer must change pageIndex only before issuing a request. Tapping
 * a list row or a recommendation slot opens the detail screen with that item's code.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.jishi.adapter.ClothesMarketAdapter;
import cn.jalnera.miaoji.jishi.been.ClothesMarkent;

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

public class RentClothesFragment extends BaseFragmentNew {
    @BindView(R.id.iv_tj_image1)
    ImageView mIvTjImage1;
    @BindView(R.id.iv_tj_image2)
    ImageView mIvTjImage2;
    @BindView(R.id.iv_tj_image3)
    ImageView mIvTjImage3;
    @BindView(R.id.tv_tj_title1)
    TextView mTvTjTitle1;
    @BindView(R.id.tv_tj_title2)
    TextView mTvTjTitle2;
    @BindView(R.id.tv_tj_title3)
    TextView mTvTjTitle3;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_tj_1)
    LinearLayout llTj1;
    @BindView(R.id.ll_tj_2)
    LinearLayout llTj2;
    @BindView(R.id.ll_tj_3)
    LinearLayout llTj3;


    /**
     * 1-based page of new listings last requested; getRecommend also sends it, though it is 1
     * whenever getRecommend runs from setUpData or a refresh.
     */
    private int pageIndex = 1;

    private ClothesMarketAdapter adapter;
    /**
     * The adapter's backing list; it is cleared and refilled or appended to in place so the
     * adapter built in setUpView stays valid.
     */
    private List<ClothesMarkent> clothesMarkentList = new ArrayList<>();
    /**
     * Holds only the most recent page's items before they are merged into clothesMarkentList.
     */
    private List<ClothesMarkent> clothesMarkentNewList = new ArrayList<>();
    /**
     * Null until the first recommendation response, and replaced by each later one; the slot click
     * handlers read it at tap time.
     */
    private List<ClothesMarkent> clothesMarRecommentList;

    @Override
    public void setUpView() {
        // The adapter is created once here over clothesMarkentList; later responses only change
        // that list and call notifyDataSetChanged.
        adapter = new ClothesMarketAdapter(getMContext(), clothesMarkentList);
        listView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));

        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //是否在滚动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadmore(true);
        //是否启用越界拖动（仿苹果效果）
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before both requests so each sends page 1 and the new-listing response
                // takes the replace branch.
                pageIndex =1;
                getNewPush();
                getRecommend();
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            //设置加载更多监听
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the response; rolled back on failure but not on an empty
                // page.
                pageIndex++;
                getNewPush();
            }
        });

        //监听 listView 条目点击事件，跳转到详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                // position indexes clothesMarkentList directly because it is the adapter's own
                // list.
                intent.putExtra("code", clothesMarkentList.get(position).getCode());
                startActivity(intent);
            }
        });

    }

    @Override
    public void setUpData() {
        // The two requests run independently; neither waits for the other, and they may finish in
        // either order.
        getRecommend();
        getNewPush();
    }

    public void getRecommend() {

        HashMap<String, Object> map = new HashMap<>();
        // The user id is sent only when it is positive, so a user without a positive id gets the
        // generic lists.
        if (FileIOUtils.getInstance().getUserId()>0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Market/GetClothesRecommend", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // Assumes at least three items, each with at least one image; fewer throws, is
                // logged, and hides the slots from the first one that cannot be shown.
                llTj1.setVisibility(View.VISIBLE);
                llTj2.setVisibility(View.VISIBLE);
                llTj3.setVisibility(View.VISIBLE);
                try {
                    // Assigned before any slot is filled so the catch block can check how many
                    // usable items arrived.
                    clothesMarRecommentList = JsonUtils.objBeanToList(data, ClothesMarkent.class);
                    GlideUtils.showPicPlaceholderAndError(getMContext(), clothesMarRecommentList.get(0).getQiNius().get(0).getPath(), R.mipmap.default_image, R.mipmap.default_image, mIvTjImage1);
                    llTj1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                            // Reads the field at tap time, so after a refresh the slot opens the
                            // code from the newest response.
                            intent.putExtra("code", clothesMarRecommentList.get(0).getCode());
                            startActivity(intent);
                        }
                    });
                    mTvTjTitle1.setText(clothesMarRecommentList.get(0).getTitle());
                    GlideUtils.showPicPlaceholderAndError(getMContext(), clothesMarRecommentList.get(1).getQiNius().get(0).getPath(), R.mipmap.default_image, R.mipmap.default_image, mIvTjImage2);
                    mTvTjTitle2.setText(clothesMarRecommentList.get(1).getTitle());
                    llTj2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                            intent.putExtra("code", clothesMarRecommentList.get(1).getCode());
                            startActivity(intent);
                        }
                    });
                    GlideUtils.showPicPlaceholderAndError(getMContext(), clothesMarRecommentList.get(2).getQiNius().get(0).getPath(), R.mipmap.default_image, R.mipmap.default_image, mIvTjImage3);
                    mTvTjTitle3.setText(clothesMarRecommentList.get(2).getTitle());
                    llTj3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                            intent.putExtra("code", clothesMarRecommentList.get(2).getCode());
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    L.e("qpf", "Exception -- " + e.toString());
                    LinearLayout[] slots = {llTj1, llTj2, llTj3};
                    boolean shown = true;
                    for (int i = 0; i < slots.length; i++) {
                        // Once one slot fails, shown stays false for every later slot. For
                        // example, with two items both having images, slots 1 and 2 stay visible
                        // and slot 3 is hidden; if item 0 has no images, all three are hidden.
                        shown = shown && clothesMarRecommentList != null && clothesMarRecommentList.size() > i
                                && clothesMarRecommentList.get(i).getQiNius() != null
                                && clothesMarRecommentList.get(i).getQiNius().size() > 0;
                        slots[i].setVisibility(shown ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onErr(String e) {
            }
        });

    }

    public void getNewPush() {
        HashMap<String, Object> map = new HashMap<>();
        if (FileIOUtils.getInstance().getUserId()>0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Market/GetClothesNew", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {

                // A null response leaves the list untouched and only re-notifies the adapter.
                if (data != null) {
                    clothesMarkentNewList = JsonUtils.objBeanToList(data, ClothesMarkent.class);
                    // Page 1 (initial load or refresh) replaces the list; any later page is
                    // appended. For example, a refresh sets pageIndex to 1 and clears the list,
                    // then the next load-more requests page 2 and adds its items after the first
                    // page.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        clothesMarkentList.clear();
                        clothesMarkentList.addAll(clothesMarkentNewList);
                    } else {
                        // Load-more is finished for every later page, empty or not, so the footer
                        // stops spinning in both cases.
                        refreshLayout.finishLoadmore();
                        // An empty page means the end was reached; returning skips the notify
                        // because nothing was appended.
                        if (clothesMarkentNewList.size() == 0) {
                            CommonUtils.showToast("无更多数据！", getMContext());
                            return;
                        }
                        clothesMarkentList.addAll(clothesMarkentNewList);
                    }
                }
                //更新adapter数据
                adapter.notifyDataSetChanged();
            }

            // Errors finish the running indicator and roll back a load-more page index.
            @Override
            public void onFailed(String message) {
                onNewPushFailed(message);
            }

            @Override
            public void onErr(String e) {
                onNewPushFailed(e);
            }
        });
    }

    /**
     * Shared by onFailed and onErr. On page 1 only the refresh animation is ended. On a later page
     * pageIndex steps back, so the next load-more asks for the same page again. For example, a
     * load-more from 2 to 3 that fails leaves pageIndex at 2, and the next scroll requests 3
     * again.
     */
    private void onNewPushFailed(String message) {
        if (pageIndex == 1) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else {
            pageIndex--;
            refreshLayout.finishLoadmore();
        }
        // The server or error message is shown to the user in both cases.
        CommonUtils.showToast(message, getMContext());
    }

    @Override
    public int setLayoutResourceID() {
        // This layout must contain every id bound in RentClothesFragment_ViewBinding, including
        // the three recommendation slots.
        return R.layout.fragment_rent_clothes;
    }
}
