/*
 * Shows one user's profile (name, avatar, sex, tags, follow counts, follow button) above a paged
 * list of that user's pictures. The screen starts in one of two ways. With a FHomeShowPicBean and
 * UserInfo in the intent, the profile is drawn at once. With only a userId and isLike flag,
 * getUserInfo fetches the profile and message GETUSERINFOSUCCESSFUL draws it later. Picture pages come from
 * showPicLink, which stores each page in fHomeSHowPicBeanDatas and sends ON_REFRESH or
 * ON_LOADMORE. callBack then merges that page into list, which both the RecyclerView adapter and
 * the ShowPicAdapter display. The follow button toggles following through postAttention and opens
 * login when no user id is stored.
 */
package cn.jalnera.miaoji.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.bean.UserInfo;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.adapter.FHomeShowPicRecAdapter;
import cn.jalnera.miaoji.home.adapter.ShowPicAdapter;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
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

public class UserShowPicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.user_image)
    RelativeLayout mRlHead;
    @BindView(R.id.iv_user_image)
    RoundImageView mIvUserImage;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_focus_num)
    TextView mTvFocusNum;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.activity_picture_message_rv_label)
    FlowLayout mFlTag;
    @BindView(R.id.fragment_home_show_pic_rec)
    RecyclerView mRVShowPicList;
    @BindView(R.id.common_toolbar)
    RelativeLayout mLlTitle;
    @BindView(R.id.common_toolbar_left_img)
    ImageView mIvBack;
    @BindView(R.id.common_toolbar_center_title)
    TextView mTvTitle;
    @BindView(R.id.iv_bg)
    ImageView mIvbg;
    @BindView(R.id.attention_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    NoScrollListView listview;

    private FHomeShowPicBean showPicBean;
    private FHomeShowPicRecAdapter fHomeShowPicRecAdapter;
    private BaseAdapter adapter;
    public List<FHomeShowPicBean> fHomeSHowPicBeanDatas;
    /**
     * Message codes sent by showPicLink and handled in callBack; GETUSERINFOSUCCESSFUL is the code getUserInfo
     * sends.
     */
    private final int ON_REFRESH = 1;
    private final int ON_LOADMORE = 2;
    private UserInfo userInfo;
    private String userId;
    private String otherUserId;
    private boolean isLike;

    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        switch (msg.what) {
            case ON_REFRESH:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Replaces the contents in place rather than assigning a new list, because the
                // adapters created on the first call keep a reference to this same list.
                list.clear();
                list.addAll(fHomeSHowPicBeanDatas);
                setShowPicRecDatas(list);
                break;
            case ON_LOADMORE:
                if (refreshLayout.isLoading()) {
                    // An empty page only shows a toast; otherwise the page is appended to what is
                    // already shown.
                    if (fHomeSHowPicBeanDatas.size() <= 0) {
                        CommonUtils.showToast("没有更多数据了!", this);
                    } else {
                        list.addAll(fHomeSHowPicBeanDatas);
                        setShowPicRecDatas(list);
                    }
                    refreshLayout.finishLoadmore();
                }
                setShowPicRecDatas(fHomeSHowPicBeanDatas);
                break;
            case InterSuccessfulConstant.GETUSERINFOSUCCESSFUL:
                initUserData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_user_show_pic);
        ButterKnife.bind(this);

        // Both the bean and userInfo are taken only when the bean extra is present; otherwise the
        // userId and isLike extras are used in initData.
        Serializable data = getIntent().getSerializableExtra("FHomeShowPicBean");
        if (data != null && data instanceof FHomeShowPicBean) {
            showPicBean = (FHomeShowPicBean) data;
            userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
            L.e("qpf", " showPicBean -- " + showPicBean.toString());
        }

        initView();
        initData();
    }

    /**
     * A single map reused by every showPicLink call; its two keys are overwritten on each request.
     */
    private Map<String, Object> map = new HashMap<>();

    @SuppressLint("NewApi")
    private void initView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this)
                .setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 so that callBack can replace the whole
                // list.
                pageIndex = 1;
                showPicLink(userId, pageIndex, ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so after one refresh and two load-mores the next
                // request asks for page 3.
                pageIndex++;
                showPicLink(userId, pageIndex, ON_LOADMORE);
            }
        });

        mIvBack.setImageResource(R.mipmap.back_white);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UserShowPicActivity.this, PictureMessageActivity.class);
                // position indexes list, the same list the ShowPicAdapter was built on, so rows
                // and ids stay aligned.
                intent.putExtra("showPicId", list.get(position).getId());
                UserShowPicActivity.this.startActivity(intent);
            }
        });
    }

    private void initData() {

        if (showPicBean != null) {
            userId = "" + showPicBean.getUserId();
            // Normalises the watch flag: an int value of 0 stays "0", and any other value becomes
            // "1", with the button text set to match.
            if (CommonUtils.string2Int(userInfo.getIsWatch()) == 0) {
                userInfo.setIsWatch("0");
                mTvAttention.setText("+ 关注");
            } else {
                userInfo.setIsWatch("1");
                mTvAttention.setText("已关注");
            }
            initUserData();
        } else {
            userId = getIntent().getStringExtra("userId");
            isLike = getIntent().getBooleanExtra("isLike", false);
            // Compares the stored user id as text with userId, so viewing one's own profile hides
            // the follow button.
            if(("" + FileIOUtils.getInstance().getUserId()).equals(userId)){
                mTvAttention.setVisibility(View.GONE);
            }
            if (!isLike) {
                mTvAttention.setText("+ 关注");
            } else {
                mTvAttention.setText("已关注");
            }
            // Asynchronous; the profile views are filled only when message GETUSERINFOSUCCESSFUL arrives.
            getUserInfo();
        }
        mTvAttention.setOnClickListener(this);
        // Loads the first page with pageIndex still 1 and ON_REFRESH, which creates the adapters
        // through setShowPicRecDatas.
        showPicLink(userId, pageIndex, ON_REFRESH);
    }

    private void initUserData() {
        // Tags are stored as one ";"-separated string. Example: "a;;b" gives "a", "" and "b", and
        // setUserTags skips the empty one.
        setUserTags((userInfo.getTag()).split(";"));
        mTvUserName.setText(userInfo.getNickName());
        GlideUtils.showPicPlaceholderAndError(this, userInfo.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
        if ("男".equals(userInfo.getSex())) {
            GlideUtils.showPic(this, R.mipmap.man, mIvUserSex);
        } else {
            GlideUtils.showPic(this, R.mipmap.woman, mIvUserSex);
        }
        if (userInfo.getAvatar() != null && !userInfo.getAvatar().equals("")) {
            GlideUtils.showPic(this, userInfo.getAvatar(), mIvbg);
        }
        // A second own-profile check, which also covers the path where the profile was fetched
        // rather than passed in.
        if (userInfo.getId() == FileIOUtils.getInstance().getUserId()) {
            mTvAttention.setVisibility(View.GONE);
        }
        mTvAttentionNum.setText("关注" + userInfo.getMeWatch());
        mTvFocusNum.setText("粉丝" + userInfo.getWatchMe());
        mTvTitle.setText(userInfo.getNickName());
    }

    public void setUserTags(String[] tags) {
        mFlTag.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            // Blank or whitespace-only tags are skipped, but a kept tag is shown untrimmed.
            if (tags[i].toString().trim().equals("")) {
                continue;
            }
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.show_pic_tag_small, mFlTag, false);
            textView.setText(tags[i]);
            mFlTag.addView(textView);
        }
    }

    public void setShowPicRecDatas(List<FHomeShowPicBean> datas) {
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // list never scrolls by itself and scrolling is left to its parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Only the first call uses datas, building both adapters over it; later calls ignore the
        // argument and just notify those adapters.
        if (fHomeShowPicRecAdapter == null) {
            mRVShowPicList.setLayoutManager(linearLayoutManager);
            mRVShowPicList.setNestedScrollingEnabled(false);
            fHomeShowPicRecAdapter = new FHomeShowPicRecAdapter(this, datas);
            mRVShowPicList.setAdapter(fHomeShowPicRecAdapter);

            adapter = new ShowPicAdapter(this,this,datas);
            listview.setAdapter(adapter);
        } else {
            fHomeShowPicRecAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    private int pageIndex = 1;
    public List<FHomeShowPicBean> list = new ArrayList<>();

    public void showPicLink(String userId, int pageIndex, final int handler) {
        // userId is sent as an int, converted by string2Int.
        map.put("userId", CommonUtils.string2Int(userId));
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/ShowPic/GetListByUser", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                fHomeSHowPicBeanDatas = JsonUtils.objBeanToList(data, FHomeShowPicBean.class);
                // Qualified with the activity because the parameter named handler shadows the base
                // class field; the message code is the one passed in.
                UserShowPicActivity.this.handler.sendEmptyMessage(handler);
            }

            @Override
            public void onErr(String err) {
                onLinkFailed(handler);
            }

            @Override
            public void onFailed(String failed) {
                onLinkFailed(handler);
            }
        });
    }

    private void onLinkFailed(int what) {
        if (what == ON_LOADMORE) {
            pageIndex--;
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                //关注被收藏的人
                if (FileIOUtils.getInstance().getUserId() > 0) {//已登录
                    postAttention();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void postAttention() {
        Map<String, Object> param = new HashMap<>();
        String userId2 = "" + FileIOUtils.getInstance().getUserId();
        //这里如果是从动态详情过来的就是要去这个动态的创建人的id，如果是从个人信息界面过来的就直接拿到个人的id
        if (showPicBean != null) {
            otherUserId = "" + CommonUtils.string2Int(showPicBean.getUserId());
        } else {
            otherUserId = userId;
        }
        param.put("userId", userId2);
        param.put("Object", otherUserId);
        L.e("qpf", "userId --> " + userId2 + "       Object -- > " + otherUserId);
        BaseOkGoUtils.putOkGo(param, "https://www.app.example/api/Like/LikeUser", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                BaseBean baseBean = (BaseBean) data;
                // The server toggles the follow state; the content "已取消" means it was undone, and
                // any other content means the user is now followed.
                if ("已取消".equals(baseBean.getContent())) {
                    mTvAttention.setText("+ 关注");
                } else {
                    mTvAttention.setText("已关注");
                }
            }

            @Override
            public void onFailed(String failed) {
                L.e("qpf", "关注 失败=" + failed);
            }

            @Override
            public void onErr(String error) {
                L.e("qpf", "关注 错误=" + error);
            }
        });

    }

    public void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);//userId是动态所属人的id
        // The viewer's own id goes as "me" with the profile owner's id.
        map.put("me", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/User/GetUser", this, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // Parses the profile, then sends message GETUSERINFOSUCCESSFUL so that initUserData draws it from
                // callBack.
                userInfo = JsonUtils.parseJsonWithGson(data, UserInfo.class);
                Message message = Message.obtain();
                message.what = InterSuccessfulConstant.GETUSERINFOSUCCESSFUL;
                handler.sendMessage(message);
            }

            @Override
            public void onErr(String err) {
            }

            @Override
            public void onFailed(String failed) {
            }
        });
    }

}
