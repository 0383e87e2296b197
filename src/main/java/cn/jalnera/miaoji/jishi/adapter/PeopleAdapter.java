/*
 * Binds the plainest member row: an avatar loaded by Glide with pic_system as both placeholder and
 * error image, the nickname, and a role tag chosen by the type code. It ignores state and sets no
 * click listeners, so rows only display.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.jishi.been.PeopleBeen;

import java.util.List;

public class PeopleAdapter extends MyBaseAdapter<PeopleBeen> {
    Activity activity;
    public PeopleAdapter(Activity context, List<PeopleBeen> data) {
        super(context, data);
        this.activity=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflation and lookups happen only for a new row; a reused convertView brings its
        // ViewHolder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_corporation_my, null);
            holder.mIvUserImage = view.findViewById(R.id.iv_user_image);
            holder.mTvUserName = view.findViewById(R.id.tv_user_name);
            holder.mTvTagRight = view.findViewById(R.id.tv_tag_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        PeopleBeen been = data.get(position);
        GlideUtils.showPicPlaceholderAndError(mContext, been.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        holder.mTvUserName.setText(been.getNickName());
        // Type is compared as a string: "10" gives the member tag on shape_blue_color, "20" on
        // green, and "30" on yellow.
        if ("10".equals(been.getType())) {
            holder.mTvTagRight.setText("社团成员");
            holder.mTvTagRight.setBackgroundResource(R.drawable.shape_blue_color);
        } else if ("20".equals(been.getType())) {
            holder.mTvTagRight.setText("副社长");
            holder.mTvTagRight.setBackgroundResource(R.drawable.shape_green_color);
        } else if ("30".equals(been.getType())) {
            holder.mTvTagRight.setText("社长");
            holder.mTvTagRight.setBackgroundResource(R.drawable.shape_yellow_color);
        }

        return view;
    }

    /**
     * Holds the three child views of item_corporation_my found at inflation.
     */
    class ViewHolder {
        RoundImageView mIvUserImage;
        TextView mTvUserName;
        TextView mTvTagRight;
    }
}
