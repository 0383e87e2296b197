/*
 * Shows MyCoupon entries as item_coupon_new_1 rows with type name, amount, validity period and a
 * value-kind label. Taps on each row's button go, with the position, to an optional
 * OnItemClickListener. The amount appears either as a discount rate or as a money value, depending
 * on the coupon's val type.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.bean.MyCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表的Adapter
 *
 */

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountItemViewHolder> {
    private Context mContext;
    private List<MyCoupon> list = new ArrayList<>();
    /**
     * Null when the two-argument constructor is used; the click handler checks it before calling.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * No click listener is set here; tapping a coupon button from this adapter does nothing.
     */
    public DiscountAdapter(Context mContext, List<MyCoupon> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public DiscountAdapter(Context mContext, List<MyCoupon> list, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DiscountItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_new_1, null);
        return new DiscountItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountItemViewHolder holder, final int position) {

        MyCoupon myCoupon = list.get(position);

        holder.mTvType.setText(myCoupon.getTypeName());
        // The val-type branch below always overwrites this amount text.
        holder.mTvAmount.setText("¥" + myCoupon.getVal());
        holder.mTvTime.setText("有效日期:"+myCoupon.getStartDateTime()+"——"+myCoupon.getEndDateTime());

        // A new handler is attached on every bind and captures that bind's position.
        holder.mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // For "zhekou", val is parsed as a double and multiplied by 10; "0.8" gives 8.0 and shows
        // "8.0折" with the label "租金打折". A val that is not a number throws NumberFormatException
        // here. Every other kind shows "¥" plus the raw val with the label "租金抵扣".
        if("zhekou".equals(myCoupon.getValType())){
            holder.mTvAmount.setText(Double.parseDouble(myCoupon.getVal())*10 + "折");
            holder.mTvValType.setText("租金打折");
        }else {
            holder.mTvAmount.setText("¥" + myCoupon.getVal());
            holder.mTvValType.setText("租金抵扣");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (list == null) ? 0 : list.size();
    }

    /**
     * Looks up the coupon row's text views once per inflated row.
     */
    class DiscountItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvType;
        private TextView mTvAmount;
        private TextView mTvTime;
        private TextView mTvBtn;

        private TextView mTvValType;

        public DiscountItemViewHolder(View itemView) {
            super(itemView);

            mTvType = itemView.findViewById(R.id.tv_type_name);
            mTvAmount = itemView.findViewById(R.id.tv_price);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvBtn = itemView.findViewById(R.id.tv_btn);

            mTvValType = itemView.findViewById(R.id.tv_type);
        }
    }


    /*
  优惠券按钮点击的接口回调
      */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
