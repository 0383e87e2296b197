/*
 * Shows images one per row. Each row's image view is resized before loading, so the row takes its
 * final height before the picture arrives. Rows are recycled through a holder kept in the view's
 * tag.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.util.List;

/**
 * 详情页的图片列表：每张图占满屏宽，高度按图片自己的宽高比例算
 */
public class PictureAdapterNew extends MyBaseAdapter<QiNiusBean> {

    public PictureAdapterNew(Activity context, List<QiNiusBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent but not attached, so the item root keeps layout params
            // that can be edited below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_picture_new, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_picture_new_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QiNiusBean bean = data.get(position);
        // 宽度为屏宽，有宽高时按比例算高度，否则按图片自身大小显示
        ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
        params.width = MyApplication.windowwidth;
        if (bean.getWidth() > 0 && bean.getHeight() > 0) {
            // Example: a screen width of 1080 and an 800×600 image give 1080 × 600 / 800 = 810.
            // Multiplying before dividing keeps the integer result exact here.
            params.height = MyApplication.windowwidth * bean.getHeight() / bean.getWidth();
        } else {
            // Without both sizes the view wraps its content, so the row height changes once the
            // image loads.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.iv.setLayoutParams(params);
        // The same default image serves as both the loading placeholder and the error image.
        GlideUtils.showPicPlaceholderAndError(mContext, bean.getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
    }
}
