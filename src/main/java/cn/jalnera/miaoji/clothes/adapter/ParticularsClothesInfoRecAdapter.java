/*
 * Shows five fixed labelled rows, each pairing a title from the built-in array with the text at
 * the same index in the given list.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

import java.util.List;

public class ParticularsClothesInfoRecAdapter extends RecyclerView.Adapter<ParticularsClothesInfoRecAdapter.MyViewHolder> {

    private List<String> list;
    private Activity mContext;
    /**
     * The row count comes from this array and not from list, so list needs at least five entries;
     * entry i is shown beside titles[i].
     */
    private String[] titles = new String[]{"原作", "样式", "角色", "套装", "详细"};

    public ParticularsClothesInfoRecAdapter(Activity context, List<String> list) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // without adding it to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.clothes_info_rec_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        holder.title.setText(titles[i]);
        holder.introduce.setText(list.get(i));
        // The divider is hidden on the last shown row and shown on every other row, so recycled
        // holders get the right state.
        if (i == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, introduce;
        private View line;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.item_tag_title);
            this.introduce = view.findViewById(R.id.item_tag_introduce);
            this.line = view.findViewById(R.id.item_line);
        }
    }


}
