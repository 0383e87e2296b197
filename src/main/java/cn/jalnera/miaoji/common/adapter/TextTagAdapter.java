/*
 * Binds a list of strings into a RecyclerView. Each holder inflates the caller's item layout and
 * looks up its text view once, so binding only sets the text.
 */
package cn.jalnera.miaoji.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 一排文字标签：每个字符串放进一项布局里的 TextView。
 * textId 为 0 时，布局本身就是这个 TextView
 */
public class TextTagAdapter extends RecyclerView.Adapter<TextTagAdapter.ViewHolder> {

    private Context mContext;
    private List<String> list;
    private int layoutId;
    private int textId;

    public TextTagAdapter(Context context, List<String> list, int layoutId, int textId) {
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
        this.textId = textId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's layout params
        // without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // A nonzero textId that is missing from the layout yields a null view. A zero textId with
        // a non-TextView root fails on this cast.
        return new ViewHolder(view, (TextView) (textId == 0 ? view : view.findViewById(textId)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is read live, so after changing it the caller must call the notify methods.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTag;

        ViewHolder(View itemView, TextView tvTag) {
            super(itemView);
            mTvTag = tvTag;
        }
    }
}
