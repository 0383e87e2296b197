/*
 * Lists the replies under one comment as rows showing the reply's nick name, its reply nick name
 * and its content, and forwards taps by row index. Each row container carries its position as a
 * tag, with this adapter as its click listener. onClick checks the view id and passes the tag to
 * OnDiscussItemListener.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.CommentBeen;

import java.util.List;

public class DiscussDiscussAdapter extends RecyclerView.Adapter<DiscussDiscussAdapter.ViewHolder> implements View.OnClickListener {

    private OnDiscussItemListener onDiscussItemClickListener;
    private List<CommentBeen.ReplyBean> list;
    private LayoutInflater mInflater;

    public DiscussDiscussAdapter(Context context, List<CommentBeen.ReplyBean> list, OnDiscussItemListener onDiscussItemClickListener) {
        this.onDiscussItemClickListener = onDiscussItemClickListener;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_discuss_main:
                if (onDiscussItemClickListener != null) {
                    int id = (int) v.getTag();
                    onDiscussItemClickListener.onItem(id);
                }
                break;
        }
    }

    public interface OnDiscussItemListener {
        void onItem(int position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read with no guard.
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout params
        // from its XML while RecyclerView does the attaching.
        View v = mInflater.inflate(R.layout.item_discuss_reply, parent, false);

        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Rewritten on each bind so a recycled row reports its current position.
        viewHolder.main.setTag(position);
        viewHolder.main.setOnClickListener(this);
        CommentBeen.ReplyBean bean = list.get(position);
        // The colon prefix separates the content from the names shown before it.
        viewHolder.mTvContent.setText(":" + bean.getContent());
        viewHolder.mTvUserName1.setText(bean.getNickName());
        viewHolder.mTvUserName2.setText(bean.getReplyNickName());
    }

    /**
     * Position 1 gets view type 1 and every other row gets type 0. onCreateViewHolder ignores the
     * type, so both inflate the same reply layout and differ only in which recycling pool they
     * use.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 1) {
            return 1;
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mImg, mTvContent, mTvUserName1, mTvUserName2;
        LinearLayout main;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.item_discuss_main);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvUserName1 = (TextView) itemView.findViewById(R.id.tv_user_name1);
            mTvUserName2 = (TextView) itemView.findViewById(R.id.tv_user_name2);
        }
    }
}
