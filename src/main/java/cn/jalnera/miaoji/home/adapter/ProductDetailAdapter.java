/*
 * Shows a list of image addresses, one image row per entry, loading each address with the default
 * image as both placeholder and error picture.
 */
package cn.jalnera.miaoji.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;

import java.util.List;

/**
 * 商品详情图片, 一行一张
 */
public class ProductDetailAdapter extends MyBaseAdapter<String> {

    public ProductDetailAdapter(Activity context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then reused. The image view is looked up again on every
            // call, and the new load replaces whatever the reused row showed before.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_detail, null);
        }
        ImageView mIvImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
        GlideUtils.showPicPlaceholderAndError(mContext, data.get(position), R.mipmap.default_image, R.mipmap.default_image, mIvImage);
        return convertView;
    }
}
