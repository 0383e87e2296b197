/*
 * Shows a fixed list of four rows, each inflated from item_particulars_match and holding a
 * CheckBox whose label changes as it is checked. The row at position 3 gets its own background, a
 * red text colour and the "购买" label, and switches between "取消" and "购买". The other rows switch
 * between "取消" and "加租". No data is held, so the row count and the behaviour of each position are
 * hardcoded.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

public class ParticularsMatchAdapter extends RecyclerView.Adapter<ParticularsMatchAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;

    public ParticularsMatchAdapter(Activity context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = mInflater.inflate(R.layout.item_particulars_match,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position)
    {
        // Position 3 is the last of the four rows that getItemCount reports.
        if (position==3){
            viewHolder.cb.setBackgroundResource(R.drawable.pay_nor);
            viewHolder.cb.setText("购买");
            viewHolder.cb.setTextColor(Color.parseColor("#FF7575"));
            // A new listener replaces the old one on every bind, so a recycled holder carries only
            // the listener for its latest position.
            viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        viewHolder.cb.setText("取消");
                    }else {
                        viewHolder.cb.setText("购买");
                    }
                }
            });
        }else {
            // Positions 0 to 2 keep the layout's own styling and get only this label-swapping
            // listener, so their text changes only after the box is toggled.
            viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        viewHolder.cb.setText("取消");
                    }else {
                        viewHolder.cb.setText("加租");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount()
    {
        // The count is fixed at four and does not depend on any data.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CheckBox cb;
        TextView tv_describe;
        TextView tv_time_h;
        TextView tv_time_m;
        TextView tv_time_s;
        TextView tv_title;
        TextView tv_click;
        LinearLayout ll_time;

        /**
         * Only cb is assigned here; the other view fields stay null.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);

            cb =  (CheckBox) itemView.findViewById(R.id.item_particulars_cb);
        }
    }

}
