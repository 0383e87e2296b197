/*
 * Binds each AttentionBeen to an item_attention_list row showing avatar, nickname, signature,
 * location and a follow-status icon. Taps on the status icon and on the whole row are passed, with
 * the row position, to two callbacks supplied by the caller. The icon callback comes through the
 * constructor, and the row callback through setOnItemListener. The type string given at
 * construction decides which icon marks a one-way follow, and it must be non-null because
 * onBindViewHolder calls equals on it.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.mine.bean.AttentionBeen;

import java.util.List;

public class AttentionListAdapter extends RecyclerView.Adapter<AttentionListAdapter.MyViewHolder> {
    private Context mContext;
    private List<AttentionBeen> list;
    /**
     * Called directly on every status-icon tap, so the constructor must receive a non-null
     * listener for those taps to be handled.
     */
    private OnImgLikeClickListener imgLikeListener;
    private OnItemClickListener itemListener;
    //用于区分是【我的关注】还是【关注我的】
    private String type;


    /**
     * The row click handler calls this listener without a check, so set it before the list can be
     * tapped.
     */
    public void setOnItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public AttentionListAdapter(String type, Context mContext, List<AttentionBeen> list, OnImgLikeClickListener imgLikeListener) {
        this.mContext = mContext;
        this.list = list;
        this.imgLikeListener = imgLikeListener;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item's root element are not applied, and
        // the row falls back to the RecyclerView's default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attention_list, null, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AttentionBeen been = list.get(position);

        // A null avatar, or one that fails CommonUtils.strNNCheck, falls back to the local
        // pic_system drawable. That drawable is also the placeholder and error image, so the row
        // ends up showing either the loaded avatar or pic_system.
        if (been.getAvatar() != null && CommonUtils.strNNCheck(been.getAvatar())) {
            GlideUtils.showPicPlaceholderAndError(mContext, been.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        } else {
            GlideUtils.showPicPlaceholderAndError(mContext, R.mipmap.pic_system, R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        }
        holder.mTvUserName.setText(been.getNickName());

        // Both branches set the text, so a recycled row never keeps an earlier row's signature.
        if (been.getSign() != null && !been.getSign().equals("")) {
            holder.mTvUserSign.setText(been.getSign());
        } else {
            holder.mTvUserSign.setText("这家伙很懒，什么也没留下");
        }

        // Location is shown only when province and city are both non-null. For example, province
        // "广东" and city "深圳" become "广东 深圳" after the hint "来自 ". If either is null, fixed
        // fallback texts replace both fields.
        if (been.getProvice() != null && been.getCity() != null) {
            holder.mTvHint.setText("来自" + " ");
            holder.mTvUserAddress.setText(been.getProvice() + " " + been.getCity());
        } else {
            holder.mTvUserAddress.setText("来自火星");
            holder.mTvHint.setText("可能" + " ");
        }

        // A mutual follow (isIsHXGZ true) shows focus_on in both modes. Only the one-way icon
        // differs: focus for "LIKE_MY" and focused for any other type.
        if (type.equals("LIKE_MY")) {
            if (been.isIsHXGZ()) {
                holder.mIvStatus.setImageResource(R.mipmap.focus_on);
            } else {
                holder.mIvStatus.setImageResource(R.mipmap.focus);
            }
        } else {
            if (been.isIsHXGZ()) {
                holder.mIvStatus.setImageResource(R.mipmap.focus_on);
            } else {
                holder.mIvStatus.setImageResource(R.mipmap.focused);
            }
        }

        // 给imgLike设一下监听器，监听它的点击事件
        holder.mIvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgLike被点击，我要把这个点击事件告诉给使用我的人
                imgLikeListener.onImgLikeClick(holder.mIvStatus, position);
            }
        });


        // 给整个条目设监听器，监听它的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 条目被点击，把这个点击事件告诉给使用我的人
                itemListener.onItemClick(v,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one row's child views so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvUserImage;
        public TextView mTvUserName;
        public TextView mTvUserSign;
        public TextView mTvUserAddress;
        public ImageView mIvStatus;
        public TextView mTvHint;

        public MyViewHolder(View view) {
            super(view);

            mIvUserImage = view.findViewById(R.id.iv_user_image);
            mTvUserName = view.findViewById(R.id.tv_user_name);
            mTvUserSign = view.findViewById(R.id.tv_user_singe);
            mTvUserAddress = view.findViewById(R.id.tv_address);
            mIvStatus = view.findViewById(R.id.iv_status);
            mTvHint = view.findViewById(R.id.tv_hint);
        }

    }

    //接口回调
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    //接口回调
    public interface OnImgLikeClickListener {
        // 给imgLike写一个点击事件的回调
        void onImgLikeClick(View imgLike, int position);
    }


}
