/*
 * Lists the combinations of a clothing item, each row with its title, price and two rent buttons.
 * Availability decides the buttons. With none available, both are disabled and the normal button
 * reads "待返架"; otherwise both are enabled and the normal button is labelled from the combination's
 * type. Clicks are caught in each holder and forwarded to the OnRentBtClickListener with both
 * buttons and the row's layout position.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.util.CommonUtils;

import java.util.List;

public class ParticularsClothesPartsRecAdapter extends RecyclerView.Adapter<ParticularsClothesPartsRecAdapter.MyViewHolder> {

    private List<SelectClothesListBean.CombinationsBean> list;
    private Context mContext;

    public void setOnRentBtClickListener(OnRentBtClickListener rentListener) {
        this.rentListener = rentListener;
    }

    /**
     * In both callbacks the third argument is the clicked view itself, so it is the same object as
     * rent_bt_normal or rent_bt_selected.
     */
    public interface OnRentBtClickListener {
        void onRentBtNormalClick(TextView rent_bt_selected, TextView rent_bt_normal, TextView rent_bt_enable, int position);

        void onRentBtSelectedClick(TextView rent_bt_selected, TextView rent_bt_normal, TextView rent_bt_enable, int position);

    }

    private OnRentBtClickListener rentListener;

    /**
     * Holds the given list; the row count follows its size.
     */
    public ParticularsClothesPartsRecAdapter(Context context, List<SelectClothesListBean.CombinationsBean> list) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.clothes_parts_rec_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        holder.title.setText(list.get(i).getTitle());
        SelectClothesListBean.CombinationsBean combinationsBean = list.get(i);
        // Price text is parsed by string2Double and followed by 米.
        holder.rent_price.setText(CommonUtils.string2Double(list.get(i).getPrice()) + "米");

        // The divider under the last row is hidden only when there are at least two rows. Every
        // other row shows it again on rebind.
        if (list.size() > 1 && i == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The available number goes through string2Int, and zero or less counts as unavailable.
        // Both branches set the enabled state, so a recycled holder does not keep the previous
        // row's state.
        if (CommonUtils.string2Int(combinationsBean.getAvailableNumber()) <= 0) {
            holder.rent_bt_normal.setText("待返架");
            holder.rent_bt_selected.setEnabled(false);
            holder.rent_bt_normal.setEnabled(false);
        } else {
            holder.rent_bt_selected.setEnabled(true);
            holder.rent_bt_normal.setEnabled(true);

            String typeName = list.get(i).getType();
            // Type "出租" is shown as "加租", and any other type text is shown as is. This text also
            // replaces a "待返架" left on a recycled holder.
            if (typeName.equals("出租")) {
                holder.rent_bt_normal.setText("加租");
            } else {
                holder.rent_bt_normal.setText(typeName);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, rent_price, rent_bt_normal, rent_bt_selected;
        private View line;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.part_rec_item_part_title);
            this.rent_price = view.findViewById(R.id.part_rec_item_part_price);
            this.rent_bt_normal = view.findViewById(R.id.part_rec_item_rent_bt_normal);
            this.rent_bt_selected = view.findViewById(R.id.part_rec_item_rent_bt_selected);
            this.line = view.findViewById(R.id.part_rec_item_part_line);

            // Listeners are set once per holder and read rentListener only when tapped, so
            // setOnRentBtClickListener must be called before any button is tapped.
            // getLayoutPosition gives the row the holder shows at that moment.
            rent_bt_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rentListener.onRentBtNormalClick(rent_bt_selected, rent_bt_normal, (TextView) view, getLayoutPosition());
                }
            });

            rent_bt_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rentListener.onRentBtSelectedClick(rent_bt_selected, rent_bt_normal, (TextView) view, getLayoutPosition());

                }
            });
        }
    }


}
