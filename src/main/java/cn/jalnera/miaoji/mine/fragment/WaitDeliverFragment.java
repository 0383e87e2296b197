/*
 * Loads the signed-in user's order in the "non-shipments" state and shows its recipient, phone,
 * address, expected dates, order code and clothing list. Each onResume calls initView, which puts
 * the user id and state into the shared parameterMap and requests the order only when the stored
 * user id is positive; otherwise it hides the scroll container. The network callback stores the
 * parsed values in fields and sends a message to the handler. The handler then fills the views
 * when the clothing list is non-empty, or hides the container when it is not. ButterKnife binds
 * the views in onCreateView and unbinds them in onDestroy, which sets them back to null.
 */
package cn.jalnera.miaoji.mine.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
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
 * 我的 --- 待发货
 */
public class WaitDeliverFragment extends Fragment {
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.f_wait_deliver_rec)
    RecyclerView rec;
    @BindView(R.id.f_wait_deliver_consignee_tv)
    TextView consignee_tv;
    @BindView(R.id.f_wait_deliver_consignee_tel_tv)
    TextView consignee_tel_tv;
    @BindView(R.id.f_wait_deliver_consignee_address_tv)
    TextView consignee_address_tv;
    @BindView(R.id.f_wait_deliver_deliver_time_tv)
    TextView deliver_time_tv;
    @BindView(R.id.f_wait_deliver_arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.f_wait_deliver_order_num_tv)
    TextView order_num_tv;

    private String TAG = "WaitDeliverFragment";
    private Unbinder bind;
    private View view;
    /**
     * Written by the network callback and read by the handler; a null or empty list makes the
     * handler hide nest instead of filling the views.
     */
    private List<MyClothesBagDetailsBean> clothes;
    private String receiverName;
    private String receivePhone;
    private String receiveAddress;
    private String orderCode;
    private String expectDeliveryDate;//期望发货时间
    private String expectReceiveDate;//期望收货时间
    /**
     * Reused on every resume; put overwrites the same two keys, so the map holds only "userId" and
     * "state".
     */
    private Map<String, Object> parameterMap = new HashMap<>();
    private int userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wait_deliver, null);
        // The returned Unbinder is kept so onDestroy can clear the bound view fields.
        bind = ButterKnife.bind(this, view);
        // Read once per view creation, so initView keeps using this id until the view is created
        // again.
        userId = FileIOUtils.getInstance().getUserId();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("qpf", "待发货界面");
        // Runs on every resume, so coming back to this fragment requests the order again.
        initView();
    }

    private void initView() {
        parameterMap.put("userId", userId);
        parameterMap.put("state", "non-shipments");
        // A zero or negative id counts as having no user, so no request is sent.
        if (userId > 0) {
            getWaitDeliverOrderInfo(parameterMap);//请求获取详情接口
        } else {
            nest.setVisibility(View.GONE);
        }
    }

    public void setRecDatas(List<MyClothesBagDetailsBean> list) {
        // Nested scrolling is disabled so the list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        rec.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(manager);
        // A new adapter and layout manager are built on each call, replacing any previous ones.
        MyOrderMsgRecAdapter adapter = new MyOrderMsgRecAdapter(getActivity(), list);
        rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The callback fills the fields off the main thread's view code and then posts message GETCLASSFIEDDETAILSSUCCESSFUL, so
     * every view update happens in the handler.
     */
    public void getWaitDeliverOrderInfo(Map<String, Object> map) {
        BaseOkGoUtils.getOkGo(map, "https://shop.example/api/Order/GetOrderByUserId", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // A null result sends no message, so the views keep whatever they showed before.
                if (null == result) {
                    return;
                }
                MyClothBagClassfiedDetailsBean classfiedDetailsBean = JsonUtils.parseJsonWithGson(result, MyClothBagClassfiedDetailsBean.class);
                receiverName = classfiedDetailsBean.getReceiveBy();
                receivePhone = classfiedDetailsBean.getReceivePhone();
                receiveAddress = classfiedDetailsBean.getReceiveAddress();
                orderCode = classfiedDetailsBean.getCode();
                expectDeliveryDate = classfiedDetailsBean.getExpectDeliveryDate();
                expectReceiveDate = classfiedDetailsBean.getExpectReceiveDate();
                clothes = classfiedDetailsBean.getClothes();
                // GETCLASSFIEDDETAILSSUCCESSFUL is the only message code the handler acts on; it must match the check in
                // handleMessage.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL);
                L.e(TAG, "待发货界面 获取详情接口成功 = " + result);
            }

            @Override
            public void onFailed(String errResult) {
                L.e(TAG, "待发货界面 获取详情接口失败 = " + errResult);
            }

            @Override
            public void onErr(String errResult) {
                L.e(TAG, "待发货界面 获取详情接口成功 = " + errResult);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bound view fields are null after unbind, so a message that arrives after
            // onDestroy is ignored.
            if (msg.what == InterSuccessfulConstant.GETCLASSFIEDDETAILSSUCCESSFUL && nest != null) {
                if (null != clothes && clothes.size() > 0) {
                    nest.setVisibility(View.VISIBLE);
                    consignee_tv.setText(receiverName);//收货人
                    consignee_tel_tv.setText(receivePhone);//电话
                    // trim() is called on the address only when it is not null; the other fields
                    // accept null as is.
                    consignee_address_tv.setText(receiveAddress == null ? null : receiveAddress.trim());//地址
                    deliver_time_tv.setText(expectDeliveryDate);//期望发货时间
                    arrive_time_tv.setText(expectReceiveDate);//期望收货时间
                    order_num_tv.setText(orderCode);//订单编号
                    setRecDatas(clothes);//设置竖向的Rec
                    // Hides the inc_default view inside the inflated root once there is order data
                    // to show.
                    view.findViewById(R.id.inc_default).setVisibility(View.GONE);
                } else {
                    nest.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets every bound view field to null; a second call would throw from the binding.
        bind.unbind();
    }
}
