/*
 * Binds product items to rows of item_mb_product, each showing a cover image, a title and a price.
 * The cover loads through GlideUtils with default_image for both the placeholder and the error
 * case. A holder kept in the view tag avoids repeating inflation and view lookups when a row is
 * recycled.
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
import cn.jalnera.miaoji.jishi.been.MBBeen;

import java.util.List;

public class MBProductAdapter extends MyBaseAdapter<MBBeen> {
    public MBProductAdapter(Context context, List<MBBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MBProductAdapter.ViewHolder holder;
        // Inflation and the three child lookups happen only when the list has no recycled view to
        // offer.
        if (convertView == null) {
            holder = new MBProductAdapter.ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_mb_product, null);
            holder.mIvProduct = (ImageView) convertView.findViewById(R.id.iv_product_image);
            holder.mTvProductTitle = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.mTvProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(holder);
        } else {
            holder = (MBProductAdapter.ViewHolder) convertView.getTag();
        }

        MBBeen mBBeen = this.data.get(position);
        GlideUtils.showPicPlaceholderAndError(this.mContext, mBBeen.getCover(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvProduct);
        holder.mTvProductTitle.setText(mBBeen.getName());
        // Appending an empty string turns the amount into text whatever its type, so setText
        // always receives a CharSequence rather than an int, which TextView would treat as a
        // resource id.
        holder.mTvProductPrice.setText(mBBeen.getAmount() + "");
        return convertView;
    }

    /**
     * Caches the product image and the title and price text views of one row.
     */
    class ViewHolder {
        TextView mTvProductTitle;
        TextView mTvProductPrice;
        ImageView mIvProduct;

        ViewHolder() {
        }
    }
}
