/*
 * Provides count, item and id for ListView adapters over a caller-owned list, so subclasses only
 * build rows.
 */
package cn.jalnera.miaoji.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：data 为数据，mContext 为上下文，子类只写 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> data;
    protected Context mContext;

    public MyBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row rather than the item when the data
        // changes.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
