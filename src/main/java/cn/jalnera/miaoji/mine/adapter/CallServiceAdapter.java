/*
 * Renders one service-contact row per item. Each row view is reused through a holder kept in its
 * tag, so findViewById runs only when a row is first inflated.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.mine.bean.ServiceInfo;

import java.util.List;

/**
 * 客服联系方式列表：每行一个名称和内容
 */
public class CallServiceAdapter extends MyBaseAdapter<ServiceInfo> {
    public CallServiceAdapter(Activity context, List<ServiceInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the item's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_service, null);

            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);

            // The holder stored as the tag lets a recycled view skip the lookups above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceInfo info = data.get(position);
        viewHolder.mTvName.setText(info.getName());
        viewHolder.mTvContent.setText(info.getContent());
        return convertView;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView mTvName;
        TextView mTvContent;
    }
}
