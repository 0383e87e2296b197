/*
 * Renders comments, each with author avatar, name, time, text, a horizontal strip of tags and,
 * when present, a nested list of replies. Binding splits the comment's semicolon-separated tag
 * string into non-empty parts and hands them to a PictureLabelAdapter. It also builds a fresh
 * DiscussDiscussAdapter over the reply list, so a reply tap reports both the comment position and
 * the reply position through OnDiscussItemClickListener. A tap on the head area reports just the
 * comment position. upDateItem lets the caller rebind one row after changing its data.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.CommentBeen;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;

import java.util.ArrayList;
import java.util.List;

public class PictureDiscussAdapter extends RecyclerView.Adapter<PictureDiscussAdapter.RecommendViewHolder> implements View.OnClickListener {

    /**
     * Null is allowed and counts as zero rows in getItemCount.
     */
    private List<CommentBeen> list;
    private Context mContext;
    private OnDiscussItemClickListener onDiscussItemClickListener;

    public PictureDiscussAdapter(Context mContext, List<CommentBeen> list, OnDiscussItemClickListener onDiscussItemClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onDiscussItemClickListener = onDiscussItemClickListener;
    }

    @Override
    public PictureDiscussAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_discuss, null);
        return new PictureDiscussAdapter.RecommendViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecommendViewHolder holder, final int position) {
        final CommentBeen commentBeen = list.get(position);

        List<String> disscussBeenList = new ArrayList<>();

        // For example, a tag of "a;;b;" splits into "a", "" and "b", since String.split drops
        // trailing empty strings, and the loop below keeps only "a" and "b".
        String[] arr_tag = commentBeen.getTag().split(";");

        for (int i = 0; i < arr_tag.length; i++) {
            if (!(arr_tag[i] == null || arr_tag[i].equals(""))) {
                disscussBeenList.add(arr_tag[i]);
            }
        }

        // The override turns off vertical scrolling; after the orientation is switched to
        // horizontal below, the tag strip scrolls sideways only.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv.setLayoutManager(mLayoutManager);
        // A new label adapter on each bind means a recycled holder never shows an earlier
        // comment's tags.
        PictureLabelAdapter mulitItemAdapter = new PictureLabelAdapter(mContext, disscussBeenList);
        holder.rv.setAdapter(mulitItemAdapter);

        holder.disscuss_rc_discuss.setTag(position);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        holder.disscuss_rc_discuss.setLayoutManager(linearLayoutManager2);

        holder.mLlHead.setTag(position);
        holder.mLlHead.setOnClickListener(this);

        holder.mTvContent.setText(commentBeen.getContent());
        holder.mTvTime.setText(commentBeen.getCreateDateTime());
        holder.mUserName.setText(commentBeen.getNickName());
        GlideUtils.showPicPlaceholderAndError(mContext,
                commentBeen.getAvatar(),
                R.mipmap.pic_system,
                R.mipmap.pic_system,
                holder.mIvUserImage);

        // getReply() must be non-null; an empty list hides the nested reply list.
        if (commentBeen.getReply().size() <= 0) {
            holder.disscuss_rc_discuss.setVisibility(View.GONE);
        } else {
            // a recycled holder may have been hidden for an item without replies
            holder.disscuss_rc_discuss.setVisibility(View.VISIBLE);
            holder.disscuss_rc_discuss.setTag(position);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            holder.disscuss_rc_discuss.setLayoutManager(linearLayoutManager);
            // The nested adapter is replaced on every bind. The listener captures the bind-time
            // position and calls onDiscussItemClickListener without a null check, so that listener
            // must be non-null whenever replies can be tapped.
            holder.disscuss_rc_discuss.setAdapter(new DiscussDiscussAdapter(mContext, commentBeen.getReply(),
                    new DiscussDiscussAdapter.OnDiscussItemListener() {
                        @Override
                        public void onItem(int pos) {
                            onDiscussItemClickListener.onItemDiscussListener(position, pos);
                        }
                    }));
        }

    }

    /**
     * Logs the index and asks RecyclerView to rebind only that row, so the caller must update the
     * matching CommentBeen in the list first.
     */
    public void upDateItem(String type, int position) {
        L.e(position + "这个是索引");
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mTvTime, mTvContent, mUserName;
        public RadioButton rb;
        public RecyclerView rv, disscuss_rc_discuss;
        public LinearLayout mLlHead;
        public ImageView mIvUserImage, iv_reply;

        public RecommendViewHolder(View view) {
            super(view);
            rv = (RecyclerView) view.findViewById(R.id.item_picture_discuss_mrv_label);
            disscuss_rc_discuss = (RecyclerView) view.findViewById(R.id.item_picture_discuss_discuss);
            iv_reply = (ImageView) view.findViewById(R.id.item_picture_discuss_iv_reply);
            mUserName = (TextView) view.findViewById(R.id.item_picture_discuss_tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_comment_content);
            mLlHead = (LinearLayout) view.findViewById(R.id.ll_head);
            // Cast to RoundImageView but stored as ImageView, so the layout must hold a
            // RoundImageView under this id or the cast throws.
            mIvUserImage = (RoundImageView) view.findViewById(R.id.iv_user_image);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                if (onDiscussItemClickListener != null) {
                    int id = (int) v.getTag();
                    // The tag is the comment position set on mLlHead during binding.
                    onDiscussItemClickListener.onItemReplyListener(id);
                }

                break;
        }
    }


    /**
     * onItemDiscussListener receives the comment position and the index of the tapped reply within
     * it; onItemReplyListener receives only the comment position, from a head tap.
     */
    public interface OnDiscussItemClickListener {
        void onItemDiscussListener(int position, int reply_position);

        void onItemReplyListener(int position);
    }
}
