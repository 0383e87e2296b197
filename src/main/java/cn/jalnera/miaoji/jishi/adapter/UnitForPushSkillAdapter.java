/*
 * Builds the row views for a list of PriceUnitBeen items. Each row shows the item's name and a
 * checked or unchecked mark picked from its isCheck flag. Rows are reused through a holder kept in
 * the view's tag, so inflating the layout and looking up its views happen only for a fresh row.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.jishi.been.PriceUnitBeen;

import java.util.List;

public class UnitForPushSkillAdapter extends MyBaseAdapter<PriceUnitBeen> {

    public UnitForPushSkillAdapter(Context mContext, List<PriceUnitBeen> data) {
        super(mContext, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries the holder made in this branch, so the findViewById
        // lookups are skipped for it.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_unit_for_push_skill, null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mIvIsCheck = (ImageView) view.findViewById(R.id.iv_is_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PriceUnitBeen temp = data.get(position);
        holder.mTvName.setText(temp.getName());
        // Both branches set an image because a reused row would otherwise still show the previous
        // item's mark.
        if (temp.isCheck()) {
            holder.mIvIsCheck.setImageResource(R.mipmap.ck_selected);
        } else {
            holder.mIvIsCheck.setImageResource(R.mipmap.ck_normal);
        }
        return view;
    }

    class ViewHolder {
        TextView mTvName;
        ImageView mIvIsCheck;
    }
}
