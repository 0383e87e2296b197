/*
 * Shows each bag grid as a ListView row, with its label from grids and the grid's clothes in a
 * nested vertical RecyclerView driven by a BagInnerItemRecAdapter built on every getView call.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.mine.bean.MyClothesBagDetailsBean;

import java.util.List;

public class MyOrderClothesAdapter extends MyBaseAdapter<MyClothesBagDetailsBean> {

    /**
     * Labels by row position: row 0 is 衣格一 through row 3, which is 衣格四.
     */
    private String[] grids = {"衣格一", "衣格二", "衣格三", "衣格四"};

    public MyOrderClothesAdapter(Context context, List<MyClothesBagDetailsBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_my_clothes_bag_rec_item, null);
            viewHolder.item_grid_num = (TextView) convertView.findViewById(R.id.f_my_bag_item_grid_num);
            viewHolder.item_rec = (RecyclerView) convertView.findViewById(R.id.f_my_bag_item_rec);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyClothesBagDetailsBean info = data.get(position);
        viewHolder.item_grid_num.setText(grids[position]);
        // Turning off nested scrolling keeps the inner list from scrolling on its own, so swipes
        // scroll the outer list.
        viewHolder.item_rec.setNestedScrollingEnabled(false);
        viewHolder.item_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // A new inner adapter per bind makes a recycled row show this position's items, not those
        // of its earlier row.
        BagInnerItemRecAdapter adapter = new BagInnerItemRecAdapter(mContext, info.getItems());
        viewHolder.item_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return convertView;
    }

    class ViewHolder {
        private TextView item_grid_num;
        private RecyclerView item_rec;
    }

}
