/*
 * Daily sign-in screen. On create it sets up a full-screen header, reads the user id, fetches the
 * user's usable balance to show it, and wires the sign-in button and back arrow. The fetched
 * balance is kept as the string totalAmount, set to "0" when it fails the check. A later
 * successful sign-in adds the returned reward to it only for display.
 */
package cn.jalnera.miaoji.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.bean.SignAmount;
import cn.jalnera.miaoji.home.bean.UserSignAmountBeen;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:每日签到
 */

public class SignActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_go_sign)
    TextView mTvGoSign;
    private Unbinder bind;
    private int userId;
    private String totalAmount;
    /**
     * Holds the query for the balance request. initData fills it with the key userId.
     */
    private Map<String, Object> mapSign = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_sign);
        // Binding must follow setContentView so the @BindView fields find their views, and the
        // header calls below use those fields.
        bind = ButterKnife.bind(this);
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "每日签到");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);

        // This is read before initData because both requests send this id.
        userId = FileIOUtils.getInstance().getUserId();

        initData();

        initClick();
    }

    //初始化点击事件
    private void initClick() {
        mTvGoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSign();
            }
        });

        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignActivity.this.finish();
            }
        });
    }

    //点击触发签到
    private void goSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        // Sign-in posts a JSON body keyed UserId, while the balance query uses userId. The
        // activity is passed as context.
        BaseOkGoUtils.upJsonOkGo(map, "https://www.shop.example/api/User/Sign", SignActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "签到界面 -- 签到成功 " + result);
                SignAmount signAmount = JsonUtils.parseJsonWithGson(result, SignAmount.class);
                CommonUtils.showToast("签到成功  +" + signAmount.getAmount() + "元", SignActivity.this);
                // The sum is shown only when the stored balance passes strNNCheck, so a sign-in
                // that finishes before the balance arrives leaves the shown total as it was.
                if (CommonUtils.strNNCheck(totalAmount)) {
                    // For example, a stored "12.50" and a reward of "0.30" give 12.8, which
                    // roundByScale formats after "¥". totalAmount itself keeps the old value.
                    double v = Double.parseDouble(totalAmount) + Double.parseDouble(signAmount.getAmount());
                    mTvTotalMoney.setText("¥" + CommonUtils.roundByScale(v));
                }
            }

            @Override
            public void onFailed(String error) {
                L.e("qpf", "签到界面 -- 签到失败 " + error);
                CommonUtils.showToast(error, SignActivity.this);
            }

            @Override
            public void onErr(String err) {
                // Transport errors here are only logged, and the user gets no toast.
                L.e("qpf", "签到界面 -- 签到成功 " + err);
            }
        });
    }

    //获取网络数据
    private void initData() {
        mapSign.put("userId", userId);
        BaseOkGoUtils.getOkGo(mapSign, "https://www.shop.example/api/User/GetAccountInfoByUser", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                UserSignAmountBeen userSignAmountBeen = JsonUtils.parseJsonWithGson(result, UserSignAmountBeen.class);
                // The balance string is kept so goSign can add rewards to it later.
                totalAmount = userSignAmountBeen.getCanUseAmount();
                if (CommonUtils.strNNCheck(totalAmount)) {
                    mTvTotalMoney.setText("¥" + CommonUtils.roundByScale(Double.parseDouble(totalAmount)));
                } else {
                    // A balance that fails the check shows as ¥0.00 and is stored as "0", so a
                    // later sign-in still has a number to add to.
                    mTvTotalMoney.setText("¥0.00");
                    totalAmount = "0";
                }
                L.e("qpf", "签到红包 --- " + totalAmount);
            }

            @Override
            public void onFailed(String error) {
                CommonUtils.showToast(error, SignActivity.this);
            }

            @Override
            public void onErr(String err) {
                L.e("qpf", "签到红包 --- 获取失败 " + err);
                // Unlike the sign-in request, a transport error here is both logged and shown to
                // the user.
                CommonUtils.showToast(err, SignActivity.this);
            }
        });
    }
}
