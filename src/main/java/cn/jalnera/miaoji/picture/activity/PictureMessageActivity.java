/*
 * Shows the detail page for one picture post and lets the viewer like it, follow its author, share
 * it, chat with the author, and comment on it or reply to comments. onCreate takes a post id from
 * the Intent, or a serialized post whose id wins, and getShowPicDetail fetches the full post; its
 * success callback then fills the image list, header, author block, related-items lists and
 * comments, in that order. The bottom bar swaps between a discuss row and a reply-input row.
 * isCommPic, posi and two_posi are set by whichever tap opened the input, and onClick reads them
 * to choose between a top-level comment and a reply. Most requests only log their failures and
 * change the screen only on success.
 */
package cn.jalnera.miaoji.picture.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.adapter.SelectClothesRecAdapter;
import cn.jalnera.miaoji.clothes.bean.CommentBeen;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragmentForViewPager;
import cn.jalnera.miaoji.clothes.view.WrapContentHeightViewPager;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.bean.UserInfo;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.picture.adapter.PictureAdapterNew;
import cn.jalnera.miaoji.picture.adapter.PictureDiscussAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述  美图详情界面
 */

public class PictureMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_picture_message_main)
    RelativeLayout activity_picture_message_main;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tab_e)
    MyRadioButton mRbTabe;
    @BindView(R.id.activity_picture_message_iv_finish)
    ImageView activity_picture_message_iv_finish;
    @BindView(R.id.activity_picture_message_et_discuss)
    TextView activity_picture_message_et_discuss;
    @BindView(R.id.activity_picture_message_iv_bg)
    ImageView activity_picture_message_iv_bg;// 模糊处理后的背景图
    @BindView(R.id.activity_picture_message_discuss)
    MyRecycleView activity_picture_message_discuss;// 底部评论展示
    @BindView(R.id.activity_picture_message_et_reply)
    EditText activity_picture_message_et_reply;// 评论输入框
    @BindView(R.id.activity_picture_message_tv_reply)
    TextView activity_picture_message_tv_reply;// 评论按钮
    @BindView(R.id.activity_picture_message_reply_ll)
    LinearLayout activity_picture_message_reply_ll;// 回复模块
    @BindView(R.id.activity_picture_message_discuss_ll)
    LinearLayout activity_picture_message_discuss_ll;// 评论模块
    @BindView(R.id.activity_picture_message_rv_recommend)
    MyRecycleView activity_picture_message_rv_recommend;// 相关推荐列表
    @BindView(R.id.activity_picture_message_rb_discuss)
    MyRadioButton activity_picture_message_rb_discuss;//评论按钮
    @BindView(R.id.activity_picture_message_share)
    ImageView mIvShare;//分享
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;//上面的布局
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitleBg;//头部标题布局
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;//用户头像
    @BindView(R.id.tv_attention)
    TextView mTvAttention;//关注
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;//用户名
    @BindView(R.id.tv_user_city_name)
            TextView mTvUserCityName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_content)
    TextView mTvContent;//内容
    @BindView(R.id.flow_layout_tag)
    FlowLayout mFlowLayoutTag;//标签
    @BindView(R.id.tv_signature)
    TextView mTvSignature;//签名
    @BindView(R.id.tv_main_title)
    TextView mTvMainTitle;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewpager;// 滑动区间
    @BindView(R.id.tv_corporation_name)
    TextView mTvCorporationName;//社团名称


    /**
     * Starts as the optional serialized extra and is replaced by the parsed server response in
     * getShowPicDetail; nearly every method dereferences it.
     */
    private FHomeShowPicBean showPicBean;
    private PictureDiscussAdapter adapter;
    private boolean isOpen = false;// 判断是否打开软键盘
    /**
     * Set to true by openShowPicKeybord and to false by the comment adapter's reply callbacks;
     * onClick reads it when the send button is tapped.
     */
    private boolean isCommPic = false;// true 评论图片流程 false 回复别的评论流程
    /**
     * Index into commentBeenList of the comment being replied to; set only by the adapter
     * callbacks in setComment.
     */
    private int posi = -1;// -1重置默认数值  第一级回复值
    /**
     * Index into the reply list of comment posi; -1 means the reply targets the top-level comment
     * itself. For example, tapping reply 2 under comment 0 gives posi 0 and two_posi 2.
     */
    private int two_posi = -1;// -1重置默认数值 第二级回复值
    private HashMap<String, Object> mapLike;
    private UserInfo userInfo;
    private HashMap<String, Object> mapAttention;
    private HashMap<String, Object> mapUser;
    private HashMap<String, Object> mapComment;
    /**
     * Reused across calls, so each request overwrites showId and, when logged in, userId.
     */
    private Map<String, Object> correlatedCosMap = new HashMap<>();// 相关推荐集合
    private List<SelectClothesListBean> correlatedCosList = new ArrayList<>();// 相关推荐列表
    private Map<String, Object> mapPushComment;
    /**
     * Replaced wholesale by each successful getCommentList; replyComment indexes into it with posi
     * and two_posi.
     */
    private List<CommentBeen> commentBeenList = new ArrayList<>();//评论列表
    private Bitmap bgBitmap;
    private Map<String, Object> imgBlowUpMap = new HashMap<>();// 图片放大key
    private Map<String, Object> postParameterMap = new HashMap<>();
    /**
     * Comes from the "showPicId" extra unless a FHomeShowPicBean extra is present, in which case
     * that bean's id is used.
     */
    private String showPicId;
    /**
     * The value "launch" makes back and close go to MainNewActivity before this screen finishes.
     */
    private String from;//标识跳转来源

    /**
     * Passes handler messages to BaseActivity; this class adds no handling of its own.
     */
    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        int what = msg.what;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_message);
        ButterKnife.bind(this);
        // Either extra may be absent; when the serialized bean is present, its id overrides the
        // plain id extra.
        showPicBean = (FHomeShowPicBean) getIntent().getSerializableExtra("FHomeShowPicBean");
        showPicId = getIntent().getStringExtra("showPicId");
        from = getIntent().getStringExtra("from");
        if (showPicBean != null) {
            showPicId = showPicBean.getId();
        }

        // Gives initial focus to the avatar image instead of leaving it to another focusable view
        // such as the reply field.
        mIvUserImage.setFocusable(true);
        mIvUserImage.setFocusableInTouchMode(true);
        mIvUserImage.requestFocus();
        // Everything that depends on post data runs from this request's success callback.
        // initClick binds the listeners right away, before the data arrives.
        getShowPicDetail();
        initClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened with "launch", the back key starts MainNewActivity, finishes this screen
        // and consumes the event.
        if ("launch".equals(from) && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainNewActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点赞衣服
     */
    private void postLikeClothes(String clothesId) {
        // Guests, whose id is zero or less, are sent to login and no request is made.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {
        } else {
            startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
            return;
        }
        // A fresh map per call holds the viewer id and, under "Object", the clothes item id. The
        // result is only logged, and no view changes.
        mapLike = new HashMap<>();
        mapLike.put("userId", userId);
        mapLike.put("Object", clothesId);
        L.e("devlog", "userId --> " + userId + "       Object -- > " + showPicBean.getUserId());
        BaseOkGoUtils.putOkGo(mapLike, "https://www.app-server.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("devlog", "喜欢 成功=");
            }

            @Override
            public void onFailed(String result) {
                L.e("devlog", "喜欢 失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("devlog", "喜欢 错误=" + result);
            }
        });
    }

    private void initDatas() {
        // The city-name view and the main title both show getNickName, and the user-name view
        // shows getUserNickName.
        mTvUserName.setText(showPicBean.getUserNickName());
        mTvSignature.setText(showPicBean.getSign());
        mTvUserCityName.setText(showPicBean.getNickName());
        mTvTitle.setText(showPicBean.getTitle());
        mTvContent.setText(showPicBean.getDescription());
        mTvMainTitle.setText(showPicBean.getNickName());
        if (1 == CommonUtils.string2Int(showPicBean.getIsLike())) {
            mRbTabe.setChecked(true);
            mRbTabe.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Tags are stored as one ';'-separated string. "a;b" yields two tag views, and an empty
        // string yields one empty tag view, because split returns a single empty element.
        String tag = showPicBean.getTag();
        String[] tags = tag.split(";");
        for (int i = 0; i < tags.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.show_pic_tag, mFlowLayoutTag, false);
            textView.setText(tags[i]);
            mFlowLayoutTag.addView(textView);
        }
        // Only the first image feeds the background. Glide decodes it at half the window width and
        // half of 150dp in RGB_565 to keep the bitmap small, then ImageUtils.doBlur blurs it
        // before it is set on the background view.
        if (showPicBean.getQiNius() != null && showPicBean.getQiNius().size() > 0) {
            QiNiusBean bean = showPicBean.getQiNius().get(0);
            Glide.with(PictureMessageActivity.this).load(bean.getPath()).asBitmap().centerCrop().format(DecodeFormat.PREFER_RGB_565).override(MyApplication.windowwidth / 2, TransitionUtils.dp2px(PictureMessageActivity.this, 150) / 2).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    L.e("devlog", "glide获取的图片大小 -- " + resource.getByteCount());
                    Bitmap roundPhoto = ImageUtils.doBlur(resource, 20, false);
                    L.e("devlog", "模糊化处理后的图片大小 -- " + roundPhoto.getByteCount());
                    activity_picture_message_iv_bg.setImageBitmap(roundPhoto);
                }
            });
        }

        //判断如果是自己的晒图 隐藏关注
        L.e("showPicBean -- userId --> " + showPicBean.getUserId());
        L.e("-- userId --> " + FileIOUtils.getInstance().getUserId());
        // Hides the follow button when the author's id equals the viewer's id. getShowPicDetail
        // repeats this check after calling this method.
        if (CommonUtils.string2Int(showPicBean.getUserId()) == FileIOUtils.getInstance().getUserId()) {
            mTvAttention.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("NewApi")
    protected void initView() {
        // The ListView sits inside a ScrollView. Its height is therefore fixed by hand to the sum
        // of all rows, so every image shows and the ScrollView does the scrolling.
        final ListView localListView = (ListView) this.findViewById(R.id.activity_picture_message_rv_img);
        localListView.setFocusable(false);
        // 逐项测量高度，让ListView在ScrollView中完整显示
        PictureAdapterNew adapter = new PictureAdapterNew(PictureMessageActivity.this, showPicBean.getQiNius());
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its natural
        // height.
        int h = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View temp = adapter.getView(i, null, localListView);
            temp.measure(0, 0);
            h += temp.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = localListView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 400px with a 2px
        // divider give 1200 + 2 × 2 = 1204px.
        params.height = h + localListView.getDividerHeight() * (adapter.getCount() - 1);
        localListView.setLayoutParams(params);
        localListView.setAdapter(adapter);
        // The paths are in the same order as the adapter rows, so a tapped row position i opens
        // image i in the viewer.
        final List<String> imgList = new ArrayList<>();
        for (QiNiusBean bean : showPicBean.getQiNius()) {
            imgList.add(bean.getPath());
        }
        localListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //watchImageActivity
                Intent intent = new Intent(PictureMessageActivity.this, WatchImageActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("imagePaths", (Serializable) imgList);
                startActivity(intent);
            }
        });
        try {
            // After 80 ms, once the new list height has been applied, scrolls to y = 1. On API 23
            // and above this also fires the scroll listener that sets the title bar alpha.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll_view.scrollTo(0, 1);
                }
            }, 80);
        } catch (Exception e) {
            L.e("devlog", "Exception -- " + e.toString());
        }
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String objectId) {
        // Runs on first load and again after each successful pushComment. On success it replaces
        // commentBeenList and rebuilds the adapter through setComment.
        mapComment = new HashMap<>();
        mapComment.put("objectId", objectId);
        BaseOkGoUtils.getOkGo(mapComment, "https://www.app-server.example/api/Comment/GetList", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                commentBeenList = (List<CommentBeen>) JsonUtils.objBeanToList(result, CommentBeen.class);
                setComment(commentBeenList);
                L.e("devlog", "评论列表 获取相关cos列表接口成功=" + commentBeenList.size());
            }

            @Override
            public void onFailed(String result) {
                L.e("devlog", "评论列表 获取相关cos列表接口失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("devlog", "评论列表 获取相关cos列表接口失败=" + result);
            }
        });
    }

    /**
     * 获取相关cos列表接口
     */
    public void getCorrelatedCosDatas(String showId) {
        // Sends userId only for a logged-in viewer. Success passes the parsed list to
        // setCorrelatedCosRecDatas, which fills both the horizontal list and the pager.
        correlatedCosMap.put("showId", showId);
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {
            correlatedCosMap.put("userId", userId);
        }
        BaseOkGoUtils.getOkGo(correlatedCosMap, "https://www.app-server.example/api/ShowPic/GetCorrelation", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                correlatedCosList = (List<SelectClothesListBean>) JsonUtils.objBeanToList(result, SelectClothesListBean.class);
                setCorrelatedCosRecDatas(correlatedCosList);
                L.e("devlog", "衣服详情界面 获取相关cos列表接口成功=" + result);
            }

            @Override
            public void onFailed(String result) {
                L.e("devlog", "衣服详情界面 获取相关cos列表接口失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("devlog", "衣服详情界面 获取相关cos列表接口失败=" + result);
            }
        });
    }


    /**
     * 打开评论
     */
    public void openShowPicKeybord() {
        // Guests go to login. Otherwise this opens the reply row in top-level mode, so the send
        // button posts a comment on the picture itself.
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // posi and two_posi are left as they are. isCommPic = true makes onClick ignore them.
        isCommPic = true;
        // 是否回复图片 并且请输入回复
        activity_picture_message_et_reply.setHint("请输入评论");
        // Unchecking lets a later tap check the button again and fire its listener. If the button
        // was checked, this call fires the listener once more, and that nested call ends because
        // the state no longer changes.
        activity_picture_message_rb_discuss.setClickable(true);
        activity_picture_message_rb_discuss.setChecked(false);
        KeyBoardUtils.showKeyboard(activity_picture_message_et_reply, PictureMessageActivity.this);
        activity_picture_message_et_reply.setFocusable(true);
        activity_picture_message_et_reply.setFocusableInTouchMode(true);
        activity_picture_message_et_reply.requestFocus();
        // The discuss row and the reply row occupy the same place; exactly one is visible at a
        // time.
        activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
        activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
    }

    /**
     * 规整获取评论接口获取的数据
     *
     * @param commentList
     */
    public void setComment(final List<CommentBeen> commentList) {
        // A new adapter is built on every refresh. Its callbacks read the list passed in here,
        // which is the list replyComment later indexes through commentBeenList.
        activity_picture_message_discuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PictureDiscussAdapter(this, commentList, new PictureDiscussAdapter.OnDiscussItemClickListener() {
            @Override
            public void onItemReplyListener(int position) {
                // Reply to a top-level comment: two_posi is reset to -1 so replyComment sends that
                // comment's own id.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
                    return;
                }
                isCommPic = false;// 是否回复图片 false为回复帖子流程
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                posi = position;// 回复帖子点击的是第几个
                two_posi = -1;
                // 设置输入框获取焦点，并弹出输入法
                activity_picture_message_et_reply.setFocusable(true);
                activity_picture_message_et_reply.setFocusableInTouchMode(true);
                activity_picture_message_et_reply.requestFocus();
                // Requesting focus does not by itself show the keyboard. Toggling with
                // HIDE_IMPLICIT_ONLY shows it when it is hidden.
                InputMethodManager inputMethodManager = (InputMethodManager) PictureMessageActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                activity_picture_message_et_reply.setHint("回复" + commentList.get(position).getNickName() + ":" + commentList.get(position).getContent());
            }

            @Override
            public void onItemDiscussListener(int position, int replyPosition) {
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
                    return;
                }
                isCommPic = false;// 是否回复评论 false为回复评论流程
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                L.e("onItemDiscussListener -- > " + position + "   " + replyPosition);
                posi = position;
                two_posi = replyPosition;
                // 设置输入框获取焦点，并弹出输入法
                activity_picture_message_et_reply.setFocusable(true);
                activity_picture_message_et_reply.setFocusableInTouchMode(true);
                activity_picture_message_et_reply.requestFocus();
                activity_picture_message_et_reply.setHint("回复" + commentList.get(position).getReply().get(replyPosition).getNickName() + ":" + commentList.get(position).getReply().get(replyPosition).getContent());
                InputMethodManager inputMethodManager = (InputMethodManager) PictureMessageActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        activity_picture_message_discuss.setAdapter(adapter);
        // The tv_recommend view is shown only when at least one comment exists.
        if (commentList.size() <= 0) {
            findViewById(R.id.tv_recommend).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.tv_recommend).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 推送评论接口
     */
    private void pushComment(String replyId, String replyUserId) {
        // A trimmed empty input shows a toast and sends nothing. Top-level comments pass empty
        // strings for both reply arguments.
        final String contentStr = activity_picture_message_et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            CommonUtils.showToast("请输入评论", PictureMessageActivity.this);
            return;
        }
        if (showPicBean == null) return;
        // The keyboard is closed, the field cleared and the rows swapped before the request is
        // sent; the failure callbacks restore the text and show a toast.
        KeyBoardUtils.closeKeybord(PictureMessageActivity.this, activity_picture_message_et_reply);
        activity_picture_message_et_reply.setText("");
        activity_picture_message_discuss_ll.setVisibility(View.VISIBLE);
        activity_picture_message_reply_ll.setVisibility(View.INVISIBLE);
        mapPushComment = new HashMap<>();
        int userId = FileIOUtils.getInstance().getUserId();
        mapPushComment.put("UserId", userId);
        mapPushComment.put("Content", contentStr);
        mapPushComment.put("ReplyId", replyId);
        mapPushComment.put("ReplyUserId", replyUserId);
        mapPushComment.put("ObjectId", showPicBean.getId());
        // Posts to the comment endpoint. On success the whole comment list is fetched again
        // instead of the new comment being added locally.
        BaseOkGoUtils.postOkGo(mapPushComment, "https://www.app-server.example/api/Comment/Add", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("评论成功!" + result);
                getCommentList(showPicBean.getId());
            }

            @Override
            public void onFailed(String result) {
                L.e("评论失败!" + result);
                activity_picture_message_et_reply.setText(contentStr);
                CommonUtils.showToast("评论失败", PictureMessageActivity.this);
            }

            @Override
            public void onErr(String result) {
                L.e("评论失败!" + result.toString());
                activity_picture_message_et_reply.setText(contentStr);
                CommonUtils.showToast("评论失败", PictureMessageActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_picture_message_tv_reply:

                // isCommPic picks the path: true posts a top-level comment, and false replies
                // using the positions saved by the adapter callbacks.
                if (isCommPic) {
                    pushComment("", "");

                } else {
                    // 回复别的评论
                    replyComment();
                }
                break;
            case R.id.activity_picture_message_iv_finish:
                // When opened from launch, the main screen is started before finishing so the user
                // does not leave the app.
                if ("launch".equals(from)) {
                    startActivity(new Intent(this, MainNewActivity.class));
                }
                finish();
                break;
            case R.id.activity_picture_message_share:
                // The share link is built from the post id, and the first image is the thumbnail,
                // so this needs a loaded post with at least one image.
                if (showPicBean == null) break;
                ShareUtil.openShare(PictureMessageActivity.this, "https://www.app-server.example/coser/DetailPic/" + showPicBean.getId(), "美图 " + showPicBean.getNickName(), "各位小姐姐小哥哥快来看呀，好喜欢这套美图！", showPicBean.getQiNius().get(0).getPath());
                break;
            case R.id.activity_picture_message_et_discuss:
                openShowPicKeybord();
                break;
            case R.id.iv_user_image:
                // userInfo stays null until getUserInfo succeeds, so a tap before then passes
                // null.
                Intent intent = new Intent(this, UserShowPicActivity.class);
                intent.putExtra("FHomeShowPicBean", showPicBean);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.tv_attention:
                postAttention();
                break;
            default:
                break;
        }
    }

    /**
     * 回复评论
     */
    private void replyComment() {
        // 回复评论
        if (two_posi == -1) {
            // With two_posi at -1, ReplyId is the top-level comment's id and ReplyUserId is empty.
            // The + "" turns each id into the string that pushComment expects.
            pushComment(commentBeenList.get(posi).getId() + "", "");
        } else {
            //回复的是评论
            pushComment(commentBeenList.get(posi).getReply().get(two_posi).getId() + "", commentBeenList.get(posi).getReply().get(two_posi).getUserId() + "");
        }
    }

    /**
     * 关注接口
     */
    private void postAttention() {
        // The viewer id is kept as a string for the request and converted back only for the login
        // check.
        String userId = FileIOUtils.getInstance().getUserId() + "";
        if (CommonUtils.string2Int(userId) > 0) {
        } else {
            startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
            return;
        }
        if (showPicBean == null) return;
        mapAttention = new HashMap<>();
        mapAttention.put("userId", userId);
        // The followed user is the post's author.
        mapAttention.put("Object", CommonUtils.string2Int(showPicBean.getUserId()));
        L.e("devlog", "userId --> " + userId + "       Object -- > " + showPicBean.getUserId());
        BaseOkGoUtils.putOkGo(mapAttention, "https://www.app-server.example/api/Like/LikeUser", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                BaseBean baseBean = (BaseBean) result;
                // The server toggles the follow. A response content equal to the "cancelled" text
                // means an unfollow, and anything else means followed. The label and userInfo's
                // isWatch are updated to match, isWatch only once getUserInfo has succeeded.
                if ("已取消".equals(baseBean.getContent())) {// 取消关注
                    mTvAttention.setText("+ 关注");
                    if (userInfo != null) userInfo.setIsWatch("0");
                } else {
                    if (userInfo != null) userInfo.setIsWatch("1");
                    mTvAttention.setText("已关注");
                }
            }

            @Override
            public void onFailed(String result) {
                L.e("devlog", "关注 失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("devlog", "关注 错误=" + result);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideEditText() {
        // toggleSoftInput flips the keyboard state, so this hides the keyboard only if it is
        // currently shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 获取用户数据
     */
    public void getUserInfo() {
        // Asks for the author's profile as seen by the current viewer ("me"). The result drives
        // the avatar and the follow label.
        mapUser = new HashMap<>();
        mapUser.put("userId", CommonUtils.string2Int(showPicBean.getUserId()));
        mapUser.put("me", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(mapUser, "https://www.app-server.example/api/User/GetUser", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                userInfo = JsonUtils.parseJsonWithGson(result, UserInfo.class);
                // The avatar loads only for a non-empty URL; pic_system is both the placeholder
                // and the error image.
                if (!userInfo.getAvatar().equals("")) {
                    GlideUtils.showPicPlaceholderAndError(PictureMessageActivity.this, userInfo.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
                }
                // The label reads "followed" only when the viewer is logged in and isWatch parses
                // to a non-zero value; all other cases show the follow prompt.
                if (FileIOUtils.getInstance().getUserId() > 0 && CommonUtils.string2Int(userInfo.getIsWatch()) != 0) {
                    mTvAttention.setText("已关注");
                } else {
                    mTvAttention.setText("+ 关注");
                }
            }

            @Override
            public void onErr(String result) {

            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    /**
     * 设置相关推荐视图及数据 初始化相关推荐数据
     */
    public void setCorrelatedCosRecDatas(final List<SelectClothesListBean> clothesList) {
        // One list feeds two views: a horizontal RecyclerView and a ViewPager of two-item
        // fragments. Nested scrolling is turned off so the RecyclerView does not join nested
        // scrolling with the enclosing ScrollView.
        activity_picture_message_rv_recommend.setNestedScrollingEnabled(false);
        activity_picture_message_rv_recommend.setLayoutManager(new LinearLayoutManager(PictureMessageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        SelectClothesRecAdapter adapter = new SelectClothesRecAdapter(PictureMessageActivity.this, clothesList);
        activity_picture_message_rv_recommend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new SelectClothesRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("条目 position=" + position);
                // Opens ParticularsActivity with the tapped item's id as "clothesId" through
                // CommonUtils.jumpActivityOnlyOne.
                String clothesId = clothesList.get(position).getId();
                CommonUtils.jumpActivityOnlyOne(PictureMessageActivity.this, ParticularsActivity.class, "clothesId", clothesId);
            }
        });
        adapter.setOnImgLikeListener(new SelectClothesRecAdapter.OnImgLikeClickListener() {
            @Override
            public void onImgLikeClick(View view, int position) {
                L.e("点赞衣服 position=" + position);
                String clothesId = clothesList.get(position).getId();
                // The like icon on an item sends a clothes like through postLikeClothes, separate
                // from the picture like.
                postLikeClothes(clothesId);
            }
        });


        // Pages hold two items each, so the count is ceil(size / 2). For 5 items this gives 3
        // pages: [0,1], [2,3] and [4]. An empty list leaves the pager without an adapter.
        if (clothesList.size() > 0) {
            double d = clothesList.size() / 2.0;
            int ceil = (int) Math.ceil(d);
            final ClothesFragmentForViewPager[] fragments = new ClothesFragmentForViewPager[ceil];
            for (int i = 0; i < ceil; i++) {
                List<SelectClothesListBean> twoBeanList = new ArrayList<>();
                twoBeanList.add(clothesList.get(i * 2));
                // The second slot is filled only when index 2i+1 exists. For i = 2 and size 5, 5
                // >= 6 is false, so the last page holds one item.
                if (clothesList.size() >= (i * 2) + 1 + 1) {
                    twoBeanList.add(clothesList.get((i * 2) + 1));
                }
                fragments[i] = new ClothesFragmentForViewPager(twoBeanList);
            }
            // The fragments are all built before the adapter is set, and getItem returns them by
            // position.
            viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }
            });
        }
    }

    /**
     * 视图点击事件的设置
     */
    private void initClick() {
        // The chat button opens a one-to-one chat keyed by the author's UUID, which requires
        // showPicBean to be loaded.
        findViewById(R.id.mrb_go_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPicBean == null) return;
                ChatUtil.goChatActivityForC2C(PictureMessageActivity.this, showPicBean.getUUID());
            }
        });
        mIvShare.setOnClickListener(this);
        activity_picture_message_iv_finish.setOnClickListener(this);
        activity_picture_message_tv_reply.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        activity_picture_message_et_discuss.setOnClickListener(this);
        mIvUserImage.setOnClickListener(this);
        // Keyboard visibility alone decides which bottom row shows. Hiding also makes the reply
        // field unfocusable, so every path that opens it sets it focusable again before requesting
        // focus.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 键盘显示 获取键盘高度
                isOpen = true;
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                /** 键盘隐藏 获取键盘高度 */
                isOpen = false;
                activity_picture_message_et_reply.setFocusable(false);
                activity_picture_message_reply_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.VISIBLE);
            }
        });

        // Each checked-state change sends a picture like for the post; guests are sent to login
        // instead. Checking it for a post already liked (initDatas) sends nothing.
        mRbTabe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (showPicBean == null) return;
                if (isChecked && 1 == CommonUtils.string2Int(showPicBean.getIsLike())) return;
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
                    return;
                }
                postLike(showPicBean.getId());

            }
        });
        activity_picture_message_rb_discuss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openShowPicKeybord();
            }
        });
        // Below API 23 the title bar is fully opaque and tv_full is shown, because
        // View.OnScrollChangeListener needs API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            findViewById(R.id.tv_full).setVisibility(View.VISIBLE);
            mRlTitleBg.setAlpha(1);
        } else {
            findViewById(R.id.tv_full).setVisibility(View.GONE);
            mRlTitleBg.setAlpha(0);
            scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The title bar fades in as the header scrolls away. With a 600px header and
                    // scrollY 300, the alpha is 0.5.
                    float v1 = (float) scrollY / mRlHead.getHeight();
                    mRlTitleBg.setAlpha(v1);
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void postLike(String clothesId) {
        // Called from the like button's listener with the post id. Guests are sent to login.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {

        } else {
            startActivity(new Intent(PictureMessageActivity.this, LoginActivity.class));
            return;
        }
        mapLike = new HashMap<>();
        mapLike.put("userId", userId);
        mapLike.put("Object", clothesId);
        L.e("devlog", "userId --> " + userId + "       Object -- > " + showPicBean.getUserId());
        BaseOkGoUtils.putOkGo(mapLike, "https://www.app-server.example/api/Like/LikePicShow", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Success only recolours the button. The checked state itself is never changed
                // here, and failures are logged only.
                mRbTabe.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                L.e("devlog", "喜欢 成功=");
            }

            @Override
            public void onFailed(String result) {
                L.e("devlog", "喜欢 失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("devlog", "喜欢 错误=" + result);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground.
        KeyBoardUtils.closeKeybord(PictureMessageActivity.this, activity_picture_message_et_reply);
    }

    @Override
    protected void onDestroy() {
        commentBeenList.clear();
        correlatedCosList.clear();
        // Clears the static context field that ShareUtil holds, so it does not keep this activity
        // after destruction.
        ShareUtil.mContext = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI, which the share flow started from onClick depends
        // on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void getShowPicDetail() {
        // Sends userId only for a logged-in viewer and always sends the id worked out in onCreate.
        int userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("id", showPicId);
        BaseOkGoUtils.getOkGo(params, "https://www.app-server.example/api/ShowPic/GetModel", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("devlog", "查询单个晒图 -- " + result);
                // The parsed response replaces any bean that came in the Intent. The calls below
                // rely on it: initView needs its image list before initDatas, getUserInfo needs
                // its author id, and the last two requests need its id.
                showPicBean = JsonUtils.parseJsonWithGson(result, FHomeShowPicBean.class);
                L.e("devlog", "showPicBean --> " + showPicBean.toString());
                initView();
                initDatas();
                getUserInfo();
                getCorrelatedCosDatas(showPicBean.getId());
                getCommentList(showPicBean.getId());
                if (CommonUtils.string2Int(showPicBean.getUserId()) == FileIOUtils.getInstance().getUserId()) {
                    mTvAttention.setVisibility(View.INVISIBLE);
                }
                // The club name is set only when CommonUtils.strNNCheck accepts it; otherwise the
                // view keeps its layout text.
                if (CommonUtils.strNNCheck(showPicBean.getCorporationName())) {
                    mTvCorporationName.setText("社团：" + showPicBean.getCorporationName());
                }
            }

            @Override
            public void onFailed(String result) {
                CommonUtils.showToast("加载失败", PictureMessageActivity.this);
            }

            @Override
            public void onErr(String result) {
                CommonUtils.showToast("加载失败", PictureMessageActivity.this);
            }
        });
    }
}
