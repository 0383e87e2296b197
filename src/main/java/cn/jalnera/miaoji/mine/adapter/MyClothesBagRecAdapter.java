/*
 * Lays out a bag's grids as RecyclerView rows. The first list.size() positions show a grid with a
 * delete icon and its clothes in a nested vertical list, and the remaining positions up to the
 * grid count show a text row. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder labels each row from grids by position. Taps on the delete
 * icon or the text area go to listeners the caller registers, along with the row's current
 * position.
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

public class MyClothesBagRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyClothesBagDetailsBean> list;
    /**
     * Number of grid rows to show, parsed once in the constructor; a value of zero still yields
     * one row.
     */
    private int gridsNum;
    private onDeleteClickListener deleteListener;
    private onTextClickListener textListener;
    /**
     * Row labels indexed by adapter position, so position 0 reads 衣格一 and position 3 reads 衣格四.
     */
    private String[] grids = {"衣格一", "衣格二", "衣格三", "衣格四"};

    public MyClothesBagRecAdapter(Context context, List<MyClothesBagDetailsBean> list, String gridsNum) {
        mContext = context;
        this.list = list;
        // parseInt throws NumberFormatException if gridsNum is null or not a decimal integer, so
        // callers must pass a numeric string.
        this.gridsNum = Integer.parseInt(gridsNum);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for positions backed by a bag entry; any other type
        // gets the text row.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.f_my_clothes_bag_rec_item, null);
            RecItemViewHolder holder = new RecItemViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.f_my_clothes_bag_text_item, null);
            TextItemViewHolder holder = new TextItemViewHolder(view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RecItemViewHolder) {
            final RecItemViewHolder recItemViewHolder = (RecItemViewHolder) holder;
            recItemViewHolder.item_grid_num.setText(grids[position]);
            recItemViewHolder.item_delete_img.setVisibility(View.VISIBLE);
            recItemViewHolder.item_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            // A fresh inner adapter is built on every bind, so a recycled holder never shows the
            // items of the row it was last bound to.
            BagInnerItemRecAdapter adapter = new BagInnerItemRecAdapter(mContext, list.get(position).getItems());
            recItemViewHolder.item_rec.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
            textItemViewHolder.item_grid_num.setText(grids[position]);
            textItemViewHolder.item_text_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With gridsNum 3 and a list of two bags, positions 0 and 1 return 1 (grid with clothes)
        // and position 2 returns 0 (text row).
        if (position < list.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {

        // A parsed count of 0 still produces one row, and that row is a text row when the list is
        // empty.
        return gridsNum == 0 ? 1 : gridsNum;
    }

    public void setOnDeleteClickListener(onDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void setOnTextClickListener(onTextClickListener listener) {
        textListener = listener;
    }

    class RecItemViewHolder extends RecyclerView.ViewHolder {

        private TextView item_grid_num;
        private ImageView item_delete_img;
        private LinearLayout item_rec_ll;
        private RecyclerView item_rec;

        public RecItemViewHolder(View view) {
            super(view);
            item_grid_num = (TextView) view.findViewById(R.id.f_my_bag_item_grid_num);
            item_delete_img = (ImageView) view.findViewById(R.id.f_my_bag_item_delete_img);
            item_rec_ll = (LinearLayout) view.findViewById(R.id.f_my_bag_item_rec_ll);
            item_rec = (RecyclerView) view.findViewById(R.id.f_my_bag_item_rec);

            item_delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the listener gets the row's
                    // present position; deleteListener must be set before any tap.
                    deleteListener.onDeleteClick(view, getLayoutPosition());
                }
            });

        }
    }


    class TextItemViewHolder extends RecyclerView.ViewHolder {

        private TextView item_grid_num;
        private LinearLayout item_text_ll;

        public TextItemViewHolder(View view) {
            super(view);

            item_grid_num = (TextView) view.findViewById(R.id.f_my_bag_item_grid_num);
            item_text_ll = (LinearLayout) view.findViewById(R.id.f_my_bag_item_text_ll);

            item_text_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As with the delete tap, the position is taken when tapped, and textListener
                    // must already be registered.
                    textListener.onTextClick(view, getLayoutPosition());
                }
            });
        }
    }


    public interface onDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public interface onTextClickListener {
        void onTextClick(View view, int position);
    }

}
