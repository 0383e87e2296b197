/*
 * Renders product rows. getView inflates a row the first time, caches its five child views in a
 * ViewHolder stored as the view's tag, and on reuse reads the holder back instead of searching the
 * views again. Each call fills all five views from the entry at that position, so a recycled row
 * never keeps an earlier product's text or picture.
 */
package cn.jalnera.miaoji.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.home.bean.TaoBaoBeen;

import java.util.List;

/**
 * 淘宝商品列表: 图片, 标题, 券后价, 销量, 店铺
 */
public class TaoBaoProductAdapter extends MyBaseAdapter<TaoBaoBeen.GoodsBean> {

    public TaoBaoProductAdapter(Activity context, List<TaoBaoBeen.GoodsBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_taobao_product, null);
            holder.mIvProduct = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.mTvVolume = (TextView) convertView.findViewById(R.id.tv_product_volume);
            holder.mTvShop = (TextView) convertView.findViewById(R.id.tv_product_shop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaoBaoBeen.GoodsBean goods = data.get(position);
        GlideUtils.showPicPlaceholderAndError(mContext, goods.getPictUrl(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvProduct);
        holder.mTvTitle.setText(goods.getTitle());
        // Price and volume are joined to fixed text as they come; a price of 9.9 and a volume of
        // 120 give ¥9.9 and 已售120件.
        holder.mTvPrice.setText("¥" + goods.getZkFinalPrice());
        holder.mTvVolume.setText("已售" + goods.getVolume() + "件");
        holder.mTvShop.setText(goods.getNick());
        return convertView;
    }

    /**
     * Per-row cache of child views, created only when a new row is inflated and kept for the row's
     * lifetime through setTag.
     */
    class ViewHolder {
        ImageView mIvProduct;
        TextView mTvTitle;
        TextView mTvPrice;
        TextView mTvVolume;
        TextView mTvShop;
    }
}
