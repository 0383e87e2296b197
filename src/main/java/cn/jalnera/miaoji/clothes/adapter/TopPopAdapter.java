/*
 * Adapts a list of TopPopBeen entries for the top-right pop-up menu, one row per entry showing its
 * name.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.TopPopBeen;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;

import java.util.List;

/**
 * 右上角菜单 (分享, 我的衣袋, 我的收藏) 的列表
 */
public class TopPopAdapter extends MyBaseAdapter<TopPopBeen> {

    public TopPopAdapter(Context context, List<TopPopBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent; a recycled convertView is reused as is.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top_pop, null);
        }
        // The text view is looked up on every call because no holder is kept; only the name is
        // shown.
        TextView mTvName = (TextView) convertView.findViewById(R.id.tv_top_pop_name);
        mTvName.setText(data.get(position).getName());
        return convertView;
    }
}
