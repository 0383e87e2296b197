/*
 * A list-view adapter over ConverProductBeen, built on MyBaseAdapter, which supplies mContext and
 * data. Each item_conver_product row shows a product's cover, name, express description and
 * amount. Rows reuse convertView, with a ViewHolder kept in the view's tag.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.mine.bean.ConverProductBeen;

import java.util.List;

public class ConverProductByMBAdapter extends MyBaseAdapter<ConverProductBeen> {
    public ConverProductByMBAdapter(Context context, List<ConverProductBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its views are looked up only when the ListView offers no view to
        // reuse. Otherwise the holder saved in the tag is used, so the tag and the layout must
        // stay paired.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conver_product, null);

            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mTvKdNo = (TextView) convertView.findViewById(R.id.tv_kd_no);
            viewHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.mIvProductImage = (ImageView) convertView.findViewById(R.id.iv_product_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ConverProductBeen been = data.get(position);
        // default_image is both the placeholder and the error image while the cover loads.
        GlideUtils.showPicPlaceholderAndError(mContext, been.getCover(), R.mipmap.default_image, R.mipmap.default_image, viewHolder.mIvProductImage);
        viewHolder.mTvName.setText(been.getGName());
        viewHolder.mTvKdNo.setText(been.getExpressDesc());
        // Appending an empty string makes the amount display as text, whatever its type.
        viewHolder.mTvPrice.setText(been.getAmount() + "");

        return convertView;
    }


    /**
     * Caches one row's child views, stored as that row's tag.
     */
    class ViewHolder {
        ImageView mIvProductImage;
        TextView mTvName;
        TextView mTvKdNo;
        TextView mTvPrice;
    }

}
