/*
 * Lets the user switch one sign-amount discount on or off and reports the choice back to the
 * calling screen through setResult. onCreate reads four intent extras: the amount string, the rent
 * price, the result code and the coupon list. initView then fills the toolbar, the amount label
 * and the coupon list, and initClick sends three clicks to onClick. The ll_sign row flips the
 * shared isCheck flag, and the confirm button reads it. A checked confirm passes the amount back
 * only when totalPrice is above zero; otherwise a popup explains why and then closes the screen.
 */
package cn.jalnera.miaoji.common.activity;

import android.content.Intent;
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
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.adapter.DiscountAdapter;
import cn.jalnera.miaoji.mine.bean.MyCoupon;

import java.util.List;

/**
 * 描述：优惠选择
 */
public class DiscountsActivityNew extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView common_toolbar_right_text;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_sign_amount)
    TextView mTvSignAmount;
    @BindView(R.id.mrv_coupon)
    MyRecycleView mRvCoupon;

    private PopupWindow pop;
    /**
     * Whether the sign-amount row is selected; it starts false and only taps on ll_sign change it.
     */
    boolean isCheck=false;
    private String totalAmount;
    private double  totalPrice;
    /**
     * Used as the result code in setResult; it is 0 when the extra is absent.
     */
    private int code;
    /**
     * Handed to DiscountAdapter for display only; the confirm path never reads it.
     */
    private List<MyCoupon> myCouponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_discounts);
        // Binding must come after setContentView so the @BindView lookups find the inflated views,
        // and before initView, which uses those fields.
        ButterKnife.bind(this);

        totalAmount=getIntent().getStringExtra("totalSignAmount");
        // A missing extra gives 0, which sends a checked confirm to the popup instead of returning
        // data.
        totalPrice=getIntent().getDoubleExtra("totalRentPrice",0);
        code=getIntent().getIntExtra("code",0);
        // A missing extra yields null, and that null is passed straight to DiscountAdapter.
        myCouponList= (List<MyCoupon>) getIntent().getSerializableExtra("myCouponList");
        initView();
        initClick();

    }

    private void initClick() {
        mLlSign.setOnClickListener(this);
        common_toolbar_right_text.setOnClickListener(this);
        head_left_img.setOnClickListener(this);

    }


    private void initView() {
        CommonHeadUtils.allDone(this,common_head, R.color.white,head_left_img,R.mipmap.back_white,head_center_title,"优惠选择");
        ViewUtils.setMargins(head_left_img,8,0,0,0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        common_toolbar_right_text.setText("确定");
        mTvSignAmount.setText("¥"+totalAmount);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupon.setLayoutManager(layoutManager);
        mRvCoupon.setAdapter(new DiscountAdapter(this,myCouponList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.common_toolbar_right_text:
                // For example, if the box is checked and totalPrice is 120.0, the amount string is
                // returned; if it is checked and totalPrice is 0, the popup is shown instead.
                if (isCheck) {
                    if (totalPrice>0){
                        Intent data=new Intent();
                        data.putExtra("totalAmount", totalAmount);
                        setResult(code,data);
                        finish();
                    }else {
                        showPop("提示", "当前租金为零,无法使用优惠！");
                    }
                }else {
                    // When the box is unchecked, confirm returns 0 as the amount under the same
                    // key.
                    Intent data=new Intent();
                    data.putExtra("totalAmount", 0);
                    setResult(code,data);
                    finish();
                }

                break;
            case R.id.ll_sign:
                // The icon and the flag are changed together so the picture always matches the
                // state that confirm reads.
                if (!isCheck) {
                    mIvSign.setImageResource(R.mipmap.ck_selected);
                    isCheck=true;
                }else {
                    mIvSign.setImageResource(R.mipmap.ck_normal);
                    isCheck=false;
                }
                break;

            default:
                break;
        }
    }

    private void showPop(String title, String content) {
        // From the casts below, element 0 of the returned list is the inflated content view and
        // element 1 is the PopupWindow.
        List list = ViewUtils.showPop(this, R.layout.rent_order_cancel_warn_pop, common_head, 250, 0, Gravity.CENTER, 0, 0, 0.5f);
        View view = (View) list.get(0);
        TextView contentTv = (TextView) view.findViewById(R.id.cancel_order_title);
        TextView contentDetailsTv = (TextView) view.findViewById(R.id.cancel_order_content);
        contentTv.setText(title);
        contentDetailsTv.setText(content);
        // Kept in a field so the button listener can dismiss it.
        pop = (PopupWindow) list.get(1);
        view.findViewById(R.id.confirm_cancel_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish closes the popup with its activity. This path never
                // calls setResult, so the caller receives RESULT_CANCELED and no data.
                pop.dismiss();
                finish();
            }
        });
    }
}
