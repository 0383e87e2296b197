/*
 * Shows the order the server lists for this user in the non-return state. It fetches the order on
 * data setup, on every resume and on each pull-down refresh. It then fills the text views and the
 * clothes list from the parsed bean, and uses the order state to pick the status text and to
 * enable or disable the return button. The last parsed bean is kept in myDetailsBean and in
 * MyApplication.waitReturnData. A tap on the return button sends the user id and that bean's code
 * to a check request, and a successful reply opens EditAddressActivity with the reply and the
 * bean. WaitReturnFragmentNew_ViewBinding fills the annotated view fields.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.bean.ReturnBeen;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.mine.activity.EditAddressActivity;
import cn.jalnera.miaoji.mine.adapter.MyOrderClothesAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitReturnFragmentNew extends BaseFragmentNew {

    /**
     * Log tag for every L.e call in this class; the surrounding spaces are part of the tag.
     */
    private static final String TAG = " WaitReturnFragmentNew ";

    /**
     * Placeholder shown when a response is null or the clothes list is empty. Failed and errored
     * requests leave its visibility unchanged.
     */
    @BindView(R.id.blank_rl)
    RelativeLayout mLlNullLayout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_kd_no)
    TextView mTvKdNo;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.go_on_return_ll)
    LinearLayout go_on_return_ll;

    /**
     * Last successfully parsed order. It stays null until the first non-null response, and the
     * return button ignores taps while it is null. A failed refresh keeps the previous value.
     */
    private MyClothBagClassfiedDetailsBean myDetailsBean;
    private List<MyClothesBagDetailsBean> clothes;
    /**
     * Sum of goOnPrice over every item of every clothes entry. It is reset to 0 and summed again
     * on each successful load.
     */
    private int goOntotalPrice = 0;
    /**
     * Reused on every tap. Only the "userId" and "order" keys are ever put, so each tap overwrites
     * both.
     */
    private Map<String, Object> verificationParameterMap = new HashMap<>();
    private ReturnBeen returnBeen;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_wait_rerurn_new;
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Load-more stays off, so only a pull-down refresh, never a pull-up, triggers a request.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWaitDeliverOrderInfo();
            }
        });

        go_on_return_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before any order has loaded does nothing, because no order code exists
                // yet to check.
                if (myDetailsBean == null) {
                    return;
                }
                // The user id is read at tap time, so the current stored id is sent rather than
                // one captured at setup.
                int userId = FileIOUtils.getInstance().getUserId();
                verificationParameterMap.put("userId", userId);
                String code = myDetailsBean.getCode();
                verificationParameterMap.put("order", code);
                verificationReturn(verificationParameterMap);
            }
        });
    }

    @Override
    public void setUpData() {
        getWaitDeliverOrderInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches whenever the fragment resumes, for example after coming back from
        // EditAddressActivity, so the state and button reflect the server's current data.
        getWaitDeliverOrderInfo();
    }

    /**
     * Requests the order with the user id and the "non-return" state filter. All view updates
     * happen in the listener, which also ends any running pull-down refresh on every outcome.
     */
    public void getWaitDeliverOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());
        map.put("state", "non-return");
        String url = "https://www.shop.example/api/Order/GetOrderByUserId";

        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // A null payload stops any pulled refresh and shows the blank layout, and the
                // earlier order fields stay as they were.
                if (data == null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    mLlNullLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // The spinner is stopped before parsing, so it ends even if a later step fails.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

                // Everything below assumes the parsed bean is non-null. A missing clothes list is
                // treated as an empty one.
                myDetailsBean = JsonUtils.parseJsonWithGson(data, MyClothBagClassfiedDetailsBean.class);
                clothes = myDetailsBean.getClothes();
                if (clothes == null) {
                    clothes = new ArrayList<>();
                }
                mTvTime.setText(myDetailsBean.getExpectReturnDate()); //最晚归还日期
                // The rent amount is shown with a fixed per-day unit suffix appended.
                mTvPrice.setText(myDetailsBean.getRentAmount() + "米/日"); //租金
                mTvOrderNo.setText(myDetailsBean.getCode()); //订单编号
                // The company and the number are joined by a colon; company "X" and number "123"
                // give "X:123".
                mTvKdNo.setText(myDetailsBean.getExpressInc() + ":" + myDetailsBean.getExpressNo()); //快递编号
                // A new adapter is built on each load over the current clothes list.
                listView.setAdapter(new MyOrderClothesAdapter(getMContext(), clothes));

                // Shares the last loaded order app-wide; it is overwritten on each successful
                // load.
                MyApplication.waitReturnData = myDetailsBean;//存放待归还界面数据作为全局值

                goOntotalPrice = 0;//获取衣袋中衣服总的fee

                // For example, two clothes entries whose items have goOnPrice 3 and 5, and 2, give
                // 3 + 5 + 2 = 10.
                for (int i = 0; i < clothes.size(); i++) {
                    for (int j = 0; j < clothes.get(i).getItems().size(); j++) {
                        goOntotalPrice = goOntotalPrice + clothes.get(i).getItems().get(j).getGoOnPrice();
                    }
                }

                L.e("qpf", "订单状态码 --> " + myDetailsBean.getState());

                // States 25 and 40 each show their own fixed text and disable the button. A
                // disabled layout delivers no clicks, so no check request can start. Any other
                // state enables it.
                if (myDetailsBean.getState() == 25) {

                    mTvStatus.setText("已发货,待确认");
                    go_on_return_ll.setEnabled(false);
                } else if (myDetailsBean.getState() == 40) {

                    mTvStatus.setText("已归还,待确认");
                    go_on_return_ll.setEnabled(false);
                } else {

                    mTvStatus.setText("去归还这个衣袋");
                    go_on_return_ll.setEnabled(true);
                }


                // An empty clothes list shows the placeholder, even though the order text fields
                // above have already been filled.
                if (clothes != null && clothes.size() > 0) {
                    mLlNullLayout.setVisibility(View.GONE);
                } else {
                    mLlNullLayout.setVisibility(View.VISIBLE);
                }

                L.e(TAG, "待归还界面 获取详情 接口成功 = " + data);//成功不写提示
            }

            // Both failure paths stop the refresh spinner, but neither shows the blank layout.
            @Override
            public void onFailed(String ret) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

                L.e(TAG, "待归还界面 获取详情 接口失败 = " + ret);
            }

            @Override
            public void onErr(String error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                L.e(TAG, "待归还界面 获取详情 接口成功 = " + error);
            }
        });
    }


    /**
     * Sends the given map, holding userId and order, to the return-check endpoint. Only a
     * successful reply leads on to EditAddressActivity.
     */
    public void verificationReturn(Map<String, Object> map) {
        String url = "https://www.shop.example/api/Order/CheckReturnOrder";

        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // The answer may come after this fragment has left its activity.
                if (getActivity() == null) return;
                returnBeen = JsonUtils.parseJsonWithGson(data, ReturnBeen.class);
                L.e(TAG, "待归还界面 验证归还界面 接口成功= " + data);

                // EditAddressActivity reads both beans under these exact extra keys. Passing them
                // through putExtra requires each bean type to be Serializable or Parcelable.
                Intent returnIntent = new Intent(getActivity(), EditAddressActivity.class);
                returnIntent.putExtra("returnBeen", returnBeen);
                returnIntent.putExtra("MyClothBagClassfiedDetailsBean", myDetailsBean);
                startActivity(returnIntent);
            }

            @Override
            public void onFailed(String ret) {
                // The failure is logged before the activity check, so it is recorded even when the
                // fragment is detached. The toast appears only while the fragment is attached.
                L.e(TAG, "待归还界面 验证归还界面 接口失败= " + ret);
                if (getActivity() == null) return;
                CommonUtils.showToast(ret, getActivity());
            }

            @Override
            public void onErr(String error) {
                // The error path only logs; the user sees no message and stays on this screen.
                L.e(TAG, "待归还界面 验证归还界面 接口错误= " + error);
            }
        });
    }


}
