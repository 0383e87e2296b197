/*
 * Shows a rental order confirmation screen for the clothes passed in through the intent. The user
 * picks a delivery date, the number of rental days, a consignee and a discount; the screen prices
 * the order and submits it to the server. Data enters in onCreate as a serialized map, and its
 * grid list feeds both the list adapter and the flattened order item list. onResume reloads the
 * consignee from ConsigneeAddressFileIOUtils and starts the postage request. countPrice recomputes
 * every amount after each change, and paying runs judgeIsCanPay, then verifyIsPay, after which the
 * handler's message 467 chooses the next step.
 */
package cn.jalnera.miaoji.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.DeleteDialog;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.ConsigneeAddressFileIOUtils;
import cn.jalnera.miaoji.common.util.DateUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.bean.UserSignAmountBeen;
import cn.jalnera.miaoji.mine.adapter.MyOrderMsgRecAdapter;
import cn.jalnera.miaoji.mine.bean.IsPayBeen;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;
import cn.jalnera.miaoji.mine.bean.MyCoupon;
import cn.jalnera.miaoji.mine.bean.OrderRentItemBean;
import cn.jalnera.miaoji.mine.bean.PostageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so every bound control except the back arrow, which has its own
 * listener, goes through the onClick switch below.
 */
public class MyOrderMsgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.a_order_msg_head)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.a_order_msg_rec)
    RecyclerView rec;
    @BindView(R.id.a_order_msg_delivery_time_tv)
    TextView arrive_time;
    @BindView(R.id.a_order_msg_select_time_tv)
    TextView delivery_time;
    @BindView(R.id.a_order_msg_delivery_time_return)
    TextView return_time;
    @BindView(R.id.a_order_msg_consignee_info_rl)
    RelativeLayout consignee_info_rl;
    @BindView(R.id.a_order_msg_consignee_tv)
    TextView consignee;
    @BindView(R.id.a_order_msg_consignee_tel_tv)
    TextView consignee_tel;
    @BindView(R.id.a_order_msg_consignee_address_tv)
    TextView consignee_address;
    @BindView(R.id.a_order_msg_postage_tv)
    TextView postage;
    @BindView(R.id.activity_indent_message_pay_tv)
    TextView pay_tv;
    @BindView(R.id.a_order_msg_pay_rl)
    RelativeLayout pay_rl;
    private Context mContext;
    private String TAG = "MyOrderMsgActivity";

    private List<MyClothesBagDetailsBean> gridList;
    private List<OrderRentItemBean> rentOrderList;
    /**
     * gridsDatas comes from the intent extra; postageMap is reused for each postage request, so
     * its three keys are overwritten each time.
     */
    private Map<String, Object> gridsDatas, postageMap = new HashMap<>();
    private String arriveTime, currentTime, deliveryTime, returnTime, totalSignAmount, startRentTime;
    private String cName, cTel, cAddress, consigneeProvince, consigneeCity, consigneeArea;
    /**
     * backPostage starts as "0" because countPrice parses it with Double.parseDouble before any
     * postage response arrives; isPay and isPayStage are set only by verifyIsPay.
     */
    private String backPostage = "0", singlePostage, isPay, isPayStage, type, discountType;
    private boolean noDesposit;
    private PopupWindow goFeiCiPop, affirmPop, buySuccessfulPop, cancelOrderPop;
    private int userId, memberGrade;

    private List<MyCoupon> myCouponList;
    private IsPayBeen isPayBeen;

    /**
     * Receives the messages posted by the network callbacks below, so UI updates that follow a
     * response happen here.
     */
    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        switch (msg.what) {
            // Sent by getPostage once backPostage is updated; the total is recomputed because
            // postage is part of totalPrice.
            case InterSuccessfulConstant.GETOEDERPOSTAGESUCCESSFUL:
                postage.setText("往返邮费:¥" + backPostage);
                countPrice();
                break;
            // 467 is posted by verifyIsPay after isPay and isPayStage are stored. An installment
            // stage of 1 shows the repayment prompt and stops. Otherwise isPay of 1 opens the
            // payment screen with the filled rentOrderMap. Failing both, the confirm popup lets
            // the user create the order without a payment step.
            case 467:
                if (CommonUtils.string2Int(isPayStage) == 1) {
                    showGoFeiCiPop();
                } else if (CommonUtils.string2Int(isPay) == 1) {
                    CommonUtils.jumpPayActivity(this, 0, rentOrderMap);
                } else {
                    showAffirmPop();
                }
                break;
        }
    }

    private int clothesRentPrices = 0;
    private int combinatioRentPrices = 0;
    private int despositPrices = 0;
    /**
     * Results of countPrice: totalRentPrice and totalDespositPrice are sent as RentAmount and
     * DepositAmount, and totalRentPrice is also handed to the discount screen.
     */
    private double totalPrice = 0;
    private double totalRentPrice = 0;
    private double totalDespositPrice = 0;

    /**
     * Sum over every bag entry of the first item's daily rent price; combinatioRentPriceOneDay
     * sums the price of all later items and is never multiplied by rentDay.
     */
    private double clothesRentPriceOneDay;
    private double combinatioRentPriceOneDay;//套装与配件一天的价格
    @BindView(R.id.iv_car)
    ImageView mIvCar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_order_msg);
        ButterKnife.bind(this);
        mContext = this;

        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img,
                R.mipmap.back_white, head_center_title, "订单详情");
        ViewUtils.setMargins(head_left_img, 10, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The gridDatas extra carries a SerializableMap; if it or its map is missing, gridList and
        // rentOrderList stay unset.
        SerializableMap serializable = (SerializableMap) getIntent().getExtras().getSerializable("gridDatas");
        if (serializable != null) {
            gridsDatas = serializable.getMap();
            if (gridsDatas != null) {
                // The same list is used twice: it backs the RecyclerView and is flattened into the
                // item list sent with the order.
                gridList = (List<MyClothesBagDetailsBean>) gridsDatas.get("gridList");
                setRecDatas(gridList);
                rentOrderList = getRentOrderParameterList(gridList);
            }
        }
        delivery_time.setOnClickListener(this);
        mRlTime.setOnClickListener(this);
        consignee_info_rl.setOnClickListener(this);
        pay_rl.setOnClickListener(this);

        mIvAdd.setOnClickListener(this);
        mIvSub.setOnClickListener(this);
        mRlZmxy.setOnClickListener(this);
        mRlVip.setOnClickListener(this);
        mRlDiscounts.setOnClickListener(this);

        // Membership values are read once here, and countPrice rereads them, so changes made on
        // the VIP or credit screens are picked up when it runs again on resume.
        memberGrade = FileIOUtils.getInstance().getMemberGrade();
        noDesposit = FileIOUtils.getInstance().getNoDesposit();
        userId = FileIOUtils.getInstance().getUserId();

        //计算位置点
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed so the views have been laid out first; setViewLocation reads getWidth
                // and getHeight, which are zero before the first layout pass.
                setViewLocation();
            }
        }, 200);

    }

    /**
     * Rental length in days; it starts at 3, the plus button raises it without limit and the minus
     * button stops at 1.
     */
    private int rentDay = 3;
    /**
     * Coupon number returned by the discount screen; it stays empty until one is chosen and is
     * sent as Coupon in the order.
     */
    private String CouponNo = "";

    /**
     * Recomputes every price label and the totals sent with the order. It must run after any
     * change to gridList, rentDay, the membership flags, backPostage or the chosen discount, and
     * it sends no requests itself.
     */
    private void countPrice() {
        memberGrade = FileIOUtils.getInstance().getMemberGrade();
        noDesposit = FileIOUtils.getInstance().getNoDesposit();
        clothesRentPriceOneDay = 0;
        despositPrices = 0;
        combinatioRentPriceOneDay = 0;
        // Within each bag entry, item 0 is the garment and is charged rentPrice per day plus
        // depositPrice; each later item adds its price once. Example: entries [rent 10, deposit
        // 200, accessory 5] and [rent 20, deposit 300] give 30 per day, a deposit of 500 and 5 in
        // accessories.
        for (int i = 0; i < gridList.size(); i++) {
            for (int j = 0; j < gridList.get(i).getItems().size(); j++) {
                if (j == 0) {
                    clothesRentPriceOneDay = clothesRentPriceOneDay + gridList.get(i).getItems().get(j).getRentPrice();
                    despositPrices = despositPrices + gridList.get(i).getItems().get(j).getDepositPrice();
                } else {
                    combinatioRentPriceOneDay = combinatioRentPriceOneDay + gridList.get(i).getItems().get(j).getPrice();
                }
            }
        }
        L.e("qpf", "衣服的总租金 / 日 --- " + clothesRentPriceOneDay + "配件的总租金 --- " + combinatioRentPriceOneDay);
        // Undiscounted rent, shown in two labels; with the example and rentDay 5 it is 30 × 5 + 5
        // = 155.
        mTvClothesRentPrice.setText("¥" + CommonUtils.roundByScale(clothesRentPriceOneDay * rentDay + combinatioRentPriceOneDay));
        mTvRentPriceNew.setText("¥" + CommonUtils.roundByScale(clothesRentPriceOneDay * rentDay + combinatioRentPriceOneDay));
        mTvClothesDeposit.setText("¥" + CommonUtils.roundByScale(despositPrices));
        mTvYPriceNew.setText("¥" + CommonUtils.roundByScale(despositPrices));
        // This deduction label shows the whole deposit when memberGrade is 40 or noDesposit is
        // set; it is only a label, and the deposit actually charged is chosen below.
        if (memberGrade == 40 || noDesposit) {
            mTvPledgeForAilPrice.setText("¥-" + CommonUtils.roundByScale(despositPrices));
        } else {
            mTvPledgeForAilPrice.setText("¥-0.00");
        }
        // For memberGrade above 0 the deduction covers at most three days of garment rent: rentDay
        // 5 at 30 per day shows -90, and rentDay 2 shows -60.
        if (memberGrade > 0) {
            mTvClothesRentForVipPrice.setText("¥-" + CommonUtils.roundByScale(clothesRentPriceOneDay * rentDay));
            if (rentDay > 3) {
                mTvClothesRentForVipPrice.setText("¥-" + CommonUtils.roundByScale(clothesRentPriceOneDay * 3));
            }
        } else {
            mTvClothesRentForVipPrice.setText("¥-0.00");
        }
        // Four cases pick the charged rent and deposit. Members pay the accessories plus garment
        // days beyond the third. Members with noDesposit, and grade 40, also pay no deposit.
        // Non-members pay the full rent, with the deposit only when noDesposit is false. Example,
        // a member without noDesposit and rentDay 5: rent 5 + 30 × 2 = 65, deposit 500.
        if ((noDesposit && memberGrade > 0) || memberGrade == 40) {
            totalRentPrice = combinatioRentPriceOneDay;
            totalDespositPrice = 0;
            if (rentDay > 3) {
                totalRentPrice = combinatioRentPriceOneDay + clothesRentPriceOneDay * (rentDay - 3);
                totalDespositPrice = 0;
            }
        } else if (memberGrade > 0) {
            totalDespositPrice = despositPrices;
            totalRentPrice = combinatioRentPriceOneDay;
            if (rentDay > 3) {
                totalDespositPrice = despositPrices;
                totalRentPrice = combinatioRentPriceOneDay + clothesRentPriceOneDay * (rentDay - 3);
            }
        } else if (noDesposit) {
            totalRentPrice = clothesRentPriceOneDay * rentDay + combinatioRentPriceOneDay;
            totalDespositPrice = 0;
        } else {
            totalDespositPrice = despositPrices;
            totalRentPrice = clothesRentPriceOneDay * rentDay + combinatioRentPriceOneDay;
        }

        // Base total before any discount; with the example and postage 12 it is 65 + 500 + 12 =
        // 577.
        totalPrice = totalRentPrice + totalDespositPrice + Double.parseDouble(backPostage);
        //用来显示,已优惠多少米
        double reducePrice = despositPrices + clothesRentPriceOneDay * rentDay + combinatioRentPriceOneDay;
        // totalSignAmount stays null or empty until a discount is chosen in onActivityResult.
        if (CommonUtils.strNNCheck(totalSignAmount)) {
            //优惠券是折扣为ValType(zhekou),则计算优惠后的金额
            if ("zhekou".equals(ValType)) {
                // For a zhekou coupon, ratio keeps the returned factor and totalSignAmount is
                // rewritten as the amount taken off the current rent, so each rerun after rentDay
                // changes scales again from ratio. With ratio 0.8 and rent 65 the deduction is 13,
                // and the total becomes 65 - 13 + 500 + 12 = 564.
                totalSignAmount = "" + (1 - ratio) * totalRentPrice;
            }
            mTvCanSign.setText("¥-" + CommonUtils.roundByScale(Double.parseDouble(totalSignAmount)));
            totalPrice = totalRentPrice - Double.parseDouble(totalSignAmount) + totalDespositPrice + Double.parseDouble(backPostage);
            // A deduction larger than the rent only drops the rent to zero; it never reduces the
            // deposit or the postage, so the total is then deposit plus postage.
            if (Double.parseDouble(totalSignAmount) > totalRentPrice) {
                totalPrice = totalDespositPrice + Double.parseDouble(backPostage);
            }
            mTvCanSign.setTextColor(getResources().getColor(R.color.commonTitle));
        } else {
            mTvCanSign.setText("选择抵扣");
            mTvCanSign.setTextColor(getResources().getColor(R.color.black));

            totalPrice = totalRentPrice + totalDespositPrice + Double.parseDouble(backPostage);
        }
        // Saved amount = baseline - total + postage, since postage is not part of the baseline.
        // Example without a discount: 655 - 577 + 12 = 90. The savings label is set only when this
        // is positive, so otherwise it keeps its previous text.
        if (CommonUtils.getTwoDecimal(reducePrice - totalPrice + Double.parseDouble(backPostage)) > 0) {
            mTvTotalAndDiscounts.setText("(已优惠" + CommonUtils.roundByScale(reducePrice - totalPrice + Double.parseDouble(backPostage)) + "米)");
            mTvTotalPrice.setText("¥" + CommonUtils.roundByScale(totalPrice));
        } else {
            mTvTotalPrice.setText("¥" + CommonUtils.roundByScale(totalPrice));
        }
        L.e("qpf", "总租金 -- " + totalPrice + " --- 押金 --- " + +totalDespositPrice + "--- 邮费 --- " + Double.parseDouble(backPostage) + "--- 优惠 ---");
    }

    /**
     * Runs on return from the consignee, VIP, credit or discount screens, after onActivityResult,
     * so a newly chosen discount is already stored when countPrice runs here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cName = ConsigneeAddressFileIOUtils.getInstance().getCName();
        cTel = ConsigneeAddressFileIOUtils.getInstance().getCTel();
        consigneeProvince = ConsigneeAddressFileIOUtils.getInstance().getCProvince();
        consigneeCity = ConsigneeAddressFileIOUtils.getInstance().getCCity();
        consigneeArea = ConsigneeAddressFileIOUtils.getInstance().getCArea();
        cAddress = ConsigneeAddressFileIOUtils.getInstance().getCDetailsAddress();

        setAddressText();
        // Postage arrives asynchronously, so countPrice below first uses the previous backPostage
        // and runs again when the GETOEDERPOSTAGESUCCESSFUL message arrives. Without a city,
        // postage is reset to "0".
        if (CommonUtils.strNNCheck(consigneeCity)) {
            getPostage(consigneeCity);
        } else {
            backPostage = "0";
        }

        countPrice();
    }

    /**
     * Each consignee line is set only when its value is non-null, so a null keeps the earlier
     * text; the address is cleared unless all four parts exist. judgeIsCanPay later reads these
     * TextViews, so what is shown here is what gets submitted.
     */
    public void setAddressText() {
        if (cName != null) {
            consignee.setText(cName);
        }
        if (cTel != null) {
            consignee_tel.setText(cTel);
        }
        if (consigneeProvince != null && consigneeCity != null && consigneeArea != null && cAddress != null) {
            consignee_address.setText(consigneeProvince + "　" + consigneeCity + "　" + consigneeArea + "　" + cAddress);
            consignee_address.setText(consigneeProvince + consigneeCity + consigneeArea + cAddress);

        } else {
            consignee_address.setText("");
        }
    }

    /**
     * Places the rental-period marker, its date label and the car icon along a track. The track is
     * the screen width minus 160 dp, split into rentDay + 4 units by integer division. Example
     * with a screen width of 1080 px and 3 px per dp: 1080 - 480 = 600, and rentDay 3 gives a unit
     * of 85, so the marker's left margin is 340 - 120 = 220 px.
     */
    public void setViewLocation() {
        // Above 20 days the views keep their previous positions.
        if (rentDay > 20) {
            return;
        }
        totalLength = MyApplication.windowwidth - TransitionUtils.dp2px(this, (float) 160);
        unitLength = totalLength / (rentDay + 4);

        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(mRlRentView.getWidth(), mRlRentView.getHeight());
        llp1.leftMargin = unitLength * 4 - TransitionUtils.dp2px(this, 40);
        mRlRentView.setLayoutParams(llp1);

        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(mTvRentTime.getWidth(), mTvRentTime.getHeight());
        llp2.leftMargin = unitLength * 4 - TransitionUtils.dp2px(this, 40);
        mTvRentTime.setLayoutParams(llp2);

        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(mIvCar.getWidth(), mIvCar.getHeight());
        // The car is centred at half of the first four units plus 80 dp; in the example that is
        // 170 + 240 px, minus half the icon width.
        llp.leftMargin = (int) (unitLength * 4 * 0.5 + TransitionUtils.dp2px(this, 80) - mIvCar.getWidth() / 2);
        mIvCar.setLayoutParams(llp);
    }

    /**
     * Popup for orders that need no payment; confirming sends the already filled rentOrderMap
     * straight to getRentOrder.
     */
    public void showAffirmPop() {
        List<Object> list = ViewUtils.showPop(this, R.layout.confirm_buy_vip_pop, common_head,
                250, 0, Gravity.CENTER, 0, 0, 0.5f);
        final View view = (View) list.get(0);
        affirmPop = (PopupWindow) list.get(1);
        TextView text = (TextView) view.findViewById(R.id.warn_buy_text);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText("您的订单金额为0.00米，确认将直接生成租赁订单，是否确认？");
        tv_text.setVisibility(View.VISIBLE);
        text.setText("确认订单");
        view.findViewById(R.id.buy_vip_confirm_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRentOrder(rentOrderMap);
                        affirmPop.dismiss();
                    }
                }
        );
        view.findViewById(R.id.buy_vip_cancel_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        affirmPop.dismiss();
                    }
                }
        );
    }

    /**
     * Shown when the server reports an installment stage; confirming opens VipInstallmentActivity,
     * and the order is not submitted.
     */
    public void showGoFeiCiPop() {
        List<Object> list = ViewUtils.showPop(this, R.layout.confirm_buy_vip_pop, common_head,
                250, 0, Gravity.CENTER, 0, 0, 0.5f);
        final View view = (View) list.get(0);
        goFeiCiPop = (PopupWindow) list.get(1);
        TextView text = (TextView) view.findViewById(R.id.warn_buy_text);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText("您目前的会员处于分次还款阶段，需要先完成一次分次还款，才能进行本次订单的租赁，是否去还款？");
        tv_text.setVisibility(View.VISIBLE);
        text.setText("分次还款");
        view.findViewById(R.id.buy_vip_confirm_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyOrderMsgActivity.this, VipInstallmentActivity.class));
                        goFeiCiPop.dismiss();
                    }
                }
        );
        view.findViewById(R.id.buy_vip_cancel_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goFeiCiPop.dismiss();
                    }
                }
        );
    }


    /**
     * Nested scrolling is turned off, so the list scrolls with the surrounding page; each call
     * creates a new adapter.
     */
    public void setRecDatas(List<MyClothesBagDetailsBean> gridList) {
        rec.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(linearLayoutManager);
        MyOrderMsgRecAdapter adapter = new MyOrderMsgRecAdapter(mContext, gridList);
        rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The consignee editor and the discount screen are both started with request code 0, and
     * requestCode is not checked. Any result with resultCode 0 and non-null data is taken as the
     * discount choice, and a later choice replaces the earlier one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            L.e("qpf", "是否选择红包 -- " + data.getStringExtra("totalAmount"));
            //记录签到的红包或优惠券
            totalSignAmount = data.getStringExtra("totalAmount");
            type = data.getStringExtra("type");
            CouponNo = data.getStringExtra("CouponNo");
            ValType = data.getStringExtra("ValType");
            //优惠券是折扣为ValType(zhekou),则拿到的页折扣
            if ("zhekou".equals(ValType)) {
                // For a zhekou coupon, totalAmount holds a factor rather than an amount;
                // countPrice turns it into a deduction.
                ratio = Double.parseDouble(totalSignAmount);
            }
        }


        L.e("qpf", "返回的信息! == > " + requestCode);

    }

    /**
     * Branches that change rentDay or the dates also refresh the derived date labels, and those
     * affecting price end with countPrice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择配送时间
            case R.id.rl_time:
            case R.id.a_order_msg_select_time_tv:
                new DeleteDialog(this, rentDay, R.style.dialog, new DeleteDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, long mCurrentTime, long selectTime) {
                        currentTime = DateUtils.formatTimes(System.currentTimeMillis());
                        deliveryTime = DateUtils.formatTimes(mCurrentTime);
                        arriveTime = DateUtils.formatTimes(selectTime);

                        if (currentTime.equals(deliveryTime)) {
                            // 发货时间为当天时不处理,对话框保持打开
                        } else {
                            delivery_time.setText(deliveryTime);
                            mTvDeliverTime.setText(DateUtils.getDateStr(deliveryTime));

                            arrive_time.setText(arriveTime);
                            // The return date is derived from the arrival date with rentDay + 1,
                            // and the rent start date from the arrival date with 1, so both follow
                            // the arrival date picked here.
                            returnTime = DateUtils.getDateStr(arriveTime, rentDay + 1);
                            return_time.setText(returnTime);
                            mTvReturnTime.setText(DateUtils.getDateStr(returnTime));
                            startRentTime = DateUtils.getDateStr(arriveTime, 1);
                            mTvRentTime.setText(DateUtils.getDateStr(startRentTime));
                            dialog.dismiss();
                        }
                    }
                }).show();
                break;
            //收件人信息
            case R.id.a_order_msg_consignee_info_rl:
                // Its result is not read in onActivityResult; the new consignee is loaded from
                // ConsigneeAddressFileIOUtils in onResume.
                startActivityForResult(new Intent(mContext, EditConsigneeInfoActivity.class), 0);
                break;
            //提交并支付
            case R.id.a_order_msg_pay_rl:
                judgeIsCanPay();
                break;
            case R.id.iv_add:
                // The return date is refreshed only after an arrival date has been picked; prices
                // and marker positions then follow the new day count.
                rentDay++;
                mTvRentDay.setText(rentDay + "");
                if(CommonUtils.strNNCheck(arriveTime)) {
                    returnTime = DateUtils.getDateStr(arriveTime, rentDay + 1);
                    return_time.setText(returnTime);
                    mTvReturnTime.setText(DateUtils.getDateStr(returnTime));
                }
                countPrice();
                setViewLocation();
                break;
            case R.id.iv_sub:
                // Keeps rentDay at 1 or more; pressing at 1 still refreshes the labels and prices.
                if (rentDay > 1) {
                    rentDay--;
                }
                mTvRentDay.setText(rentDay + "");
                if(CommonUtils.strNNCheck(arriveTime)) {
                    returnTime = DateUtils.getDateStr(arriveTime, rentDay + 1);
                    return_time.setText(returnTime);
                    mTvReturnTime.setText(DateUtils.getDateStr(returnTime));
                }
                countPrice();
                setViewLocation();
                break;
            case R.id.rl_zmxy:
                startActivity(new Intent(this, AliCreditActivity.class));
                break;
            case R.id.rl_vip:
                startActivity(new Intent(this, VIPActivity.class));
                break;
            case R.id.rl_discounts: {
                Intent intent = new Intent(this, DiscountsActivity.class);
                intent.putExtra("code", 0);
                // The discount screen receives the rent last computed by countPrice for the
                // present rentDay.
                intent.putExtra("totalRentPrice", totalRentPrice);
                startActivityForResult(intent, 0);
            }
            break;
            default:
                break;
        }
    }

    //总长度
    private int totalLength;
    //单位长度
    private int unitLength;
    @BindView(R.id.iv_sub)
    ImageView mIvSub;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    @BindView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @BindView(R.id.tv_return_time)
    TextView mTvReturnTime;
    @BindView(R.id.tv_clothes_rent_price)
    TextView mTvClothesRentPrice;
    @BindView(R.id.tv_clothes_deposit)
    TextView mTvClothesDeposit;
    @BindView(R.id.tv_total_and_discounts)
    TextView mTvTotalAndDiscounts;
    @BindView(R.id.tv_total)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_clothes_rent_for_vip_price)
    TextView mTvClothesRentForVipPrice;
    @BindView(R.id.tv_pledge_for_ail_price)
    TextView mTvPledgeForAilPrice;
    @BindView(R.id.a_order_can_sign)
    TextView mTvCanSign;
    @BindView(R.id.rl_discounts)
    RelativeLayout mRlDiscounts;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.rl_zmxy)
    RelativeLayout mRlZmxy;
    @BindView(R.id.tv_rent_price_new)
    TextView mTvRentPriceNew;
    @BindView(R.id.tv_y_price_new)
    TextView mTvYPriceNew;
    @BindView(R.id.tv_rent_day)
    TextView mTvRentDay;
    @BindView(R.id.rl_rent_view)
    RelativeLayout mRlRentView;


    /**
     * 是否可以支付租赁订单
     */
    public void judgeIsCanPay() {
        // Consignee and delivery values are read from the displayed text, so the address sent is
        // the concatenated label, and an empty label blocks the order.
        String name = consignee.getText().toString().trim();
        String tel = consignee_tel.getText().toString().trim();
        String address = consignee_address.getText().toString().trim();
        String time = delivery_time.getText().toString().trim();
        String arrive_time_str = arrive_time.getText().toString().trim();
        // Checks run in this order, and only the first failing one shows a toast; the last two
        // both report the delivery time.
        if (name == null || TextUtils.isEmpty(name)) {
            CommonUtils.showToast("收件人名称不能为空哦!", this);
        } else if (tel == null || TextUtils.isEmpty(tel)) {
            CommonUtils.showToast("收件人电话不能为空哦!", this);
        } else if (address == null || TextUtils.isEmpty(address)) {
            CommonUtils.showToast("收件人地址不能为空哦!", this);
        } else if (time == null || TextUtils.isEmpty(time)) {
            CommonUtils.showToast("发货时间不能为空哦!", this);
        } else if (arrive_time_str == null || TextUtils.isEmpty(arrive_time_str)) {
            CommonUtils.showToast("发货时间不能为空哦!", this);
        } else {

            // rentOrderMap is a field reused across presses, so each put overwrites the previous
            // value; after verification the same map goes to the payment screen or the confirm
            // popup.
            rentOrderMap.put("RentDay",rentDay);
            //签到的红包
            if (CommonUtils.strNNCheck(totalSignAmount)) {
                // Once onResume has run countPrice, a zhekou choice here holds the computed
                // deduction rather than the factor.
                rentOrderMap.put("DiscountAmount", totalSignAmount);
            } else {
                rentOrderMap.put("DiscountAmount", 0);

            }
            if(type == null){
                type ="";
            }
            rentOrderMap.put("DiscountType", type);
            rentOrderMap.put("UserId", userId);
            rentOrderMap.put("RentAmount", totalRentPrice);
            rentOrderMap.put("DepositAmount", totalDespositPrice);
            rentOrderMap.put("ExpressFee", backPostage);
            rentOrderMap.put("Coupon", CouponNo);
            rentOrderMap.put("ReceiveAddress", address);
            rentOrderMap.put("ReceiveBy", name);
            rentOrderMap.put("ReceivePhone", tel);
            rentOrderMap.put("ReceiveCity", consigneeCity);
            rentOrderMap.put("ExpectDeliveryDate", time);
            // Item list built once in onCreate; it does not change with rentDay.
            rentOrderMap.put("Items", rentOrderList);
            verifyIsPay(rentOrderMap);
        }
    }

    /**
     * Posts the order map as JSON to ask whether payment is needed. On success the flags are
     * stored and message 467 is posted, so the decision runs in callBack. On failure or error, the
     * user only sees a toast and the result is logged.
     */
    public void verifyIsPay(Map<String, Object> map) {
        BaseOkGoUtils.upJsonOkGo(map, "https://www.shop.example/api/Order/CheckIsPay",
                this, new ResultListener() {
                    @Override
                    public void onSucceeded(Object o) {
                        L.e("qpf", "验证是否需要支付 --- " + o);
                        isPayBeen = JsonUtils.parseJsonWithGson(o, IsPayBeen.class);
                        isPay = isPayBeen.getIsPay();
                        isPayStage = isPayBeen.getIsPayStage();
                        handler.sendEmptyMessage(467);
                    }

                    @Override
                    public void onFailed(String msg) {
                        CommonUtils.showToast(msg, MyOrderMsgActivity.this);
                        L.e(TAG, "验证是否需要支付 接口失败 = " + msg);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        CommonUtils.showToast("生成订单失败，请检查网络后重试", MyOrderMsgActivity.this);
                        L.e(TAG, "验证是否需要支付 接口错误 = " + errMsg);
                    }
                });
    }

    /**
     * While true, onKeyDown swallows the back key.
     */
    private boolean isPaying = false;
    private Map<String, Object> rentOrderMap = new HashMap<>();

    /**
     * Creates the rent order. On success the shared list in FileIOUtils is set to null and the
     * success popup is shown; failures only toast and log, so the user can press pay again.
     */
    public void getRentOrder(Map<String, Object> map) {
        BaseOkGoUtils.upJsonOkGo(map, "https://www.shop.example/api/Order/Rent",
                this, new ResultListener() {
                    @Override
                    public void onSucceeded(Object o) {

                        FileIOUtils.getInstance().list = null;
                        showBuySuccessfulPop();

                    }

                    @Override
                    public void onFailed(String msg) {
                        CommonUtils.showToast(msg, MyOrderMsgActivity.this);
                        L.e(TAG, "生成租赁订单 接口失败 = " + msg);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        CommonUtils.showToast("生成订单失败，请检查网络后重试", MyOrderMsgActivity.this);
                        L.e(TAG, "生成租赁订单 接口错误 = " + errMsg);
                    }
                });
    }

    /**
     * Flattens every bag entry into one OrderRentItemBean per item, numbering items by entry
     * position starting at 1, so items from the same entry share a number. Example: entries with 2
     * and 1 items yield the numbers 1, 1, 2.
     */
    public List<OrderRentItemBean> getRentOrderParameterList(List<MyClothesBagDetailsBean> gridList) {
        List<OrderRentItemBean> orderRentList = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            List<MyClothesBagDetailsBean.ItemsBean> itemsList = gridList.get(i).getItems();
            for (int j = 0; j < itemsList.size(); j++) {
                orderRentList.add(new OrderRentItemBean(itemsList.get(j).getClothCombCode(), i + 1
                        , itemsList.get(j).getSize(), itemsList.get(j).getClothId()));
            }
        }
        return orderRentList;
    }

    /**
     * Requests the round-trip and single postage from a fixed origin city to the consignee city.
     */
    public void getPostage(String address) {
        postageMap.put("fromCity", "武汉");

        // String.replace removes every occurrence of 市 from the city name, not just a trailing
        // one.
        if (address.contains("市")) {
            address = address.replace("市", "");
        }
        postageMap.put("toCity", address);
        postageMap.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(postageMap, "https://www.shop.example/api/Common/GetExpressFeeNew",
                this, new ResultListener() {
                    @Override
                    public void onSucceeded(Object o) {
                        L.e(TAG, "我的订单信息界面 获取邮费 接口成功=" + o);
                        PostageBean postageBean = JsonUtils.parseJsonWithGson(o, PostageBean.class);
                        // backFee feeds the postage label and totalPrice once the message below
                        // reaches callBack.
                        backPostage = postageBean.getBackFee();
                        singlePostage = postageBean.getSingleFee();
                        handler.sendEmptyMessage(InterSuccessfulConstant.GETOEDERPOSTAGESUCCESSFUL);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure backPostage keeps its earlier value, which is "0" at first.
                        L.e(TAG, "我的订单信息界面 获取邮费 接口失败=" + msg);
                    }

                    @Override
                    public void onErr(String errMsg) {
                        L.e(TAG, "我的订单信息界面 获取邮费 接口错误=" + errMsg);
                    }
                });
    }

    /**
     * Confirming closes the popup, switches MyClothesBagActivity's static pager and indicator to
     * page 2, and finishes this screen; those static fields must already be set.
     */
    private void showBuySuccessfulPop() {
        List<Object> list = ViewUtils.showPop(this, R.layout.pay_result_successful_pop, common_head,
                250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View view = (View) list.get(0);
        TextView title = (TextView) view.findViewById(R.id.pay_successful_title);
        TextView content = (TextView) view.findViewById(R.id.pay_successful_content);
        title.setText("订单下单成功");
        content.setText(R.string.successful_rent_order_text);


        buySuccessfulPop = (PopupWindow) list.get(1);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.confirm_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buySuccessfulPop.dismiss();


                MyClothesBagActivity.viewPager.setCurrentItem(2);
                MyClothesBagActivity.magicIndicator.onPageSelected(2);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While cancelOrderPop is showing, every touch to the activity is dropped.
        if (cancelOrderPop != null && cancelOrderPop.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPaying) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private String totalAmount;
    private double ratio;
    private String ValType;

    /**
     * Loads the first page of all the user's coupons into myCouponList; errors and failures are
     * ignored, leaving the list as it was.
     */
    public void getCoupon() {
        userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("query", "all");
        map.put("pageIndex", "1");
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/GetMyCoupon", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", o.toString());
                myCouponList = JsonUtils.objBeanToList(o,
                        MyCoupon.class);
                L.e("qpf", "优惠券的张数 --- " + myCouponList.size());
            }

            @Override
            public void onErr(String errMsg) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Fetches the user's usable amount into totalAmount and recolours the discount label; this
     * method does not write the amount into that label.
     */
    public void getSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/GetAccountInfoByUser", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                UserSignAmountBeen userSignAmountBeen = JsonUtils.parseJsonWithGson(o, UserSignAmountBeen.class);
                totalAmount = userSignAmountBeen.getCanUseAmount();
                mTvCanSign.setTextColor(getResources().getColor(R.color.commonTitle));
                CommonUtils.strNNCheck(totalAmount);
                L.e("qpf", "签到红包 --- " + totalAmount);
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg, MyOrderMsgActivity.this);
            }

            @Override
            public void onErr(String errMsg) {

            }
        });
    }
}
