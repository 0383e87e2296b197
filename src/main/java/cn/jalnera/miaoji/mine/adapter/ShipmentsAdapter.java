/*
 * RecyclerView adapter for the shipments screen with the same shape as the no-shipments adapter
 * but using the item_shipments layout. A single placeholder string fixes the count at one row.
 * Binding only sets a vertical LinearLayoutManager on the row's nested RecyclerView; no adapter is
 * set on it here.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;

import java.util.ArrayList;
import java.util.List;

public class ShipmentsAdapter extends RecyclerView.Adapter<ShipmentsAdapter.AllViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public ShipmentsAdapter(Context context){
        this.mContext = context;
        list.add("新品上架");
    }

    @Override
    public AllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shipments, null);

        AllViewHolder vh = new AllViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(AllViewHolder holder, int position) {
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
    }

    class AllViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv;

        public AllViewHolder(View itemView) {
            super(itemView);

            // This looks up the same view id as the no-shipments row, so item_shipments must
            // contain a RecyclerView with that id for binding to work.
            rv = (RecyclerView) itemView.findViewById(R.id.f_my_bag_item_rec);
        }

    }

}
