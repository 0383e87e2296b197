package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

/**
 * 晒图的标签 (横向列表)
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    private Context mContext;
    private String[] tags;

    public TagAdapter(Context context, String[] tags) {
        this.mContext = context;
        this.tags = tags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.show_pic_tag, parent, false);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTag.setText(tags[position]);
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTag;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTag = (TextView) itemView;
        }
    }
}
