/*
 * Shows a user's bag as a list of numbered grids, each with its own nested RecyclerView of the
 * items in that grid. Each bind builds a fresh OrderBagInnerItemRecAdapter from that grid's item
 * list and hides the delete icon. Grid labels come from the fixed grids array, and taps on a
 * holder's delete icon or text area are passed, with the holder's layout position, to listeners
 * set from outside.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.List;

public class OrderClothesBagRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private onDeleteClickListener deleteListener;
    private onTextClickListener textListener;

    private Context mContext;
    private List<MyClothesBagDetailsBean> list;

    /**
     * There are four labels, so labels exist for positions 0 to 3 only.
     */
    private String[] grids = {"衣格一", "衣格二", "衣格三", "衣格四"};

    public OrderClothesBagRecAdapter(Context context, List<MyClothesBagDetailsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_my_clothes_bag_rec, null);
        return new RecItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder always returns a RecItemViewHolder, so this branch is the one taken
        // for the rows it creates.
        if (holder instanceof RecItemViewHolder) {

            RecItemViewHolder h = (RecItemViewHolder) holder;

            h.item_grid_num.setText(grids[position]);

            h.item_delete_img.setVisibility(View.GONE);
            // The nested list gets a new vertical manager and adapter on every bind, so a recycled
            // holder never shows a previous grid's items.
            h.item_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            OrderBagInnerItemRecAdapter inner_adapter = new OrderBagInnerItemRecAdapter(
                    mContext, list.get(position).getItems());
            h.item_rec.setAdapter(inner_adapter);
            inner_adapter.notifyDataSetChanged();


        } else {

            TextItemViewHolder h = (TextItemViewHolder) holder;

            h.item_grid_num.setText(grids[position]);
            h.item_text_ll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount equals list.size(), so every position RecyclerView asks about is below it
        // and gets type 1.
        if (position < list.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecItemViewHolder extends RecyclerView.ViewHolder {

        private TextView item_grid_num;
        private ImageView item_delete_img;
        private LinearLayout item_rec_ll;
        private RecyclerView item_rec;

        public RecItemViewHolder(View itemView) {
            super(itemView);

            item_grid_num = (TextView) itemView.findViewById(R.id.f_my_bag_item_grid_num);
            item_delete_img = (ImageView) itemView.findViewById(R.id.f_my_bag_item_delete_img);
            item_rec_ll = (LinearLayout) itemView.findViewById(R.id.f_my_bag_item_rec_ll);
            item_rec = (RecyclerView) itemView.findViewById(R.id.f_my_bag_item_rec);

            item_delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position at tap time rather than at bind
                    // time; the listener must be set before a tap reaches here.
                    deleteListener.onDeleteClick(v, getLayoutPosition());
                }
            });

        }
    }

    class TextItemViewHolder extends RecyclerView.ViewHolder {

        private TextView item_grid_num;
        private LinearLayout item_text_ll;

        public TextItemViewHolder(View itemView) {
            super(itemView);

            item_grid_num = (TextView) itemView.findViewById(R.id.f_my_bag_item_grid_num);
            item_text_ll = (LinearLayout) itemView.findViewById(R.id.f_my_bag_item_text_ll);

            item_text_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textListener.onTextClick(v, getLayoutPosition());
                }
            });

        }

    }

    /**
     * Callbacks receive the tapped view and its layout position; each setter replaces any earlier
     * listener.
     */
    public interface onDeleteClickListener {
        public void onDeleteClick(View v, int position);
    }

    public void setOnDeleteClickListener(onDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface onTextClickListener {
        public void onTextClick(View v, int position);
    }

    public void setOnTextClickListener(onTextClickListener listener) {
        this.textListener = listener;
    }

}
