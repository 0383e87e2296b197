/*
 * Shows one rental garment, picked by the "clothesId" intent extra, and lets the user choose a
 * size, add it to the bag, favourite it and ask for a return reminder. initView sends the details
 * request. Its callback keeps the first record and posts GETCLOTHESDETAILSINFISUCCESSFUL, and
 * callBack then runs setActivityDatas. That method fills the page and starts the related-cos
 * request, which posts GETDETAILSCORRELATEDCOSLISTSUCCESSFUL in turn. Bagging goes through the
 * TakePhotoPopWin sheet, which shares the activity handler and answers with code 469. The login
 * state is cached in userId and read again before most actions.
 */
package cn.jalnera.miaoji.clothes.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.adapter.ParticularsClothesInfoRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.ParticularsClothesPartsRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.ParticularsSizeRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.SelectClothesRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.TopPopAdapter;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.clothes.bean.TopPopBeen;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragmentForViewPager;
import cn.jalnera.miaoji.clothes.pop.TakePhotoPopWin;
import cn.jalnera.miaoji.clothes.pop.TopPopWindow;
import cn.jalnera.miaoji.clothes.view.WrapContentHeightViewPager;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.MessageEvenBus;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.home.utils.ResizeGlideImageLoader;
import cn.jalnera.miaoji.jishi.been.IMMessageBeen;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyFavoriteClothesListActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Serves as the click listener for the header, the bottom bar and the info rows, and as the item
 * listener of the top popup list. Its onItemClick dispatches on the row labels.
 */
public class ParticularsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Count from the size chips, either 0 or 1. It is 1 only while a chip with stock is checked,
     * and it is added to totalCombNum for the bag button label.
     */
    private int totalClothesNum = 0;
    /**
     * In the shown code this is only ever reset to 0. It still takes part in the sum that decides
     * the bag button text.
     */
    private int totalCombNum = 0;
    /**
     * Sum of the per-size available numbers, built up in setActivityDatas. When it is 0 or less,
     * the bag button is disabled even if the garment-level count is positive.
     */
    private int availableNums;
    /**
     * Available count of the size chip tapped last. A value of 0 or less skips the selection logic
     * for that tap.
     */
    private int sizeAvailableNumber;
    private String TAG = "ParticularsActivity";
    @BindView(R.id.a_particulars_head_left_img)//左上箭头
            ImageView head_left_img;
    @BindView(R.id.a_particulars_head_right_rl)//右上三点
            LinearLayout head_right_rl;
    @BindView(R.id.a_particulars_head_clothes_bag_msg_num)// 顶部布局我的衣袋红点下标
            TextView clothes_bag_msg_num;
    @BindView(R.id.a_particulars_head_clothes_bag_msg_num1)// 底部布局我的衣袋红点下标
            TextView clothes_bag_msg_num1;
    @BindView(R.id.a_particulars_head_clothes_bag_label)// 底部布局我的衣袋红点下标父View
            ImageView clothes_bag_label;

    @BindView(R.id.a_particulars_head_center_title)//标题
            TextView head_center_title;
    @BindView(R.id.a_particulars_pledge)//押金
            TextView pledge_price;
    @BindView(R.id.a_particulars_rent_price)//价格
            TextView rent_price;
    @BindView(R.id.a_particulars_banner)//轮播图
            Banner banner;

    @BindView(R.id.a_particulars_banner_img_label)//待返
            TextView banner_img_label;
    @BindView(R.id.a_particulars_clothes_info_rec)//详情
            RecyclerView clothes_info_rec;

    @BindView(R.id.a_particulars_parts_top_line)//分隔线
            View parts_rec_top_line;
    @BindView(R.id.a_particulars_parts_rl)//搭配
            RelativeLayout parts_rl;
    @BindView(R.id.a_particulars_parts_rec)//搭配
            RecyclerView parts_rec;
    @BindView(R.id.a_particulars_size_rec)//尺码
            RecyclerView size_rec;
    @BindView(R.id.a_particulars_correlated_cos_rl)//相关cos
            RelativeLayout correlated_cos_rl;
    @BindView(R.id.a_particulars_correlated_cos_rec)//相关cos
            RecyclerView correlated_cos_rec;
    @BindView(R.id.a_particulars_join_bag_tv)//添加衣袋底部
            TextView join_bag_tv;
    @BindView(R.id.a_particulars_join_bag_tv3)//添加衣袋底部
            TextView mIvJoinBag;
    @BindView(R.id.viewpager)

            WrapContentHeightViewPager viewpager;
    @BindView(R.id.iv_dredge_zmxy)
    ImageView mIvDredgeZmxy;
    @BindView(R.id.ll_ail_zmxy)
    LinearLayout mLlAilZmxy;
    @BindView(R.id.iv_become_vip)
    ImageView mIvBecomeVip;
    @BindView(R.id.tv_clothes_title)
    TextView mTvClothesTitle;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.ll_size_and_p)
    LinearLayout mLlSizeAndP;

    /**
     * Per-size stock rows from the details record. They feed both availableNums and the size chip
     * list.
     */
    private List<SelectClothesListBean.BasicCombinationSizeNumberBean> clothesSizeList;
    private List<SelectClothesListBean.CombinationsBean> combinationList;
    private List<SelectClothesListBean> correlatedCosList;
    private List<SelectClothesListBean> list;
    private List<IMMessageBeen> iMMessageList;
    /**
     * The record the page was last filled from. It is null until setActivityDatas runs, and the
     * share, favourite, reminder and sheet paths all read it. The favourite and reminder toggles
     * flip their flags on this object.
     */
    private SelectClothesListBean clothesDetails;
    /**
     * First record returned by the details request. It is set in the network callback and handed
     * to setActivityDatas through the handler, and it supplies the ObjectId for the favourite and
     * reminder requests.
     */
    private SelectClothesListBean clothesDetailsBean;
    /**
     * Starts as the intent extra. setActivityDatas replaces it with the loaded record's id, and a
     * tap on a related item also replaces it.
     */
    private String clothesId = "";
    /**
     * Gets five strings appended in setActivityDatas, in the order original, style, role,
     * combination title, description. It backs the info list.
     */
    private List<String> clothesIntroduceList = new ArrayList<>();
    /**
     * These request maps are fields, so a key put in them stays for any later request that uses
     * the same map.
     */
    private Map<String, Object> correlatedCosMap = new HashMap<>();
    private Map<String, Object> detailsMap = new HashMap<>();
    /**
     * Size label of the chip tapped last, whether or not it has stock.
     */
    private String Size;
    /**
     * Size currently chosen, or "" after its chip is unchecked.
     */
    private String clothesSize;
    /**
     * Last chip tapped. It is kept so the next tap on a different chip can uncheck and restyle it,
     * which makes the chips behave as a single choice.
     */
    CheckBox mLastCkCheckedClothesSize;
    /**
     * Logged-in user id. A value of 0 or less counts as not logged in everywhere in this class.
     */
    private int userId;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.iv_tx)
    ImageView mIvTx;
    @BindView(R.id.tv_tx)
    TextView mTvTx;
    @BindView(R.id.ll_tx)
    LinearLayout mLlTx;
    @BindView(R.id.ll_my_bag)
    LinearLayout mLlMyBag;
    private TopPopAdapter topAdapter;
    private List<TopPopBeen> topPopBeens = new ArrayList<>();
    private TopPopWindow topPopWindow;
    /**
     * A grade above 0 strikes through the rent price. A grade of exactly 40 also strikes through
     * the deposit.
     */
    private int memberGrade;
    private boolean noDesposit;
    @BindView(R.id.tv_service_unread)
    TextView mTvServiceUnread;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;
    /**
     * Conversation id used both to open the customer-service chat and to count unread service
     * messages.
     */
    private String UUID = "service_001";

    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        // Runs on the activity handler, so the views are updated here rather than in the network
        // callbacks that post these codes.
        switch (msg.what) {
            case InterSuccessfulConstant.GETCLOTHESDETAILSINFISUCCESSFUL://获取单个衣服信息
                setActivityDatas(clothesDetailsBean);
                break;
            case InterSuccessfulConstant.GETDETAILSCORRELATEDCOSLISTSUCCESSFUL://获取相关cos匹配衣服接口
                setCorrelatedCosRecDatas(correlatedCosList);
                break;
            // Literal code posted by the bag sheet after it adds the item. The badge is refreshed
            // asynchronously and the button label changes at once.
            case 469://加入衣袋 接口

                getClothesNum();
                join_bag_tv.setText("已加入衣袋");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragment state. The pager fragments built later are then the only ones.
        super.onCreate(null);

        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_particulars_new);
        // Must run before initView and setClick, because both use the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or onMessageEvent
        // keeps receiving events after the activity is gone.
        EventBus.getDefault().register(this);
        // memberGrade and noDesposit are read only here, so a change made elsewhere shows only
        // after the activity is recreated. userId is read again in many places.
        userId = FileIOUtils.getInstance().getUserId();
        noDesposit = FileIOUtils.getInstance().getNoDesposit();
        memberGrade = FileIOUtils.getInstance().getMemberGrade();
        initView();
        setClick();
        MyApplication.getAppContext().addActivity_(this);
    }

    /**
     * Delivered on the main thread, so updateMsgNum can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvenBus messageEvenBus) {
        if ("刷新消息数量".equals(messageEvenBus.getMessage())) {
            L.e("lkw", "收到新消息 -- ");
            updateMsgNum();
        }
    }

    /**
     * Loads every stored IM message and counts the ones whose UUID equals the service id. The
     * badge is visible when the count is above 0. For example, three rows with one from the
     * service show the badge. The log prints the total row count, not the matched count.
     */
    public void updateMsgNum() {
        iMMessageList = DataSupport.findAll(IMMessageBeen.class);
        int msgNum = 0;
        for (int i = 0; i < iMMessageList.size(); i++) {
            if (iMMessageList.get(i).getUUID().equals(UUID)) {
                msgNum++;
            }
        }
        L.e("lkw", "未读消息数 --- unread msg num: " + iMMessageList.size());
        if (msgNum > 0) {
            // The null checks let the badge update be skipped when the view is not bound.
            if (null != mTvServiceUnread)
            mTvServiceUnread.setVisibility(View.VISIBLE);
        } else {
            if (null != mTvServiceUnread)
            mTvServiceUnread.setVisibility(View.GONE);
        }
    }

    private void setClick() {
        head_left_img.setOnClickListener(this);
        head_right_rl.setOnClickListener(this);
        join_bag_tv.setOnClickListener(this);
        mIvDredgeZmxy.setOnClickListener(this);
        mIvBecomeVip.setOnClickListener(this);
        mLlAilZmxy.setOnClickListener(this);
        mLlVip.setOnClickListener(this);
        mLlSizeAndP.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlMyBag.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlTx.setOnClickListener(this);
        mLlService.setOnClickListener(this);
        // This bottom button has its own listener instead of a case in onClick. It follows the
        // same rule: if logged in, open the sheet with the loaded details; otherwise start login.
        mIvJoinBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId>0){
                    showPopFormBottom(clothesDetails);
                } else {
                    startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Uses the cached userId, which onResume refreshes, whereas onItemClick, joinFavorite and
     * addRemind read it again first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_particulars_head_left_img:
                finish();
                break;
            case R.id.a_particulars_head_right_rl:
            // The header's right area and the bottom "my bag" item share this case and open the
            // bag screen on tab 0.
            case R.id.ll_my_bag:
                if (userId>0){
                    Intent intent = new Intent(this, MyClothesBagActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ParticularsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.a_particulars_join_bag_tv://加入衣袋
                if (userId > 0) {
                    showPopFormBottom(clothesDetails);
                }else {
                    startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
                }
                break;
            case R.id.iv_dredge_zmxy:
            case R.id.ll_ail_zmxy:
                startActivity(new Intent(ParticularsActivity.this, AliCreditActivity.class));
                break;
            case R.id.iv_become_vip:
            case R.id.ll_vip:
                startActivity(new Intent(ParticularsActivity.this, VIPActivity.class));
                break;
            case R.id.iv_more:
                // The share needs the garment title, so it is skipped until the details have
                // loaded.
                if (clothesDetails == null) {
                    break;
                }
                ShareUtil.openShare(
                        ParticularsActivity.this,
                        "https://www.shop.example/coser/Detailclothes",
                        "星衣Cosplay" + clothesDetails.getTitle(),
                        "星衣Cosplay" + clothesDetails.getTitle(),
                        null);
                break;
            case R.id.ll_collect:
                joinFavorite();
                break;
            case R.id.ll_tx:
                addRemind();
                break;
            case R.id.ll_service:
                ChatUtil.goChatActivityForC2C(this, UUID);
                break;
            case R.id.ll_size_and_p:
                if (userId >0){
                    showPopFormBottom(clothesDetails);
                }else {
                    startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
                }
                break;

        }
    }

    /**
     * The popup is dismissed before the label is checked. Sharing needs no login, while every
     * other row reads the user id again and sends a logged-out user to login.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        topPopWindow.dismiss();
        String name = topPopBeens.get(position).getName();
        if ("分享".equals(name)) {
            ShareUtil.openShare(
                    ParticularsActivity.this,
                    "https://www.shop.example/coser/Detailclothes",
                    "星衣Cosplay" + clothesDetails.getTitle(),
                    "星衣Cosplay" + clothesDetails.getTitle(),
                    null);
            return;
        }
        userId = FileIOUtils.getInstance().getUserId();
        if (userId<=0){
            startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
            return;
        }
        if ("我的衣袋".equals(name)) {
            Intent intent = new Intent(this, MyClothesBagActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        } else if ("我的收藏".equals(name)) {
            startActivity(new Intent(this, MyFavoriteClothesListActivity.class));
        } else if("加入收藏".equals(name)||"已收藏".equals(name)) {
            joinFavorite();
        } else if ("返架提醒".equals(name)||"取消提醒".equals(name)) {
            addRemind();
        }
    }

    /**
     * Sends the same PUT whether adding or removing the favourite. The response body is not
     * inspected, and the direction shown to the user comes from the local flag.
     */
    private void joinFavorite() {
        userId = FileIOUtils.getInstance().getUserId();
        if (userId<=0){
            startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",userId);
        map.put("Type","clothes");
        // The login check comes first, so a logged-out user goes to login even before the details
        // have loaded. A logged-in user with no details yet sends nothing.
        if (clothesDetailsBean == null) {
            return;
        }
        map.put("ObjectId",clothesDetailsBean.getId());
        L.e("lkw","加入收藏 --- "+new Gson().toJson(map));
        BaseOkGoUtils.putOkGo(map, "https://www.shop.example/api/User/Favorite", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {

                L.e("lkw", "加入收藏 --- 成功 --- " + result);
                // For example, a flag of 0 becomes 1 and the view shows "已收藏". A flag of 1 becomes
                // 0 and the view shows "收藏". Only a successful response changes the flag.
                if (CommonUtils.string2Int(clothesDetails.getIsFavorite()) == 0) {
                    clothesDetails.setIsFavorite(1);
                    mTvCollect.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    mTvCollect.setText("已收藏");
                    mIvCollect.setImageResource(R.mipmap.collection_iocn_detail_ck);
                    CommonUtils.showToast("已加入收藏",ParticularsActivity.this);
                } else {
                    CommonUtils.showToast("已取消收藏",ParticularsActivity.this);
                    clothesDetails.setIsFavorite(0);
                    mTvCollect.setText("收藏");
                    mTvCollect.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                    mIvCollect.setImageResource(R.mipmap.collection_icon_detail);
                }
            }

            @Override
            public void onFailed(String result) {
                L.e("lkw", "加入收藏 --- 失败 --- " + result);
            }

            @Override
            public void onErr(String e) {
                L.e("lkw","加入收藏 --- 错误 --- "+e);
            }
        });
    }
    /**
     * Same request and toggle pattern as joinFavorite, but with Type "fanjia" and the IsTiXing
     * flag. For example, a flag of 0 becomes 1 and the label reads "取消提醒".
     */
    private void addRemind() {
        userId = FileIOUtils.getInstance().getUserId();
        if (userId<=0){
            startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",userId);
        map.put("Type","fanjia");
        if (clothesDetailsBean == null) {
            return;
        }
        map.put("ObjectId",clothesDetailsBean.getId());
        L.e("lkw","返架提醒 --- "+new Gson().toJson(map));
        BaseOkGoUtils.putOkGo(map, "https://www.shop.example/api/User/Favorite", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("lkw", "返架提醒 --- 成功 --- " + result);
                if (CommonUtils.string2Int(clothesDetails.getIsTiXing()) == 0) {
                    clothesDetails.setIsTiXing(1);
                    CommonUtils.showToast("已加入提醒",ParticularsActivity.this);
                    mTvTx.setText("取消提醒");
                    mTvTx.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    mIvTx.setImageResource(R.mipmap.remind_icon_ck);
                } else {
                    clothesDetails.setIsTiXing(0);
                    CommonUtils.showToast("已取消提醒",ParticularsActivity.this);
                    mTvTx.setText("返架提醒");
                    mTvTx.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                    mIvTx.setImageResource(R.mipmap.remind_icon);
                }
            }

            @Override
            public void onFailed(String result) {
                L.e("lkw", "返架提醒 --- 失败 --- " + result);
            }

            @Override
            public void onErr(String e) {
                L.e("lkw","加入收藏 --- 错误 --- "+e);
            }
        });
    }
    /**
     * A missing or empty id sends no request, and the page keeps its layout defaults.
     */
    protected void initView() {

        clothesId = getIntent().getStringExtra("clothesId");
        if (clothesId != null && !TextUtils.isEmpty(clothesId)) {
            getClothesDetails(clothesId);
        }

        ViewGroup.LayoutParams para = viewpager.getLayoutParams();
        para.width = MyApplication.windowwidth;
        // The second assignment wins, so the pager is 1.5 times the window width. For example,
        // 1080 gives 1620. It holds two related items per page.
        para.width = MyApplication.windowwidth * 3 / 2;
        viewpager.setLayoutParams(para);

        head_left_img.setImageResource(R.mipmap.back_white);
    }

    /**
     * Reached through callBack on the main thread. It stores the record, fills the texts, images
     * and lists, and chains the related-cos request. A null record changes nothing except clearing
     * clothesDetails.
     */
    public void setActivityDatas(SelectClothesListBean clothesDetails) {

        this.clothesDetails = clothesDetails;
        L.e(TAG, "数据=" + new Gson().toJson(clothesDetails));
        if (clothesDetails != null) {

            rent_price.setText(CommonUtils.string2Double(clothesDetails.getRentPrice()) + "米/日");
            pledge_price.setText("押金" + CommonUtils.string2Double(clothesDetails.getDepositPrice()) + "米");
            if (memberGrade>0){
                // setPaintFlags replaces the whole flag set, so the text keeps only strike-through
                // and anti-aliasing.
                rent_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            if (noDesposit||memberGrade == 40){
                pledge_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            clothesId = clothesDetails.getId();
            head_center_title.setText(clothesDetails.getTitle());
            mTvClothesTitle.setText(clothesDetails.getTitle());
            // This overrides the title set two lines above, so the header shows a fixed label and
            // the garment title appears only in mTvClothesTitle.
            head_center_title.setText("衣服详情");
            setBanner(CommonUtils.strNewToMyList(clothesDetails.getNewPicture()));//轮播图
            clothesIntroduceList.add(clothesDetails.getOriginal());
            clothesIntroduceList.add(clothesDetails.getStyle());
            clothesIntroduceList.add(clothesDetails.getRole());
            clothesIntroduceList.add(clothesDetails.getBasicCombinationTitle());
            clothesIntroduceList.add(clothesDetails.getDescription());
            setClothesRecDatas(clothesIntroduceList);//衣服详情

            combinationList = clothesDetails.getCombinations();
            setPartsRecDatas(combinationList);//搭配
            // Started here, not in initView, so the request uses the id taken from the loaded
            // record.
            getCorrelatedCosDatas(clothesId);//相关cos列表

            clothesSizeList = clothesDetails.getBasicCombinationSizeNumber();
            // For example, size rows with counts "2", "0" and "1" add 3 to availableNums.
            for (int i = 0; i < clothesSizeList.size(); i++) {
                availableNums += CommonUtils.string2Int(clothesSizeList.get(i).getAvailableNumber());
            }
            setSizeRecDatas(clothesSizeList);//尺码

            // There are two checks. If the garment-level count is 0 or less, the button is
            // disabled and reads "待返架". Otherwise it reads "加入衣袋" and stays disabled only when the
            // per-size sum is 0 or less. The "待返" label over the banner shows in both disabled
            // cases.
            if (CommonUtils.string2Int(clothesDetails.getAvailableNumber()) <= 0) {
                //待返
                banner_img_label.setVisibility(View.VISIBLE);
                join_bag_tv.setClickable(false);
                join_bag_tv.setEnabled(false);

                join_bag_tv.setText("待返架");

            } else {
                join_bag_tv.setText("加入衣袋");

                if (availableNums <= 0) {
                    //待返
                    banner_img_label.setVisibility(View.VISIBLE);
                    join_bag_tv.setClickable(false);
                    join_bag_tv.setEnabled(false);

                } else {
                    join_bag_tv.setClickable(true);
                    join_bag_tv.setEnabled(true);
                    banner_img_label.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sizes the banner to the window width with a 5:4 height-to-width ratio before the images
     * load, then configures it. start() must come last, after all settings.
     */
    public void setBanner(final List<String> list) {
        banner.setImageLoader(new ResizeGlideImageLoader());
        ViewGroup.LayoutParams para = banner.getLayoutParams();
        para.width = MyApplication.windowwidth;
        // For example, a width of 1080 gives a height of 1350. The same size is then passed to the
        // image loader.
        para.height = (int) (para.width * 1.25);
        banner.setLayoutParams(para);
        // Replaces the unsized loader set at the top with one that resizes to the final banner
        // size.
        banner.setImageLoader(new ResizeGlideImageLoader(para.width, para.height));
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The viewer receives the tapped position and the whole path list, so it can page
                // through all of the images.
                Intent intent = new Intent(ParticularsActivity.this, WatchImageActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("imagePaths", (Serializable) list);
                startActivity(intent);
            }
        });
        //banner根据上述方法配置完成属性后，调用start方法开始加载banner
        banner.start();
    }

    /**
     * Shows the sizes as horizontal chips and makes them act as a single choice. The first tap
     * checks that the user is logged in. Each tap unchecks the previous chip if needed, records
     * the size and its stock, and updates totalClothesNum, clothesSize and the bag button label.
     */
    public void setSizeRecDatas(final List<SelectClothesListBean.BasicCombinationSizeNumberBean> list) {
        size_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ParticularsSizeRecAdapter adapter = new ParticularsSizeRecAdapter(this, list);
        size_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ParticularsSizeRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final CheckBox ck, int position) {
                userId = FileIOUtils.getInstance().getUserId();
                if (userId<=0){
                    startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
                    return;
                }
                    // Only a different chip is handled here. If the previous chip is still
                    // checked, it is unchecked and restyled; otherwise the tapped chip is checked.
                    if (mLastCkCheckedClothesSize != null && mLastCkCheckedClothesSize != ck) {
                        if (mLastCkCheckedClothesSize.isChecked()) {
                            mLastCkCheckedClothesSize.setChecked(false);
                            mLastCkCheckedClothesSize.setBackgroundResource(R.drawable.size_bg_normal);
                            mLastCkCheckedClothesSize.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                        } else {
                            ck.setChecked(true);
                            ck.setBackgroundResource(R.drawable.size_bg_selected);
                            ck.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    Size = list.get(position).getSize();
                    sizeAvailableNumber = CommonUtils.string2Int(list.get(position).getAvailableNumber());
                    //sizeAvailableNumber:可用数量=0
                    if (sizeAvailableNumber <= 0) {
                        // A chip with no stock and an empty size label is hidden. One with no
                        // stock but a label stays and changes nothing.
                        if (Size == null || TextUtils.isEmpty(Size)) {
                            ck.setVisibility(View.GONE);
                        }

                    } else {
                        //sizeAvailableNumber:可用数量>0
                        if (ck.isChecked()) {
                            totalClothesNum = 1;
                            clothesSize = Size;
                            ck.setBackgroundResource(R.drawable.size_bg_selected);
                            ck.setTextColor(getResources().getColor(R.color.white));

                            L.e(TAG, "选中 clothesSize=" + clothesSize + "--状态=" + ck.isChecked());
                        } else {
                            totalClothesNum = 0;
                            clothesSize = "";
                            ck.setBackgroundResource(R.drawable.size_bg_normal);
                            ck.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                            L.e(TAG, "取消 clothesSize=" + clothesSize + "--状态=" + ck.isChecked());
                        }
                        // For example, a checked size gives 1 + 0 and the label "加入衣袋(1件)".
                        // Unchecking brings the sum back to 0 and the plain label.
                        if (totalClothesNum + totalCombNum > 0) {
                            join_bag_tv.setText("加入衣袋(" + ((totalClothesNum + totalCombNum)) + "件)");
                        } else {
                            totalClothesNum = 0;
                            totalCombNum = 0;
                            join_bag_tv.setText("加入衣袋");
                        }

                    }
                // Set even when the tapped size has no stock, so the next tap compares against
                // this chip.
                mLastCkCheckedClothesSize = ck;
            }
        });
    }

    public void setClothesRecDatas(final List<String> list) {
        // Nested scrolling is turned off so the list scrolls with the page and not on its own. The
        // same setting is used for the other vertical lists.
        clothes_info_rec.setNestedScrollingEnabled(false);
        clothes_info_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ParticularsClothesInfoRecAdapter adapter = new ParticularsClothesInfoRecAdapter(this, list);
        clothes_info_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 相关cos
     *
     * @param list
     */
    public void setCorrelatedCosRecDatas(final List<SelectClothesListBean> list) {

        correlated_cos_rec.setNestedScrollingEnabled(false);
        correlated_cos_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        SelectClothesRecAdapter adapter = new SelectClothesRecAdapter(this, list);
        correlated_cos_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new SelectClothesRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("条目 position=" + position);
                clothesId = list.get(position).getId();
                // Opens a detail page for the tapped garment, passed in the same "clothesId" extra
                // that initView reads.
                CommonUtils.jumpActivityOnlyOne(ParticularsActivity.this, ParticularsActivity.class, "clothesId", clothesId);
            }
        });

        adapter.setOnImgLikeListener(new SelectClothesRecAdapter.OnImgLikeClickListener() {
            @Override
            public void onImgLikeClick(View view, int position) {
                L.e("点赞图片 position=" + position);
                postLikeClothes(list.get(position).getId());

            }
        });


        // An empty list leaves the pager without an adapter.
        if (list.size() > 0) {
            // For example, 5 items give ceil(5 / 2) = 3 pages, holding items [0,1], [2,3] and [4].
            int npage = (int) Math.ceil((double) list.size() / 2);
            ClothesFragmentForViewPager[] fragments = new ClothesFragmentForViewPager[npage];
            for (int i = 0; i < npage; i++) {
                List<SelectClothesListBean> fragmentList = new ArrayList<>();
                fragmentList.add(list.get(i * 2));
                // The second item is added only when it exists. With 5 items, page 2 checks 5 >=
                // 6, which fails, so it holds one item.
                if (list.size() >= i * 2 + 2) {
                    fragmentList.add(list.get(i * 2 + 1));
                }
                fragments[i] = new ClothesFragmentForViewPager(fragmentList);
            }

            FragmentPagerAdapter adapter1 = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }

            };
            viewpager.setAdapter(adapter1);

        }
    }

    /**
     * An empty list hides the divider, header and list together. Otherwise each combination's rent
     * button opens the bag sheet, but only while no size chip is selected.
     */
    public void setPartsRecDatas(final List<SelectClothesListBean.CombinationsBean> list) {
        if (list.size() <= 0) {
            parts_rec_top_line.setVisibility(View.GONE);
            parts_rl.setVisibility(View.GONE);
            parts_rec.setVisibility(View.GONE);
        } else {
            parts_rec_top_line.setVisibility(View.VISIBLE);
            parts_rl.setVisibility(View.VISIBLE);
            parts_rec.setVisibility(View.VISIBLE);

            parts_rec.setNestedScrollingEnabled(false);
            parts_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ParticularsClothesPartsRecAdapter adapter = new ParticularsClothesPartsRecAdapter(this, list);
            parts_rec.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnRentBtClickListener(new ParticularsClothesPartsRecAdapter.OnRentBtClickListener() {
                @Override
                public void onRentBtNormalClick(TextView mTextViewLastChecked, TextView mTvComb, TextView mTvCombBottom, int position) {
                    userId = FileIOUtils.getInstance().getUserId();
                    if (userId<=0){
                        startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
                        return;
                    }
                        // A selected size counts as 1 in totalClothesNum, and then a combination
                        // tap does nothing.
                        if (totalClothesNum == 0) {
                            showPopFormBottom(clothesDetails);
                        } else {
                            return;
                        }

                }

                @Override
                public void onRentBtSelectedClick(TextView mTextViewLastChecked, TextView mTvComb, TextView mTvCombBottom, int position) {
                    // Unlike the normal-state handler, this one does not reread the user id. It
                    // returns after starting login.
                    if (userId<=0){
                        startActivity(new Intent(ParticularsActivity.this,LoginActivity.class));
                        return;
                    }
                    if (totalClothesNum == 0) {
                        showPopFormBottom(clothesDetails);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMsgNum();
        userId = FileIOUtils.getInstance().getUserId();
        int itemNum = FileIOUtils.getInstance().getItemNum();
        if (itemNum > 0) {
            clothes_bag_msg_num.setVisibility(View.VISIBLE);
            clothes_bag_msg_num.setText(itemNum + "");
            clothes_bag_msg_num1.setVisibility(View.VISIBLE);
            clothes_bag_msg_num1.setText(itemNum + "");
        } else {
            clothes_bag_msg_num.setVisibility(View.GONE);
            clothes_bag_msg_num1.setVisibility(View.GONE);
        }
    }

    /**
     * 获取相关cos匹配
     *
     * @param id
     */
    public void getCorrelatedCosDatas(String id) {
        correlatedCosMap.put("clothId", id);
        if (FileIOUtils.getInstance().getUserId() > 0) {
            correlatedCosMap.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(correlatedCosMap, "https://www.shop.example/api/Clothes/GetCorrelation", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Stored in a field before the message is posted, because callBack reads
                // correlatedCosList when it handles the code.
                correlatedCosList = JsonUtils.objBeanToList(result, SelectClothesListBean.class);
                handler.sendEmptyMessage(InterSuccessfulConstant.GETDETAILSCORRELATEDCOSLISTSUCCESSFUL);
                L.e(TAG, "衣服详情界面 获取相关cos列表接口成功=" + result);
            }

            @Override
            public void onFailed(String result) {
                L.e(TAG, "衣服详情界面 获取相关cos列表接口失败=" + result);
            }

            @Override
            public void onErr(String e) {
                L.e(TAG, "衣服详情界面 获取相关cos列表接口失败=" + e);
            }
        });
    }


    /**
     * 获取衣服详细信息
     *
     * @param id
     */
    public void getClothesDetails(String id) {
        // Only the first element of the returned list is used. The favourite and reminder views
        // are set here directly. The rest of the page is filled through code GETCLOTHESDETAILSINFISUCCESSFUL.
        detailsMap.put("id", id);
        // The user id is sent only when logged in, so the favourite and reminder flags in the
        // response can apply to that user.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            detailsMap.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(detailsMap, "https://www.shop.example/api/Clothes/GetModelNew", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {

                list = JsonUtils.objBeanToList(result, SelectClothesListBean.class);
                // An empty result leaves the page as it is.
                if (list.isEmpty()) {
                    return;
                }
                clothesDetailsBean = list.get(0);
                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESDETAILSINFISUCCESSFUL);
                L.e(TAG, "选衣详情 获取详情信息 接口成功 = " + result);
                // The favourite and reminder views are set from these flags, so the page opens
                // showing the saved state.
                if (clothesDetailsBean.getIsFavorite() ==1) {
                    mTvCollect.setText("已收藏");
                    mTvCollect.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    mIvCollect.setImageResource(R.mipmap.collection_iocn_detail_ck);
                } else {
                    mTvCollect.setText("收藏");
                    mTvCollect.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                    mIvCollect.setImageResource(R.mipmap.collection_icon_detail);
                }
                if (clothesDetailsBean.getIsTiXing() ==1){
                    mTvTx.setText("取消提醒");
                    mTvTx.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    mIvTx.setImageResource(R.mipmap.remind_icon_ck);
                }else {
                    mTvTx.setText("返架提醒");
                    mTvTx.setTextColor(getResources().getColor(R.color.common_textcolor_black));
                    mIvTx.setImageResource(R.mipmap.remind_icon);
                }
            }

            @Override
            public void onFailed(String result) {
                L.e(TAG, "选衣详情 获取详情信息 接口失败 = " + result);
            }

            @Override
            public void onErr(String e) {
                L.e(TAG, "选衣详情 获取详情信息 接口错误 = " + e);
            }
        });
    }

    /**
     * 喜欢/不喜欢 衣服接口
     *
     * @param id
     */
    private void postLikeClothes(String id) {
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("Object", id);
        L.e("lkw", "userId --> " + userId + "       衣服id -- > " + id);
        BaseOkGoUtils.putOkGo(map, "https://www.shop.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("lkw", "喜欢 成功=");
            }

            @Override
            public void onFailed(String result) {
                L.e("lkw", "喜欢 失败=" + result);
            }

            @Override
            public void onErr(String e) {
                L.e("lkw", "喜欢 错误=" + e);
            }
        });
    }


    public void getClothesNum() {
        // The count arrives through a callback, and the top and bottom badges are always set
        // together, hidden when the count is 0.
        FileIOUtils.getInstance().getClothesNum(new FileIOUtils.OnGetClothNum() {
            @Override
            public void onGetNum(int clotheNum) {
                if (clotheNum > 0) {
                    clothes_bag_msg_num.setVisibility(View.VISIBLE);
                    clothes_bag_msg_num.setText(clotheNum + "");
                    clothes_bag_msg_num1.setVisibility(View.VISIBLE);
                    clothes_bag_msg_num1.setText(clotheNum + "");
                } else {
                    clothes_bag_msg_num.setVisibility(View.GONE);
                    clothes_bag_msg_num1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The window is dimmed to 30% while the sheet is open and set back to full alpha when the
     * sheet is dismissed. The sheet gets the activity handler so it can post code 469 back.
     * Before the details have loaded, no sheet opens.
     */
    public void showPopFormBottom(SelectClothesListBean item) {
        if (item == null) {
            return;
        }
        TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(this, handler, item);
        // Shown at the bottom centre of the window. The anchor view only supplies the window to
        // attach to.
        takePhotoPopWin.showAtLocation(mLlAilZmxy, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // The attributes are read again at dismiss time, and only alpha is reset to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 设置回调监听*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Clears the static context held by ShareUtil so it no longer refers to this activity.
        ShareUtil.mContext = null;
        System.gc();
        // Unregistered before super.onDestroy, which ends the pairing with the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
