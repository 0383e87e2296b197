/*
 * A list-view adapter over MBRecordBeen. Each item_mb_record row shows the record's sub-channel, a
 * signed amount and its time text. Rows reuse convertView, with a ViewHolder kept in the view's
 * tag.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.mine.bean.MBRecordBeen;

import java.util.List;

public class MBRecordAdapter extends MyBaseAdapter<MBRecordBeen> {
    public MBRecordAdapter(Context context, List<MBRecordBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its views are looked up only when there is no view to reuse;
        // otherwise the holder comes from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mb_record, null);

            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MBRecordBeen been = data.get(position);
        viewHolder.mTvName.setText(been.getSubChannel());
        // Only a type description exactly equal to "收入" gets the full-width plus sign. Every other
        // value, including null, gets the full-width minus, so amount 20 with "支出" shows "－20".
        if ("收入".equals(been.getTypeDesc())) {
            viewHolder.mTvPrice.setText("＋" + been.getAmount());
        } else {
            viewHolder.mTvPrice.setText("－" + been.getAmount());
        }

        viewHolder.mTvTime.setText(been.getRecordTimeDesc());
        return convertView;
    }


    class ViewHolder {
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvTime;
    }

}
