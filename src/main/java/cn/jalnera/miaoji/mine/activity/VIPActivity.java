/*
 * Shows three paid membership tiers with prices loaded from the server, and hands the chosen
 * tier's charge to the payment screen after the user confirms in a popup. initView binds the
 * views, reads the stored user id and starts the price request. The success callback parses the
 * list, picks a charge for each tier into shared amount fields, then posts a message so callBack
 * fills the labels on the handler's thread. A tier button opens showDialog, whose confirm button
 * reads those amount fields at click time and calls getBuyVipOrderInfo.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.VIPBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to every L.e call in this class.
     */
    private String TAG = "VIPActivity";
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.activity_vip_season_price)
    TextView season_price;
    @BindView(R.id.activity_vip_season_introduce)
    TextView season_introduce;
    @BindView(R.id.activity_vip_season_bt)
    ImageView season_bt;
    @BindView(R.id.activity_vip_half_year_price)
    TextView half_year_price;
    @BindView(R.id.activity_vip_half_year_introduce)
    TextView half_year_introduce;
    @BindView(R.id.activity_vip_half_year_bt)
    ImageView half_year_bt;
    @BindView(R.id.activity_vip_year_price)
    TextView year_price;
    @BindView(R.id.activity_vip_year_introduce)
    TextView year_introduce;
    @BindView(R.id.activity_vip_year_bt)
    ImageView year_bt;

    /**
     * 分次购买
     */
    @BindView(R.id.tv_fen_ci)
    TextView tv_fen_ci;

    /**
     * Stored user id; a value above 0 is treated as logged in, and showDialog reads it again so a
     * login made after this screen opened is seen.
     */
    private int userId;
    private PopupWindow warnBuyPop;
    private TextView warn_buy_text;
    /**
     * Parsed price list; only indices 1, 2 and 3 are read, for the quarter, half-year and year
     * tiers in that order.
     */
    private List<VIPBean> datas;
    /**
     * Amount that is actually charged for each tier: the discount value when the entry's discount
     * flag is set, otherwise its regular amount.
     */
    private double seasonAmount;
    private double half_year_amount;
    private double yearAmount;
    /**
     * Reused for every purchase; the same three keys are overwritten each time, so no value from
     * an earlier tier remains.
     */
    private Map<String, Object> map = new HashMap<>();


    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        // Message MEMBERSHIPCARDINFOSUCCESSFUL is posted only after datas has been assigned, so datas is non-null inside
        // this case.
        switch (msg.what) {
            case InterSuccessfulConstant.MEMBERSHIPCARDINFOSUCCESSFUL:
                // Labels always show getAmount, whatever the discount flag; the charged value is
                // chosen separately in getMembershipCardInfo.
                season_price.setText(datas.get(1).getAmount() + "/季");// 季度会员
                half_year_price.setText(datas.get(2).getAmount() + "/半年");// 半年会员
                year_price.setText(datas.get(3).getAmount() + "/年");// 年会员

                // Descriptions arrive with a literal backslash followed by n; each such pair
                // becomes a real line break, so "a\\nb" displays as "a" and "b" on two lines.
                season_introduce.setText(datas.get(1).getDescription().replace("\\n", "\r\n"));// 季度会员
                half_year_introduce.setText(datas.get(2).getDescription().replace("\\n", "\r\n"));// 半年会员
                year_introduce.setText(datas.get(3).getDescription().replace("\\n", "\r\n"));// 年会员
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_vip);
        initView();

    }

    protected void initView() {
        // Must run before any bound field is used below; until then every view field is null.
        ButterKnife.bind(this);
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "成为会员");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        userId = FileIOUtils.getInstance().getUserId();
        // Asynchronous; the labels keep their layout text until the response arrives and callBack
        // runs.
        getMembershipCardInfo();
        head_left_img.setOnClickListener(this);
        season_bt.setOnClickListener(this);
        half_year_bt.setOnClickListener(this);
        year_bt.setOnClickListener(this);
        tv_fen_ci.setOnClickListener(this);
        // 设置下划线
        tv_fen_ci.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        // Each tier button passes its title; showDialog later matches that title to pick the
        // amount and grade.
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.activity_vip_season_bt:
                showDialog("青铜会员");
                break;
            case R.id.activity_vip_half_year_bt:
                showDialog("白银会员");
                break;
            case R.id.activity_vip_year_bt:
                showDialog("黄金会员");
                break;

            // Opens the installment screen directly, without the login check that showDialog does.
            case R.id.tv_fen_ci:
                startActivity(new Intent(this, VipInstallmentActivity.class));
                break;
        }
    }

    // 获取会员卡信息列表
    public void getMembershipCardInfo() {
        BaseOkGoUtils.getOkGo("https://api.example/api/User/GetMemeberPrice", this, new ResultListener() {
            @Override
            public void onSucceeded(Object obj) {
                L.e(TAG, "会员界面 获取详情信息 接口成功=" + obj);
                datas = JsonUtils.objBeanToList(obj, VIPBean.class);
                // Example: an entry with amount 120, discount 99 and the flag set gives
                // seasonAmount 99, while the label still shows 120.
                if (!datas.get(1).isIsDiscount()) {
                    seasonAmount = datas.get(1).getAmount();
                } else {
                    seasonAmount = datas.get(1).getDiscount();
                }
                if (!datas.get(2).isIsDiscount()) {
                    half_year_amount = datas.get(2).getAmount();
                } else {
                    half_year_amount = datas.get(2).getDiscount();
                }
                if (!datas.get(3).isIsDiscount()) {
                    yearAmount = datas.get(3).getAmount();
                } else {
                    yearAmount = datas.get(3).getDiscount();
                }
                // UI work is left to callBack through the handler rather than done in this network
                // callback.
                handler.sendEmptyMessage(InterSuccessfulConstant.MEMBERSHIPCARDINFOSUCCESSFUL);

            }

            @Override
            public void onFailed(String str) {
                L.e(TAG, "会员界面 获取详情信息 接口失败=" + str);
            }

            @Override
            public void onErr(String str) {
                L.e(TAG, "会员界面获取详情信息接口失败=" + str);
            }
        });

    }

    /**
     * Asks for confirmation of one tier when logged in, otherwise sends the user to the login
     * screen instead.
     */
    public void showDialog(final String title) {
        userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {
            // showPop returns a list whose element 0 is the inflated content view and element 1 is
            // the popup.
            List<Object> objList = ViewUtils.showPop(this, R.layout.confirm_buy_vip_pop,
                    common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
            View contentView = (View) objList.get(0);
            warnBuyPop = (PopupWindow) objList.get(1);
            warnBuyPop.setFocusable(true);
            // Touches outside the popup do not dismiss it, so it closes through its confirm or
            // cancel button.
            warnBuyPop.setOutsideTouchable(false);
            warn_buy_text = (TextView) contentView.findViewById(R.id.warn_buy_text);
            // A stored member grade above 0 switches the wording from buying to renewing.
            if (FileIOUtils.getInstance().getMemberGrade() > 0) {
                warn_buy_text.setText("确定续费" + title + "?");
            } else {
                warn_buy_text.setText("确定购买" + title + "?");
            }
            contentView.findViewById(R.id.buy_vip_confirm_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tier is found by substring in the title; the amount is read when confirm
                    // is pressed, so a price response that lands while the popup is open is used.
                    if (datas == null) {
                        // 价格尚未加载，重新请求
                        getMembershipCardInfo();
                        warnBuyPop.dismiss();
                        return;
                    }
                    if (title.contains("青铜")) {
                        getBuyVipOrderInfo(seasonAmount, 20);
                    } else if (title.contains("白银")) {
                        getBuyVipOrderInfo(half_year_amount, 30);
                    } else if (title.contains("黄金")) {
                        getBuyVipOrderInfo(yearAmount, 40);
                    }
                    // Dismissed after the order data has been handed off, whichever branch ran.
                    warnBuyPop.dismiss();

                }

            });
            contentView.findViewById(R.id.buy_vip_cancel_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warnBuyPop.dismiss();
                }
            });

        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    // 获取购买会员的订单信息
    public void getBuyVipOrderInfo(double amount, int grade) {
        map.put("UserId", userId);
        map.put("Amount", amount);
        map.put("Grade", grade);
        CommonUtils.jumpPayActivity(this, 3, map);

    }
}
