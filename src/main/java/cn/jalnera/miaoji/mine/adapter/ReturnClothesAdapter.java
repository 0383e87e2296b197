/*
 * Lists the clothes in a lease-renewal request, one row each with image, title, renewal fee and
 * renewal days. The number of days is a single value given to the constructor and shown the same
 * on every row, while the fee comes from each item. Both the fee and the days are converted to
 * whole numbers by CommonUtils.string2Int before display.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.bean.ReturnBeen;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;

import java.util.List;

public class ReturnClothesAdapter extends RecyclerView.Adapter<ReturnClothesAdapter.ViewHolder> {

    private Context mContext;
    private List<ReturnBeen.ItemBean> list;
    private String goOnDay;

    public ReturnClothesAdapter(Context mContext, List<ReturnBeen.ItemBean> list, String goOnDay) {
        this.mContext = mContext;
        this.list = list;
        this.goOnDay = goOnDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_clothes_relet, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ReturnBeen.ItemBean itemBeen = list.get(position);
        L.e("qpf", "ItemBeen -- > " + itemBeen.toString());

        // The item's picture is a path relative to the service host, so the host is prefixed to
        // build the full image URL.
        GlideUtils.showPic(mContext, "https://www.rental.example" + itemBeen.getPicture(), holder.mIvClothes);

        holder.mTvClothesTitle.setText(itemBeen.getClothTitle());
        holder.mTvRentPrice.setText("续租费用:" + CommonUtils.string2Int(itemBeen.getPrice()) + "米");
        // goOnDay is shared by all rows, so every row shows the same number of days.
        holder.mTvRentDay.setText("续租天数:" + CommonUtils.string2Int(goOnDay) + "天");
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvClothes; //衣服图片
        TextView mTvClothesTitle; //衣服标题
        TextView mTvRentPrice;
        TextView mTvRentDay;

        public ViewHolder(View view) {
            super(view);
            mIvClothes = (ImageView) view.findViewById(R.id.iv_image_clothes);
            mTvClothesTitle = (TextView) view.findViewById(R.id.tv_clothes_title);
            mTvRentPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvRentDay = (TextView) view.findViewById(R.id.tv_relet_day);


        }


    }
}
