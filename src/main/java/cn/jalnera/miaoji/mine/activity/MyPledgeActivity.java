/*
 * Shows the user's deposit and lets them ask for it back. On create it reads the stored user id,
 * fetches the refundable and total amounts from the server and writes them into two text views.
 * Tapping the return text posts the refundable amount and, on success, shows a confirmation popup
 * whose button closes the screen. A fetch must succeed before a return request goes out, and a
 * flag set only in the fetch's success callback tracks this.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.DepositBeen;

import com.zhy.http.okhttp.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPledgeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView mIvBack;
    @BindView(R.id.tv_price1)
    TextView mTvPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    /**
     * Read once in onCreate before the first fetch; every request sends this value.
     */
    private int userId;
    /**
     * Shared request parameter map: getDeposit adds or overwrites only its userId key, while
     * returnDeposit swaps in a fresh map.
     */
    private Map<String, Object> mapDeposit = new HashMap<>();
    @BindView(R.id.tv_return)
    TextView mTvReturn;
    /**
     * Both amounts start as "0.00" until the fetch succeeds; a return tapped before then fetches
     * again instead of sending a request.
     */
    private String canReturnAmount = "0.00";
    private String totalAmount = "0.00";
    /**
     * Set only when a fetch succeeds; the failure and error callbacks leave it false.
     */
    private boolean depositLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_my_pledge);
        // Binding must come before any use of the annotated fields, and the fetch's callback
        // writes into two of them.
        ButterKnife.bind(this);
        userId = FileIOUtils.getInstance().getUserId();
        // The fetch runs asynchronously and the listeners are attached right after it, so a tap
        // can arrive before the amounts are known.
        getDeposit();
        mIvBack.setOnClickListener(this);
        mTvReturn.setOnClickListener(this);
    }

    public void getDeposit() {
        mapDeposit.put("userId", userId);
        BaseOkGoUtils.getOkGo(mapDeposit, "https://www.api-host.example/api/User/GetUserDeposit", this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("获取可退还押金 -- 成功 -- " + object);
                DepositBeen depositBeen = JsonUtils.parseJsonWithGson(object, DepositBeen.class);
                // The converted strings fill the text views, and the refundable one also becomes
                // the amount that returnDeposit sends.
                canReturnAmount = CommonUtils.string2Double(depositBeen.getCanReturnAmount());
                totalAmount = CommonUtils.string2Double(depositBeen.getTotalAmount());
                mTvPrice.setText(canReturnAmount);
                mTvTotalPrice.setText(totalAmount);
                depositLoaded = true;
            }

            @Override
            public void onFailed(String msg) {
                // Failures and errors are only logged, so the screen keeps its initial amounts and
                // the loaded flag stays false.
                L.e("获取可退还押金 -- 失败 -- " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("获取可退还押金 -- 错误 -- " + msg);
            }
        });
    }

    public void returnDeposit() {
        // With no loaded amount, a tap only retries the fetch; the user must tap again after it
        // succeeds.
        if (!depositLoaded) {
            getDeposit();
            return;
        }
        // A new map keeps the request to exactly these two keys instead of carrying the lowercase
        // userId key over.
        mapDeposit = new HashMap<>();
        mapDeposit.put("UserId", userId);
        // The amount is sent as the formatted string, not as a number.
        mapDeposit.put("Amount", canReturnAmount);
        BaseOkGoUtils.upJsonOkGo(mapDeposit, "https://www.api-host.example/api/User/ReturnDeposit", this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("我的押金界面 -- 退还申请成功 -- " + object);
                showPop();
            }

            @Override
            public void onFailed(String msg) {
                L.e("我的押金界面 -- 退还申请失败 -- " + msg);
                // Server-side refusals reach the user as a toast; the error callback below only
                // logs.
                CommonUtils.showToast(msg, MyPledgeActivity.this);
            }

            @Override
            public void onErr(String msg) {
                L.e("我的押金界面 -- 退还申请错误 -- " + msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids other than the back image and the return text are ignored.
        switch (view.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.tv_return:
                returnDeposit();
                break;
        }
    }

    private PopupWindow cancelOrderPop;
    public void showPop() {
        // The helper returns a two-item list, the inflated content view first and the PopupWindow
        // second, and the casts below rely on that order.
        List<Object> list = ViewUtils.showPop(this, R.layout.rent_order_cancel_warn_pop, common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View view = (View) list.get(0);
        // Kept in a field so the confirm button's listener can dismiss it.
        cancelOrderPop = (PopupWindow) list.get(1);

        TextView make_sure = (TextView) view.findViewById(R.id.confirm_cancel_order_bt);
        TextView make_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        TextView tv_content = (TextView) view.findViewById(R.id.cancel_order_content);
        TextView title = (TextView) view.findViewById(R.id.cancel_order_title);
        // Reuses the cancel-order popup layout with a new title and text; only the confirm button
        // gets a listener here.
        make_cancel.setTextColor(getResources().getColor(R.color.date_1));
        title.setText("提交成功");
        tv_content.setText("您的退还申请已提交,请注意查收支付平台退还信息！");
        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes both the popup and the deposit screen.
                cancelOrderPop.dismiss();
                finish();
            }
        });
    }
}
