/*
 * Screen where the user picks a payment method and pays for one of several kinds of purchase,
 * chosen by the integer "payFor" extra. Pressing pay posts the shared order map from
 * MyApplication, with the chosen method added, to an endpoint picked by payFor. The parsed order
 * then reaches PayUtils.goPay through handler message 100. callBack maps handler messages 5 to 8
 * to success, failure, cancel and post-success handling, and the handler is published as
 * MyApplication.payHandler so code outside this class can post them. Message 8 shows a success
 * popup and, for some kinds, refreshes the saved user permissions, while onDestroy clears both
 * shared static fields.
 */
package cn.jalnera.miaoji.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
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
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.AppManager;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.PayUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.activity.DilatationActivity;
import cn.jalnera.miaoji.mine.activity.EditAddressActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;
import cn.jalnera.miaoji.mine.activity.PayResultActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;
import cn.jalnera.miaoji.mine.bean.MyRentOrderBean;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.ll_ail)
    LinearLayout mLlAil;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeiXin;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_ail)
    ImageView mIvAil;

    /**
     * Popup currently shown; showPaySuccessPop and showPop both overwrite it, and their confirm
     * handlers dismiss whichever one is stored here.
     */
    private PopupWindow pop;

    /**
     * Time of the last accepted pay tap; every failure path in getOrder resets it to 0 so the user
     * can retry at once instead of waiting out the delay.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted pay taps: a second tap 3000 ms after the first
     * is ignored, while one 5000 ms after it goes through.
     */
    private final int FAST_CLICK_DELAY_TIME = 5000; // 快速点击间隔

    /**
     * Read from the "payFor" extra, defaulting to -1; values 0 to 5 pick both the order endpoint
     * in getOrderUrl and the popup in payResultOk.
     */
    private int payFor; // 代表哪方面支付，租用订单，订阅会员，租用续费
    /**
     * Null until setPayWay runs, then "zhifubao" or "weixin"; it is sent to the server as PayType
     * and passed to PayUtils.goPay.
     */
    private String payType = null; // 代表支付方式

    private int userId;

    /**
     * Order parsed from the create-order response; it stays null until a request succeeds, then
     * goes to PayUtils.goPay and to PayResultActivity.
     */
    private MyRentOrderBean orderBeen;

    /**
     * Request body shared through MyApplication.mapOrder and filled by the screen that launched
     * this one; getOrder adds PayType to it before posting.
     */
    private Map<String, Object> mapOrder;

    private String TAG = "PayActivity";

    @Override
    public void callBack(Message msg) {
        // super.callBack runs first for every message; only the codes below get extra handling
        // here.
        super.callBack(msg);
        switch (msg.what) {
            case 5: // 支付成功
                paySuccessful();
                break;
            case 6: // 支付失败
                payFailed();
                break;
            case 7: // 支付取消
                payCancel();
                break;
            case 8: // 支付成功跳转前处理的事情
                payResultOk();
                break;
            // Posted by getOrder's success callback once orderBeen is parsed, so the payment call
            // runs from the handler rather than inside the network callback.
            case 100:
                PayUtils.goPay(this, payType, orderBeen);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        userId = FileIOUtils.getInstance().getUserId();
        // getExtras() is called without a null check, so the launching Intent must carry extras; a
        // missing "payFor" key gives -1, which matches no case in this class.
        payFor = getIntent().getExtras().getInt("payFor", -1);
        mapOrder = MyApplication.mapOrder;

        // Publishes this screen's handler so payment results posted from elsewhere reach callBack;
        // onDestroy sets it back to null.
        MyApplication.payHandler = handler;
        initView();
        initClick();
    }

    private void payResultOk() {
        // Case 0 has no break, so after closing MyOrderMsgActivity it also shows the rent popup of
        // case 1. Cases 3 to 5 start the permission refresh at once, while the popup is still
        // showing.
        switch (payFor) {
            case 0: // 正常
                AppManager.getAppManager().finishActivity(MyOrderMsgActivity.class);
            case 1: // 再租
                showPaySuccessPop("订单下单成功", getString(R.string.successful_rent_order_text), () -> {
                    // Switches the clothes bag screen to its third tab through its static fields.
                    MyClothesBagActivity.viewPager.setCurrentItem(2);
                    MyClothesBagActivity.magicIndicator.onPageSelected(2);
                });
                break;
            case 2: // 补还货相关
                showPaySuccessPop("提交成功", getString(R.string.mine_return_pay_hint), () -> {
                    AppManager.getAppManager().finishActivity(EditAddressActivity.class);
                });
                break;
            case 3: // 会员
                showPaySuccessPop("购买会员服务成功", getString(R.string.successful_member_buy_text), () -> {
                    AppManager.getAppManager().finishActivity(VIPActivity.class);
                });
                getPermission(userId);
                break;
            case 4: // 格子扩容付款成功
                showPaySuccessPop("衣格扩容成功", getString(R.string.successful_cell_buy_text), () -> {
                    AppManager.getAppManager().finishActivity(MyClothesBagActivity.class);
                    AppManager.getAppManager().finishActivity(DilatationActivity.class);
                });
                getPermission(userId);
                break;
            case 5: // 还款成功
                showPaySuccessPop("还款成功", getString(R.string.successful_member_fenci_buy_text), () -> {
                    AppManager.getAppManager().finishActivity(VIPActivity.class);
                    AppManager.getAppManager().finishActivity(VipInstallmentActivity.class);
                });
                getPermission(userId);
                break;
        }
    }

    /**
     * Shows the shared success popup with the given texts; on confirm it dismisses the popup,
     * finishes this screen and only then runs clickListener, so the listener acts on the screens
     * underneath.
     */
    private void showPaySuccessPop(String title, String content, InnerOnClickListener clickListener) {
        // The casts below rely on showPop returning the inflated root at index 0 and the
        // PopupWindow at index 1.
        List<Object> list = ViewUtils.showPop(PayActivity.this, R.layout.pay_result_successful_pop,
                common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);

        View root = (View) list.get(0);
        TextView titleView = (TextView) root.findViewById(R.id.pay_successful_title);
        TextView contentView = (TextView) root.findViewById(R.id.pay_successful_content);
        titleView.setText(title);
        contentView.setText(content);
        pop = (PopupWindow) list.get(1);

        // 确定
        ((LinearLayout) root.findViewById(R.id.confirm_ll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                finish();
                clickListener.onClick();
            }
        });
    }

    public void payFailed() {

    }

    /**
     * Only opens PayResultActivity with the order and the method; this screen is not finished
     * here.
     */
    public void paySuccessful() {
        L.e("qpf", "支付成功后跳到支付查询页面");
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("orderBeen", orderBeen);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

    /**
     * Only a plain rent order (payFor 0) asks the user to confirm; a cancel for any other kind
     * does nothing.
     */
    public void payCancel() {
        if (payFor == 0)
            showPop();
    }

    private void initClick() {
        head_left_img.setOnClickListener(this);
        mLlWeiXin.setOnClickListener(this);
        mLlAil.setOnClickListener(this);
        mTvGoPay.setOnClickListener(this);
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "支付方式");
        // 设置返回键的位置
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.ll_weixin:
                setPayWay(1);
                break;
            case R.id.ll_ail:
                setPayWay(0);
                break;
            case R.id.tv_go_pay:
                // Drops taps made within FAST_CLICK_DELAY_TIME of the last accepted one: with the
                // last tap at 10000 ms, a tap at 12000 ms gives 2000 < 5000 and returns.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                    return;
                lastClickTime = System.currentTimeMillis();
                getOrder();
                break;
        }
    }

    /**
     * 生成订单
     */
    private void getOrder() {
        // lastClickTime is reset on each early return so that correcting the choice does not leave
        // the button locked for five seconds.
        if (payType == null) {
            lastClickTime = 0;
            CommonUtils.showToast("请选择支付方式", this);
            return;
        }
        if ("weixin".equals(payType) && !isWeChatAppInstalled(this)) {
            lastClickTime = 0;
            CommonUtils.showToast("您未安装微信客户端", this);
            return;
        }

        String url = getOrderUrl();
        // This changes the shared map itself, so PayType stays in MyApplication.mapOrder for any
        // later request from this screen.
        mapOrder.put("PayType", payType);

        BaseOkGoUtils.upJsonOkGo(mapOrder, url, this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "支付页面 生成订单 成功-- > " + o);
                orderBeen = JsonUtils.parseJsonWithGson(o, MyRentOrderBean.class);

                handler.sendEmptyMessage(100);
                // 接口调用成功， 清空购物袋数据
                if (payFor == 0)
                    FileIOUtils.getInstance().list = null;
            }

            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg, PayActivity.this);
                lastClickTime = 0;
                L.e("qpf", "支付页面 生成订单 失败" + msg);
            }

            @Override
            public void onErr(String msg) {
                CommonUtils.showToast("网络出小差了~", PayActivity.this);
                lastClickTime = 0;
                L.e("qpf", "支付页面 生成订单 错误" + msg.toString());
            }
        });
    }

    /**
     * @param i        0  代表支付宝 | 1  代表微信
     */
    public void setPayWay(int i) {
        // Both icons are reset first so that only the chosen one shows as selected; any value
        // other than 0 or 1 clears both icons but leaves payType unchanged.
        mIvAil.setImageResource(R.mipmap.ck_normal);
        mIvWeixin.setImageResource(R.mipmap.ck_normal);
        switch (i) {
            case 0:
                mIvAil.setImageResource(R.mipmap.ck_selected);
                payType = "zhifubao";
                break;
            case 1:
                mIvWeixin.setImageResource(R.mipmap.ck_selected);
                payType = "weixin";
                break;
        }
    }

    /**
     * 根据支付种类，返回订单请求的接口地址
     *
     * @return 接口地址
     */
    public String getOrderUrl() {
        // Cases 3 and 5 post to the same endpoint and differ only in the popup that payResultOk
        // shows.
        switch (payFor) {
            case 0:
                return "https://www.rental.example/api/Order/Rent";
            case 1:
                return "https://www.rental.example/api/Order/RentAgain";
            case 2:
                return "https://www.rental.example/api/Order/ReturnOrder";
            case 3:
                return "https://www.rental.example/api/Pay/BuyMember";
            case 4:
                return "https://www.rental.example/api/Pay/BuyCell";
            case 5:
                return "https://www.rental.example/api/Pay/BuyMember";
        }
        return "";
    }

    public boolean isWeChatAppInstalled(Context context) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both shared statics when the screen goes away, so a later PayActivity depends on
        // its caller filling mapOrder again before launch.
        MyApplication.payHandler = null;
        MyApplication.mapOrder = null;
    }

    /**
     * Shown when a rent order is cancelled; confirming closes MyOrderMsgActivity, moves the
     * clothes bag screen to its second tab and finishes this screen, and without a confirm the
     * user stays here.
     */
    public void showPop() {
        List<Object> list = ViewUtils.showPop(PayActivity.this, R.layout.rent_order_cancel_warn_pop,
                common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);

        View root = (View) list.get(0);
        pop = (PopupWindow) list.get(1);

        TextView textView = (TextView) root.findViewById(R.id.cancel_order_content);
        // 设置提示信息
        textView.setText(R.string.cancel_rent_order_text);

        // 确定
        root.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                AppManager.getAppManager().finishActivity(MyOrderMsgActivity.class);
                MyClothesBagActivity.viewPager.setCurrentItem(1);
                MyClothesBagActivity.magicIndicator.onPageSelected(1);
                finish();
            }
        });
    }

    /**
     * Callback that runs after the success popup's confirm has already finished this screen.
     */
    interface InnerOnClickListener {
        void onClick();
    }

    /**
     * 获取用户权限信息
     *
     * @param id 用户Id
     */
    public void getPermission(int id) {
        // Fetches the user's permissions and merges them into the cached user info; failures are
        // only logged, so the cached info keeps its old values.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        BaseOkGoUtils.getOkGo(map, "https://www.rental.example/api/User/GetUserPermission", new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e(TAG, "登录界面 获取用户权限 接口成功 = " + o);
                UserPermissionBean bean = JsonUtils.parseJsonWithGson(o, UserPermissionBean.class);

                // Message GETUSERPERMISSIONSUCCESSFUL is not handled in this class's switch, so only super.callBack can
                // act on it.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL);

                UserInfoDatasBean userInfoBean = FileIOUtils.getInstance().getUserInfoBean();
                // Each numeric field goes through CommonUtils.string2Int; NoDeposit and
                // FreeExpress are then stored back as that int in string form.
                userInfoBean.setMaxCellNo(CommonUtils.string2Int(bean.getCell().getMaxCellNo()));
                userInfoBean.setNoDeposit("" + CommonUtils.string2Int(bean.getUser().getNoDeposit()));
                userInfoBean.setFreeExpress("" + CommonUtils.string2Int(bean.getUser().getFreeExpress()));
                userInfoBean.setMemberGrade(CommonUtils.string2Int(bean.getUser().getMemberGrade()));
                userInfoBean.setMemberEndTime(bean.getUser().getMemberEndTime());

                String json = new Gson().toJson(userInfoBean);
                L.e("qpf", "登录成功后写入的用户信息  = " + json);
                // Writes the merged JSON to storage first, then replaces the in-memory copy, so
                // both hold the same data.
                FileIOUtils.getInstance().write(json);
                FileIOUtils.getInstance().setUserInfoBean(userInfoBean);
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "登录界面 获取用户权限 接口失败 = " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "登录界面 获取用户权限 接口错误 = " + msg);
            }
        });
    }

}
