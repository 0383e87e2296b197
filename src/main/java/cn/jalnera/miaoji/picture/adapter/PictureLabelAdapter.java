package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

import java.util.List;

/**
 * 评论者的标签：横向一排文字标签
 */
public class PictureLabelAdapter extends RecyclerView.Adapter<PictureLabelAdapter.ViewHolder> {

    private Context mContext;
    private List<String> list;

    public PictureLabelAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvLabel.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLabel;

        public ViewHolder(View view) {
            super(view);
            mTvLabel = (TextView) view.findViewById(R.id.item_picture_label_tv);
        }
    }
}
