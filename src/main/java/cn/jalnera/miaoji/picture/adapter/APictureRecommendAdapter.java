/*
 * Shows a list of clothes items as image tiles in a RecyclerView and reports taps back to the
 * caller by row position. Each bound row container stores its position as a tag and uses the
 * adapter itself as its click listener. onClick reads that tag and forwards it to the
 * RecyclerViewOnItemClickListener given at construction. Images load through GlideUtils, with the
 * default image as both placeholder and error image.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;

import java.util.List;

public class APictureRecommendAdapter extends RecyclerView.Adapter<APictureRecommendAdapter.RecommendViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, so the caller's later edits show only after it notifies the adapter. A
     * null list counts as zero rows in getItemCount.
     */
    private final List<SelectClothesListBean> list;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    private Context mContext;

    public APictureRecommendAdapter(Context context, List<SelectClothesListBean> list, RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.mContext = context;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.list = list;
    }

    /**
     * Callback for a tap on a row; position is the adapter position stored when that row was last
     * bound.
     */
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    @Override
    public APictureRecommendAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item XML's root view are not
        // turned into layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_a_picture_recommend, null);
        return new APictureRecommendAdapter.RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        // The position tag is rewritten on every bind, so a recycled holder reports the row it now
        // shows rather than the one it first showed.
        holder.item_clothes_ll_main.setTag(position);
        holder.item_clothes_ll_main.setOnClickListener(this);

        SelectClothesListBean clothesBeen = list.get(position);
        // Logs the picture path, while the image itself loads from getNewPicture.
        L.e("qpf", "图片 --> https://www.picture-host.example" + clothesBeen.getPicture());

        GlideUtils.showPicPlaceholderAndError(mContext,
                clothesBeen.getNewPicture(),
                R.mipmap.default_image,
                R.mipmap.default_image,
                holder.mIvItemClothes);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        if (recyclerViewOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, so the cast relies on only bound row
            // containers using this listener.
            int id = (int) v.getTag();
            recyclerViewOnItemClickListener.onItemClickListener(v, id);
        }

    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RecyclerView rv;
        public LinearLayout item_clothes_ll_main;
        public ImageView mIvItemClothes;

        public RecommendViewHolder(View view) {
            super(view);
            item_clothes_ll_main = (LinearLayout) view.findViewById(R.id.item_clothes_ll_main);
            mIvItemClothes = (ImageView) view.findViewById(R.id.item_clothes_iv);
        }
    }
}
