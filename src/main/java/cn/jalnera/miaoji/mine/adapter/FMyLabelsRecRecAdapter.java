/*
 * Builds a menu from three parallel arrays, taking the icon resource, label and divider visibility
 * for position i from index i of each. Taps on a row are reported to OnItemClickListener.onItem
 * with that index. The adapter itself is the click listener for every row: binding stores the
 * position in the main view's tag, and onClick reads it back. All three arrays must be at least as
 * long as cloth_drawable, because its length sets the item count.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

public class FMyLabelsRecRecAdapter extends RecyclerView.Adapter<FMyLabelsRecRecAdapter.AllViewHolder> implements View.OnClickListener {
    private Context mContext;
    private int[] cloth_drawable;
    private String[] cloth_text;
    /**
     * true shows the row's divider view; false sets it to GONE so it takes no space.
     */
    private boolean[] cloth_view;
    private OnItemClickListener onItemClickListener;

    public FMyLabelsRecRecAdapter(Context mContext, int[] cloth_drawable, String[] cloth_text, boolean[] cloth_view, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = mContext;
        this.cloth_drawable = cloth_drawable;
        this.cloth_text = cloth_text;
        this.cloth_view = cloth_view;
    }

    @Override
    public AllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_mine,null);
        AllViewHolder holder=new AllViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AllViewHolder holder, int position) {
        holder.iv.setImageResource(cloth_drawable[position]);
        holder.tv.setText(cloth_text[position]);
        holder.view.setVisibility(cloth_view[position]?View.VISIBLE:View.GONE);
        // The tag is reset on every bind, so a reused row reports its current position.
        holder.main.setTag(position);
        holder.main.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Only cloth_drawable's length counts: with 5 icons and 4 labels, binding row 4 would read
        // past the label array.
        return cloth_drawable.length;
    }

    class AllViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout main;
        ImageView iv;
        TextView tv;
        View view;
        public AllViewHolder(View itemView) {
            super(itemView);
            iv=(ImageView)itemView.findViewById(R.id.item_mine_iv);
            tv=(TextView)itemView.findViewById(R.id.item_mine_tv);
            view=itemView.findViewById(R.id.item_mine_view);
            main=(RelativeLayout)itemView.findViewById(R.id.item_mine_main);
        }
    }
    public interface OnItemClickListener{
        void onItem(int i);
    }
    @Override
    public void onClick(View v) {
        // Only the main row view is handled; clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.item_mine_main:
                // With no listener, a tap is read but nothing is reported.
                if(onItemClickListener!=null){
                    int position=(Integer)v.getTag();
                    onItemClickListener.onItem(position);
                }
                break;
        }
    }
}
