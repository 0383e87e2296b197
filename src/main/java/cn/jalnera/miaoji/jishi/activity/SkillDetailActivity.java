/*
 * Shows one skill listing, chosen by the "code" extra of the launching intent, with its comment
 * thread, and lets the user post comments and replies, chat with the seller, share, and open an
 * edit screen. onCreate binds the views, reads the "code" and "from" extras, wires the listeners
 * and then starts two requests keyed by the same code. The detail request fills the header, tag
 * chips, contact lines and picture list, and stores skillDetail and sellerUUID for the chat, edit
 * and post actions. The comment request rebuilds the comment list. ReplyId and ReplyUserId are
 * shared state: the reply handlers set them, the comment-bar listeners clear them, and addComment
 * sends them. A soft-keyboard listener swaps the reply bar with the comment bar.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.CommentBeen;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.KeyBoardUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.been.SkillDetail;
import cn.jalnera.miaoji.picture.adapter.PictureAdapterNew;
import cn.jalnera.miaoji.picture.adapter.PictureDiscussAdapter;

import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields from activity_skill_detail. Each id must
     * exist in that layout with the declared type.
     */
    @BindView(R.id.tv_main_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_rent_title)
    TextView mTvRentTitle;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.tv_rent_or_buy)
    TextView mTvRentOrBuy;
    @BindView(R.id.activity_picture_message_reply_ll)
    LinearLayout activity_picture_message_reply_ll;
    @BindView(R.id.activity_picture_message_discuss_ll)
    LinearLayout activity_picture_message_discuss_ll;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_push_comment)
    TextView mTvPushComment;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.activity_picture_message_discuss)
    MyRecycleView activity_picture_message_discuss;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_xxms)
    TextView mTvXxms;
    @BindView(R.id.tv_edt)
    TextView mTvEdt;
    @BindView(R.id.flow_layout_tag)
    FlowLayout mFlowLayoutTag;

    /**
     * Picture paths in the same order as skillDetail.getQiNius(). The picture list's item position
     * therefore indexes this list when it is handed to the image viewer.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * The skill identifier from the intent. It keys the detail request, the first comment request
     * and the reload after a successful post.
     */
    private String code;
    /**
     * Only whether this is null matters. Any value, even an empty string, keeps the edit button
     * visible.
     */
    private String from;
    private PictureDiscussAdapter adapter;
    private List<CommentBeen> commentBeenList;
    /**
     * Null until the detail request succeeds. The post handler checks it, and the edit button
     * passes it as is.
     */
    private SkillDetail skillDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_detail);
        // Binding must come first, because initView, initClick and initData all use the bound
        // fields.
        ButterKnife.bind(this);

        code = getIntent().getStringExtra("code");
        from = getIntent().getStringExtra("from");

        // initClick reads from, so the extras are read before it runs. The two network requests
        // start last, in initData.
        initView();
        initClick();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rent_or_buy:
                // sellerUUID stays "" until the detail request succeeds, so a tap before then is
                // ignored.
                if (sellerUUID == null || sellerUUID.isEmpty())
                    break;
                ChatUtil.goChatActivityForC2C(this, sellerUUID);
                break;
            case R.id.tv_push_comment:
                // Trimming makes whitespace-only input count as empty, so nothing is posted for
                // it.
                String content = mEdtContent.getText().toString().trim();
                if (content.isEmpty() || skillDetail == null)
                    break;
                addComment(content);
                // The field is cleared at once. If the post fails, addComment puts the text back,
                // provided the field is still empty.
                mEdtContent.setText("");
                KeyBoardUtils.hideKeyboard(mEdtContent, this);
                break;
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        mTvPushComment.setOnClickListener(this);
        mTvRentOrBuy.setOnClickListener(this);
        // Opens PushSkillActivity with whatever skillDetail holds at the moment of the tap.
        mTvEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(SkillDetailActivity.this, PushSkillActivity.class);
            intent.putExtra("skillDetail", skillDetail);
            startActivity(intent);
            }
        });

        if (from == null)
            mTvEdt.setVisibility(View.GONE);
    }

    /**
     * Empty strings mean a top-level comment. The reply handlers in setComment set these values,
     * and the two comment-bar listeners in initView reset them.
     */
    private String ReplyId = "";
    private String ReplyUserId = "";

    /**
     * 获取评论列表
     */
    public void getCommentList(String id) {
        // On success the whole list is replaced and the adapter is rebuilt. On failure or error
        // only a log line is written, and the list already on screen stays as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", id);//评论对象ID
        map.put("objectType", "skill");//评论对象类型
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Comment/GetListNew", new ResultListener() {
            @Override
            public void onSucceeded(Object Result) {
                commentBeenList = JsonUtils.objBeanToList(Result, CommentBeen.class);
                setComment(commentBeenList);

                L.e("qpf", "评论列表 获取相关cos列表接口成功=" + commentBeenList.size());
            }

            @Override
            public void onFailed(String ErrResult) {
                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + ErrResult);
            }

            @Override
            public void onErr(String ErrResult) {
                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + ErrResult);
            }
        });
    }

    /**
     * 发 评论
     */
    public void addComment(String content) {
        // The stored user id is sent as it is, with no logged-in check in this method.
        // openShowPicKeybord sends users with an id of zero or less to login before the input bar
        // opens.
        int userId = FileIOUtils.getInstance().getUserId();

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);//用户ID
        map.put("Content", content);//评论内容
        map.put("ReplyId", ReplyId);//回复评论ID(评论评论的评论时 使用此字段)
        map.put("ReplyUserId", ReplyUserId);//回复用户ID(评论评论的评论时 使用此字段)
        // skillDetail is set only once the detail request succeeds, so posting is offered only
        // after that point.
        map.put("ObjectId", skillDetail.getCode());//对象ID
        map.put("ObjectType", "skill");//对象类型
        BaseOkGoUtils.upJsonOkGo(map, "https://www.app.example/api/Comment/Add", this, new ResultListener() {
            @Override
            public void onSucceeded(Object Result) {
                L.e("qpf", "评论成功 -- " + Result);
                // The list is reloaded so the new comment appears. setComment then builds a fresh
                // adapter from the server's list.
                getCommentList(code);
            }

            @Override
            public void onFailed(String ErrResult) {
                // Text is restored only into an empty field, so anything typed since the post is
                // kept. Example: posting "hi" clears the field; on failure "hi" reappears.
                if (mEdtContent.getText().length() == 0)
                    mEdtContent.setText(content);
                Toast.makeText(SkillDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErr(String ErrResult) {
                if (mEdtContent.getText().length() == 0)
                    mEdtContent.setText(content);
                Toast.makeText(SkillDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置 评论 显示
     */
    public void setComment(List<CommentBeen> commentBeenList) {
        // Each call installs a new layout manager and a new adapter, so the list is fully rebuilt
        // rather than updated in place.
        activity_picture_message_discuss.setLayoutManager(new LinearLayoutManager(this));
        // The handlers below read the commentBeenList parameter of this call, which shadows the
        // field. Adapter positions therefore index exactly the list this adapter was built from.
        adapter = new PictureDiscussAdapter(this, commentBeenList, new PictureDiscussAdapter.OnDiscussItemClickListener() {
            @Override
            public void onItemReplyListener(int position) {//回复评论的评论 ---
                // A user id of zero or less is treated as not logged in. The login screen opens
                // and the reply state is left unchanged.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(SkillDetailActivity.this, LoginActivity.class));
                    return;
                }

                L.e("QPF", "回复评论的评论 -- onItemReplyListener");

                // Replying to a top-level comment sets only ReplyId. ReplyUserId is cleared so no
                // value from an earlier nested reply is kept.
                ReplyId = "" + commentBeenList.get(position).getId();
                ReplyUserId = "";
                openShowPicKeybord("回复" + commentBeenList.get(position).getNickName() + ":" + commentBeenList.get(position).getContent());
            }

            @Override
            public void onItemDiscussListener(int position, int posi) {//回复评论的评论的评论
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(SkillDetailActivity.this, LoginActivity.class));
                    return;
                }

                L.e("QPF", "回复评论的评论 -- onItemReplyListener");

                // For a nested reply, ReplyId takes the id of the top-level comment and
                // ReplyUserId takes the id of the reply at posi. Example: position 2, posi 0 gives
                // the id of comment 2 and the id of its first reply.
                ReplyId = "" + commentBeenList.get(position).getId();
                ReplyUserId = "" + commentBeenList.get(position).getReply().get(posi).getId();
                openShowPicKeybord("回复" + commentBeenList.get(position).getReply().get(posi).getNickName() + ":" + commentBeenList.get(position).getReply().get(posi).getContent());
                L.e("qpf", "回复评论的评论的评论 -- onItemDiscussListener --- position --- " + position + " --- posi --- " + posi);
            }
        });
        activity_picture_message_discuss.setAdapter(adapter);

        // ll_null is the empty-state view. It is shown for an empty list and hidden otherwise.
        if (commentBeenList.size() <= 0) {
            findViewById(R.id.ll_null).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_null).setVisibility(View.GONE);
        }
    }

    private FriendshipManagerPresenter presenter;

    private void initData() {
        // Both requests use the same code. Nothing here makes the comment request wait for the
        // detail request.
        getRentDetail(code);
        getCommentList(code);
    }

    /**
     * Stays empty until the detail request succeeds. The chat button ignores taps while it is
     * empty.
     */
    private String sellerUUID = "";

    private void getRentDetail(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);//技能代码
        // userId is added only when a positive id is stored, so logged-out users request the
        // detail without it.
        if (FileIOUtils.getInstance().getUserId() > 0)
            map.put("userId", FileIOUtils.getInstance().getUserId());//用户ID
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Market/GetSkillModel", this, new ResultListener() {
            @Override
            public void onSucceeded(Object Result) {
                L.e("qpf", "衣服详情 -- " + Result);
                try {
                    List<SkillDetail> skillDetails = JsonUtils.objBeanToList(Result, SkillDetail.class);
                    // Only the first element is used. An empty result makes get(0) throw, and the
                    // catch below handles it with no view filled.
                    skillDetail = skillDetails.get(0);

                    mTvTitle.setText(skillDetail.getTitle());
                    mTvPrice.setText(skillDetail.getPriceDesc());

                    sellerUUID = skillDetail.getUUID();

                    GlideUtils.showPicPlaceholderAndError(SkillDetailActivity.this,
                            skillDetail.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
                    mTvUserName.setText(skillDetail.getNickName());
                    // Province and city are joined with no separator.
                    mTvAddress.setText(skillDetail.getProvice() + skillDetail.getCity());
                    mTvTime.setText(skillDetail.getCreateDateTimeDesc());
                    mTvRentTitle.setText(skillDetail.getTitle());

                    //技能标签
                    String[] split = skillDetail.getSkillName().split(";");
                    for (int i = 0; i < split.length; i++) {
                        // Inflating with attachToRoot false returns the TextView itself, with
                        // layout params made for mFlowLayoutTag, so it can be added explicitly.
                        TextView textView = (TextView) LayoutInflater.from(SkillDetailActivity.this).inflate(R.layout.show_pic_tag, mFlowLayoutTag, false);
                        textView.setText(split[i]);
                        mFlowLayoutTag.addView(textView);
                    }
                    mTvPhone.setText("手机号：" + skillDetail.getPhone());
                    // The WeChat line is hidden when strNNCheck rejects the value. The phone and
                    // QQ lines are always set.
                    if (CommonUtils.strNNCheck(skillDetail.getWebChat()))
                        mTvWx.setText("微信：" + skillDetail.getWebChat());
                    else
                        mTvWx.setVisibility(View.GONE);
                    mTvQq.setText("QQ：" + skillDetail.getQQ());
                    //描述
                    mTvXxms.setText(skillDetail.getDescription());
                    //图片
                    listView.setAdapter(new PictureAdapterNew(SkillDetailActivity.this, skillDetail.getQiNius()));


                    // Clearing before refilling keeps the paths in step with the adapter's items
                    // if the detail loads again.
                    imgList.clear();
                    for (QiNiusBean qiNiusBean : skillDetail.getQiNius()) {
                        imgList.add(qiNiusBean.getPath());
                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(SkillDetailActivity.this, WatchImageActivity.class);
                            intent.putExtra("position", position);
                            // ArrayList is Serializable, so the cast lets the whole list travel as
                            // one extra, together with the tapped position.
                            intent.putExtra("imagePaths", (Serializable) imgList);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while parsing or filling is only logged. Views set before the
                    // failing step keep their new values.
                    L.e("qpf", "错误 -- " + e.toString());
                }
            }

            @Override
            public void onFailed(String ErrResult) {
                // The same toast covers both failure callbacks, and the views keep their layout
                // defaults.
                Toast.makeText(SkillDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErr(String ErrResult) {
                Toast.makeText(SkillDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Login is required first. It then shows the target as the input hint, opens the keyboard and
     * swaps the comment bar for the reply bar.
     */
    public void openShowPicKeybord(String content) {
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            startActivity(new Intent(SkillDetailActivity.this, LoginActivity.class));
            return;
        }

        mEdtContent.setHint(content);
        //输入法自动弹出
        KeyBoardUtils.showKeyboard(mEdtContent, this);
        // keyBoardHide turns focusability off, so it is switched back on before requestFocus.
        // Otherwise the field could not take focus a second time.
        mEdtContent.setFocusable(true);
        mEdtContent.setFocusableInTouchMode(true);
        mEdtContent.requestFocus();
        activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
        activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
    }

    private void initView() {
        NestedScrollView sv = (NestedScrollView) findViewById(R.id.sv);
        // Posting with a 100 ms delay runs the scroll after onCreate returns instead of at once,
        // so the page opens at its top.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sv.smoothScrollTo(0, 0);//滑动
            }
        }, 100);

        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.openShare(SkillDetailActivity.this, "", "", "", "");
            }
        });

        //评论点击事件
        findViewById(R.id.activity_picture_message_discuss_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both reply ids are cleared, so the next post from this bar is a top-level
                // comment.
                ReplyId = "";
                ReplyUserId = "";
                openShowPicKeybord("请输入留言");
            }
        });
        //评论按钮点击事件
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the comment bar: the reply state is reset before the input opens for a
                // top-level comment.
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

        //监听软键盘改变
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Turning off focusability drops the input's focus when the keyboard closes, and
                // the comment bar takes its place.
                mEdtContent.setFocusable(false);
                activity_picture_message_reply_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.VISIBLE);
            }
        });
    }
}
