/*
 * RecyclerView adapter that always shows three rows of item_item_home. Only the third row switches
 * its background view and number text to visible, and it binds no data to any row.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.RecommendViewHolder> {

    private Context mContext;

    public HomeItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item's root are not applied.
        View in_home_item_goods = LayoutInflater.from(mContext).inflate(R.layout.item_item_home, null);
        return new RecommendViewHolder(in_home_item_goods);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        // Only position 2 sets the two views visible. Other rows keep whatever visibility the
        // layout gives them.
        if (position == 2) {
            holder.bg.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed and not tied to any data list.
        return 3;//多个item
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        View bg;
        TextView tv;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.item_item_home_bg);
            tv = (TextView) itemView.findViewById(R.id.item_item_home_tv_num);
        }
    }
}
