/*
 * Shows a paged list of users linked to the current user by likes: the users who like them when
 * the intent extra "type" is "LIKE_MY", otherwise the users they like. getMyLike fetches one page
 * for the shared pageIndex, stores it in attentionBeens and posts ON_REFRESH or ON_LOADMORE to the
 * base class handler; callBack then replaces or extends list and calls setAttentAdapter. The
 * adapter is built once over list and afterwards only notified, so list must stay the same
 * instance. Tapping a row's icon flips its isChange flag and image and sends a like request;
 * tapping a row opens that user's picture page.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.mine.adapter.AttentionListAdapter;
import cn.jalnera.miaoji.mine.bean.AttentionBeen;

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

/**
 * 我的关注-》跳进此页面
 */
public class MyAttentionActivity extends BaseActivity {
    @BindView(R.id.common_toolbar_center_title)
    TextView mTvTitle;
    @BindView(R.id.common_toolbar_left_img)
    ImageView mIvLeftImg;//返回

    @BindView(R.id.rlv_my_attention)
    RecyclerView f_attention_rec;
    @BindView(R.id.attention_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * These codes are passed into getMyLike and come back as Message.what, choosing replace or
     * append in callBack.
     */
    private final int ON_REFRESH = 1;
    private final int ON_LOADMORE = 2;

    /**
     * One-based page number: reset to 1 on pull-down, raised before each pull-up, so two pull-ups
     * after the first load ask for pages 2 and 3.
     */
    private int pageIndex = 1;//初始为1
    private HashMap<String, Object> mapAttention, mapMyLike;

    private String url;
    /**
     * Read once from the intent in onCreate; any value other than "LIKE_MY" selects the list of
     * users this user likes.
     */
    private String type;//我喜欢的人--"MY_LIKE"  喜欢我的人--"LIKE_MY" 我的关注
    private int userid;
    private AttentionListAdapter adapter;
    /**
     * Holds only the latest page and is overwritten by every response; list is what accumulates.
     */
    private List<AttentionBeen> attentionBeens;

    /**
     * The one list instance handed to the adapter; it is cleared and refilled, never reassigned,
     * so notifyDataSetChanged sees the changes.
     */
    private List<AttentionBeen> list = new ArrayList<>();

    /**
     * Receives the messages getMyLike posts through the handler inherited from BaseActivity after
     * a page has been parsed.
     */
    @Override
    public void callBack(Message msg) {
        super.callBack(msg);

        switch (msg.what) {
            case ON_REFRESH:
                //刷新列表数据
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A refresh replaces the whole list with page 1.
                list.clear();
                list.addAll(attentionBeens);
                setAttentAdapter(list);
                break;
            case ON_LOADMORE:
                //加载更多数据
                if (refreshLayout.isLoading()) {
                    // An empty page marks the end: a toast is shown and the list is left as it is.
                    if (attentionBeens.size() <= 0) {
                        CommonUtils.showToast("没有更多数据了!", this);
                    } else {
                        list.addAll(attentionBeens);
                        setAttentAdapter(list);
                    }
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        mIvLeftImg.setImageResource(R.mipmap.back_white);
        if (type.equals("LIKE_MY")) {
            mTvTitle.setText("我的粉丝");
            // Both titles start from page 1.
            pageIndex = 1;
        } else {
            mTvTitle.setText("我的关注");
            pageIndex = 1;
        }

        // The first page is requested before the refresh listeners are set; the result arrives
        // later through callBack.
        getMyLike(ON_REFRESH);

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));//定义上拉加载 BallPulseFooter 主题颜色
        // With auto load-more off, a further page is fetched only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);//取消设置 到底部自动加载更多 功能
        refreshLayout.setEnableOverScrollDrag(true);//设置 越界拖动(仿苹果效果)
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getMyLike(ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                getMyLike(ON_LOADMORE);
            }
        });

        //销毁当前页
        mIvLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 用recyclerview 代替 listview
     */
    public void setAttentAdapter(final List<AttentionBeen> list) {
        // The first call builds the layout manager and adapter; later calls only notify, so they
        // depend on being given the same list instance.
        if (adapter == null) {
            // A one-span vertical grid lays the rows out as a single column.
            f_attention_rec.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
            adapter = new AttentionListAdapter(type, this, list, new AttentionListAdapter.OnImgLikeClickListener() {
                @Override
                public void onImgLikeClick(View v, int position) {
                    //取消/关注喜欢
                    ImageView iv = (ImageView) v;
                    // isChange records whether the row was toggled since loading: 0 means
                    // unchanged, 1 means flipped once.
                    AttentionBeen beans = list.get(position);
                    // In the liked list a first tap shows the focus image; a second tap restores
                    // focus_on for mutual follows or focused otherwise.
                    if (type.equals("MY_LIKE")) {//我喜欢的人列表 -> 我喜欢的人取消关注
                        if (beans.getIsChange() == 0) {//0:没有改变状态
                            iv.setImageResource(R.mipmap.focus);
                            beans.setIsChange(1);
                        } else {//=1 已经改变状态
                            if (beans.isIsHXGZ()) {
                                iv.setImageResource(R.mipmap.focus_on);
                            } else {
                                iv.setImageResource(R.mipmap.focused);
                            }
                            beans.setIsChange(0);
                        }

                    } else {//喜欢我的人列表 isIsHXGZ 为 true 表示相互关注
                        if (beans.getIsChange() == 0) {
                            if (beans.isIsHXGZ()) {
                                iv.setImageResource(R.mipmap.focus);
                                beans.setIsChange(1);
                            } else {
                                iv.setImageResource(R.mipmap.focus_on);
                                beans.setIsChange(1);
                            }

                        } else {//=1 已改变状态
                            if (beans.isIsHXGZ()) {
                                iv.setImageResource(R.mipmap.focus_on);
                                beans.setIsChange(0);
                            } else {
                                iv.setImageResource(R.mipmap.focus);
                                beans.setIsChange(0);
                            }
                        }
                    }
                    // The same request goes out on every tap in either direction; only the other
                    // user's id is sent, not whether it is a like or an unlike.
                    postAttention(beans.getUserId());//点击取消关注/关注喜欢
                }
            });
            f_attention_rec.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The inc_none view is shown when the list is null or empty and hidden otherwise.
        if (null != list && list.size() > 0) {
            findViewById(R.id.inc_none).setVisibility(View.GONE);
        } else {
            findViewById(R.id.inc_none).setVisibility(View.VISIBLE);
        }

        // Set again on every call, replacing the previous listener with one over the same list.
        adapter.setOnItemListener(new AttentionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("qpf", "userId -- " + list.get(position).getUserId());
                //点击了用户的头像
                boolean isLike = false;
                // Counted as already liked when the follow is mutual or the row comes from the
                // list of users this user likes.
                if (list.get(position).isIsHXGZ() || type.equals("MY_LIKE")) {
                    //对方是否已经关注自己，对方是否在自己的关注列表
                    isLike = true;
                } else {
                    isLike = false;
                }
                Intent intent = new Intent(MyAttentionActivity.this, UserShowPicActivity.class);//个人头像页
                intent.putExtra("isLike", isLike);//是否已经关注
                // The id is passed on as a string extra.
                intent.putExtra("userId", list.get(position).getUserId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 我的/喜欢我的 关注 请求数据
     */
    public void getMyLike(final int IS_LOADMORE) {
        // The endpoint is chosen anew from type on every request.
        if (type.equals("LIKE_MY")) {
            url = "https://www.app.example/api/Like/GetLikeMy";//喜欢我的人
        } else {
            url = "https://www.app.example/api/Like/GetMyLike";//我喜欢的人
        }
        userid = FileIOUtils.getInstance().getUserId();
        // A fresh map per request, carrying the own user id as a string and the current page.
        mapMyLike = new HashMap<>();
        mapMyLike.put("userId", userid + "");
        mapMyLike.put("PageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(mapMyLike, url, this, new ResultListener() {
            @Override
            public void onSucceeded(Object objects) {
                attentionBeens = JsonUtils.objBeanToList(objects, AttentionBeen.class);
                // The parsed page is handed over through the message so callBack can update the
                // views.
                handler.sendEmptyMessage(IS_LOADMORE);
            }

            @Override
            public void onFailed(String strings) {
                // No message is posted for a failure, so callBack does not run; the spinner
                // stops here.
                L.e("我的关注列表 --> " + strings.toString());
                onListFailed(IS_LOADMORE);
            }

            @Override
            public void onErr(String strings) {
                L.e("我的关注列表 --> " + strings.toString());
                onListFailed(IS_LOADMORE);
            }
        });
    }

    private void onListFailed(int what) {
        if (what == ON_LOADMORE) {
            pageIndex--;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 关注 与 取消关注
     *
     * @param userid 对方的id
     */
    private void postAttention(int userid) {
        // The request carries the own id as "userId" and the other user's id as "Object", sent
        // through putOkGo; the result is only logged.
        mapAttention = new HashMap<>();
        String userId = FileIOUtils.getInstance().getUserId() + "";
        mapAttention.put("userId", userId);//自己的id
        mapAttention.put("Object", userid);
        BaseOkGoUtils.putOkGo(mapAttention, "https://www.app.example/api/Like/LikeUser", new ResultListener() {
            @Override
            public void onSucceeded(Object objects) {
            }

            @Override
            public void onFailed(String strings) {
                L.e("qpf", "关注 失败=" + strings);
            }

            @Override
            public void onErr(String strings) {
                L.e("qpf", "关注 错误=" + strings);
            }
        });
    }
}
