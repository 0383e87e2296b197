/*
 * RecyclerView form of the order bag list: each position gets a row labelled from grids, whose
 * nested vertical RecyclerView lists that bag's items through a new BagInnerItemRecAdapter.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.List;

public class MyOrderMsgRecAdapter extends RecyclerView.Adapter<MyOrderMsgRecAdapter.MyViewHolder> {
    private Context mContext;
    private List<MyClothesBagDetailsBean> list;
    /**
     * Position 0 reads 衣格一 and position 3 reads 衣格四.
     */
    private String[] grids = {"衣格一", "衣格二", "衣格三", "衣格四"};

    public MyOrderMsgRecAdapter(Context context, List<MyClothesBagDetailsBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.f_my_clothes_bag_rec_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.item_grid_num.setText(grids[position]);
        // Nested scrolling is off, so the inner list does not take scroll gestures away from the
        // outer one.
        holder.item_rec.setNestedScrollingEnabled(false);
        holder.item_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // Each bind replaces the inner adapter, so a reused holder shows only the items of
        // list.get(position).
        BagInnerItemRecAdapter adapter = new BagInnerItemRecAdapter(mContext, list.get(position).getItems());
        holder.item_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView item_grid_num;
        private RecyclerView item_rec;

        /**
         * Child views are found once per holder, so binding only has to set their contents.
         */
        public MyViewHolder(View view) {
            super(view);
            item_grid_num = (TextView) view.findViewById(R.id.f_my_bag_item_grid_num);
            item_rec = (RecyclerView) view.findViewById(R.id.f_my_bag_item_rec);

        }
    }

}
