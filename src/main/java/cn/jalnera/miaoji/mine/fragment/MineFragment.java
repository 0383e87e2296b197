/*
 * Builds the profile tab: a toolbar with a settings button, a header with avatar, nickname,
 * signature, tags and a membership icon, and three grids of shortcuts that each open another
 * screen. onCreateView binds the views and runs initView once, which sets up the toolbar and the
 * three grids through the same adapter class. Each onResume reloads the stored user data into
 * fields and posts a message. The handler then copies those fields into infosMap and redraws the
 * header. onClick passes infosMap to the edit screen, so it holds data only after a resume has
 * been handled.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.CallServiceActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.EditMyInfoActivity;
import cn.jalnera.miaoji.mine.activity.MyAttentionActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyPledgeActivity;
import cn.jalnera.miaoji.mine.activity.SettingActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;
import cn.jalnera.miaoji.mine.adapter.FMyLabelsRecRecAdapter;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for two views, the profile header row and the become-member label,
 * and tells them apart by view id in onClick.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;

    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.fragment_my_user_msg_edit)
    RelativeLayout fragment_my_head_rl;
    @BindView(R.id.fragment_my_user_icon)
    RoundImageView user_icon;
    @BindView(R.id.fragment_my_user_name)
    TextView user_name;
    @BindView(R.id.fl_suer_tag)
    FlowLayout mFlUserTag;
    @BindView(R.id.fragment_my_member_label)
    ImageView member_label;
    @BindView(R.id.fragment_mine_my_clothes_rec)
    RecyclerView my_clothes_rec;
    @BindView(R.id.fragment_mine_my_more_rec)
    RecyclerView my_more_rec;
    @BindView(R.id.rlv_show_pic)
    RecyclerView mRlvShowPic;
    @BindView(R.id.iv_user_new_vip)
    ImageView mIvUserVip;
    @BindView(R.id.fragment_my_user_tag)
    TextView user_tag;


    private View view;
    /**
     * Returned by ButterKnife.bind; onDestroy uses it to clear every bound view field.
     */
    private Unbinder bind;
    /**
     * Refreshed from storage in both initView and onResume. A negative value makes onResume stop
     * before loading any profile data.
     */
    private int userId;
    private String token;
    private UserInfoDatasBean userInfoDatasBean;
    /**
     * Set in onResume from the stored user bean and read later by the handler, so they always hold
     * the values from the most recent resume.
     */
    private String userIconUrl, nickName, userSign, userSex, userBirth, province, city, area,userAddress;

    /**
     * Created in onCreateView and filled only by the handler. It stays empty until the first
     * resume message has been handled.
     */
    private Map<String, Object> infosMap;
    /**
     * Overwritten both by imageVip and by onResume.
     */
    int vipNum;

    //我的衣袋内容
    private int[] clothesImgs = {
            R.mipmap.arrearage,
            R.mipmap.unshipped,
            R.mipmap.return_1,
            R.mipmap.order
    };
    /**
     * Parallel to clothesImgs and cloth_view: index i supplies the icon, label and flag of grid
     * item i. The click position also follows this order.
     */
    private String[] clothesTexts = {"待付款", "待发货", "待归还", "全部订单"};
    private boolean[] cloth_view = {true, true, true, true};

    //我的晒图
    private int[] showPicImgs = {R.mipmap.blueprinting, R.mipmap.fans, R.mipmap.concerned};
    /**
     * Parallel to showPicImgs and show_Pic. Positions 0 to 2 in the click switch follow this
     * order.
     */
    private String[] showPic = {"我的晒图", "我的粉丝", "我的关注"};
    private boolean[] show_Pic = {true, true, true};
    //我的更多
    private int[] moreImgs = {R.mipmap.cash_pledge, R.mipmap.discounts, R.mipmap.free, R.mipmap.faq, R.mipmap.invitation, R.mipmap.feedback, R.mipmap.fenci, R.mipmap.call_service};
    /**
     * Parallel to moreImgs and more_view. Cases 0 to 7 in the click switch of setMyMoreDatas must
     * stay in this order.
     */
    private String[] moreText = {"我的押金", "我的优惠券", "信用免押", "常见问题", "邀请有奖", "问题反馈", "会员分次", "联系客服"};
    private boolean[] more_view = {true, true, true, true, true, true, true, true};

    private String TAG = "MineFragment";
    private Map<String, Object> myInfoMap = new HashMap<>();
    /**
     * Reused on every FAQ click. The puts overwrite the same two keys, so the map never grows.
     */
    private Map<String, Object> toH5Map = new HashMap<>();

    /**
     * @return 会员等级对应的图标资源，非会员返回 -1
     */

    private int imageVip() {
        // Reads the grade from storage on every call and also stores it in vipNum as a side
        // effect.
        vipNum = FileIOUtils.getInstance().getMemberGrade();
        // For example, grade 30 maps to the v2 icon. Any other value, such as 0 or 10, falls
        // through and returns -1.
        switch (vipNum) {
            case 40:
                return R.mipmap.v3;
            case 30:
                return R.mipmap.v2;
            case 20:
                return R.mipmap.v1;
        }
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated with no parent, so the layout params declared on the XML root are
        // not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        // Must run before initView, because initView dereferences the bound fields.
        bind = ButterKnife.bind(this, view);

        infosMap = new HashMap<>();
        initView();
        return view;
    }

    private void initView() {
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setVisibility(View.GONE);
        head_center_title.setText("我的");

        head_center_title.setTextColor(Color.WHITE);
        head_right_img.setVisibility(View.VISIBLE);
        head_right_img.setBackgroundResource(R.mipmap.setting);
        ViewUtils.setMargins(head_right_img, 0, 0, 10, 0);
        head_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the host activity, so the result for request 15 goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), SettingActivity.class), 15);
            }
        });
        userId = FileIOUtils.getInstance().getUserId();
        token = FileIOUtils.getInstance().getToken();
        //判断我的会员状态, 如果是会员，显示会员icon。
        if (imageVip() != -1) {
            mIvUserVip.setImageResource(imageVip());
            member_label.setVisibility(View.GONE);
        } else {
            member_label.setVisibility(View.VISIBLE);
        }
        // Both views route to this fragment's onClick, which switches on their ids.
        fragment_my_head_rl.setOnClickListener(this);
        member_label.setOnClickListener(this);
        setMyClothesRec();
        setShowPicRec();
        setMyMoreDatas();

    }

    @Override
    public void onResume() {
        super.onResume();
        userId = FileIOUtils.getInstance().getUserId();
        token = FileIOUtils.getInstance().getToken();
        // With no user, the header keeps whatever it showed before, and no message is posted.
        if (userId<0) return;
        userInfoDatasBean=FileIOUtils.getInstance().getUserInfoBean();
        userIconUrl = userInfoDatasBean.getAvatar();
        nickName = userInfoDatasBean.getNickName();
        userSign = userInfoDatasBean.getSign();
        userSex=userInfoDatasBean.getSex();
        userBirth=userInfoDatasBean.getBirthDate();
        province = userInfoDatasBean.getProvice();
        city = userInfoDatasBean.getCity();
        area = userInfoDatasBean.getDistrict();
        // Joined as province/city/district. For example, parts A, B and C give "A/B/C".
        userAddress = userInfoDatasBean.getProvice()+"/"+userInfoDatasBean.getCity()+"/"+userInfoDatasBean.getDistrict();
        vipNum = UserInfoDatasBean.getInstance().getMemberGrade();
        // Handled by the main-thread handler after onResume returns, so the header refresh happens
        // on a later pass of the message loop.
        handler.sendEmptyMessage(InterSuccessfulConstant.USERINFOINFOSUCCESSFUL);
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the user-info success code is acted on; any other message is ignored.
            if (msg.what == InterSuccessfulConstant.USERINFOINFOSUCCESSFUL) {
                infosMap.put("userIcon", userIconUrl); //头像
                infosMap.put("nickName", nickName);  //昵称
                infosMap.put("userSign", userSign);  //个性签名
                infosMap.put("userSex", userSex);  //性别
                infosMap.put("userBirth", userBirth);  //生日
                infosMap.put("province", province);   //省
                infosMap.put("city", city);   //市
                infosMap.put("area", area); //区县
                // The tag string is read fresh from storage instead of from userInfoDatasBean
                // cached in onResume.
                infosMap.put("tags",FileIOUtils.getInstance().getUserInfoBean().getTag()); //标签

                // The same system picture is shown while the image loads and again if loading
                // fails.
                GlideUtils.showPicPlaceholderAndError(getActivity(),userIconUrl,R.mipmap.pic_system,R.mipmap.pic_system,user_icon);
                user_name.setText(nickName); //昵称
                user_tag.setText(userSign);  //签名
                // Repeats the membership check from initView, but also toggles mIvUserVip's
                // visibility, so a lost membership hides the icon again.
                if (imageVip() != -1) {
                    mIvUserVip.setVisibility(View.VISIBLE);
                    member_label.setVisibility(View.GONE);
                    mIvUserVip.setImageResource(imageVip()); //icon
                } else {
                    mIvUserVip.setVisibility(View.GONE);
                    member_label.setVisibility(View.VISIBLE);
                }
                // Overrides the text set just above with the fallback whenever
                // CommonUtils.strNNCheck rejects the signature.
                if (!CommonUtils.strNNCheck(userSign))
                    user_tag.setText("这家伙很懒,什么也没留下"); //签名没有，显示此提示语。

                //标签
                if (CommonUtils.strNNCheck(FileIOUtils.getInstance().getUserInfoBean().getTag())){
                    // Tags are stored separated by semicolons. For example, "a;;b" splits into
                    // "a", "" and "b", and setUserTags skips the empty one.
                    String [] strTags=FileIOUtils.getInstance().getUserInfoBean().getTag().split(";");
                    setUserTags(strTags);//设置标签
                }else{
                    // Clears tag views left from an earlier refresh when the user now has no tags.
                    mFlUserTag.removeAllViews();
                }
            }
        }
    };

    /**
     * 设置个人中心我的衣袋内容
     * 包括：（待付款、待发货、待归还、全部订单）
     */
    public void setMyClothesRec() {
        // Four columns, so the four bag entries fill a single row.
        my_clothes_rec.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        FMyLabelsRecRecAdapter adapter = new FMyLabelsRecRecAdapter(getActivity(), clothesImgs, clothesTexts, cloth_view, new FMyLabelsRecRecAdapter.OnItemClickListener() {
            @Override
            public void onItem(int position) {//0,1,2,3
                Intent intent = new Intent(getActivity(), MyClothesBagActivity.class);
                // Converts the 0-based position into the 1-based page index the bag screen
                // receives. For example, tapping the second item (position 1) sends 2.
                intent.putExtra("index",position+1); //初始需要选择的页
                startActivity(intent);
            }
        });
        my_clothes_rec.setAdapter(adapter);
    }

    /**
     * 设置个人中心我的粉丝PIC
     * 包括：（晒图、粉丝、关注）
     */
    public void setShowPicRec() {
        // Four columns for three items, so the last cell of the row stays empty.
        mRlvShowPic.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        FMyLabelsRecRecAdapter adapter1 = new FMyLabelsRecRecAdapter(getActivity(), showPicImgs, showPic, show_Pic, new FMyLabelsRecRecAdapter.OnItemClickListener() {
            @Override
            public void onItem(int position) {  //0,1,2
                switch (position) {
                    case 0:
                        //我的晒图
                        Intent myShowPic = new Intent(getActivity(), UserShowPicActivity.class);
                        // The id is sent as a String extra, not an int.
                        myShowPic.putExtra("userId", userId+"");
                        startActivity(myShowPic);
                        break;
                    case 1:
                        //我的粉丝
                        Intent myFans = new Intent(getActivity(), MyAttentionActivity.class);
                        // Fans and follows open the same activity; only the type extra differs
                        // between them.
                        myFans.putExtra("type", "LIKE_MY");
                        startActivity(myFans);
                        break;
                    case 2:
                        //我的关注
                        Intent myAttention = new Intent(getActivity(), MyAttentionActivity.class);
                        myAttention.putExtra("type", "MY_LIKE");
                        startActivity(myAttention);
                        break;
                }
            }
        });
        mRlvShowPic.setAdapter(adapter1);
    }

    /**
     * 设置个人中心我的更多
     */
    public void setMyMoreDatas() {
        // Eight items in four columns fill two rows.
        my_more_rec.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        FMyLabelsRecRecAdapter adapter = new FMyLabelsRecRecAdapter(getActivity(), moreImgs, moreText, more_view, new FMyLabelsRecRecAdapter.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), MyPledgeActivity.class)); //我的押金
                        break;
                    case 1:
                        Intent intent = new Intent(getActivity(), DiscountsActivity.class);
                        intent.putExtra("from", "MineFragment");
                        startActivity(intent); //我的优惠券
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AliCreditActivity.class)); //信用免押
                        break;
                    case 3:
                        toH5Map.put("title", "常见问题");
                        toH5Map.put("url", "https://www.mall.example/wap/Help.aspx");
                        CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);//常见问题
                        break;
                    case 4:
                        // The invite link is built by appending the user's code as the key query
                        // parameter.
                        String iCode= FileIOUtils.getInstance().getUserInfoBean().getIcode();
                        String url= "https://www.mall.example/wap/Share.aspx?key=" +iCode;
                        ShareUtil.openShare(getActivity(),url,"邀请有奖","参与喵集抽奖,赢全年免单",null); //邀请有奖
                        break;
                    case 5:
                        // The back icon is set on FeedbackAPI before the feedback screen is
                        // opened.
                        FeedbackAPI.setBackIcon(R.mipmap.back_white);
                        FeedbackAPI.openFeedbackActivity();
                        break;
                    case 6:
                        startActivity(new Intent(getActivity(), VipInstallmentActivity.class)); //会员分次
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), CallServiceActivity.class)); //联系客服
                        break;
                }
            }
        });
        my_more_rec.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_user_msg_edit: //个人资料
                // Sends infosMap as filled by the latest handled resume message. If no message has
                // been handled yet, the map is empty.
                CommonUtils.jumpActivity(getActivity(), EditMyInfoActivity.class,"UserInfos",infosMap);
                break;
            case R.id.fragment_my_member_label: //成为会员
                startActivity(new Intent(getActivity(), VIPActivity.class)); //成为会员、会员购买、开通会员
                break;
        }
    }



    /**
     * 设置用户标签
     */
    public void setUserTags(String[] tags) {
        // Clears existing tags first so that repeated refreshes do not add duplicates.
        mFlUserTag.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            // Skips entries that are empty after trimming, but the untrimmed text is what gets
            // displayed.
            if (tags[i].toString().trim().equals(""))
                continue;
            // Inflated against mFlUserTag so its layout params apply, then added explicitly
            // because attachToRoot is false.
            TextView tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.show_pic_tag_mine_small, mFlUserTag, false);
            tagView.setText(tags[i]);
            mFlUserTag.addView(tagView);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field. A second call would throw, because the binding clears its
        // target on the first call.
        bind.unbind();
    }
}
