/*
 * Binds the clothing items inside one bag grid, one row per item with image, titles, size and
 * price text. The deposit line and the member strike-through rules apply only to the first row;
 * later rows show just the rent or purchase price. Whether prices are struck through depends on
 * the no-deposit flag and the member grade, both read once from FileIOUtils when the adapter is
 * built, so a change to those settings shows only in a newly made adapter.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderBagInnerItemRecAdapter extends RecyclerView.Adapter<OrderBagInnerItemRecAdapter.BagInnerRecItemViewHolder> {

    private Context mContext;
    private List<MyClothesBagDetailsBean.ItemsBean> list = new ArrayList<>();

    /**
     * Read at construction; together with memberGrade this decides strike-through on the first
     * row.
     */
    private boolean noDeposit = FileIOUtils.getInstance().getNoDesposit();
    private int memberGrade = FileIOUtils.getInstance().getMemberGrade();

    public OrderBagInnerItemRecAdapter(Context context, List<MyClothesBagDetailsBean.ItemsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public BagInnerRecItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_clothes_bag_inner, null);
        BagInnerRecItemViewHolder vh = new BagInnerRecItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(BagInnerRecItemViewHolder holder, final int position) {

        // The picture field is a string turned into a list; only its first entry is shown, so it
        // must hold at least one path.
        List<String> _list = CommonUtils.strToMyList(list.get(position).getPicture());

        GlideUtils.showPicPlaceholderAndError(mContext,
                _list.get(0),
                R.mipmap.default_image,
                R.mipmap.default_image,
                holder.item_img);

        MyClothesBagDetailsBean.ItemsBean _bean = list.get(position);

        holder.item_clothes_title.setText(_bean.getClothTitle());
        holder.item_comb_title.setText(_bean.getCombTitle());

        String type = _bean.getType();

        // The AND with the inverted flag removes just strike-through and keeps the view's other
        // paint flags.
        holder.item_pledge.setPaintFlags(holder.item_pledge.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_rent.setPaintFlags(holder.item_rent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        if (position == 0) {

            holder.item_pledge.setText("押金" + CommonUtils.string2Double(_bean.getDepositPrice()) + "米");


            // For example, memberGrade 40 strikes the deposit here and, since 40 > 0, the rent
            // below too; memberGrade 10 without noDeposit strikes only the rent.
            if (noDeposit || memberGrade == 40) {
                // Strike-through is cleared at the start of each bind, so only rows that need it
                // show it.
                holder.item_pledge.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            if ("出租".equals(type)) {
                holder.item_rent.setText("租金:" + CommonUtils.string2Double(_bean.getPrice()) + "米");
            } else {
                // For types other than "出租" the type text itself serves as the label in front of
                // the price.
                holder.item_rent.setText(type + CommonUtils.string2Double(_bean.getPrice()) + "米");
            }

            if (memberGrade > 0) {
                holder.item_rent.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

        } else {

            // The text is cleared rather than hidden, so a recycled holder that last showed the
            // first row keeps no stale deposit.
            holder.item_pledge.setText("");

            // Types other than "出租" or "购买" show no price.
            if ("出租".equals(type)) {
                holder.item_rent.setText("租金:" + CommonUtils.string2Double(_bean.getPrice()) + "米");

            } else if ("购买".equals(type)) {
                holder.item_rent.setText("价格" + CommonUtils.string2Double(_bean.getPrice()) + "米");

            } else {
                holder.item_rent.setText("");
            }
        }

        holder.item_size.setText(_bean.getSize());

        // The divider under the last row is hidden; it is set both ways because holders are reused
        // across positions.
        if (position == list.size() - 1) {
            holder.item_line.setVisibility(View.GONE);
        } else {
            holder.item_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    class BagInnerRecItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView item_img;

        private TextView item_clothes_title;
        private TextView item_comb_title;
        private TextView item_pledge;
        private TextView item_rent;
        private TextView item_size;

        private View item_line;

        public BagInnerRecItemViewHolder(View itemView) {
            super(itemView);

            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_clothes_title = (TextView) itemView.findViewById(R.id.item_cloth_title);
            item_comb_title = (TextView) itemView.findViewById(R.id.item_comb_title);
            item_pledge = (TextView) itemView.findViewById(R.id.item_pledge);
            item_rent = (TextView) itemView.findViewById(R.id.item_rent);
            item_size = (TextView) itemView.findViewById(R.id.item_size);
            item_line = itemView.findViewById(R.id.item_line);


        }

    }


}
