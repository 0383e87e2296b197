/*
 * Renders the items of one clothes bag as f_my_clothes_bag_inner_rec_item rows: first picture,
 * titles, size, and a price line whose form depends on the position and the item's type. Row 0
 * shows deposit and rent and may strike them through based on the no-deposit privilege and member
 * grade. Later rows show a single price. Those two user values are read once from FileIOUtils when
 * the adapter is built, so a change to them shows only in a newly created adapter.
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
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的衣橱 -> 内层Rec的Adapter
 *
 */

public class BagInnerItemRecAdapter extends RecyclerView.Adapter<BagInnerItemRecAdapter.BagInnerRecItemViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports zero.
     */
    private List<MyClothesBagDetailsBean.ItemsBean> list = new ArrayList<>();

    private boolean noDeposit = FileIOUtils.getInstance().getNoDesposit();//免押特权
    private int memberGrade = FileIOUtils.getInstance().getMemberGrade();//会员等级

    public BagInnerItemRecAdapter(Context mContext, List<MyClothesBagDetailsBean.ItemsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public BagInnerRecItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.f_my_clothes_bag_inner_rec_item, null);
        return new BagInnerRecItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BagInnerRecItemViewHolder holder, int position) {

        //取第一张图片显示
        List<String> strings = CommonUtils.strToMyList(list.get(position).getPicture());

        L.e("qpf", "图片地址" + strings.get(0));

        GlideUtils.showPic(mContext, strings.get(0), holder.item_img);

        MyClothesBagDetailsBean.ItemsBean itemsBean = list.get(position);

        //衣物的名字*与标题
        holder.item_clothes_title.setText(itemsBean.getClothTitle());
        holder.item_comb_title.setText(itemsBean.getCombTitle());

        String type = itemsBean.getType();

        // ANDing with the flag's complement removes only strike-through and keeps the view's other
        // paint flags.
        holder.item_pledge.setPaintFlags(holder.item_pledge.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_rent.setPaintFlags(holder.item_rent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);


        //位置0显示的是押金和租金，非0的话,显示的是价格（要去判断价格的类型）
        if (position == 0) {
            //位置等于0：显示的是押金和租金
            holder.item_pledge.setText("押金" + CommonUtils.string2Double(itemsBean.getDepositPrice()) + "米");    //押金
            //免押特权
            if (noDeposit || memberGrade == 40) {
                // Assigning the flags outright replaces all other paint flags with just
                // strike-through and anti-aliasing.
                holder.item_pledge.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            //租金
            if ("出租".equals(type)){
                //根据类型显示价格
                holder.item_rent.setText("租金:" + CommonUtils.string2Double(itemsBean.getRentPrice()) + "米/日");
            }else {
                holder.item_rent.setText(type + CommonUtils.string2Double(itemsBean.getRentPrice()) + "米");
            }
            //会员特权
            if (memberGrade > 0) {
                // Strike-through is cleared before this branch, so a recycled holder does not
                // keep it on a row that should not have it.
                holder.item_rent.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //租金
            }

        } else {
            // Rows after the first clear the deposit text and take the amount from getPrice rather
            // than getRentPrice, labelled by whether the type is rent or purchase.
            holder.item_pledge.setText("");
            if ("出租".equals(type)) {
                holder.item_rent.setText("租金:" + CommonUtils.string2Double(itemsBean.getPrice()) + "米");
            } else if ("购买".equals(type)) {
                holder.item_rent.setText("价格" + CommonUtils.string2Double(itemsBean.getPrice()) + "米");
            }
        }

        // Concatenating with an empty string turns whatever getSize returns into text for display.
        holder.item_size.setText("" + list.get(position).getSize());
    }




    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    /**
     * Looks up the row's views once per inflated row; binding then only sets their contents.
     */
    class BagInnerRecItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView item_img;
        private TextView item_clothes_title, item_comb_title, item_pledge, item_rent, item_size;
        private View item_line;

        public BagInnerRecItemViewHolder(View itemView) {
            super(itemView);

            item_img = itemView.findViewById(R.id.item_img);
            item_clothes_title = itemView.findViewById(R.id.item_cloth_title);
            item_comb_title = itemView.findViewById(R.id.item_comb_title);
            item_pledge = itemView.findViewById(R.id.item_pledge);
            item_rent = itemView.findViewById(R.id.item_rent);
            item_size = itemView.findViewById(R.id.item_size);
            item_line = itemView.findViewById(R.id.item_line);
        }
    }
}
