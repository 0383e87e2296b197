/*
 * Shows two special-topic cards, taken from keys 0 and 1 of the map given to the constructor, each
 * with five tappable regions. Every region's tag is the card position, and its click goes through
 * this adapter's onClick. onClick maps the region's view id to one of the five
 * OnPictureRecommendClickListener callbacks. Only the first entry of each card's data list is
 * loaded as an image, into the first region's ImageView. The second card also sets its header
 * image to a fixed resource.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.picture.bean.SpecialBeen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PictureRecommendAdapter extends RecyclerView.Adapter<PictureRecommendAdapter.RecommendViewHolder> implements View.OnClickListener {

    private OnPictureRecommendClickListener onPictureRecommendClickListener;
    /**
     * Holds two entries after construction, for key 0 then key 1. A missing key adds null, which
     * then fails when that card is bound.
     */
    private List<SpecialBeen> list = new ArrayList<>();
    private Context mContext;

    public PictureRecommendAdapter(Context mContext, Map<Integer, SpecialBeen> map, OnPictureRecommendClickListener onPictureRecommendClickListener) {
        this.onPictureRecommendClickListener = onPictureRecommendClickListener;
        this.mContext = mContext;
        // The order of these adds decides which card is position 0 and which is position 1.
        list.add(map.get(0));
        list.add(map.get(1));
    }

    @Override
    public PictureRecommendAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_recommend, null);
        return new PictureRecommendAdapter.RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        if (position == 1) {
            holder.iv.setImageResource(R.mipmap.previous);
        }
        // All five regions get the same position tag, so onClick can report which card was tapped
        // whichever region was hit.
        holder.rl_a.setTag(position);
        holder.rl_a.setOnClickListener(this);
        holder.rl_b.setTag(position);
        holder.rl_b.setOnClickListener(this);
        holder.rl_c.setTag(position);
        holder.rl_c.setOnClickListener(this);
        holder.rl_d.setTag(position);
        holder.rl_d.setOnClickListener(this);
        holder.rl_e.setTag(position);
        holder.rl_e.setOnClickListener(this);
        SpecialBeen specialBeen = list.get(position);

        // Assumes getData() has at least one entry; only that first entry is shown, in iv_a.
        GlideUtils.showPicPlaceholderAndError(mContext,
                specialBeen.getData().get(0),
                R.mipmap.default_image,
                R.mipmap.default_image,
                holder.iv_a);
    }

    /**
     * One callback per region; each receives the card position, 0 or 1.
     */
    public interface OnPictureRecommendClickListener {
        void rlAListener(int position);
        void rlBListener(int position);
        void rlCListener(int position);
        void rlDListener(int position);
        void rlEListener(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_a, rl_b, rl_c, rl_d, rl_e;
        ImageView iv,iv_a,iv_b,iv_c,iv_d,iv_e;

        public RecommendViewHolder(View view) {
            super(view);
            rl_a = (RelativeLayout) view.findViewById(R.id.item_picture_recommend_rl_a);
            rl_b = (RelativeLayout) view.findViewById(R.id.item_picture_recommend_rl_b);
            rl_c = (RelativeLayout) view.findViewById(R.id.item_picture_recommend_rl_c);
            rl_d = (RelativeLayout) view.findViewById(R.id.item_picture_recommend_rl_d);
            rl_e = (RelativeLayout) view.findViewById(R.id.item_picture_recommend_rl_e);
            iv = (ImageView) view.findViewById(R.id.item_picture_recommend_iv);
            iv_a = (ImageView) view.findViewById(R.id.item_picture_recommend_iv_a);
            iv_b = (ImageView) view.findViewById(R.id.item_picture_recommend_iv_b);
            iv_c = (ImageView) view.findViewById(R.id.item_picture_recommend_iv_c);
            iv_d = (ImageView) view.findViewById(R.id.item_picture_recommend_iv_d);
            iv_e = (ImageView) view.findViewById(R.id.item_picture_recommend_iv_e);

        }
    }

    @Override
    public void onClick(View v) {
        if (onPictureRecommendClickListener!=null){
            // Read before the switch, so every view using this listener must carry an Integer tag.
            int position = (int) v.getTag();
            // An id outside the five regions matches no case and triggers no callback.
            switch (v.getId()) {
                case R.id.item_picture_recommend_rl_a:
                    onPictureRecommendClickListener.rlAListener(position);
                    break;
                case R.id.item_picture_recommend_rl_b:
                    onPictureRecommendClickListener.rlBListener(position);
                    break;
                case R.id.item_picture_recommend_rl_c:
                    onPictureRecommendClickListener.rlCListener(position);
                    break;
                case R.id.item_picture_recommend_rl_d:
                    onPictureRecommendClickListener.rlDListener(position);
                    break;
                case R.id.item_picture_recommend_rl_e:
                    onPictureRecommendClickListener.rlEListener(position);
                    break;
            }
        }

    }
}
