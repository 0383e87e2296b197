/*
 * Shows one order passed in by the caller, with no network call: everything comes from a
 * serialized intent extra. The order's clothes list fills a vertical RecyclerView, and its
 * receiver, address, rent amount, expected receive date and code fill text views. Views are bound
 * on create and unbound on destroy through the kept Unbinder.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.OrderListBeen;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.mine.adapter.OrderClothesBagRecAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.f_clothes_grids_rec)
    RecyclerView clothes_grids_rec;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;

    @BindView(R.id.tv_name_and_phone)
    TextView mTvNameAndPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_total_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    /**
     * Kept so onDestroy can release the bound views.
     */
    private Unbinder bind;
    OrderListBeen orderListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_order_detail);
        bind = ButterKnife.bind(this);
        // The launching intent must carry an OrderListBeen under this key; if the extra is absent
        // the cast yields null, and the next line throws NullPointerException.
        orderListBeen = (OrderListBeen) getIntent().getSerializableExtra("OrderListBeen");
        // The list is set up before initView, and both read orderListBeen, so it must be assigned
        // first.
        setClothesGridsDetails(orderListBeen.getClothes());
        initView();
    }

    private void initView() {
        head_center_title.setText("订单详情");
        head_left_img.setImageResource(R.mipmap.back_white);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Receiver name and phone share one line, joined by three spaces before the phone label.
        mTvNameAndPhone.setText("收货人:" + orderListBeen.getReceiveBy() + "   联系电话:" + orderListBeen.getReceivePhone());
        mTvAddress.setText("详细地址:" + orderListBeen.getReceiveAddress());
        // The rent amount passes through string2Double before being wrapped in the total label
        // with the currency sign.
        mTvOrderPrice.setText("合计(¥" + CommonUtils.string2Double(orderListBeen.getRentAmount()) + ")");
        mTvOrderTime.setText(orderListBeen.getExpectReceiveDate());
        mTvOrderNo.setText(orderListBeen.getCode());
    }

    public void setClothesGridsDetails(List<MyClothesBagDetailsBean> list) {
        // Nested scrolling is turned off so the list does not scroll separately from an enclosing
        // scrolling parent.
        clothes_grids_rec.setNestedScrollingEnabled(false);
        clothes_grids_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OrderClothesBagRecAdapter adapter = new OrderClothesBagRecAdapter(this, list);
        clothes_grids_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields once the activity is destroyed; a second unbind would throw, so
        // this must run only once.
        bind.unbind();
    }
}
