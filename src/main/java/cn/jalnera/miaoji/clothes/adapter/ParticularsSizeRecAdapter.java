/*
 * Shows an item's size options as check boxes, one row per entry in the list. A size with no
 * available stock is shown greyed and disabled, and a size in stock is enabled with the check
 * box's own background. Rows with an empty size name hide the check box. Taps go to the
 * OnItemClickListener set through setOnItemClickListener, with the check box and the row's layout
 * position.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;

import java.util.List;

public class ParticularsSizeRecAdapter extends RecyclerView.Adapter<ParticularsSizeRecAdapter.MyViewHolder> {

    private List<SelectClothesListBean.BasicCombinationSizeNumberBean> list;
    private Activity mContext;

    public interface OnItemClickListener {
        void onItemClick(CheckBox view, int position);
    }

    private OnItemClickListener listener;

    public ParticularsSizeRecAdapter(Activity context, List<SelectClothesListBean.BasicCombinationSizeNumberBean> list) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.size_rec_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        L.e("qpf","getAvailableNumber --> " + list.get(i).getAvailableNumber());
        if (list.size() <=0){
            holder.item.setVisibility(View.GONE);
        }else {
            String sizeName = list.get(i).getSize();
            // The available number goes through string2Int. Zero or less disables the check box
            // and paints it with common_textcolor, and a missing name hides it instead.
            if (CommonUtils.string2Int(list.get(i).getAvailableNumber()) <=0){
                if (sizeName != null && !TextUtils.isEmpty(sizeName)){
                    holder.size_bt.setVisibility(View.VISIBLE);
                    holder.size_bt.setBackgroundColor(mContext.getResources().getColor(R.color.common_textcolor));
                    holder.size_bt.setText(sizeName);
                    holder.size_bt.setEnabled(false);
                }else {
                    holder.size_bt.setVisibility(View.GONE);
                }

            }else {
                // Visibility and the default background are restored here, so a recycled holder
                // does not keep a previous row's hidden or greyed look.
                holder.size_bt.setEnabled(true);
                holder.size_bt.setVisibility(View.VISIBLE);
                holder.size_bt.setBackground(holder.defaultBackground);
                // With stock but no size name, the check box was just made visible and is hidden
                // again here.
                if (sizeName != null && !TextUtils.isEmpty(sizeName)){
                    holder.size_bt.setText(sizeName);
                }else {
                    holder.size_bt.setVisibility(View.GONE);
                }

            }
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox size_bt;
        private LinearLayout item;
        /**
         * Captured when the holder is created, before any bind changes it, so a row in stock can
         * restore it after a greyed row used this holder.
         */
        private Drawable defaultBackground;

        public MyViewHolder(View view) {
            super(view);
            this.size_bt = view.findViewById(R.id.item_size_cb);
            this.item = view.findViewById(R.id.item);
            this.defaultBackground = size_bt.getBackground();
            // The listener field is read only at tap time, so setOnItemClickListener must be
            // called before a tap. The position passed is the holder's current layout position.
            size_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick((CheckBox) view, getLayoutPosition());

                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
