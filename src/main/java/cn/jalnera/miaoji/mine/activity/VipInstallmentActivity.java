/*
 * Shows an instalment purchase of a membership and lets the user pay the next instalment. Each
 * time the screen resumes, it requests the current user's stage record, then fills ten fixed stage
 * rows with paid or unpaid labels and prices, hides the rows past the total stage count, writes
 * the terms text with a computed total, and labels the pay button by state. The tick box state
 * lives in isCheck, and the asynchronously loaded memberStatge is shared with onClick. Paying
 * requires a ticked box and a positive user id, then hands the amount, stage code and next stage
 * number to the payment screen.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.MemberStatge;

import java.util.HashMap;
import java.util.Map;

/**
 * 黄金会员分期购买
 */
public class VipInstallmentActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.common_toolbar)
  RelativeLayout common_head;
  @BindView(R.id.common_toolbar_center_title)
  TextView head_center_title;
  @BindView(R.id.common_toolbar_left_img)
  ImageView head_left_img;

  @BindView(R.id.btn_go_Statge)
  TextView mBtnGoStatge;

  @BindView(R.id.iv_shape)
  ImageView mIvShape;

  @BindView(R.id.tv_status)
  TextView mTvStatus;

  @BindView(R.id.ll_xy)
  LinearLayout mLlXy;

  @BindView(R.id.ll_main)
  LinearLayout mLlMain;

  /**
   * Placeholder arrays that onCreate replaces with the real views; index i in each array stands
   * for stage i + 1.
   */
  TextView mTvBtns[] = new TextView[10];
  TextView mTvPrice[] = new TextView[10];
  RelativeLayout mRlCout[] = new RelativeLayout[10];

  private int userId;

  /**
   * Agreement tick state, read by the pay button. It is set from the server result, ticked once
   * any stage is paid, and flipped by tapping ll_xy or its tick iv_shape.
   */
  boolean isCheck = false;

  private MemberStatge memberStatge;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonHeadUtils.fullScreen(this);
    setContentView(R.layout.activity_vip_installment);
    ButterKnife.bind(this);

    CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white,
        head_center_title, "黄金会员分次购买");
    ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
    common_head.setBackgroundResource(R.mipmap.title_bg);

    mBtnGoStatge.setOnClickListener(this);
    head_left_img.setOnClickListener(this);
    mIvShape.setOnClickListener(this);
    mLlXy.setOnClickListener(this);

    userId = FileIOUtils.getInstance().getUserId();

    // The three arrays must list their views in the same row order, because initData loops over
    // mRlCout.length (10) and uses the same index in mTvBtns and mTvPrice.
    mTvBtns = new TextView[] {
        findViewById(R.id.status),
        findViewById(R.id.status1),
        findViewById(R.id.status2),
        findViewById(R.id.status3),
        findViewById(R.id.status4),
        findViewById(R.id.status5),
        findViewById(R.id.status6),
        findViewById(R.id.status7),
        findViewById(R.id.status8),
        findViewById(R.id.status9)};

    mTvPrice = new TextView[] {
        findViewById(R.id.tv_price),
        findViewById(R.id.tv_price1),
        findViewById(R.id.tv_price2),
        findViewById(R.id.tv_price3),
        findViewById(R.id.tv_price4),
        findViewById(R.id.tv_price5),
        findViewById(R.id.tv_price6),
        findViewById(R.id.tv_price7),
        findViewById(R.id.tv_price8),
        findViewById(R.id.tv_price9)};

    mRlCout = new RelativeLayout[] {
        findViewById(R.id.rl_1),
        findViewById(R.id.rl_2),
        findViewById(R.id.rl_3),
        findViewById(R.id.rl_4),
        findViewById(R.id.rl_5),
        findViewById(R.id.rl_6),
        findViewById(R.id.rl_7),
        findViewById(R.id.rl_8),
        findViewById(R.id.rl_9),
        findViewById(R.id.rl_10),
    };
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading in onResume rather than onCreate refreshes the rows, button and user id after
    // returning from the login or payment screen.
    initData();
  }

  private void initData() {
    // Re-read on every load so a login made on another screen is picked up before onClick checks
    // userId.
    userId = FileIOUtils.getInstance().getUserId();
    Map<String, Object> params = new HashMap<>();
    params.put("grade", 40);
    params.put("userId", userId);
    BaseOkGoUtils.getOkGo(params, "https://www.shop.example/api/User/GetMemberStatgePrice", this,
      new ResultListener() {
        @Override
        public void onSucceeded(Object obj) {
          L.e("qpf", "获取支付订单完成 --- " + obj);
          memberStatge = JsonUtils.parseJsonWithGson(obj, MemberStatge.class);
          // With no paid stage the box starts unticked and the button shows the first payment.
          // Otherwise it starts ticked and shows the later per-stage payment.
          if (memberStatge.getStatgeOKCount() == 0) {
            isCheck = false;
            mIvShape.setImageResource(R.mipmap.ck_normal_new);
            mBtnGoStatge.setText("去支付 " + String.valueOf(memberStatge.getFirstPay()) + "米");
          } else {
            isCheck = true;
            mBtnGoStatge.setText("去支付 " + String.valueOf(memberStatge.getAfterPay()) + "米");
            mIvShape.setImageResource(R.mipmap.ck_selected_new);
          }

          // Example: StatgeOKCount 2 and TotalStageCount 6 mark rows 0–1 as paid, mark rows 2–9 as
          // unpaid, and hide rows 6–9. Rows are only ever hidden here and never shown again.
          for (int i = 0; i < mRlCout.length; i++) {
            if (i < memberStatge.getStatgeOKCount()) {
              mTvBtns[i].setText("已付");
              mTvBtns[i].setBackgroundResource(R.drawable.shape_btn_vip_fq_bg);
            } else {
              mTvBtns[i].setText("未付");
              mTvBtns[i].setBackgroundResource(R.drawable.shape_btn_vip_fq_gray_bg);
            }
            if (i >= memberStatge.getTotalStageCount()) {
              mRlCout[i].setVisibility(View.GONE);
            }
            mLlMain.setVisibility(View.VISIBLE);
            // Only the first row carries the first payment; every later row shows the same
            // after-payment.
            if (i == 0) {
              mTvPrice[0].setText("¥" + String.valueOf(memberStatge.getFirstPay()));
            } else {
              mTvPrice[i].setText("¥" + String.valueOf(memberStatge.getAfterPay()));
            }
          }
          // Total is the first payment plus one after-payment for each remaining stage. For
          // example, first 100, after 50 and 6 stages give 100 + 5 × 50 = 350.
          double total = memberStatge.getFirstPay() + ((memberStatge.getTotalStageCount() - 1) * memberStatge.getAfterPay());
          mTvStatus.setText("黄金会员分次购买说明：\n" +
              "1.黄金会员可分次6次，首次需支付¥" + CommonUtils.string2Double(memberStatge.getFirstPay() + "") +
              "，余下每次支付¥" + CommonUtils.string2Double(memberStatge.getAfterPay() + "") + "，总金额¥" + CommonUtils.string2Double(total + "") + ";\n" +
              "2.每支付一次，即可获取一次租赁机会，全部支付完成即可享受年卡时间内无限租赁次数;\n" +
              "3.黄金会员开启时间为首次还款时间 ，若自开启之日起满一年时间未完成全部分次还款，黄金会员分次还款与会员权益将自动到期;\n" +
              "4.会员分次购买开启后无法取消，购买的会员无法退还。");

          // Runs after the label set above, so these states override it. State 30 also greys and
          // disables the button, and any state other than 0, 20 or 30 keeps the earlier label.
          if (memberStatge.getState() == 30) {
            mBtnGoStatge.setText("已完成");
            mBtnGoStatge.setTextColor(getResources().getColor(R.color.tabNormalFontColor));
            mBtnGoStatge.setEnabled(false);
          } else if (memberStatge.getState() == 20) {
            mBtnGoStatge.setText("支付第" + (memberStatge.getStatgeOKCount() + 1) + "次还款 ¥" + CommonUtils.string2Double(Double.valueOf(memberStatge.getAfterPay())));
          } else if (memberStatge.getState() == 0) {
            mBtnGoStatge.setText("办理分次");
          }
        }

        @Override
        public void onFailed(String reason) {
          L.e("qpf", "获取支付订单失败 --- " + reason);
        }

        @Override
        public void onErr(String err) {
          L.e("qpf", "获取支付订单错误 --- " + err);
        }
      });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.common_toolbar_left_img:
        finish();
        break;
      case R.id.btn_go_Statge:
        // The agreement is checked before the login, so an unticked box shows the toast even for a
        // logged-out user.
        if (!isCheck) {
          CommonUtils.showToast("请阅读分次购买协议！", this);
          return;
        }
        if (userId <= 0) {
          startActivity(new Intent(this, LoginActivity.class));
          return;
        }
        if (memberStatge == null) {
          return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        // Amount follows the same rule as the button label: the first payment until a stage is
        // paid, then the after-payment.
        map.put("Amount", memberStatge.getFirstPay());
        if (memberStatge.getStatgeOKCount() > 0) {
          map.put("Amount", memberStatge.getAfterPay());
        }
        map.put("Grade", 40);
        map.put("StatgeCode", memberStatge.getStatgeCode());
        // The guard above returns when isCheck is false, so this branch always sends "1".
        if (isCheck) {
          map.put("IsAgree", "1");
        } else {
          map.put("IsAgree", "0");
        }
        // The next stage to pay, counted from 1. With 2 stages paid this sends 3.
        map.put("StatgeCount", memberStatge.getStatgeOKCount() + 1);
        CommonUtils.jumpPayActivity(this, 5, map);
        break;
      case R.id.iv_shape:
      case R.id.ll_xy:
        // Flips the flag and the tick image together so the image always matches what the pay
        // button checks.
        if (isCheck) {
          mIvShape.setImageResource(R.mipmap.ck_normal_new);
          isCheck = false;
        } else {
          isCheck = true;
          mIvShape.setImageResource(R.mipmap.ck_selected_new);
        }
        break;
    }
  }
}
