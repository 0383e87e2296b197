/*
 * Lets the user choose one discount for a rental order and hands that choice back to the calling
 * screen. The choice is either the sign-in red-packet balance or one coupon from a paged list.
 * onCreate reads the rent total, result code and caller tag from the Intent, then starts two
 * independent requests: getSign fills the red-packet row and getCoupon fills the coupon list.
 * Pull-to-refresh and load-more request further pages through the shared pageIndex field. Every
 * selection path first checks whether from is "MineFragment"; if so it only posts message 1 to the
 * main handler and closes without a result, otherwise a rent of zero or less blocks the choice
 * with a toast.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.bean.UserSignAmountBeen;
import cn.jalnera.miaoji.mine.adapter.DiscountAdapter;
import cn.jalnera.miaoji.mine.bean.MyCoupon;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:我的优惠券
 */
public class DiscountsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView common_toolbar_right_text;
    @BindView(R.id.mrv_coupon)
    MyRecycleView mRvCoupon;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.tv_price)
    TextView mTvSignAmount;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.coupon_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Assigned only by showPop; its OK button dismisses it and then closes the screen.
     */
    private PopupWindow pop;
    /**
     * Holds the value returned as the "totalAmount" extra; getSign, the red-packet button and a
     * coupon tap each overwrite it.
     */
    private String totalAmount = "0"; //总金额
    /**
     * Coupons from every page loaded so far; the adapter is built on this list, so item positions
     * index into it.
     */
    private List<MyCoupon> myCouponList = new ArrayList<>();
    /**
     * Only the most recent page as parsed from the response; it is replaced on every successful
     * call.
     */
    private List<MyCoupon> myCouponNewList = new ArrayList<>();
    private UserSignAmountBeen userSignAmountBeen;
    /**
     * Defaults to 0.0 when the caller sends no "totalRentPrice", and then every discount choice is
     * refused.
     */
    private double totalPrice;
    /**
     * May be null; every comparison calls "MineFragment".equals(from), so null simply means a
     * normal selection.
     */
    private String from;
    /**
     * Used as the resultCode in every setResult call; defaults to 0 when the extra is absent.
     */
    private int code;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_discounts);
        // Binding must come before the requests below, because their callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        totalPrice = getIntent().getDoubleExtra("totalRentPrice", 0.00);
        code = getIntent().getIntExtra("code", 0);
        from = getIntent().getStringExtra("from");
        // The two requests run concurrently and may finish in either order; each one hides the
        // inc_none placeholder on its own when it has something to show.
        getSign();
        getCoupon(pageIndex);
        initView();

        initClick();
    }

    /**
     * Refresh resets pageIndex to 1, and page 1 clears the accumulated list when its response
     * arrives. Load-more increments pageIndex before requesting, so pages go 1, 2, 3 and so on.
     */
    private void initClick() {
        mLlSign.setOnClickListener(this);
        common_toolbar_right_text.setOnClickListener(this);
        head_left_img.setOnClickListener(this);
        mTvBtn.setOnClickListener(this);

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //请求数据  刷新数据
                pageIndex = 1;
                getCoupon(pageIndex);

            }
        });
        //加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载数据
                pageIndex++;
                getCoupon(pageIndex);
            }
        });
    }

    private void initView() {
        CommonHeadUtils.allDone(this, common_head,
                R.color.white,
                head_left_img, R.mipmap.back_white, head_center_title, "优惠选择");
        ViewUtils.setMargins(head_left_img, 8, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        common_toolbar_right_text.setText("确定");
        // The toolbar confirm text starts hidden, so by default its click case in onClick cannot
        // be reached.
        common_toolbar_right_text.setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(new MaterialHeader(this).
                setColorSchemeColors(Color.RED));

        refreshLayout.setRefreshFooter(new BallPulseFooter(this)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.RED));

        // With auto load-more off, the next page is fetched only when the user pulls up past the
        // end of the list.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                // Finishes without calling setResult, so the caller receives the cancelled default
                // and no extras.
                finish();
                break;
            case R.id.common_toolbar_right_text:
                //返回上一页 不传参数
                if ("MineFragment".equals(from)) {
                    MyApplication.mainHandler.sendEmptyMessage(1);
                    finish();
                    return;
                }
                // Means no discount was chosen. totalAmount goes in as the int 0, and type and
                // CouponNo are empty strings.
                Intent intent2 = new Intent();
                intent2.putExtra("totalAmount", 0);
                intent2.putExtra("type", "");
                intent2.putExtra("CouponNo", "");
                setResult(code, intent2);
                finish();
                break;
            case R.id.tv_btn:
                if ("MineFragment".equals(from)) {
                    MyApplication.mainHandler.sendEmptyMessage(1);
                    finish();
                    return;
                }
                //签到红包
                if (userSignAmountBeen == null) {
                    return;
                }
                totalAmount = userSignAmountBeen.getCanUseAmount();
                if (totalPrice <= 0) {
                    CommonUtils.showToast("租金为零,无需优惠！", DiscountsActivity.this);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("totalAmount", totalAmount);
                // Type "red" with an empty CouponNo tells the caller the red packet was picked,
                // not a coupon.
                intent.putExtra("type", "red");
                intent.putExtra("CouponNo", "");
                setResult(code, intent);
                finish();
                break;
        }
    }

    /**
     * 显示提示弹窗
     */
    private void showPop(String title, String content) {
        // ViewUtils.showPop returns a list whose index 0 is the inflated content view and index 1
        // is the PopupWindow, so the casts below rely on that order.
        int itemId = R.layout.rent_order_cancel_warn_pop;
        List<Object> list = ViewUtils.showPop(this, itemId, common_head, 250, 0, Gravity.CENTER,
                0, 0, 0.5f);
        View contentView = (View) list.get(0);

        TextView cancelOrderTitle = (TextView) contentView.findViewById(R.id.cancel_order_title);
        TextView cancelOrderContent = (TextView) contentView.findViewById(R.id.cancel_order_content);
        cancelOrderTitle.setText(title);
        cancelOrderContent.setText(content);

        pop = (PopupWindow) list.get(1);
        //确定
        View okBt = contentView.findViewById(R.id.confirm_cancel_order_bt);
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                finish();

            }
        });
    }

    /**
     * Shared by the refresh and load-more listeners. getCoupon's parameter shadows it, so each
     * callback uses the page number captured when that request was sent.
     */
    int pageIndex = 1;

    /**
     * 获取用户优惠券
     *
     * @param pageIndex
     */
    public void getCoupon(final int pageIndex) {
        int userId = FileIOUtils.getInstance().getUserId();
        String query = "no";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("query", query);
        map.put("pageIndex", pageIndex);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/GetMyCoupon", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                refreshLayout.finishLoadmore();
                L.e("qpf", "优惠券 -- " + o.toString());
                // Clears the list object from the previous page before the field is pointed at the
                // newly parsed list.
                myCouponNewList.clear();
                myCouponNewList = JsonUtils.objBeanToList(o, MyCoupon.class);
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                    myCouponList.clear();
                }
                // Example: if page 3 comes back empty, the user sees "无更多数据", the list and adapter
                // stay unchanged, and pageIndex remains 3. An empty page 1 is not caught here and
                // goes on to the visibility check.
                if (myCouponNewList.size() <= 0 && pageIndex > 1) {
                    CommonUtils.showToast("无更多数据", DiscountsActivity.this);
                    return;
                }
                myCouponList.addAll(myCouponNewList);
                L.e("qpf", "优惠券的张数 --- " + myCouponList.size());
                // An empty list hides the coupon section. Any coupons hide the shared inc_none
                // placeholder, which getSign may also hide.
                if (myCouponList.size() <= 0) {
                    mLlCoupon.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.inc_none).setVisibility(View.GONE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DiscountsActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvCoupon.setLayoutManager(linearLayoutManager);
                // A new adapter is created on every response, so scroll position resets after each
                // page.
                mRvCoupon.setAdapter(new DiscountAdapter(DiscountsActivity.this, myCouponList, new DiscountAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if ("MineFragment".equals(from)) {
                            MyApplication.mainHandler.sendEmptyMessage(1);
                            finish();
                            return;
                        }

                        //优惠券
                        if (totalPrice <= 0) {
                            CommonUtils.showToast("租金为零,无需优惠！", DiscountsActivity.this);
                            return;
                        }
                        // Returns the tapped coupon's val as totalAmount, its type, its code as
                        // "CouponNo" and its value type as "ValType". The red-packet path never
                        // sets "ValType".
                        totalAmount = myCouponList.get(position).getVal();
                        Intent intent = new Intent();
                        intent.putExtra("totalAmount", totalAmount);
                        intent.putExtra("type", myCouponList.get(position).getType());
                        intent.putExtra("CouponNo", myCouponList.get(position).getCode());
                        intent.putExtra("ValType", myCouponList.get(position).getValType());
                        setResult(code, intent);
                        finish();
                    }
                }));
            }

            @Override
            public void onFailed(String s) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (pageIndex > 1 && DiscountsActivity.this.pageIndex == pageIndex) {
                    DiscountsActivity.this.pageIndex--;
                }
                CommonUtils.showToast(s, DiscountsActivity.this);
            }

            @Override
            public void onErr(String s) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (pageIndex > 1 && DiscountsActivity.this.pageIndex == pageIndex) {
                    DiscountsActivity.this.pageIndex--;
                }
                CommonUtils.showToast(s, DiscountsActivity.this);
            }
        });
    }

    /**
     * 用户账户数据(签到红包)
     */
    public void getSign() {
        int userId = FileIOUtils.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/User/GetAccountInfoByUser", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                L.e("qpf", "签到红包 -- " + o);
                userSignAmountBeen = JsonUtils.parseJsonWithGson(o, UserSignAmountBeen.class);
                totalAmount = userSignAmountBeen.getCanUseAmount();

                // Example: a usable amount of "12.5" shows "¥12.5" and hides inc_none, while "0"
                // hides the whole red-packet row.
                if (CommonUtils.strNNCheck(totalAmount) && Double.parseDouble(CommonUtils.string2Double(totalAmount)) > 0) {
                    mTvSignAmount.setText("¥" + totalAmount);
                    mTvTime.setText("有效时间：永久有效");
                    findViewById(R.id.inc_none).setVisibility(View.GONE);
                } else {
                    mLlSign.setVisibility(View.GONE);
                }
                L.e("qpf", "签到红包 --- " + totalAmount);
            }

            @Override
            public void onFailed(String s) {
                // Shows the failure text from the server callback as a toast; onErr stays silent.
                CommonUtils.showToast(s, DiscountsActivity.this);
            }

            @Override
            public void onErr(String s) {

            }
        });
    }
}
