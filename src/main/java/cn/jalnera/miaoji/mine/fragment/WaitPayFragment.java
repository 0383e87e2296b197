/*
 * Shows the user's unpaid order with its amount and clothing list, runs a 15-minute payment
 * countdown, and offers cancel and pay-again buttons. On each resume initView reads the member
 * grade, the no-deposit flag and the user id, then requests the order. The network callback stores
 * the order fields and sends a message to the handler, which calls setFragmentData to start the
 * countdown and fill the views. A background thread lowers residueTime every second and posts the
 * text to the UI thread, and it reloads the order when time runs out. The volatile isRunning and
 * thread fields let a new countdown or onDestroyView stop an older one.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.DateUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.adapter.MyOrderMsgRecAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的 --- 待付款
 */
@SuppressLint("ValidFragment")
public class WaitPayFragment extends Fragment {
    @BindView(R.id.f_wait_pay_rec)
    RecyclerView f_wait_pay_rec;
    @BindView(R.id.f_wait_price)
    TextView price;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.blank_rl)
    RelativeLayout blank_rl;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.cancel_pay_bt)
    TextView cancel_pay_bt;
    @BindView(R.id.go_on_pay_bt_ll)
    LinearLayout pay_bt_ll;
    @BindView(R.id.default_text)
    TextView default_text;

    private PopupWindow buySuccessfulPop;//购买成功PopupWindow
    private MyOrderMsgRecAdapter adapter;
    private MyClothBagClassfiedDetailsBean myDetailsBean;
    private Map<String, Object> parameterMap = new HashMap<>();
    private Map<String, Object> payMap = new HashMap<>();
    private Map<String, Object> cancleMap = new HashMap<>();
    private List<MyClothesBagDetailsBean> clothes;
    private Unbinder bind = null;
    private View view;
    private String TAG = "WaitPayFragment";

    /**
     * Holds the value from DateUtils.getTimeLong; the 15*60*1000 offset added later treats it as
     * milliseconds.
     */
    private long createTime;//订单创建时间
    private long systemTime;//服务器系统时间
    private long endTime;//订单结束时间
    /**
     * Written by the countdown thread and read on the UI thread; volatile makes each write visible
     * to the other thread.
     */
    private volatile long residueTime;//剩余时间
    /**
     * Points to the current countdown thread; an older thread leaves its loop once this field
     * points elsewhere.
     */
    private volatile Thread thread;
    private int memberGrade;//会员等级
    private int userId;
    private double clothesRentPrices = 0;//衣服租金的总价
    private double combinatioRentPrices = 0;//配件租金的总价
    private double despositPrices = 0;//衣服押金的总价
    private double totalPrice = 0;//所有订单价格，含租金+押金+快递费
    private String postage;//快递费
    private String actualAmount;//实际金额
    private boolean noDesposit;//是否免押金
    private String orderCode;//订单code
    /**
     * True while a countdown loop should keep going; setFragmentData checks it to decide whether
     * to delay the restart.
     */
    private volatile boolean isRunning = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wait_pay, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        // Read again on every resume; in the shown code only calculateAllPrice uses the grade and
        // the no-deposit flag.
        memberGrade = FileIOUtils.getInstance().getMemberGrade();
        noDesposit = FileIOUtils.getInstance().getNoDesposit();
        userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {
            getClassfiedDetails(parameterMap);
        } else {
            nest.setVisibility(View.GONE);
            blank_rl.setVisibility(View.VISIBLE);
        }
    }

    //取消订单
    @OnClick(R.id.cancel_pay_bt)
    public void cancelClick() {
        // cancelOrder puts UserId, Code and an empty Reason into cancleMap before sending it, so
        // the map passed here holds them at send time.
        cancelOrder(cancleMap);
    }

    //再次付款
    @OnClick(R.id.go_on_pay_bt_ll)
    public void goOnPayClick() {
        // productRentOrderAgain puts UserId and Code into payMap before passing it to the pay
        // screen.
        productRentOrderAgain(payMap);
    }

    /**
     * 设置界面数据
     */
    private void setFragmentData() {
        if (null != clothes && clothes.size() > 0) {
            // A countdown is still running, so clearing isRunning makes its loop stop; the 1100 ms
            // delay is just over the loop's 1000 ms sleep, so the old thread can wake and exit
            // before startCountDown sets the flag back to true.
            if (isRunning) {
                isRunning = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // myDetailsBean is read when the runnable runs, so the newest parsed order
                        // is used.
                        startCountDown(myDetailsBean.getCreateDateTime(), myDetailsBean.getSystemDateTime());//开始倒计时
                    }
                }, 1100);
            } else {
                startCountDown(myDetailsBean.getCreateDateTime(), myDetailsBean.getSystemDateTime());//开始倒计时
            }
            // The bound views are null after unbind, but the countdown above has already started
            // by this point.
            if (nest != null) {
                nest.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                blank_rl.setVisibility(View.GONE);
                // Double.parseDouble throws if actualAmount is null or not numeric; the rounded
                // value is turned into a String by adding "".
                price.setText(CommonUtils.roundByScale(Double.parseDouble(actualAmount)) + "");
                setRecDatas(clothes);//设置竖向的Rec
                view.findViewById(R.id.inc_default).setVisibility(View.GONE);
            }
        } else if (nest != null) {
            nest.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            blank_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消订单接口
     *
     * @param map
     */
    public void cancelOrder(Map<String, Object> map) {
        // cancelClick passes cancleMap itself, so filling the field here also fills the map that
        // is sent.
        cancleMap.put("UserId", userId);
        cancleMap.put("Code", orderCode);
        cancleMap.put("Reason", "");
        L.e(TAG, "Code=" + orderCode + "--userId=" + userId);
        BaseOkGoUtils.upJsonOkGo(map, "https://shop.example/api/Order/CancelOrder", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e(TAG, "待付款界面 取消订单 接口成功=" + result);
                // Reloads the order after a successful cancel so the screen shows what the server
                // now reports.
                getClassfiedDetails(parameterMap);
            }

            @Override
            public void onFailed(String errResult) {
                L.e(TAG, "待付款界面 取消订单 接口失败=" + errResult);
                // Only failures are shown as a toast; onErr just logs.
                CommonUtils.showToast(errResult, getActivity());
            }

            @Override
            public void onErr(String errResult) {
                L.e(TAG, "待付款界面 取消订单 接口错误=" + errResult);
            }
        });
    }

    /**
     * 产品租借，订单生成后再次付款
     */
    public void productRentOrderAgain(Map<String, Object> map) {
        // goOnPayClick passes payMap, so these puts land in the same map handed to
        // jumpPayActivity.
        map.put("UserId", userId);
        map.put("Code", orderCode);
        CommonUtils.jumpPayActivity(getActivity(), 1, payMap);
    }

    /**
     * 请求数据
     *
     * @param map
     */
    public void getClassfiedDetails(Map<String, Object> map) {
        // Callers pass parameterMap, so filling it here puts userId and state into the request
        // that follows.
        parameterMap.put("userId", userId);
        parameterMap.put("state", "non-payment");
        BaseOkGoUtils.getOkGo(map, "https://shop.example/api/Order/GetOrderByUserId", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                if (null == result) {
                    // A null result shows the default view and sends no message, so the fields and
                    // the countdown are left as they were.
                    view.findViewById(R.id.inc_default).setVisibility(View.VISIBLE);
                    return;
                } else {
                    view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                }
                myDetailsBean = JsonUtils.parseJsonWithGson(result, MyClothBagClassfiedDetailsBean.class);
                clothes = myDetailsBean.getClothes();
                orderCode = myDetailsBean.getCode();
                postage = myDetailsBean.getExpressFee();
                actualAmount = myDetailsBean.getActualAmount();
                // The message makes the handler run setFragmentData, which starts the countdown
                // and fills the views.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL);
                L.e(TAG, "待付款界面 获取详情接口成功 = " + result);
            }
            @Override
            public void onFailed(String errResult) {
                L.e(TAG, "待付款界面 获取详情接口失败 = " + errResult);
            }
            @Override
            public void onErr(String errResult) {
                L.e(TAG, "待付款界面 获取详情接口成功 = " + errResult);
            }
        });
    }

    /**
     * 订单支付倒计时
     *
     * @param createTime
     * @param systemTime
     */
    private void startCountDown(String createTime, String systemTime) {
        // Set before the thread starts so the loop condition holds on its first check.
        isRunning = true;
        this.createTime = DateUtils.getTimeLong(createTime);//获取创建订单时间
        this.systemTime = DateUtils.getTimeLong(systemTime);//获取系统当前时间
        // The order expires 15 minutes (900000 ms) after it was created.
        this.endTime = this.createTime + 15 * 60 * 1000;//获取到期时间
        // Uses the server time, not the device clock. For example, created at 10:00:00 and server
        // time 10:05:30 gives 900000 - 330000 = 570000 ms; a negative result means the loop never
        // runs.
        this.residueTime = this.endTime - this.systemTime;//计算剩余时间
        // The old thread's sleep throws InterruptedException, and it breaks out of its loop.
        if (thread != null) thread.interrupt();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (residueTime >= 0 && isRunning && thread == Thread.currentThread()) {
                    try {
                        if (getActivity() != null) {
                            //回到main线程显示倒计时
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For 570000 ms: 570000 / 60000 = 9 minutes, and (570000 %
                                    // 60000) / 1000 = 30 seconds.
                                    long minute = residueTime / (1000 * 60);
                                    long second = (residueTime % (1000 * 60)) / 1000;
                                    mTvTime.setText("订单剩余有效时间:" + minute + "分" + second + "秒");
                                }
                            });
                        }
                        Thread.sleep(1000);
                        // A newer countdown has replaced this thread during the sleep, so it
                        // leaves without changing residueTime, which now belongs to the new
                        // countdown.
                        if (thread != Thread.currentThread()) break;
                        residueTime = residueTime - 1000;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    // At zero isRunning is cleared, so the loop ends even though residueTime >= 0
                    // still holds; the reload then goes through the handler again.
                    if (residueTime <= 0) {
                        isRunning = false;
                        getClassfiedDetails(parameterMap);
                        if (getActivity() != null) {
                            //回到main线程显示订单过期
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvTime.setText("订单过期");
                                }
                            });
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 计算所有价格 :综合押金
     *
     * @param list
     * @return
     */
    public String calculateAllPrice(List<MyClothesBagDetailsBean> list, String freight) {
        // The totals are reset because they are fields and would otherwise add onto the previous
        // call's values.
        clothesRentPrices = 0;//衣服租金的总价
        combinatioRentPrices = 0;//配件租金的总价
        despositPrices = 0;//衣服押金的总价
        totalPrice = 0;//所有订单价格，含租金+押金+快递费
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getItems().size(); j++) {
                // The first item of each entry counts as the garment, adding both rent and
                // deposit; every later item adds only to the accessory rent.
                if (j == 0) {
                    clothesRentPrices += ((MyClothesBagDetailsBean.ItemsBean) list.get(i).getItems().get(j)).getPrice();
                    despositPrices += ((MyClothesBagDetailsBean.ItemsBean) list.get(i).getItems().get(j)).getDepositPrice();
                } else {
                    combinatioRentPrices += ((MyClothesBagDetailsBean.ItemsBean) list.get(i).getItems().get(j)).getPrice();
                }
            }
        }
        L.e(TAG, "衣服租金=" + clothesRentPrices + "----衣服押金=" + despositPrices + "----配件租金=" + combinatioRentPrices);
        // Example: one entry with a garment at rent 50 and deposit 300, an accessory at 20, and
        // freight "10". A non-member who pays the deposit gets 380, a member grade 10 without the
        // exemption gets 320, a deposit-free member gets 20, and a deposit-free non-member gets
        // 80.
        if (noDesposit || memberGrade == 40) {//免押金会员 || 免押金的情况下
            if (memberGrade > 0) {//会员无邮费
                totalPrice = combinatioRentPrices;
            } else {
                totalPrice = clothesRentPrices + combinatioRentPrices + CommonUtils.string2Int(freight);
            }
        } else {//不免押金
            if (memberGrade > 0) {//会员无邮费
                totalPrice = despositPrices + combinatioRentPrices;
            } else {//普通会员
                totalPrice = despositPrices + clothesRentPrices + combinatioRentPrices + CommonUtils.string2Int(freight);
            }
        }
        L.e(TAG, "totalPrice=" + totalPrice + "---postage=" + freight);
        // Returned as a double's string form, for example "380.0".
        return totalPrice + "";
    }

    /**
     * 设置Rec数据
     */
    public void setRecDatas(List<MyClothesBagDetailsBean> list) {
        // Nested scrolling is disabled so the list scrolls with the enclosing NestedScrollView.
        f_wait_pay_rec.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        f_wait_pay_rec.setLayoutManager(manager);
        // The adapter is rebuilt with the new list on every call, replacing the one kept in the
        // field.
        adapter = new MyOrderMsgRecAdapter(getActivity(), list);
        f_wait_pay_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Message GETCLASSFIEDDETAILSSUCCESSFUL comes from getClassfiedDetails after the fields have been filled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL) {
                setFragmentData();//设置界面数据
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag and interrupting the thread stop the countdown before the views go
        // away.
        isRunning = false;
        if (thread != null) thread.interrupt();
        // Removes pending messages and the delayed countdown restart posted by setFragmentData.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound views to null; bind is assigned in onCreateView, so this expects the view
        // to have been created.
        bind.unbind();
    }

}
