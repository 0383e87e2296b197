/*
 * Shows the picture feed screen: a pull-to-refresh list of newest posts topped by two header
 * views, one holding five recommended tiles and one holding five selected tiles. onCreateView
 * inflates the layout, finds the views, inflates both headers, wires the toolbar and refresh
 * listeners, and then starts three network requests. Each request's callback stores its parsed
 * list in a field and posts a message code to handler. On its own thread, handler then binds the
 * tiles, builds the list adapter or appends a page. The newest-posts request shares the map and
 * pageIndex fields; refresh resets pageIndex to 1 and load-more advances it.
 */
package cn.jalnera.miaoji.picture.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.home.adapter.FHomeShowPicRecAdapter;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.picture.activity.IssueActivity;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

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
 * Also serves as the click listener for the toolbar's right image.
 */
public class PictureFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvTitle;
    private ImageView iv_title_right;
    private RecyclerView f_picture_rv;
    private View view;
    SmartRefreshLayout refreshLayout;
    /**
     * These equal the type values 1 and 2 that getShowPicNewList takes and that handler switches
     * on.
     */
    private final int ON_REFRESH = 1;
    private final int ON_LOADMORE = 2;
    String TAG = "devlog";
    private FHomeShowPicRecAdapter fHomeShowAdapter;
    /**
     * Each successful fetch replaces this list whole. initRecommendDate needs at least five
     * entries in it before it binds anything.
     */
    public List<FHomeShowPicBean> showPicCommendList = new ArrayList<>();
    public List<FHomeShowPicBean> showPicSelectedList = new ArrayList<>();
    /**
     * Backing list of the adapter built in initNewDate. Load-more pages are appended into this
     * same object, so the adapter sees them.
     */
    public List<FHomeShowPicBean> showPicNewList = new ArrayList<>();
    /**
     * Holds only the most recent load-more page and is overwritten on each type-2 success.
     */
    private List<FHomeShowPicBean> showPicMoreNewList = new ArrayList<>();
    private View headview1, headview2;
    /**
     * Five tiles each, filled in setHeadView. Index i of an image array pairs with index i of the
     * matching text array and with entry i of its list.
     */
    private ImageView[] mIvCommends;
    private ImageView[] mIvSelecteds;
    private TextView[] mTvCommends;
    private TextView[] mTvSelecteds;
    /**
     * Parameter map reused by every newest-posts request; each call overwrites userId and
     * pageIndex before sending.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Page of newest posts to request. A refresh sets it to 1, each load-more raises it by one and
     * a failed load-more lowers it again, so a refresh followed by two load-mores asks for page 3.
     */
    private Integer pageIndex = 1;
    private FragmentActivity mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_picture, null);
        mContext = getActivity();
        // initListener attaches to views that initView finds, and the listeners are set before
        // initDate's requests can reply, so this order matters.
        initView();
        initListener();
        initDate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecommendDate() {
        // With fewer than five entries, or none, all five tiles keep their current image and text,
        // because the loop below reads indexes 0 to 4.
        if (showPicCommendList == null || showPicCommendList.size() < 5) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            final FHomeShowPicBean commend = showPicCommendList.get(i);
            // Assumes each entry has at least one QiNius item; the first item's path becomes the
            // tile image.
            String path = commend.getQiNius().get(0).getPath();
            // Tiles 0 and 1 request half the window width and tiles 2 to 4 request a third. With
            // windowwidth 1080 that gives 540 and 360 pixels, each tile 100dp tall.
            if (i < 2) {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getActivity(), path,
                        R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 2, TransitionUtils.dp2px(getActivity(), 100), mIvCommends[i]);
            } else {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getActivity(), path,
                        R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 3, TransitionUtils.dp2px(getActivity(), 100), mIvCommends[i]);
            }
            mTvCommends[i].setText(commend.getTitle());
            // commend is final for each pass of the loop, so each tile opens the entry it was
            // bound with.
            mIvCommends[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PictureMessageActivity.class);
                    intent.putExtra("FHomeShowPicBean", commend);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void initSelectedDate() {
        // Same five-entry minimum as the recommended tiles, for the same reason.
        if (showPicSelectedList == null || showPicSelectedList.size() < 5) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            final FHomeShowPicBean bean = showPicSelectedList.get(i);
            // A null entry ends the whole loop, so tiles from that index on keep their earlier
            // image and text.
            if (bean == null) {
                return;
            }
            // As with the recommended tiles, the first QiNius item supplies the image path.
            String path = bean.getQiNius().get(0).getPath();
            if (i < 2) {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getActivity(), path,
                        R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 2, TransitionUtils.dp2px(getActivity(), 100), mIvSelecteds[i]);
            } else {
                GlideUtils.showPicPlaceholderAndErrorAndSize(getActivity(), path,
                        R.mipmap.default_image, R.mipmap.default_image,
                        MyApplication.windowwidth / 3, TransitionUtils.dp2px(getActivity(), 100), mIvSelecteds[i]);
            }
            mTvSelecteds[i].setText(bean.getTitle());
            mIvSelecteds[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PictureMessageActivity.class);
                    // Uses the entry captured when bound, so the tile opens the entry it shows.
                    intent.putExtra("FHomeShowPicBean", bean);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private void initListener() {
        iv_title_right.setOnClickListener(this);
        // Refresh reloads page 1 of the newest list and both header lists. The three replies can
        // arrive in any order.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that getShowPicNewList puts page 1 into map.
                pageIndex = 1;
                getShowPicNewList(1);
                getShowPicCommendList();
                getShowPicSelectedList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request and lowered again if it fails.
                pageIndex++;
                getShowPicNewList(2);
            }
        });
    }
    /**
     * 获取 CosShow 推荐列表
     */
    public void getShowPicCommendList() {
        // On success the result is parsed into a new list and handed to handler by code. Failures
        // are only logged, so the recommended tiles keep their last content.
        BaseOkGoUtils.getOkGo("https://www.showpic-app.example/api/ShowPic/GetRecommend",
                getActivity(), new ResultListener() {
                    @Override
                    public void onSucceeded(Object result) {
                        L.e(TAG, "晒图fragment 获取晒图推荐列表 接口成功=" + result);
                        // Replaces the list object, so initRecommendDate reads the new data when
                        // handler runs it.
                        showPicCommendList = JsonUtils.objBeanToList(result, FHomeShowPicBean.class);
                        // 465 and GETSHOWPICSELECTEDSUCCESSFUL are this screen's message codes; the
                        // switch in handler must use the same values.
                        handler.sendEmptyMessage(465);
                    }

                    @Override
                    public void onFailed(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + message);
                    }

                    @Override
                    public void onErr(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + message);
                    }
                });
    }

    /**
     * 获取 CosShow 精选列表
     */
    public void getShowPicSelectedList() {
        // Same pattern as the recommended request, feeding initSelectedDate through handler.
        BaseOkGoUtils.getOkGo("https://www.showpic-app.example/api/ShowPic/GetSelected", getActivity(),
                new ResultListener() {
                    @Override
                    public void onSucceeded(Object result) {
                        L.e(TAG, "晒图fragment 获取晒图精选列表 接口成功=" + result);
                        showPicSelectedList = JsonUtils.objBeanToList(result, FHomeShowPicBean.class);
                        handler.sendEmptyMessage(InterSuccessfulConstant.GETSHOWPICSELECTEDSUCCESSFUL);
                    }

                    @Override
                    public void onFailed(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + message);

                    }

                    @Override
                    public void onErr(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + message);
                    }
                });
    }

    /**
     * 获取 CosShow 最新列表
     */
    public void getShowPicNewList(final int type) {
        // Read again on every call rather than cached, so the request carries the currently stored
        // user id.
        int userId = FileIOUtils.getInstance().getUserId();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        // type decides where the parsed page goes: 1 replaces showPicNewList and 2 fills
        // showPicMoreNewList. Any other value stores nothing but is still posted as the message
        // code.
        BaseOkGoUtils.getOkGo(map, "https://www.showpic-app.example/api/ShowPic/GetNew",
                getActivity(), new ResultListener() {
                    @Override
                    public void onSucceeded(Object result) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口成功=" + result.toString());
                        if (type == 1) {
                            showPicNewList = JsonUtils.objBeanToList(result, FHomeShowPicBean.class);
                        } else if (type == 2) {
                            showPicMoreNewList = JsonUtils.objBeanToList(result, FHomeShowPicBean.class);
                        }
                        // The type doubles as the message code, so handler case 1 or 2 runs on the
                        // handler's thread.
                        handler.sendEmptyMessage(type);
                    }

                    @Override
                    public void onFailed(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + message);
                        // Failure and error take the same recovery path.
                        onNewListFailed(type);
                    }

                    @Override
                    public void onErr(String message) {
                        L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + message);
                        onNewListFailed(type);
                    }
                });
    }

    private void onNewListFailed(int type) {
        // A failed load-more undoes its page increment, so a pageIndex of 3 drops back to 2 and
        // the next pull asks for page 3 again. A failed refresh only closes the header if it is
        // still spinning.
        if (type == 2) {
            pageIndex--;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment. The network callbacks post here so that views are touched on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A type-1 reply also comes from the first load, when no refresh is running,
                    // so the header is closed only if it is spinning. The adapter is rebuilt
                    // either way.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    initNewDate();
                    break;
                case 2:
                    // The page is used only while the footer is still loading. An empty page shows
                    // a no-more-data toast instead of appending anything.
                    if (refreshLayout.isLoading()) {
                        if (showPicMoreNewList.size() <= 0) {
                            CommonUtils.showToast("没有更多数据了!", getActivity());
                        } else {
                            // Covers a load-more reply that arrives before any type-1 reply has
                            // built the adapter.
                            if (fHomeShowAdapter != null) {
                                setRefreshShowPicNewList(showPicMoreNewList);
                            }
                        }
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 465:
                    L.e(TAG, "推荐 -- > " + showPicCommendList.size());
                    initRecommendDate();
                    break;
                case InterSuccessfulConstant.GETSHOWPICSELECTEDSUCCESSFUL:
                    L.e(TAG, "精选 -- > " + showPicSelectedList.size());
                    initSelectedDate();
                    break;
            }
        }
    };

    /**
     * The three requests are independent. The head views already exist from initView, so tile
     * replies can bind before the adapter exists and appear once initNewDate attaches the headers.
     */
    private void initDate() {
        getShowPicCommendList();
        getShowPicSelectedList();
        getShowPicNewList(1);
    }

    private void initView() {
        mTvTitle = (TextView) view.findViewById(R.id.common_toolbar_center_title);
        mTvTitle.setText("CosShow");
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        iv_title_right = (ImageView) view.findViewById(R.id.common_toolbar_right_img);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setImageResource(R.mipmap.release);

        f_picture_rv = (RecyclerView) view.findViewById(R.id.f_picture_rv);

        setHeadView();

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.clothes_list_smartRefreshLayout);
        // The header and footer spinners are both drawn in red.
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Load-more starts only on an explicit pull-up, not automatically on reaching the end of
        // the list.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_toolbar_right_img) {
            // A stored user id of 0 or less counts as logged out and opens LoginActivity.
            // Otherwise IssueActivity receives the stored token as the "token" extra.
            if (FileIOUtils.getInstance().getUserId() <= 0) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                Intent intent = new Intent(mContext, IssueActivity.class);
                intent.putExtra("token", FileIOUtils.getInstance().getToken());
                startActivity(intent);
            }
        }
    }

    /**
     * 最新 数据
     */

    private void initNewDate() {
        L.e(TAG, "最新 -- > " + showPicNewList.size());
        // A vertical, non-reversed layout whose canScrollVertically always returns true.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        f_picture_rv.setLayoutManager(layoutManager);
        // A new adapter is built on every type-1 reply, so a refresh drops appended pages and
        // starts again from the new page-1 list.
        fHomeShowAdapter = new FHomeShowPicRecAdapter(getActivity(), showPicNewList);
        f_picture_rv.setAdapter(fHomeShowAdapter);

        // Headers are attached to each new adapter. They are the same views inflated once in
        // setHeadView, so tiles bound earlier stay bound.
        fHomeShowAdapter.setHeaderView(headview1);
        fHomeShowAdapter.setTwoHeaderView(headview2);

        fHomeShowAdapter.notifyItemChanged(0, showPicNewList.size());
    }

    private void setHeadView() {
        // Inflated once; the tile arrays below point into them, and every adapter reuses both.
        headview1 = getActivity().getLayoutInflater().inflate(R.layout.item_picture_recommend, null);
        headview2 = getActivity().getLayoutInflater().inflate(R.layout.item_picture_selected, null);
        mIvCommends = new ImageView[]{
                (ImageView) headview1.findViewById(R.id.item_picture_recommend_iv_a),
                (ImageView) headview1.findViewById(R.id.item_picture_recommend_iv_b),
                (ImageView) headview1.findViewById(R.id.item_picture_recommend_iv_c),
                (ImageView) headview1.findViewById(R.id.item_picture_recommend_iv_d),
                (ImageView) headview1.findViewById(R.id.item_picture_recommend_iv_e)
        };
        mTvCommends = new TextView[]{
                (TextView) headview1.findViewById(R.id.item_picture_recommend_tv_a),
                (TextView) headview1.findViewById(R.id.item_picture_recommend_tv_b),
                (TextView) headview1.findViewById(R.id.item_picture_recommend_tv_c),
                (TextView) headview1.findViewById(R.id.item_picture_recommend_tv_d),
                (TextView) headview1.findViewById(R.id.item_picture_recommend_tv_e)
        };
        mIvSelecteds = new ImageView[]{
                (ImageView) headview2.findViewById(R.id.iv_selected_0),
                (ImageView) headview2.findViewById(R.id.iv_selected_1),
                (ImageView) headview2.findViewById(R.id.iv_selected_2),
                (ImageView) headview2.findViewById(R.id.iv_selected_3),
                (ImageView) headview2.findViewById(R.id.iv_selected_4)
        };
        mTvSelecteds = new TextView[]{
                (TextView) headview2.findViewById(R.id.tv_selected_0),
                (TextView) headview2.findViewById(R.id.tv_selected_1),
                (TextView) headview2.findViewById(R.id.tv_selected_2),
                (TextView) headview2.findViewById(R.id.tv_selected_3),
                (TextView) headview2.findViewById(R.id.tv_selected_4)
        };

    }

    public void setRefreshShowPicNewList(List<FHomeShowPicBean> list) {
        // Appends the page held in showPicMoreNewList to the adapter's list and redraws all rows.
        // handler calls this only after checking that the page is non-empty and that the adapter
        // exists.
        showPicNewList.addAll(showPicMoreNewList);
        fHomeShowAdapter.notifyDataSetChanged();
    }
}
