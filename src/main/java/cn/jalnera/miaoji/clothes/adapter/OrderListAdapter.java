/*
 * Shows rental orders in a RecyclerView, one row per order with a picture, titles, size, total
 * rent and a status label. Each row is built from the first item of the first clothes group in its
 * order. The adapter holds the list it is given, and loadMoreList and refreshList change that same
 * list in place. Row taps go to the OnItemClickListener passed to the constructor or set through
 * setOnItemListener.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.OrderListBeen;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private List<OrderListBeen> list;
    private Context mContext;
    private OnItemClickListener itemListener;

    public void setOnItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private OnImgLikeClickListener imgLikeListener;

    public void setOnImgLikeListener(OnImgLikeClickListener imgLikeListener) {
        this.imgLikeListener = imgLikeListener;
    }

    public OrderListAdapter(Context context, List<OrderListBeen> list) {
        this.mContext = context;
        this.list = list;
    }

    public OrderListAdapter(Context context, List<OrderListBeen> list, OnItemClickListener itemListener) {
        this.mContext = context;
        this.list = list;
        this.itemListener = itemListener;
    }

    /**
     * Appends to the held list. No notify call is made here, so new rows appear only after the
     * caller notifies the adapter.
     */
    public void loadMoreList(List<OrderListBeen> list) {
        this.list.addAll(list);
    }

    /**
     * Replaces the contents but keeps the same list object, so any other holder of that reference
     * sees the new orders too.
     */
    public void refreshList(List<OrderListBeen> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public interface OnImgLikeClickListener {
        void onImgLikeClick(View view, int position);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_* attributes on the item layout's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {

        // Each order needs at least one clothes group with at least one item; an empty list at
        // either level throws IndexOutOfBoundsException.
        MyClothesBagDetailsBean.ItemsBean bean = list.get(i).getClothes().get(0).getItems().get(0);


        // Picture holds a path relative to the server, so the server's base address is prepended
        // before loading.
        GlideUtils.showPic(mContext, "https://www.clothes-rental.example" + bean.getPicture(), holder.mIvProduct);


        holder.mTvproductTitle.setText(bean.getClothTitle());

        holder.mTvProductModel.setText(bean.getCombTitle());
        holder.mTvProductSize.setText(bean.getSize());
        // The total rent amount is parsed by string2Double and shown inside 合计(¥…).
        holder.mTvProductPrice.setText("合计(¥" + CommonUtils.string2Double(list.get(i).getRentAmount()) + ")");


        // Only states 110 (cancelled) and 50 (completed) set the label. Any other state clears
        // the label.
        if (list.get(i).getState() == 110) {
            holder.mTvProductStatus.setText("已取消");
        } else if (list.get(i).getState() == 50) {
            holder.mTvProductStatus.setText("已完成");
        } else {
            holder.mTvProductStatus.setText("");
        }


        // Passes the position i captured at bind time, not the holder's current adapter position.
        // A new listener replaces the old one on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(holder.itemView, i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvProduct;
        public TextView mTvproductTitle;
        public TextView mTvProductModel;
        public TextView mTvProductSize;
        public TextView mTvProductPrice;
        public TextView mTvProductStatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            mIvProduct = itemView.findViewById(R.id.iv_product_image);
            mTvproductTitle = itemView.findViewById(R.id.tv_product_title);
            mTvProductModel = itemView.findViewById(R.id.tv_product_model);
            mTvProductSize = itemView.findViewById(R.id.tv_product_size);
            mTvProductPrice = itemView.findViewById(R.id.tv_product_price);
            mTvProductStatus = itemView.findViewById(R.id.tv_product_status);

        }
    }
}
