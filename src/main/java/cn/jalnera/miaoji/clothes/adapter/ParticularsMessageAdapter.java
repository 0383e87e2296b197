/*
 * Shows four identical rows inflated from item_particulars_messaage. Binding sets nothing, so each
 * row shows only what the layout itself defines, and the activity and inflater passed to the
 * constructor are used only to create rows.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;

public class ParticularsMessageAdapter extends RecyclerView.Adapter<ParticularsMessageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Activity mContext;

    public ParticularsMessageAdapter(Activity context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = mInflater.inflate(R.layout.item_particulars_messaage,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {

    }

    @Override
    public int getItemCount()
    {
        // The count is fixed at four and does not depend on any data.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
