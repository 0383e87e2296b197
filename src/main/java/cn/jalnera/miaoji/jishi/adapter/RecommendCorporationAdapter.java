/*
 * Supplies rows for a list of Corporation items by inflating item_recommend_corporation for a new
 * row or returning convertView unchanged. getView writes nothing from the item into the row.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.jishi.been.Corporation;

import java.util.List;

public class RecommendCorporationAdapter extends MyBaseAdapter<Corporation> {
    public RecommendCorporationAdapter(Context context, List<Corporation> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // No holder is kept because no child view is looked up.
        if(convertView==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_recommend_corporation,null);
        }else view=convertView;

        return view;
    }
}
