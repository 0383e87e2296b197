/*
 * Shows the picture-post screen: a paged list fed from one endpoint, plus two fixed strips of five
 * slots, recommended and selected, each fed from its own endpoint. setUpData fires all three
 * requests; pull-to-refresh resets the page to 1 and fires them again, while a manual pull-up
 * raises pageIndex and requests only the next list page. List pages are merged into showPicList,
 * which backs the adapter, and a failed list request undoes the page raise and stops the spinner
 * through onShowPicListFailed. Tapping a list row or a filled strip slot opens
 * PictureMessageActivity with that entry.
 */
package cn.jalnera.miaoji.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.adapter.ShowPicAdapter;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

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

public class ShowPicNewFragment extends BaseFragmentNew {
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_show_pic)
    NoScrollListView mLvShowPic;

    private View headview1, headview2;
    private ShowPicAdapter showPicAdapter;
    /**
     * Shared by every getShowPicList call; each call overwrites its userId and pageIndex keys
     * before sending, so the map only ever carries the latest request's values.
     */
    Map<String, Object> mapShowPic = new HashMap<String, Object>();
    String TAG = "ShowPicNewFragment";
    /**
     * Holds only the most recently parsed page and is replaced on each success; showPicList below
     * is the accumulated content.
     */
    private List<FHomeShowPicBean> showPicNewList = new ArrayList<>();
    /**
     * Passed to ShowPicAdapter when the adapter is created, and afterwards only changed in place
     * with clear and addAll, never reassigned; row clicks index into it by list position.
     */
    private List<FHomeShowPicBean> showPicList = new ArrayList<>();
    /**
     * 1-based number of the last list page requested; 1 means a fresh load or refresh, anything
     * above means a load-more.
     */
    private int pageIndex = 1;

    /**
     * Four slot arrays of length five, filled in setUpView; index i in a strip's image and text
     * arrays belongs to the same slot and to entry i of the matching response list.
     */
    private ImageView [] mIvCommends;
    private TextView [] mTvCommends;
    private ImageView [] mIvSelecteds;
    private TextView [] mTvSelecteds;
    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_show_pic_new;
    }

    @Override
    public void setUpView() {
        mIvCommends = new ImageView[]{
                (ImageView)getContentView().findViewById(R.id.item_picture_recommend_iv_a),
                (ImageView)getContentView().findViewById(R.id.item_picture_recommend_iv_b),
                (ImageView)getContentView().findViewById(R.id.item_picture_recommend_iv_c),
                (ImageView)getContentView().findViewById(R.id.item_picture_recommend_iv_d),
                (ImageView)getContentView().findViewById(R.id.item_picture_recommend_iv_e)
        };
        mTvCommends = new TextView[]{
                (TextView)getContentView().findViewById(R.id.item_picture_recommend_tv_a),
                (TextView)getContentView().findViewById(R.id.item_picture_recommend_tv_b),
                (TextView)getContentView().findViewById(R.id.item_picture_recommend_tv_c),
                (TextView)getContentView().findViewById(R.id.item_picture_recommend_tv_d),
                (TextView)getContentView().findViewById(R.id.item_picture_recommend_tv_e)
        };
        mIvSelecteds = new ImageView[]{
                (ImageView)getContentView().findViewById(R.id.iv_selected_0),
                (ImageView)getContentView().findViewById(R.id.iv_selected_1),
                (ImageView)getContentView().findViewById(R.id.iv_selected_2),
                (ImageView)getContentView().findViewById(R.id.iv_selected_3),
                (ImageView)getContentView().findViewById(R.id.iv_selected_4)
        };
        mTvSelecteds = new TextView[]{
                (TextView)getContentView().findViewById(R.id.tv_selected_0),
                (TextView)getContentView().findViewById(R.id.tv_selected_1),
                (TextView)getContentView().findViewById(R.id.tv_selected_2),
                (TextView)getContentView().findViewById(R.id.tv_selected_3),
                (TextView)getContentView().findViewById(R.id.tv_selected_4)
        };

        // The click position is used directly as the index into showPicList, the same list handed
        // to the adapter.
        mLvShowPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMContext(), PictureMessageActivity.class);
                intent.putExtra("FHomeShowPicBean", (Serializable) showPicList.get(position));
                getMContext().startActivity(intent);
            }
        });

        //header 和 footer 设置颜色
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //SmartRefreshLayout listview手动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1 and re-enables load-more, which is switched
                // off once a load-more page comes back empty; the two strips are refetched too.
                pageIndex = 1;
                refreshLayout.setEnableLoadmore(true);
                getShowPicList(pageIndex);
                getShowPicCommendList();
                getShowPicSelectedList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; if it fails, it is lowered again so
                // the next pull-up asks for the same page.
                pageIndex += 1;
                getShowPicList(pageIndex);
            }
        });
    }

    @Override
    public void setUpData() {
        //Fragment 获取数据
        getShowPicList(pageIndex);
        // The strip requests run independently of the list request and of each other, so their
        // callbacks may arrive in any order.
        getShowPicCommendList();
        getShowPicSelectedList();
    }

    /**
     * Replaced wholesale by each successful recommend response; initRecommendDate reads it right
     * after.
     */
    public List<FHomeShowPicBean> showPicCommendList = new ArrayList<>();
    //获取晒图推荐列表 接口
    public void getShowPicCommendList() {
        String url = "https://www.shop.example/api/ShowPic/GetRecommend";
        BaseOkGoUtils.getOkGo(url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e(TAG, "晒图fragment 获取晒图推荐列表 接口成功=" + data);
                showPicCommendList = JsonUtils.objBeanToList(data, FHomeShowPicBean.class);
                initRecommendDate();
            }

            // A failed or erroring strip request only logs, so the five slots keep whatever they
            // showed before.
            @Override
            public void onFailed(String msg) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + msg);
            }
        });
    }

    /**
     * Same life cycle as showPicCommendList, for the selected strip.
     */
    public List<FHomeShowPicBean> showPicSelectedList= new ArrayList<>();
    //获取晒图精选列表 接口
    public void getShowPicSelectedList() {
        String url = "https://www.shop.example/api/ShowPic/GetSelected";
        BaseOkGoUtils.getOkGo(url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e(TAG, "晒图fragment 获取晒图精选列表 接口成功=" + data);
                showPicSelectedList = JsonUtils.objBeanToList(data, FHomeShowPicBean.class);
                initSelectedDate();
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + msg);
            }
        });
    }

    /**
     * Fills the recommend strip only when the response has at least five entries; a null or
     * shorter list leaves all slots as they were, and entries past the fifth are ignored.
     */
    private void initRecommendDate() {
        if (showPicCommendList == null || showPicCommendList.size() < 5){
            return;
        }
        for (int i = 0; i < 5; i++) {
            final FHomeShowPicBean commend = showPicCommendList.get(i);
            // Each slot shows the path of the first element of its entry's getQiNius() list.
            String path = ((QiNiusBean) commend.getQiNius().get(0)).getPath();
            // Slots 0 and 1 are loaded at half the window width, slots 2 to 4 at a third, all
            // 100dp tall; with a 1080px window that is 540px and 360px wide.
            if(i < 2) {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getMContext(), path, R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 2, TransitionUtils.dp2px(getActivity(), 100), mIvCommends[i]);
            }else {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getMContext(), path, R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 3, TransitionUtils.dp2px(getActivity(), 100), mIvCommends[i]);
            }
            mTvCommends[i].setText(commend.getTitle());
            // The listener captures this slot's entry, and binding again replaces it, so after a
            // refresh each slot opens the entry it now shows.
            mIvCommends[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getMContext(), PictureMessageActivity.class);
                    intent.putExtra("FHomeShowPicBean", commend);
                    getMContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Same rules as initRecommendDate for the selected strip, with one more: a null entry ends the
     * loop, so slots before it are updated and slots from it on keep their old content.
     */
    private void initSelectedDate() {
        if (showPicSelectedList == null || showPicSelectedList.size() < 5){
            return;
        }
        for (int i = 0; i < 5; i++) {
            final FHomeShowPicBean homeBean = showPicSelectedList.get(i);
            if(homeBean == null) return;
            String path = ((QiNiusBean) homeBean.getQiNius().get(0)).getPath();
            if(i < 2) {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getMContext(), path, R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 2, TransitionUtils.dp2px(getActivity(), 100), mIvSelecteds[i]);
            }else {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getMContext(), path, R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 3, TransitionUtils.dp2px(getActivity(), 100), mIvSelecteds[i]);
            }
            mTvSelecteds[i].setText(homeBean.getTitle());
            mIvSelecteds[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getMContext(), PictureMessageActivity.class);
                    // Uses the entry captured when bound, so the slot opens the entry it shows.
                    intent.putExtra("FHomeShowPicBean", homeBean);
                    getMContext().startActivity(intent);
                }
            });
        }
    }
    /**
     * Undoes the page raise made by load-more. If page 3 fails while pageIndex is still 3,
     * pageIndex drops to 2 so the next pull-up asks for page 3 again; if a refresh has meanwhile
     * reset pageIndex to 1, it is left alone. For page 1 only a running refresh spinner is
     * stopped.
     */
    private void onShowPicListFailed(int page) {
        if (page > 1) {
            if (pageIndex == page) {
                pageIndex = page - 1;
            }
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    //获取晒图列表 接口
    public void getShowPicList(final int pageIndex) {
        // userId is read from FileIOUtils on every call rather than cached.
        int userId = FileIOUtils.getInstance().getUserId();
        mapShowPic.put("userId", userId);
        mapShowPic.put("pageIndex", pageIndex);
        String url = "https://www.shop.example/api/ShowPic/GetNew";
        BaseOkGoUtils.getOkGo(mapShowPic, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e(TAG, "获取晒图列表 接口成功=" + data.toString());
                showPicNewList = JsonUtils.objBeanToList(data, FHomeShowPicBean.class);
                // Page 1 replaces the rows and ends a running refresh; a later page appends, or,
                // when it comes back empty, shows a no-more-data toast and disables load-more
                // until the next refresh turns it back on. Both later-page cases end the load-more
                // spinner.
                if(pageIndex == 1){
                    //说明下拉刷新 所以清空原始的集合
                    showPicList.clear();
                    showPicList.addAll(showPicNewList);
                    if (refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                    }
                }else if(pageIndex > 1){
                    //说明上啦加载
                    if (showPicNewList.size() == 0){
                        CommonUtils.showToast("无更多数据！", getMContext());
                        refreshLayout.setEnableLoadmore(false);
                    }else{
                        showPicList.addAll(showPicNewList);
                    }
                    refreshLayout.finishLoadmore();
                }
                // The adapter is created on the first successful list response and bound to
                // showPicList; later responses only notify it.
                if(showPicAdapter == null){
                    showPicAdapter = new ShowPicAdapter(getActivity(),getMContext(), showPicList);
                    mLvShowPic.setAdapter(showPicAdapter);
                }
                showPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "获取晒图列表 接口失败=" + msg);
                // Passes the requested page so the rollback can compare it with the current
                // pageIndex.
                onShowPicListFailed(pageIndex);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "获取晒图列表 接口错误=" + msg);
                onShowPicListFailed(pageIndex);
            }
        });
    }
}
