/*
 * Lists logistics tracking records, one row per record, showing each record's accept station text
 * and accept time. Rows are inflated once and reused through a view holder kept in the view's tag.
 * Each bind reads the record at that position from the inherited data list.
 */
package cn.jalnera.miaoji.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.bean.LogisticsBeen;

import java.util.List;

public class LogisticsAdapter extends MyBaseAdapter<LogisticsBeen>{

    public LogisticsAdapter(Context context, List<LogisticsBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a reused row takes its holder from
        // the tag, which avoids repeated findViewById calls while scrolling.
        if (null == convertView){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_for_return_order, null);
            holder.mTvStr = (TextView) convertView.findViewById(R.id.tv_str);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both values are shown as stored strings, with no formatting of the time.
        LogisticsBeen item = data.get(position);
        holder.mTvStr.setText(item.getAcceptStation());
        holder.mTvTime.setText(item.getAcceptTime());

        return convertView;
    }

    class ViewHolder{
        TextView mTvStr,mTvTime;
    }
}
