/*
 * Shows the signed-in user's order that is waiting to be returned, and starts a return check when
 * the user taps the return button. onCreateView inflates and binds the layout, reads the user id
 * and fills the request parameters. onResume then loads the order, or shows the blank state when
 * there is no user id. A successful load stores the order's fields, sums a price, sets the status
 * text and the button state, and posts a message; the handler then refreshes the views and the
 * list. A tap sends the return check, and on success the handler opens EditAddressActivity with
 * both parsed beans.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.bean.ReturnBeen;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.activity.EditAddressActivity;
import cn.jalnera.miaoji.mine.adapter.MyOrderMsgRecAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitReturnFragment extends Fragment{

    @BindView(R.id.nest)
    NestedScrollView nest;

    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.f_wait_return_rec)
    RecyclerView rec;

    @BindView(R.id.f_wait_return_return_time_tv)
    TextView return_time_tv;

    @BindView(R.id.f_wait_return_order_num_tv)
    TextView order_num_tv;

    @BindView(R.id.f_wait_return_renew_tv)
    TextView renew_tv;

    @BindView(R.id.blank_rl)
    RelativeLayout blank_rl;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.go_on_return_ll)
    LinearLayout go_on_return_ll;
    @BindView(R.id.tv_kuaidi)
    TextView mTvKuaiDi;

    /**
     * Read once in onCreateView; onResume treats zero or less as no signed-in user and skips the
     * request.
     */
    private int userId;
    private View view;
    private Unbinder bind;
    private String TAG = "WaitReturnFragment";
    private List<MyClothesBagDetailsBean> clothes;
    /**
     * Overwritten by each successful load and shown by the handler in return_time_tv.
     */
    public String expectReturnDate;
    private String orderCode;
    /**
     * Filled once in initView and reused unchanged for every load, including pull-to-refresh.
     */
    private Map<String, Object> detailsParameterMap = new HashMap();
    /**
     * Reused across taps; each tap overwrites both keys before sending.
     */
    private Map<String, Object> verificationParameterMap = new HashMap();
    private MyClothBagClassfiedDetailsBean myDetailsBean;
    private String expressNo;
    private String expressInc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wait_rerurn, null);

        // The Unbinder is kept so onDestroy can clear the bindings.
        bind = ButterKnife.bind(this, view);

        // Must run before initView, which copies userId into the request map.
        userId = FileIOUtils.getInstance().getUserId();

        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the order is reloaded whenever the fragment comes back into
        // view.
        if (userId > 0) {
            getWaitDeliverOrderInfo(detailsParameterMap);
        } else {
            nest.setVisibility(View.GONE);
            blank_rl.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        detailsParameterMap.put("userId", userId);
        detailsParameterMap.put("state", "non-return");

    }

    /**
     * Reset to zero and rebuilt on each successful load, then shown by the handler.
     */
    private int goOntotalPrice = 0;

    /**
     * Called by the handler on each load that returns clothes; every call builds a new adapter and
     * sets the refresh header, footer and listener again.
     */
    public void setRecDatas(List<MyClothesBagDetailsBean> Data) {

        // Turning off nested scrolling lets the list scroll with the enclosing NestedScrollView
        // instead of on its own.
        rec.setNestedScrollingEnabled(false);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MyOrderMsgRecAdapter myOrderMsgRecAdapter = new MyOrderMsgRecAdapter(getActivity(), Data);
        rec.setAdapter(myOrderMsgRecAdapter);
        myOrderMsgRecAdapter.notifyDataSetChanged();

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        /*取消上拉加载功能*/
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh repeats the same request; the handler or the failure callbacks end the
        // refreshing state.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getWaitDeliverOrderInfo(detailsParameterMap);
            }
        });

    }

    /**
     * The success callback writes the shared fields first and only then posts the message, so the
     * handler always reads values from this load.
     */
    public void getWaitDeliverOrderInfo(Map<String, Object> waitDetailsParamer){
        BaseOkGoUtils.getOkGo(waitDetailsParamer, "https://www.shop-api.example/api/Order/GetOrderByUserId", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // The answer may come after this fragment has left its activity and unbound its views.
                if (getActivity() == null) return;
                if (result != null) {
                    myDetailsBean = JsonUtils.parseJsonWithGson(result, MyClothBagClassfiedDetailsBean.class);
                    expectReturnDate = myDetailsBean.getExpectReturnDate();
                    orderCode = myDetailsBean.getCode();
                    clothes = myDetailsBean.getClothes();
                    expressNo = myDetailsBean.getExpressNo();
                    expressInc = myDetailsBean.getExpressInc();
                    // Also stored in the static MyApplication.waitReturnData.
                    MyApplication.waitReturnData = myDetailsBean;

                    goOntotalPrice = 0;
                    // Adds every item's go-on price across all bags: items of 3 and 5 in one bag
                    // and 2 in another give 10. A null clothes list skips the loop and leaves 0.
                    for (int i = 0; clothes != null && i < clothes.size(); i++) {
                        for (int j = 0; j < clothes.get(i).getItems().size(); j++) {
                           goOntotalPrice = goOntotalPrice+clothes.get(i).getItems().get(j).getGoOnPrice();
                        }
                    }
                    L.e("qpf","订单状态码 --> " + myDetailsBean.getState());

                    // State 25 and state 40 each show fixed text and disable the return button;
                    // any other state enables it.
                    if (myDetailsBean.getState()==25) {
                        mTvStatus.setText("已发货,待确认");
                        go_on_return_ll.setEnabled(false);
                    } else if(myDetailsBean.getState()==40) {
                        mTvStatus.setText("已归还,待确认");
                        go_on_return_ll.setEnabled(false);
                    } else{
                        mTvStatus.setText("去归还这个衣袋");
                        go_on_return_ll.setEnabled(true);
                    }
                    // The list and the texts are redrawn from the handler rather than here.
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL);
                    L.e(TAG, "待归还界面 获取详情 接口成功 = " + result);
                }
            }

            @Override
            public void onFailed(String result) {
                if (getActivity() == null) return;
                // Only a pull-to-refresh leaves the layout refreshing; loads started by onResume
                // have no spinner to stop.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                L.e(TAG, "待归还界面 获取详情 接口失败 = " + result );
            }

            @Override
            public void onErr(String result) {
                if (getActivity() == null) return;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Logs the error text and leaves the views as they were.
                L.e(TAG, "待归还界面 获取详情 接口成功 = " + result);
            }
        });
    }

    @OnClick(R.id.go_on_return_ll)
    public void returnClick(){
        // orderCode is null until a load has succeeded, so a tap before that sends a null order.
        verificationParameterMap.put("userId", userId);
        verificationParameterMap.put("order", orderCode);
        verificationReturn(verificationParameterMap);
    }

    private ReturnBeen returnBeen;
    public void verificationReturn(Map<String, Object> verParam1) {
        BaseOkGoUtils.getOkGo(verParam1, "https://www.shop-api.example/api/Order/CheckReturnOrder", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                if (getActivity() == null) return;
                // Stored in a field so the handler can put it into the intent.
                returnBeen = JsonUtils.parseJsonWithGson(result, ReturnBeen.class);
                L.e(TAG, "待归还界面 验证归还界面 接口成功= " + result);

                // Posting 471 makes the handler open the address screen with this result and the
                // last loaded order.
                handler.sendEmptyMessage(471);
            }

            @Override
            public void onFailed(String result) {
                // Logs before the activity check, so the failure is recorded even after the
                // fragment has left its activity.
                L.e(TAG, "待归还界面 验证归还界面 接口失败= " + result);
                if (getActivity() == null) return;
                CommonUtils.showToast(result, getActivity());
            }

            @Override
            public void onErr(String result) {
                // Only logs; the user sees no message for this case.
                L.e(TAG, "待归还界面 验证归还界面 接口错误= " + result);
            }
        });
    }



    /**
     * Message GETCLASSFIEDDETAILSSUCCESSFUL redraws the order after a load, 471 opens the address screen after a successful
     * return check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;

            switch (msg.what) {
                case InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL:

                    // Ends the spinner only when this load came from pull-to-refresh.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.finishRefresh();
                        L.e("qpf","停止刷新 -- ");
                    }

                    // An empty or null list hides the order content and shows both blank views.
                    if(clothes==null || clothes.size()<=0){
                        nest.setVisibility(View.GONE);
                        blank_rl.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.inc_default).setVisibility(View.VISIBLE);
                    }else {

                        nest.setVisibility(View.VISIBLE);
                        return_time_tv.setText(expectReturnDate);
                        order_num_tv.setText(orderCode);
                        // With a total of 10 this shows "10米/日".
                        renew_tv.setText(goOntotalPrice+"米/日");
                        // Shows the courier name and the tracking number joined by a colon.
                        mTvKuaiDi.setText(expressInc+":"+expressNo);
                        setRecDatas(clothes);
                        view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                    }

                    break;

                case 471:
                    intent = new Intent(getActivity(), EditAddressActivity.class);
                    // Both beans travel as intent extras, so both must be Serializable or
                    // Parcelable.
                    intent.putExtra("returnBeen", returnBeen);
                    intent.putExtra("MyClothBagClassfiedDetailsBean", myDetailsBean);
                    startActivity(intent);
                    break;

            }
        }

    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy rather than onDestroyView keeps the bound views alive while the
        // fragment's view is gone; messages still queued would touch them after the unbind, so
        // they are dropped.
        handler.removeCallbacksAndMessages(null);
        // Runs after the queue is cleared, so no message can reach the views once they are
        // unbound.
        bind.unbind();
    }
}
