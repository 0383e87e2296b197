/*
 * Supplies rows to a RecyclerView by inflating item_attention_list for each new holder and caching
 * its user image, name, address and status views in a ViewHolder, so later binds skip the view
 * lookups.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

/**
 * 我的 -- 关注
 */
public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.ViewHolder> {

    /**
     * Built once from the activity passed in, so every row is inflated with that activity's
     * context and theme.
     */
    private LayoutInflater mInflater;
    private Activity mContext;

    public MyAttentionAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public MyAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView itself does the attaching.
        View view = mInflater.inflate(R.layout.item_attention_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAttentionAdapter.ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvUserImage;
        TextView mTvUserName;
        TextView mTvUserAddress;
        TextView mTvStatus;

        public ViewHolder(View view) {
            super(view);
            mIvUserImage = view.findViewById(R.id.iv_user_image);
            mTvUserName = view.findViewById(R.id.tv_user_name);
            mTvUserAddress = view.findViewById(R.id.tv_address);
            mTvStatus = view.findViewById(R.id.tv_status);
        }
    }

}
