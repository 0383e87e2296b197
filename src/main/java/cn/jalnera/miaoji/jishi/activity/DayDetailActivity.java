/*
 * Shows one posted item with its author, time, title, text, images, like state and comment thread.
 * The item is either a daily post or a Q&A: the "type" extra picks which, and the "code" extra
 * identifies it in every request. onCreate reads the extras, initView wires clicks and a
 * soft-keyboard listener, and initData starts the detail and comment requests; their callbacks
 * fill the views. Comments and replies share one input box. The ReplyId and ReplyUserId fields are
 * set by whichever element opened the box and are read by addComment; empty values mean a
 * top-level comment. isLike is seeded by the detail response and flipped by each successful like
 * request.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.CommentBeen;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.been.DayBeen;
import cn.jalnera.miaoji.picture.adapter.PictureAdapterNew;
import cn.jalnera.miaoji.picture.adapter.PictureDiscussAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_edt)
    TextView mTvEdt;
    @BindView(R.id.tv_push_comment)
    TextView mTvPushComment;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_main_title)
    TextView mTvTitle;
    @BindView(R.id.tv_day_title)
    TextView mTvQuestionTitle;

    /**
     * Filled from the first element of the detail response and passed on to the edit screens.
     */
    private DayBeen dayDetail;
    private PictureDiscussAdapter adapter;
    private List<CommentBeen> commentBeenList;

    /**
     * Image paths in the same order as the picture list's items, so a tapped list position indexes
     * the same image in the viewer.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * code is the item id used by every request; from decides whether editing is offered.
     */
    private String code, from;
    private String type; //类型

    @BindView(R.id.activity_picture_message_reply_ll)
    LinearLayout activity_picture_message_reply_ll;
    @BindView(R.id.activity_picture_message_discuss_ll)
    LinearLayout activity_picture_message_discuss_ll;
    @BindView(R.id.activity_picture_message_discuss)
    MyRecycleView activity_picture_message_discuss;

    /**
     * Both fields are empty for a top-level comment. Reply taps set them before the keyboard
     * opens, and addComment sends whatever they hold at that moment.
     */
    private String ReplyId = "";
    private String ReplyUserId = "";
    /**
     * "0" means not liked and any other value counts as liked. It stays "0" until the detail
     * response arrives.
     */
    private String isLike = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        ButterKnife.bind(this);
        // The extras are read before initView because it branches on type and from.
        code = getIntent().getStringExtra("code");
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edt://编辑
                // Only "day" opens PushDayActivity, under the key "dayDetail". Any other type,
                // including a missing extra, opens PushQuestionsActivity under "questionsDetail".
                if ("day".equals(type)) {
                    Intent intent = new Intent(this, PushDayActivity.class);
                    intent.putExtra("dayDetail", dayDetail);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, PushQuestionsActivity.class);
                    intent.putExtra("questionsDetail", dayDetail);
                    startActivity(intent);
                }

                break;
            case R.id.tv_push_comment://发布评论
                // Empty text is not sent, and the box is cleared only once the post succeeds.
                String commentText = mEdtContent.getText().toString().trim();
                if (commentText.isEmpty()) {
                    break;
                }
                // The post is asynchronous, and the keyboard is hidden right away whatever the
                // outcome.
                addComment(commentText);
                KeyBoardUtils.hideKeyboard(mEdtContent, this);
                break;
            case R.id.ll_like:
                // The item code is sent as the liked object.
                postLikeClothes(code);
                break;
        }
    }

    private void initView() {
        // Any type other than "day", including a missing one, gets the Q&A title.
        if ("day".equals(type)) {
            mTvTitle.setText("日常详情");
        } else {
            mTvTitle.setText("问答详情");
        }

        // The edit button is shown and wired only when the screen was opened from MyPushFragment.
        if ("MyPushFragment".equals(from)) {
            findViewById(R.id.tv_edt).setVisibility(View.VISIBLE);
            mTvEdt.setOnClickListener(this);
        } else {
            findViewById(R.id.tv_edt).setVisibility(View.GONE);
        }
        ll_like.setOnClickListener(this);
        findViewById(R.id.tv_push_comment).setOnClickListener(this);
        // The discuss bar and tv_comment both clear the reply target first, so the next post is a
        // top-level comment.
        findViewById(R.id.activity_picture_message_discuss_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplyId = "";
                ReplyUserId = "";
                openShowPicKeybord("请输入留言");
            }
        });
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplyId = "";
                ReplyUserId = "";
                openShowPicKeybord("请输入留言");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监听键盘显示
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            //键盘显示
            @Override
            public void keyBoardShow(int height) {

                // Showing the keyboard swaps the reply bar in and the discuss bar out; hiding it
                // reverses the swap.
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);

            }

            //键盘隐藏
            @Override
            public void keyBoardHide(int height) {
                // Once the input is unfocusable it cannot take focus again until
                // openShowPicKeybord re-enables it.
                mEdtContent.setFocusable(false);
                activity_picture_message_reply_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.VISIBLE);

            }

        });
    }

    private void initData() {
        // Both requests run independently, and each callback fills only its own views, so the
        // order in which the responses arrive does not matter.
        getRentDetail(code);
        getCommentList(code);
    }

    /**
     * 评论添加
     */
    public void addComment(String content) {
        int id = FileIOUtils.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", id);
        params.put("Content", content);
        // ReplyId and ReplyUserId are sent exactly as the last tap left them. ObjectType
        // "daycommon" ties the comment to this item through code.
        params.put("ReplyId", ReplyId);
        params.put("ReplyUserId", ReplyUserId);
        params.put("ObjectId", code);
        params.put("ObjectType", "daycommon");
        BaseOkGoUtils.upJsonOkGo(params, "https://www.shop.example/api/Comment/Add", this, new ResultListener() {
            @Override
            public void onSucceeded(Object success) {
                L.e("qpf", "评论成功 onSucceeded -- " + success);
                // On success the box is cleared and the whole list is fetched again. Failures only
                // log, so the typed text stays in the box.
                mEdtContent.setText("");
                getCommentList(code);
            }

            @Override
            public void onFailed(String errMessage) {
                L.e("qpf", "评论成功 onFailed -- " + errMessage);
            }

            @Override
            public void onErr(String errMessage) {
                L.e("qpf", "评论成功 onErr -- " + errMessage);
            }
        });
    }

    private void getRentDetail(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        int userId = FileIOUtils.getInstance().getUserId();
        // userId is added only when positive; otherwise the request carries just the code.
        if (userId > 0) {
            params.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(params, "https://www.shop.example/api/Market/GetCommonModel", this, new ResultListener() {
            @Override
            public void onSucceeded(Object success) {
                L.e("qpf", "日常详情 -- " + success);
                // Only the first element is used; an empty result leaves the screen unfilled.
                List<DayBeen> dayList = JsonUtils.objBeanToList(success, DayBeen.class);
                if (dayList.isEmpty()) {
                    return;
                }
                // Every view below is filled from this single object.
                dayDetail = dayList.get(0);
                //添加称呼
                mTvUserName.setText(dayDetail.getNickName());
                //添加头像
                GlideUtils.showPicPlaceholderAndError(DayDetailActivity.this
                        , dayDetail.getAvatar()
                        , R.mipmap.pic_system
                        , R.mipmap.pic_system
                        , mIvUserImage);
                mTvTime.setText(dayDetail.getCreateDateTimeDesc());
                mTvQuestionTitle.setText(dayDetail.getTitle());
                // The description is shown only when strNNCheck accepts it; otherwise mTvContent
                // keeps the visibility it has in the layout.
                if (CommonUtils.strNNCheck(dayDetail.getDescription())) {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(dayDetail.getDescription());
                }

                // This local adapter shadows the field, which holds the comments adapter instead.
                PictureAdapterNew adapter = new PictureAdapterNew(DayDetailActivity.this, dayDetail.getQiNius());
                listView.setAdapter(adapter);

                // The list is cleared before refilling, so a repeated load does not append
                // duplicate paths.
                imgList.clear();
                for (QiNiusBean qiNiuBean : dayDetail.getQiNius()) {
                    imgList.add(qiNiuBean.getPath());
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(DayDetailActivity.this, WatchImageActivity.class);
                        intent.putExtra("position", position);
                        // The whole path list goes with the tapped position; tapping the third
                        // image, for example, sends position 2 and all paths.
                        intent.putExtra("imagePaths", (Serializable) imgList);
                        startActivity(intent);
                    }
                });
                isLike = dayDetail.getIsLike();
                // When the item is already liked, the like row is disabled so its clicks stop
                // reaching postLikeClothes. Both branches use the same label and differ only in
                // colour and icon.
                if ("0".equals(isLike)) {
                    tv_like.setTextColor(getResources().getColor(R.color.text_gray_like));
                    iv_like.setImageResource(R.mipmap.like01);
                    tv_like.setText("点赞");
                } else {
                    ll_like.setEnabled(false);
                    tv_like.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    iv_like.setImageResource(R.mipmap.like_selected01);
                    tv_like.setText("点赞");
                }

            }

            @Override
            public void onErr(String errMessage) {
                // Both failure paths show the same toast and leave the detail views empty.
                CommonUtils.showToast("加载失败", DayDetailActivity.this);
            }

            @Override
            public void onFailed(String failMsg) {
                CommonUtils.showToast("加载失败", DayDetailActivity.this);
            }

        });
    }

    /**
     * 获取评价列表
     */

    public void getCommentList(String code) {

        Map<String, Object> params = new HashMap<>();
        // The key casing differs from addComment ("objectId" here, "ObjectId" there), but both use
        // the type "daycommon".
        params.put("objectId", code);
        params.put("objectType", "daycommon");
        BaseOkGoUtils.getOkGo(params, "https://www.shop.example/api/Comment/GetListNew", new ResultListener() {
            @Override
            public void onSucceeded(Object success) {
                // The list is replaced with the fresh parse; on failure the previous list and
                // adapter stay.
                commentBeenList = JsonUtils.objBeanToList(success, CommentBeen.class);
                setComment(commentBeenList);
                L.e("qpf", "评论列表 获取相关cos列表接口成功=" + commentBeenList.size());
            }

            @Override
            public void onFailed(String failMsg) {

                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + failMsg);
            }

            @Override
            public void onErr(String errMessage) {

                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + errMessage);
            }
        });
    }

    public void setComment(List<CommentBeen> commentBeanBeenList) {
        // Each call installs a new layout manager and adapter, so a reload redraws the list from
        // scratch.
        activity_picture_message_discuss.setLayoutManager(new LinearLayoutManager(DayDetailActivity.this));
        adapter = new PictureDiscussAdapter(DayDetailActivity.this, commentBeanBeenList, new PictureDiscussAdapter.OnDiscussItemClickListener() {
            public void onItemReplyListener(int position) {

                // Not logged in opens login. Otherwise, tapping the comment at position sets
                // ReplyId to its id and sets a hint of the form "回复" + nickname + ":" + content.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(DayDetailActivity.this, LoginActivity.class));
                } else {
                    //回复评论
                    L.e("QPF", "回复评论的评论 -- onItemReplyListener");
                    // Replying to a top-level comment sets ReplyId and clears ReplyUserId.
                    ReplyId = commentBeanBeenList.get(position).getId() + "";
                    ReplyUserId = "";
                    openShowPicKeybord("回复" + commentBeanBeenList.get(position).getNickName() + ":" + commentBeanBeenList.get(position).getContent());
                }
            }

            // 评论item 单击监听
            public void onItemDiscussListener(int position, int posi) {

                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(DayDetailActivity.this, LoginActivity.class));
                } else {
                    //回复评论
                    L.e("QPF", "回复评论的评论 -- onItemReplyListener");
                    // For the posi-th reply under the comment at position, ReplyId is the parent
                    // comment's id and ReplyUserId is that reply's getId(). For example, position
                    // 1 and posi 0 give the second comment's id and the id of its first reply.
                    ReplyId = commentBeanBeenList.get(position).getId() + "";
                    ReplyUserId = commentBeanBeenList.get(position).getReply().get(posi).getId() + "";
                    openShowPicKeybord("回复" + commentBeanBeenList.get(position).getReply().get(posi).getNickName() + ":" + commentBeanBeenList.get(position).getReply().get(posi).getContent());
                    L.e("qpf", "回复评论的评论的评论 -- onItemDiscussListener --- position --- " + position + " --- posi --- " + posi);
                }
            }
        });
        activity_picture_message_discuss.setAdapter(adapter);
        // The ll_null placeholder is shown when the list has no items and hidden otherwise.
        if (commentBeanBeenList.size() <= 0) {
            findViewById(R.id.ll_null).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_null).setVisibility(View.GONE);
        }

    }

    public void openShowPicKeybord(String content) {
        // This login check covers the discuss bar and tv_comment taps, which have no check of
        // their own.
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            startActivity(new Intent(DayDetailActivity.this, LoginActivity.class));
        } else {

            // The hint shows what is being answered. Focusable is restored because keyBoardHide
            // turns it off, and focus is requested only after it is enabled again.
            mEdtContent.setHint(content);
            KeyBoardUtils.showKeyboard(mEdtContent, this);
            mEdtContent.setFocusable(true);
            mEdtContent.setFocusableInTouchMode(true);
            mEdtContent.requestFocus();

            // The bars are swapped here directly as well, without waiting for the keyboard
            // listener.
            activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);

            activity_picture_message_reply_ll.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 点赞
     */
    private void postLikeClothes(String id) {

        int userId = FileIOUtils.getInstance().getUserId();
        // Without a positive user id, login opens and no request is sent.
        if (userId <= 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("Object", id);
        BaseOkGoUtils.putOkGo(params, "https://www.shop.example/api/Like/LikeDayCommon", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "喜欢 成功=");
                // The local state flips only after the server reports success. The request carries
                // no like or unlike flag, so the display assumes each successful call toggles the
                // state.
                if (isLike.equals("0")) {
                    isLike = "1";
                } else {
                    isLike = "0";
                }

                // The same colour and icon rules apply as in the detail callback, but ll_like's
                // enabled state is left untouched here.
                if ("0".equals(isLike)) {
                    tv_like.setTextColor(getResources().getColor(R.color.text_gray_like));
                    iv_like.setImageResource(R.mipmap.like01);
                    tv_like.setText("点赞");
                } else {
                    tv_like.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    iv_like.setImageResource(R.mipmap.like_selected01);
                    tv_like.setText("点赞");
                }

            }

            @Override
            public void onFailed(String failMsg) {

                // On failure or error, isLike and the display stay unchanged.
                L.e("qpf", "喜欢 失败=" + failMsg);
            }

            @Override
            public void onErr(String errMessage) {
                L.e("qpf", "喜欢 错误=" + errMessage);
            }
        });

    }
}
