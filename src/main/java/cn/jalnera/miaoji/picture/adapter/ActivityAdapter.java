/*
 * Fills a list adapter with one text row per ActivityBeen, showing its title, using the mContext
 * and data inherited from MyBaseAdapter. A newly inflated row caches its TextView in a ViewHolder
 * stored as the view's tag. A reused row gets that holder back from the tag instead of searching
 * the view tree again.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.picture.bean.ActivityBeen;

import java.util.List;

public class ActivityAdapter extends MyBaseAdapter<ActivityBeen> {

    public ActivityAdapter(Context context, List<ActivityBeen> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_for_push_show_pic, null);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position indexes straight into the inherited data list.
        ActivityBeen been = data.get(position);
        viewHolder.mTvName.setText(been.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView mTvName;
    }
}
