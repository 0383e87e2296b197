/*
 * Binds corporation items to rows of item_corporation_list. Each row shows a logo loaded through
 * GlideUtils with default_image as the fallback, the name, a member count and a works count. Each
 * row's views are inflated once, and their children are cached in a holder stored in the view tag
 * for reuse when the list recycles the row.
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
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;

import java.util.List;

public class CorporationAdapter extends MyBaseAdapter<CorporationBeen> {
    public CorporationAdapter(Context context, List<CorporationBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CorporationAdapter.ViewHolder holder;
        // Inflation and child lookups happen only when there is no recycled row; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            holder = new CorporationAdapter.ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_corporation_list, null);
            holder.mIvLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvWorksNum = (TextView) convertView.findViewById(R.id.tv_works_num);
            holder.mTvPeopleNum = (TextView) convertView.findViewById(R.id.tv_people_num);
            convertView.setTag(holder);
        } else {
            holder = (CorporationAdapter.ViewHolder) convertView.getTag();
        }

        CorporationBeen corporation = this.data.get(position);
        GlideUtils.showPicPlaceholderAndError(this.mContext, corporation.getIcon(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvLogo);
        // Both counts are appended to fixed labels; for example, a group count of 8 gives 成员：8 and
        // a DT count of 15 gives 作品：15.
        holder.mTvPeopleNum.setText("成员：" + corporation.getGroupCount());
        holder.mTvWorksNum.setText("作品：" + corporation.getDTCount());
        holder.mTvTitle.setText(corporation.getName());
        return convertView;
    }

    /**
     * Caches the logo and the three text views of one row.
     */
    class ViewHolder {
        TextView mTvTitle;
        TextView mTvWorksNum;
        TextView mTvPeopleNum;
        ImageView mIvLogo;

        ViewHolder() {
        }
    }
}
