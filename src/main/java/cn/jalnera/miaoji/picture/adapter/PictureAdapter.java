/*
 * Shows posts as rows with a main image and a wrapping set of label chips, and reports row taps by
 * position. Every bind rebuilds a fixed list of four text labels. It then clears the holder's
 * FlowLayout and inflates one chip per label into it. Last, it loads the first image path of the
 * post's QiNius list through GlideUtils. Clicks reach onClick through the row container, whose tag
 * holds its position, and go on to OnPictureItemListener.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.picture.bean.ShowPicCommendBeen;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.RecommendViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ShowPicCommendBeen> list = new ArrayList<>();
    /**
     * Rebuilt on every bind; holds the label texts for the row being bound.
     */
    private List<String> is_add_list;
    private OnPictureItemListener onPictureItemListener;

    public PictureAdapter(Context context, List<ShowPicCommendBeen> list, OnPictureItemListener onPictureItemClickListener) {
        this.mContext = context;
        this.onPictureItemListener = onPictureItemClickListener;
        this.list = list;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mInflater is first set here, so onBindViewHolder relies on onCreateViewHolder having
        // run, which RecyclerView ensures before binding any holder.
        mInflater = LayoutInflater.from(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture, null);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        // The same four fixed labels are used for every row, whatever the post's data.
        is_add_list = new ArrayList<>();
        is_add_list.add("苹果手机");
        is_add_list.add("笔记本电脑");
        is_add_list.add("电饭煲 ");
        is_add_list.add("腊肉");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        holder.main.setTag(position);
        holder.main.setOnClickListener(this);

        // The FlowLayout is cleared first, so a recycled holder shows only this bind's labels.
        holder.fl.removeAllViews();
        for (int i = 0; i < is_add_list.size(); i++) {
            // Each chip is inflated with the FlowLayout as parent but not attached, so it gets
            // layout params suited to the FlowLayout, and is then added explicitly.
            TextView textView = (TextView) mInflater.inflate(
                    R.layout.is_select_label, holder.fl, false);
            textView.setText(is_add_list.get(i));
            holder.fl.addView(textView);
        }

        // Assumes getQiNius() has at least one entry; an empty list throws
        // IndexOutOfBoundsException here.
        ShowPicCommendBeen commendBeen = list.get(position);
        GlideUtils.showPicPlaceholderAndError(mContext,
                commendBeen.getQiNius().get(0).getPath(),
                R.mipmap.default_image,
                R.mipmap.default_image,
                holder.mIvMainImage);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mTvContent;
        FlowLayout fl;
        LinearLayout main;
        public RadioButton rb;
        public ImageView mIvMainImage;

        public RecommendViewHolder(View view) {
            super(view);
            main = (LinearLayout) view.findViewById(R.id.item_picture_main);
            fl = (FlowLayout) view.findViewById(R.id.item_flowLayout);
            mTvContent = (TextView) view.findViewById(R.id.item_picture_tv_message);
            mIvMainImage = (ImageView) view.findViewById(R.id.iv_main_image);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_picture_main:
                if (onPictureItemListener != null) {
                    // The tag is the Integer position stored in onBindViewHolder.
                    int id = (int) v.getTag();
                    onPictureItemListener.onItem(id);
                }
                break;
        }
    }

    /**
     * Implemented by the caller to open the post at the given adapter position.
     */
    public interface OnPictureItemListener {
        void onItem(int position);
    }
}
