/*
 * Shows one clothes listing, picked by the "code" extra, and its comment thread, and lets the
 * viewer message the seller, post comments and replies, and open an edit screen. onCreate binds
 * the views and reads the extras, then runs initView, initClick and initData in that order.
 * initData starts two requests: one fills the detail views and sets rentDetail, sellerUUID and
 * imgList, and the other builds the comment list. ReplyId and ReplyUserId are shared state. Reply
 * taps in the comment list set them, the two comment-entry taps clear them, and addComment sends
 * them. A successful post reloads the whole comment list.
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
import cn.jalnera.miaoji.jishi.been.RentDetail;
import cn.jalnera.miaoji.picture.adapter.PictureAdapterNew;
import cn.jalnera.miaoji.picture.adapter.PictureDiscussAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_main_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_rent_or_buy)
    TextView mTvRentOrBuy;
    @BindView(R.id.tv_rent_type)
    TextView mTvRentType;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_min_rent_day)
    TextView mTvMinRentDay;
    @BindView(R.id.tv_max_rent_day)
    TextView mTvMaxRentDay;
    @BindView(R.id.tv_yj)
    TextView mTvYj;
    @BindView(R.id.tv_kd_price)
    TextView mTvKdPrice;
    @BindView(R.id.tv_rent_title)
    TextView mTvRentTitle;
    @BindView(R.id.flow_layout_tag)
    FlowLayout mFlowLayoutTag;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_js)
    TextView mTvJs;
    @BindView(R.id.tv_yz)
    TextView mTvYz;
    @BindView(R.id.tv_buy_time)
    TextView mTvBuyTime;
    @BindView(R.id.tv_dp)
    TextView mTvDp;
    @BindView(R.id.tv_xc)
    TextView mTvXc;
    @BindView(R.id.tv_xxms)
    TextView mTvXxms;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.activity_picture_message_discuss)
    MyRecycleView activity_picture_message_discuss;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.activity_picture_message_discuss_ll)
    LinearLayout activity_picture_message_discuss_ll;
    @BindView(R.id.activity_picture_message_reply_ll)
    LinearLayout activity_picture_message_reply_ll;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_push_comment)
    TextView mTvPushComment;
    @BindView(R.id.tv_edt)
    TextView mTvEdt;

    /**
     * Null until the detail response parses. The edit button passes whatever this holds at the
     * moment it is tapped.
     */
    private RentDetail rentDetail;
    private String sellerUUID = "";
    private PictureDiscussAdapter adapter;
    /**
     * Empty for a top-level comment. Only the two comment-entry taps in initView clear these two
     * fields; a successful send leaves them unchanged.
     */
    private String ReplyId = "";
    private String ReplyUserId = "";
    /**
     * Image paths in the same order as the listing's image list, so a tapped row position indexes
     * straight into this list for the image viewer.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Listing key from the intent. The detail request, the comment list request and each posted
     * comment all use it.
     */
    private String code;
    /**
     * Only whether it is null matters: null hides the edit button, and any value, even an empty
     * string, keeps the button shown.
     */
    private String from;
    /**
     * Replaced on each successful comment load. The reply handlers use the list passed to
     * setComment, which is this same object.
     */
    private List<CommentBeen> commentBeenList;

    /**
     * Views are bound before initView and initClick use them, and the extras are read before
     * initClick checks from and initData uses code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_detail);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        from = getIntent().getStringExtra("from");
        initView();
        initClick();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rent_or_buy:  //私信联系
                // sellerUUID stays "" until the detail request succeeds, so a tap before then is
                // ignored.
                if (sellerUUID == null || sellerUUID.isEmpty())
                    break;
                ChatUtil.goChatActivityForC2C(this, sellerUUID);
                break;
            case R.id.tv_push_comment://评论
                // The text is read and trimmed before the field is cleared; empty text is not
                // sent. Clearing happens at once, and a failed request puts the text back.
                String content = mEdtContent.getText().toString().trim();
                if (content.isEmpty())
                    break;
                addComment(content);
                mEdtContent.setText("");
                KeyBoardUtils.hideKeyboard(mEdtContent, this);
                break;
        }
    }
    /**
     * The edit tap does no check of its own, so it passes rentDetail as it is when tapped.
     */
    private void initClick() {
        mTvPushComment.setOnClickListener(this);
        mTvRentOrBuy.setOnClickListener(this);
        mTvEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentDetailActivity.this, PushClothesActivity.class);
                intent.putExtra("rentDetail", rentDetail);
                startActivity(intent);
            }
        });
        // The button stays hidden for the life of the screen; nothing here shows it again.
        if (from == null) {
            mTvEdt.setVisibility(View.GONE);
        }
    }

    //获取评论列表
    public void getCommentList(String code) {
        // Success replaces commentBeenList and rebuilds the list through setComment. Both failure
        // paths only log, so the comments already shown stay on screen.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("objectId", code);
        paramsMap.put("objectType", "clothes");
        BaseOkGoUtils.getOkGo(paramsMap, "https://www.shop.example/api/Comment/GetListNew", new ResultListener() {
            @Override
            public void onSucceeded(Object returnKey) {
                // The response is turned into CommentBeen objects before setComment sees it.
                commentBeenList = JsonUtils.objBeanToList(returnKey, CommentBeen.class);
                setComment(commentBeenList);
                L.e("qpf", "评论列表 获取相关cos列表接口成功=" + commentBeenList.size());
            }

            @Override
            public void onFailed(String ErrorMsg) {
                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + ErrorMsg);
            }

            @Override
            public void onErr(String ErrorMsg) {
                L.e("qpf", "评论列表 获取相关cos列表接口失败=" + ErrorMsg);

            }
        });
    }

    /**
     * This posts a comment on the current listing as the stored user. ReplyId and ReplyUserId
     * decide whether it is a reply, and empty values mean a top-level comment. It is posted
     * against the code the screen was started with.
     */
    public void addComment(final String Content) {
        // The stored user id is sent as it is. The send button does not check for a login itself;
        // the login checks live in openShowPicKeybord and the reply handlers.
        int UserId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", UserId);
        paramsMap.put("Content", Content);
        paramsMap.put("ReplyId", ReplyId);
        paramsMap.put("ReplyUserId", ReplyUserId);
        paramsMap.put("ObjectId", code);
        paramsMap.put("ObjectType", "clothes");
        // A successful post fetches the whole list again rather than inserting the new comment
        // locally.
        BaseOkGoUtils.upJsonOkGo(paramsMap, "https://www.shop.example/api/Comment/Add", this, new ResultListener() {
            @Override
            public void onSucceeded(Object returnKey) {
                L.e("qpf", "评论成功 -- " + returnKey);
                getCommentList(code);
            }

            @Override
            public void onFailed(String ErrorMsg) {
                // Puts back the text that onClick cleared so the user can retry, overwriting
                // anything typed into the field since then.
                mEdtContent.setText(Content);
                Toast.makeText(RentDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErr(String ErrorMsg) {
                mEdtContent.setText(Content);
                Toast.makeText(RentDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置评论列表数据
    public void setComment(final List<CommentBeen> commentBeenList) {
        // A new layout manager and adapter are made on every call, so each reload rebuilds the
        // list from scratch.
        activity_picture_message_discuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PictureDiscussAdapter(this, commentBeenList, new PictureDiscussAdapter.OnDiscussItemClickListener() {
            @Override
            public void onItemReplyListener(int position) {
                // A user id of zero or less counts as logged out. The handler opens login and
                // returns before the reply target is touched.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(RentDetailActivity.this, LoginActivity.class));
                    return;
                }
                L.e("QPF", "回复评论的评论 -- onItemReplyListener");
                // Replying to a top-level comment: if comment 0 has id 42, ReplyId becomes "42"
                // and ReplyUserId becomes "".
                ReplyId = commentBeenList.get(position).getId() + "";
                ReplyUserId = "";
                // The hint takes the form "回复" + nickname + ":" + content, so the user can see
                // which comment they are answering.
                openShowPicKeybord("回复" + commentBeenList.get(position).getNickName() + ":" + commentBeenList.get(position).getContent());
            }

            @Override
            public void onItemDiscussListener(int position, int posi) {
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    startActivity(new Intent(RentDetailActivity.this, LoginActivity.class));
                    return;
                }
                L.e("QPF", "回复评论的评论 -- onItemReplyListener");
                // Nested reply: ReplyId stays the parent comment's id and ReplyUserId takes the
                // tapped reply's id. For position 0 and posi 2, that is the id of the third reply
                // under comment 0.
                ReplyId = commentBeenList.get(position).getId() + "";
                ReplyUserId = commentBeenList.get(position).getReply().get(posi).getId() + "";
                openShowPicKeybord("回复" + commentBeenList.get(position).getReply().get(posi).getNickName() + ":" + commentBeenList.get(position).getReply().get(posi).getContent());
                L.e("qpf", "回复评论的评论的评论 -- onItemDiscussListener --- position --- " + position + " --- posi --- " + posi);
            }
        });
        activity_picture_message_discuss.setAdapter(adapter);

        // ll_null is the empty-list placeholder; it is shown only when the list has no entries.
        if (commentBeenList.size() <= 0) {
            findViewById(R.id.ll_null).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_null).setVisibility(View.GONE);
        }
    }

    /**
     * Both requests use the same code, and the comment list does not wait for or depend on the
     * detail result.
     */
    private void initData() {
        getRentDetail(code);
        getCommentList(code);
    }

    /**
     * This loads the listing and fills every detail view. Failures leave the screen as laid out
     * and show a message.
     */
    private void getRentDetail(String code) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        // userId is added only for a logged-in user, that is, when the stored id is above zero.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            paramsMap.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(paramsMap, "https://www.shop.example/api/Market/GetModel", this, new ResultListener() {
            @Override
            public void onSucceeded(Object returnKey) {
                L.e("qpf", "衣服详情 -- " + returnKey);
                try {
                    // Uses the first parsed element. Any exception in this block, such as one from
                    // an empty result, is only logged. Views set before it keep their new values
                    // and the rest keep their layout defaults.
                    rentDetail = JsonUtils.objBeanToList(returnKey, RentDetail.class).get(0);
                    mTvTitle.setText(rentDetail.getTitle());
                    // Once this is set, the message button's tap goes through to the chat screen.
                    sellerUUID = rentDetail.getUUID();
                    GlideUtils.showPicPlaceholderAndError(RentDetailActivity.this, rentDetail.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
                    mTvUserName.setText(rentDetail.getNickName());
                    mTvAddress.setText(rentDetail.getPlaceDesc());
                    mTvTime.setText(rentDetail.getCreateDateTimeDesc());
                    // "rent".equals handles a null type: null and any other value take the sale
                    // branch. That branch hides the deposit but leaves the rent-day views at their
                    // layout visibility.
                    if ("rent".equals(rentDetail.getRentType())) { //出租
                        mTvRentType.setText("出租");
                        mTvPrice.setText(rentDetail.getPriceDesc());
                        mTvMinRentDay.setText("起租天数：" + rentDetail.getMinRentDay());
                        mTvMaxRentDay.setText("最大租赁天数：" + rentDetail.getMaxRentDay());
                        mTvYj.setText("押金¥" + rentDetail.getDepositAmount());
                        mTvMaxRentDay.setVisibility(View.VISIBLE);
                        mTvMinRentDay.setVisibility(View.VISIBLE);
                        mTvYj.setVisibility(View.VISIBLE);
                        mTvRentType.setBackgroundResource(R.drawable.shape_attention_main_color);
                        mTvRentType.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else {  //出售
                        mTvPrice.setText(rentDetail.getPriceDesc());
                        mTvRentType.setText("出售");
                        mTvRentType.setBackgroundResource(R.drawable.shape_attention_red_color);
                        mTvRentType.setTextColor(getResources().getColor(R.color.text_red));
                        mTvYj.setVisibility(View.GONE);
                    }
                    // Set first so an express type other than the three known ones still shows the
                    // postage fee. A null type throws on equals and ends up in the catch.
                    mTvKdPrice.setText("邮费¥" + rentDetail.getExpressFee());
                    if (rentDetail.getExpressType().equals("kuaidi")) {
                        mTvKdPrice.setText("邮费¥" + rentDetail.getExpressFee());
                    } else if (rentDetail.getExpressType().equals("baoyou")) {
                        mTvKdPrice.setText("包邮");
                    } else if (rentDetail.getExpressType().equals("ziti")) {
                        mTvKdPrice.setText("自提");
                    }
                    mTvRentTitle.setText(rentDetail.getTitle());
                    // Splitting "A;B" gives two tag views. An empty tag string gives one empty
                    // view, because "".split(";") returns [""]. Views are appended without
                    // clearing the layout first.
                    String[] tags = rentDetail.getTag().split(";");
                    for (int i = 0; i < tags.length; i++) {
                        TextView tagView = (TextView) LayoutInflater.from(RentDetailActivity.this).inflate(R.layout.show_pic_tag, mFlowLayoutTag, false);
                        tagView.setText(tags[i]);
                        mFlowLayoutTag.addView(tagView);
                    }
                    mTvSize.setText("尺寸：" + rentDetail.getSize());
                    mTvJs.setText("角色：" + rentDetail.getRole());
                    mTvYz.setText("原作：" + rentDetail.getOriginal());
                    // Each optional field is shown with its label only when CommonUtils.strNNCheck
                    // passes for it; otherwise its view is hidden.
                    if (CommonUtils.strNNCheck(rentDetail.getBuyDate())) {
                        mTvBuyTime.setText("购买时间：" + rentDetail.getBuyDate());
                    } else {
                        mTvBuyTime.setVisibility(View.GONE);
                    }
                    if (CommonUtils.strNNCheck(rentDetail.getBuyShop())) {
                        mTvDp.setText("店铺：" + rentDetail.getBuyShop());
                    } else {
                        mTvDp.setVisibility(View.GONE);
                    }
                    if (CommonUtils.strNNCheck(rentDetail.getFlaws())) {
                        mTvXc.setText("瑕疵：" + rentDetail.getFlaws());
                    } else {
                        mTvXc.setVisibility(View.GONE);
                    }
                    mTvXxms.setText(rentDetail.getDescription());
                    // The adapter and imgList come from the same getQiNius list, which keeps row
                    // positions and image indexes in step.
                    listView.setAdapter(new PictureAdapterNew(RentDetailActivity.this, rentDetail.getQiNius()));
                    // Cleared before refilling so that a repeated successful load does not
                    // duplicate paths.
                    imgList.clear();
                    for (QiNiusBean qiniu : rentDetail.getQiNius()
                            ) {
                        imgList.add(qiniu.getPath());
                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //点击查看大图
                            Intent intent = new Intent(RentDetailActivity.this, WatchImageActivity.class);
                            intent.putExtra("position", position);
                            // The cast is needed because the field's declared type, List, is not
                            // Serializable, while the ArrayList it holds is.
                            intent.putExtra("imagePaths", (Serializable) imgList);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    L.e("qpf", "错误 -- " + e.toString());
                }
            }

            @Override
            public void onFailed(String ErrorMsg) {
                // Both failure paths show the same fixed message and leave the views as laid out.
                Toast.makeText(RentDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErr(String ErrorMsg) {
                Toast.makeText(RentDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //评论框点击事件
    public void openShowPicKeybord(String str) {
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            startActivity(new Intent(RentDetailActivity.this, LoginActivity.class));
            return;
        }
        mEdtContent.setHint(str);
        KeyBoardUtils.showKeyboard(mEdtContent, this);
        // Focusability is turned back on because keyBoardHide turns it off. Without this step,
        // requestFocus on the next line would fail.
        mEdtContent.setFocusable(true);
        mEdtContent.setFocusableInTouchMode(true);
        mEdtContent.requestFocus();
        // INVISIBLE rather than GONE keeps the entry bar's space, so the layout does not shift
        // when the two bars swap.
        activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
        activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
    }

    private void initView() {
        final NestedScrollView sv = (NestedScrollView) findViewById(R.id.sv);
        // The scroll to the top is posted with a 100 ms delay so that it runs after onCreate
        // returns, not during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, 0);
            }
        }, 100);
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens sharing with four empty strings; nothing from the listing is passed.
                ShareUtil.openShare(RentDetailActivity.this, "", "", "", "");
            }
        });
        // Both comment-entry points reset the reply target before opening the field, so the next
        // send is a top-level comment.
        findViewById(R.id.activity_picture_message_discuss_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyId = "";
                ReplyUserId = "";
                openShowPicKeybord("请输入留言");
            }
        });
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Keeps the two bars in step with the keyboard. Hiding the keyboard also makes the edit
        // field unfocusable until openShowPicKeybord runs again.
        SoftKeyBoardListener.setListener(RentDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                activity_picture_message_reply_ll.setVisibility(View.VISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mEdtContent.setFocusable(false);
                activity_picture_message_reply_ll.setVisibility(View.INVISIBLE);
                activity_picture_message_discuss_ll.setVisibility(View.VISIBLE);
            }
        });
    }
}
