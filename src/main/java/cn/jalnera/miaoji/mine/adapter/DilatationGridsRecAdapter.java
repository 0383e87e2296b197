/*
 * Lists DilatationGridsNumBean options; each row shows its description, a price with the "米"
 * suffix, and a button. Button taps go, with the row's layout position, to the listener set
 * through setOnDilatationBtClickListener. Each holder's constructor attaches the button handler
 * once, and the handler reads the adapter's listener field at click time, so a listener set after
 * the rows exist still receives taps.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.bean.DilatationGridsNumBean;

import java.util.List;

public class DilatationGridsRecAdapter extends RecyclerView.Adapter<DilatationGridsRecAdapter.MyViewHolder> {
    private Context mContext;
    private List<DilatationGridsNumBean> list;
    /**
     * Null until setOnDilatationBtClickListener is called; the click handler calls it without a
     * check, so set it before buttons can be tapped.
     */
    private onDilatationBtClickListener listener;

    public DilatationGridsRecAdapter(Context mContext, List<DilatationGridsNumBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dilatation_grids_rec_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.item_title.setText(list.get(position).getDescription());
        // A price of 50, for example, shows as "50米".
        holder.item_grid_price.setText(list.get(position).getPrice() + "米");
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    // 提供set方法
    public void setOnDilatationBtClickListener(onDilatationBtClickListener listener) {
        this.listener = listener;
    }

    // 点击事件的回调接口
    public interface onDilatationBtClickListener {
        void onDilatationBtClick(View view, int position);
    }

    /**
     * An inner (non-static) class, so its click handler can reach the adapter's listener field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_title;
        private TextView item_grid_price;
        private TextView item_dilataion_bt;

        public MyViewHolder(View view) {
            super(view);

            item_title = (TextView) view.findViewById(R.id.item_title);
            item_grid_price = (TextView) view.findViewById(R.id.item_grid_price);
            item_dilataion_bt = (TextView) view.findViewById(R.id.item_dilatation_bt);

            // 给点击事件接口定义监听器，底下用着即可
            item_dilataion_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //接口回调过去
                    listener.onDilatationBtClick(v, getLayoutPosition());
                }
            });


        }
    }

}
