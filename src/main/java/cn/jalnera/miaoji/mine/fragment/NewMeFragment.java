/*
 * Builds the profile tab: a toolbar with a settings button, a header with the stored avatar,
 * nickname, sign, member badge and tags, and a set of rows that each open another screen.
 * setUpView styles the toolbar and registers this fragment as the click listener for every row, so
 * a single onClick switch on view ID routes all taps. Each onResume re-reads the user from
 * FileIOUtils, copies the fields into infosMap and calls setUserInfo. setUserInfo fills the views
 * and, when tags exist, rebuilds both tag containers through setUserTags. The @BindView fields are
 * assigned by NewMeFragment_ViewBinding.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.NullActivity;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.CallServiceActivity;
import cn.jalnera.miaoji.mine.activity.DilatationActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.EditMyInfoActivity;
import cn.jalnera.miaoji.mine.activity.MemberConterActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyFavoriteClothesListActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiNewActivity;
import cn.jalnera.miaoji.mine.activity.MyMBActivity;
import cn.jalnera.miaoji.mine.activity.MyPledgeActivity;
import cn.jalnera.miaoji.mine.activity.SettingActivity;
import cn.jalnera.miaoji.mine.activity.ShareActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import java.util.HashMap;
import java.util.Map;

//我的
public class NewMeFragment extends BaseFragmentNew implements View.OnClickListener {
    /**
     * Toolbar views from the shared common_toolbar layout; setUpView hides the left image and
     * turns the right image into a settings button.
     */
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    /**
     * Member grade. onResume sets it from UserInfoDatasBean, then imageVip overwrites it with the
     * grade from FileIOUtils, and that second value picks the badge.
     */
    private int vipNum;
    @BindView(R.id.fragment_my_user_icon)
    RoundImageView mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_sign)
    TextView mTvUserSign;
    @BindView(R.id.ll_my_bag)
    LinearLayout mLlMyBag;
    @BindView(R.id.ll_my_jishi)
    LinearLayout mLlMyJiShi;
    @BindView(R.id.ll_my_mb)
    LinearLayout mLlMyMB;
    @BindView(R.id.ll_my_yj)
    LinearLayout mLlMyYJ;
    @BindView(R.id.ll_my_yhq)
    LinearLayout mLlMyYHQ;
    @BindView(R.id.ll_my_st)
    LinearLayout mLlMyJiST;
    @BindView(R.id.ll_yyzx)
    LinearLayout mLlMyYYZX;
    @BindView(R.id.ll_xymy)
    LinearLayout mLlMyXYMY;
    @BindView(R.id.ll_hyfq)
    LinearLayout mLlMyHYFQ;
    @BindView(R.id.ll_sfrz)
    LinearLayout mLlMySFRZ;
    @BindView(R.id.ll_wtfk)
    LinearLayout mLlMyWTFK;
    @BindView(R.id.ll_lxkf)
    LinearLayout mLlMyLXKF;
    @BindView(R.id.ll_yqhy)
    LinearLayout mLlMyYQHY;
    @BindView(R.id.ll_add_clothes_sell)
    LinearLayout mLlAddClothesSell;
    @BindView(R.id.iv_user_member_image)
    ImageView mIvUserMemberImage;
    /**
     * Read once when the fragment is constructed and read again on every onResume; the show-pic
     * row passes it on as a string extra.
     */
    private int userId = FileIOUtils.getInstance().getUserId();
    private String token;
    private String userIconUrl;//用户的头像地址
    private String nickName;//用户的昵称
    private String userSign;//用户的签名
    private String userSex;//用户的性别
    private String userBirth;
    private String userAddress;
    private String province;
    private String city;
    private String area;
    /**
     * Null until an onResume runs with userId >= 0.
     */
    private UserInfoDatasBean userInfo;
    private Map<String, Object> toH5Map = new HashMap<>();
    @BindView(R.id.fl_suer_tag)
    FlowLayout mFlUserTag;
    /**
     * Profile values handed to EditMyInfoActivity under the key "UserInfos"; it holds whatever the
     * last qualifying onResume stored, and stays empty if none has run.
     */
    private Map<String, Object> infosMap = new HashMap<>();
    /**
     * setUserInfo keeps exactly one of mLlTag and mLlAddTag visible: the tag row when tags exist,
     * otherwise the add-tag prompt.
     */
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.ll_add_tag)
    LinearLayout mLlAddTag;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void setUpView() {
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
                // The activity, not the fragment, starts Settings, so the result arrives in the
                // host activity's onActivityResult with request code 15.
                getActivity().startActivityForResult(new Intent(getActivity(), SettingActivity.class), 15);
            }
        });
        // Every row, the member badge and the favourites row share this fragment's onClick; a new
        // row needs both a line here and a case there.
        mLlMyBag.setOnClickListener(this);
        mLlMyJiShi.setOnClickListener(this);
        mLlMyMB.setOnClickListener(this);
        mLlMyYJ.setOnClickListener(this);
        mLlMyYHQ.setOnClickListener(this);
        mLlMyJiST.setOnClickListener(this);
        mLlMyYYZX.setOnClickListener(this);
        mLlMyXYMY.setOnClickListener(this);
        mLlMyHYFQ.setOnClickListener(this);
        mLlMySFRZ.setOnClickListener(this);
        mLlMyWTFK.setOnClickListener(this);
        mLlMyLXKF.setOnClickListener(this);
        mLlMyYQHY.setOnClickListener(this);
        mLlAddClothesSell.setOnClickListener(this);
        mIvUserMemberImage.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
    }

    //根据会员等级选择图标
    private int imageVip() {
        vipNum = FileIOUtils.getInstance().getMemberGrade();
        switch (vipNum) {
            case 20:
                return R.mipmap.background_icon_member;
            case 30:
                return R.mipmap.background_icon_member1;
            case 40:
                return R.mipmap.background_icon_member2;
            default:
                return R.mipmap.ordinary_user_icon;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = FileIOUtils.getInstance().getUserId();
        token = FileIOUtils.getInstance().getToken();
        // When userId is negative nothing is refreshed: the views and infosMap keep their previous
        // contents.
        if (userId >= 0) {
            userInfo = FileIOUtils.getInstance().getUserInfoBean();
            userIconUrl = userInfo.getAvatar();
            nickName = userInfo.getNickName();
            userSign = userInfo.getSign();
            userSex = userInfo.getSex();
            userBirth = userInfo.getBirthDate();
            province = userInfo.getProvice();
            city = userInfo.getCity();
            area = userInfo.getDistrict();
            userAddress = userInfo.getProvice() + "/" + userInfo.getCity() + "/" + userInfo.getDistrict();
            vipNum = UserInfoDatasBean.getInstance().getMemberGrade();
            // put replaces the earlier value for each key, so the map always reflects the latest
            // resume.
            infosMap.put("userIcon", userIconUrl);
            infosMap.put("nickName", nickName);
            infosMap.put("userSign", userSign);
            infosMap.put("userSex", userSex);
            infosMap.put("userBirth", userBirth);
            infosMap.put("province", province);
            infosMap.put("city", city);
            infosMap.put("area", area);
            infosMap.put("phone", userInfo.getPhone());
            // Raw semicolon-separated tag string, passed on unsplit.
            infosMap.put("tags", FileIOUtils.getInstance().getUserInfoBean().getTag());
            setUserInfo();
        }
    }

    @Override
    public void setUpData() {

    }

    //设置用户信息
    private void setUserInfo() {
        // The same drawable serves as both the placeholder and the error image, so a missing or
        // failing avatar URL still shows pic_system.
        GlideUtils.showPicPlaceholderAndError(getMContext(), userIconUrl, R.mipmap.pic_system, R.mipmap.pic_system, mIvUserImage);
        mTvUserName.setText(nickName);
        mTvUserSign.setText(userSign);
        // imageVip also refreshes vipNum as a side effect.
        mIvUserMemberImage.setImageResource(imageVip());
        // Text is set first and then replaced by the default line when CommonUtils.strNNCheck
        // rejects the sign.
        if (!CommonUtils.strNNCheck(userSign)) {
            mTvUserSign.setText("这家伙很懒,什么也没留下");
        }
        // Reads the tag from FileIOUtils again rather than from userInfo.
        if (CommonUtils.strNNCheck(FileIOUtils.getInstance().getUserInfoBean().getTag())) {//有标签
            // Example: "a;b;;c" splits into four entries; setUserTags skips the empty one and adds
            // three tags. String.split drops trailing empty strings, so "a;b;" yields only two
            // entries.
            setUserTags(FileIOUtils.getInstance().getUserInfoBean().getTag().split(";"));
            mLlTag.setVisibility(View.VISIBLE);
            mLlAddTag.setVisibility(View.GONE);
        } else {
            mLlAddTag.setVisibility(View.VISIBLE);
            mLlTag.setVisibility(View.GONE);
            // Clears tags left from an earlier resume when the user now has none.
            mFlUserTag.removeAllViews();
            mLlTag.removeAllViews();

        }
    }

    /**
     * Adds every non-blank entry twice, to the FlowLayout and to the LinearLayout row, so both
     * containers always hold the same tags in the same order.
     */
    public void setUserTags(String[] ss) {

        // Clearing first stops repeated resumes from piling up duplicate tags.
        mFlUserTag.removeAllViews();
        mLlTag.removeAllViews();
        for (int i = 0; i < ss.length; i++) {
            // Entries that are empty or only whitespace are skipped. Non-blank entries are shown
            // untrimmed.
            if (ss[i].toString().trim().equals("")) {

            } else {
                // Passing the parent with attachToRoot false applies the layout's params for
                // FlowLayout without attaching the view, so the addView below is the only attach.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(
                        R.layout.show_pic_tag_mine_small, mFlUserTag, false);
                tv.setText(ss[i]);
                mFlUserTag.addView(tv);
                // This copy is built in code rather than inflated: wrap-content size, a 5dp right
                // margin as spacing, 5dp/2dp padding, 12sp text and the shared tag background.
                TextView t = new TextView(getMContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = TransitionUtils.dp2px(getMContext(), 5);
                t.setPadding(TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2), TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2));
                t.setLayoutParams(params);
                t.setTextSize(12);
                t.setBackground(getResources().getDrawable(R.drawable.show_pic_tag));
                t.setTextColor(getResources().getColor(R.color.color_tag_text));
                t.setText(ss[i]);
                mLlTag.addView(t);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click before the routing below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_my_bag: //我的衣袋
                Intent intentBag = new Intent(getActivity(), MyClothesBagActivity.class);
                // Opens the bag screen with position 0.
                intentBag.putExtra("position", 0);
                startActivity(intentBag);
                break;
            case R.id.ll_my_jishi: //我的寄拾
                startActivity(new Intent(getActivity(), MyJiShiNewActivity.class));
                break;
            case R.id.ll_my_mb: //我的M币
                startActivity(new Intent(getActivity(), MyMBActivity.class));
                break;
            case R.id.ll_my_yj: //我的押金
                startActivity(new Intent(getActivity(), MyPledgeActivity.class));
                break;
            case R.id.ll_my_yhq: //优惠券
                Intent intent = new Intent(getActivity(), DiscountsActivity.class);
                // Tells DiscountsActivity which screen opened it.
                intent.putExtra("from", "MineFragment");
                startActivity(intent);
                break;
            case R.id.ll_my_st: //用户晒图
                Intent shareIntent = new Intent(getActivity(), UserShowPicActivity.class);
                // Sent as a String, so the receiver must read it with getStringExtra.
                shareIntent.putExtra("userId", userId + "");
                startActivity(shareIntent);
                break;
            case R.id.ll_yyzx://预约中心
                startActivity(new Intent(getActivity(), MemberConterActivity.class));
                break;
            case R.id.ll_xymy://芝麻信用
                startActivity(new Intent(getActivity(), AliCreditActivity.class));
                break;
            case R.id.ll_hyfq://会员分期
                startActivity(new Intent(getActivity(), VipInstallmentActivity.class));
                break;
            case R.id.ll_sfrz://身份认证
                // A generic screen whose title comes from this extra.
                Intent intent1 = new Intent(getActivity(), NullActivity.class);
                intent1.putExtra("title", "身份认证");
                startActivity(intent1);
                break;
            case R.id.ll_wtfk://问题反馈
                toH5Map.put("title", "常见问题");
                // The back icon is set before the feedback screen opens so that screen shows it.
                FeedbackAPI.setBackIcon(R.mipmap.back_white);
                FeedbackAPI.openFeedbackActivity();
                break;

            case R.id.ll_lxkf://联系客服
                startActivity(new Intent(getActivity(), CallServiceActivity.class));
                break;
            case R.id.ll_yqhy://邀请好友
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.ll_add_clothes_sell://我要卖衣服
                startActivity(new Intent(getActivity(), DilatationActivity.class));
                break;
            case R.id.iv_user_member_image://点击会员图标，进入个人信息页面
                // Sends the snapshot from the last resume; the map is empty if no resume had a
                // non-negative userId.
                CommonUtils.jumpActivity(getActivity(), EditMyInfoActivity.class, "UserInfos", infosMap);
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), MyFavoriteClothesListActivity.class));
                break;
        }
    }
}
