/*
 * Polls a payment-result endpoint for a rent order passed in by intent and shows the outcome.
 * onCreate starts a looping frame animation and, if the order has an inner order number, schedules
 * getPayResult one second later. A reply that reaches onSucceeded stores tradeStatus and posts
 * message GETPAYRESULTSUCCESSFUL. callBack turns that message into one of two outcomes: a notification to
 * MyApplication.payHandler followed by a delayed finish, or status text from backResultStateJudge
 * with a possible retry through repeatGetpayresult. linkCount, tradeStatus and the request map are
 * shared across all these calls.
 */
package cn.jalnera.miaoji.mine.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.MyRentOrderBean;
import cn.jalnera.miaoji.mine.bean.PayResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    public String TAG = "PayResultActivity";
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @BindView(R.id.pay_result_text)
    TextView pay_result_text;
    private AnimationDrawable anim;

    /**
     * Counts the queries getPayResult has started. It is incremented before each request, never
     * reset, and read by backResultStateJudge to cap retries.
     */
    private int linkCount = 0;

    private MyRentOrderBean orderBeen;
    // 支付宝订单号
    private String aliPayOrderNo;

    private String payType;

    private PopupWindow cancelOrderPop;
    /**
     * Status from the last reply that reached onSucceeded; it stays 0 until one arrives.
     */
    private int tradeStatus;
    private String innerOrder;


    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        if (msg.what == InterSuccessfulConstant.GETPAYRESULTSUCCESSFUL) {
            // Only 200000 closes this screen. Any other value, including the 205020 that triggers
            // another query, goes to backResultStateJudge.
            if (tradeStatus == 200000) {


                // 这里就要发送成功的啦!!!!!!!!!!!!!!发送成功的啦!!!!!!!!!!!!!!发送成功的啦!!!!!!!!!
                MyApplication.payHandler.sendEmptyMessage(8);
                // The close runs 200 ms after the payHandler message is sent, not at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PayResultActivity.this.finish();
                    }
                }, 200);
            } else {
                backResultStateJudge();
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "支付结果");
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_left_img.setOnClickListener(this);


        anim = new AnimationDrawable();
        // Builds a 13-frame loop from the mipmaps lottery_1 to lottery_13 at 200 ms each, so one
        // cycle lasts 2.6 s. Every name must exist: getIdentifier yields 0 for a missing name and
        // getDrawable then throws.
        for (int i = 1; i <= 13; i++) {
            int id = getResources().getIdentifier("lottery_" + i, "mipmap", getPackageName());
            Drawable drawable = getResources().getDrawable(id);
            anim.addFrame(drawable, 200);
        }
        anim.setOneShot(false);

        // 为 ImageView添加动画
        imageView.setImageDrawable(anim);

        // 开始动画
        anim.start();

        // The launching intent must carry a MyRentOrderBean under "orderBeen", because
        // getInnerOrder is called on it without a null check.
        orderBeen = (MyRentOrderBean) getIntent().getSerializableExtra("orderBeen");
        payType = getIntent().getStringExtra("payType");
        aliPayOrderNo = "";
        innerOrder = orderBeen.getInnerOrder();
        L.e(TAG, "aliPayOrder=" + aliPayOrderNo);
        L.e(TAG, "innerOrder=" + innerOrder);

        // With no inner order number no query is ever made, so the animation keeps looping and the
        // text keeps its layout default.
        if (!TextUtils.isEmpty(innerOrder)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPayResult(aliPayOrderNo, innerOrder);
                }
            }, 1000);

        }
    }


    /**
     * Retries only while num is 1 to 4. getPayResult increments linkCount before sending, so the
     * first query makes it 1, and a 205020 reply then schedules query 2. This repeats until query
     * 5 sets linkCount to 5; the next 205020 shows the failure text instead, so at most five
     * queries are made.
     */
    public void repeatGetpayresult(int num) {
        L.e(TAG, "linkCount=" + num);
        if (num > 0 && num < 5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the order number alone is enough for the query, as in onCreate
                    if (!TextUtils.isEmpty(innerOrder)) {
                        getPayResult(aliPayOrderNo, innerOrder);
                    }
                }
            }, 1000);
        } else {
            pay_result_text.setText("本次交易失败");
            anim.stop();
        }

    }


    /**
     * One map is reused for every request, and each call overwrites the same three keys.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    // /api/Pay/GetPayResult
    public void getPayResult(String aliPayOrderNo, String orderNo) {


        map.put("payType", payType);
        map.put("payOrderNo", aliPayOrderNo);
        map.put("orderNo", orderNo);
        L.e("qpf", "payType -- " + payType + "\\" + "\npayOrderNo -- " +
                aliPayOrderNo + "\\" + "\n orderNo -- " +
                orderNo);
        // Incremented for every request sent, whatever its outcome.
        linkCount++;
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Pay/GetPayResult", this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e(TAG, "获取支付结果信息 接口成功 =" + object);

                PayResultBean resultBean = JsonUtils.parseJsonWithGson(object, PayResultBean.class);
                tradeStatus = resultBean.getTradeStatus();
                // "支付成功" appears only for 200000. While the payment is still being processed
                // (205020) the animation keeps running for the next query; the other statuses
                // are worded by backResultStateJudge, through callBack.
                if (tradeStatus != 205020) {
                    imageView.setImageResource(R.mipmap.ic_launcher);
                    anim.stop();
                }
                if (tradeStatus == 200000)
                    pay_result_text.setText("支付成功");

                // Message GETPAYRESULTSUCCESSFUL hands the stored status to callBack, which makes the decision
                // outside this network callback.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETPAYRESULTSUCCESSFUL);

            }

            @Override
            public void onFailed(String object) {

                imageView.setImageResource(R.mipmap.ic_launcher);
                pay_result_text.setText("支付失败");
                // A failed reply shows the failure dialog and makes no retry. The dialog's button
                // returns result 200001 and closes this screen.
                showPop();
                anim.stop();
                L.e(TAG, "获取支付结果信息 接口失败 =" + object);

            }

            @Override
            public void onErr(String object) {
                // An error only shows a toast and stops the animation. The text is left unchanged,
                // and no retry or dialog follows.
                L.e(TAG, "获取支付结果信息 接口错误 =" + object);
                CommonUtils.showToast("支付结果获取失败,请检查网络之后再尝试!!", PayResultActivity.this);
                anim.stop();
            }
        });

    }

    /**
     * Maps tradeStatus to a message on pay_result_text. For 205020 it asks repeatGetpayresult for
     * another query instead. Any status not listed keeps the text that was shown before the query.
     */
    public void backResultStateJudge() {


        if (tradeStatus == 201020) {
            pay_result_text.setText("交易已创建,等待买家继续付款!");
        } else if (tradeStatus == 200001 || tradeStatus == 201010) {
            pay_result_text.setText("本次交易失败");
        } else if (tradeStatus == 201030) {
            pay_result_text.setText("本次交易因超时关闭,如果已支付,后面会原路退款,如有疑问,可以联系支付宝客服!");
        } else if (tradeStatus == 205010) {
            pay_result_text.setText("本次交易订单异常,如果已支付,请联系客服反馈!");
        } else if (tradeStatus == 205020) {
            repeatGetpayresult(linkCount);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;

        }
    }


    /**
     * ViewUtils.showPop inflates rent_order_cancel_warn_pop and returns the content view at index
     * 0 and the PopupWindow at index 1. The dialog is anchored on the toolbar, and its title and
     * body are replaced with payment-failure text.
     */
    public void showPop() {
        List<Object> list = ViewUtils.showPop(this, R.layout.rent_order_cancel_warn_pop, common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View view = (View) list.get(0);
        cancelOrderPop = (PopupWindow) list.get(1);
        TextView title = (TextView) view.findViewById(R.id.cancel_order_title);
        title.setText("支付失败");
        TextView text = (TextView) view.findViewById(R.id.cancel_order_content);
        text.setText(R.string.pay_failed_hint);
        ((TextView) view.findViewById(R.id.tv_cancel)).setTextColor(this.getResources().getColor(R.color.date_1));
        view.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderPop.dismiss();
                // Hands result code 200001 back to the launching activity, then closes.
                setResult(200001);
                finish();
            }
        });
    }


}
