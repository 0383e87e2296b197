/*
 * ListView adapter for activity entries, each showing a cover image, description, title and state
 * text. It draws its context and its list of beans from MyBaseAdapter. Each row view is inflated
 * once, and its child lookups are cached in a ViewHolder stored as the view's tag. Recycled views
 * reuse that holder.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.home.bean.ActivityBeen;

import java.util.List;

public class HomeActivityAdapter extends MyBaseAdapter<ActivityBeen> {

    public HomeActivityAdapter(Context context, List<ActivityBeen> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and cache its children in the tag;
        // otherwise the cached holder from the earlier inflation is reused.
        if (null == view) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout_ attributes on the item layout's root are
            // not applied against the ListView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_list, null);
            holder.mIvImage = (ImageView) view.findViewById(R.id.f_home_theme_item_img);
            // Field names differ from what they show: mTvTitle gets the description and mTvZZ gets
            // the title, as set below.
            holder.mTvTitle = (TextView) view.findViewById(R.id.f_home_theme_item_description);
            holder.mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            holder.mTvZZ = (TextView) view.findViewById(R.id.tv_zz);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ActivityBeen activityBeen = data.get(i);
        L.e("dev", "加载活动图片 -- https://www.app.example" + activityBeen.getCover());
        // The cover path goes to the loader as returned, with default_image shown while loading
        // and on error.
        GlideUtils.showPicPlaceholderAndError(mContext,
                activityBeen.getCover(),
                R.mipmap.default_image,
                R.mipmap.default_image,
                holder.mIvImage);
        holder.mTvTitle.setText(activityBeen.getDescription());
        holder.mTvZZ.setText(activityBeen.getTitle());
        holder.mTvStatus.setText(activityBeen.getStateDesc());
        return view;
    }


    class ViewHolder {
        ImageView mIvImage;
        TextView mTvTitle;
        TextView mTvZZ;
        TextView mTvStatus;
    }
}
