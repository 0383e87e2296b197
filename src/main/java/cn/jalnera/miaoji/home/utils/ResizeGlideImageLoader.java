/*
 * Loads banner images with Glide, resizing and center-cropping them only when a target size is
 * set.
 */
package cn.jalnera.miaoji.home.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载: 按给定的宽高裁剪图片 (未给宽高时按原图加载)
 */
public class ResizeGlideImageLoader extends ImageLoader {

    private int width;
    private int height;

    public ResizeGlideImageLoader() {
    }

    public ResizeGlideImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Both sizes must be positive. (300, 200) loads at 300x200 and crops to fill, while the
        // no-argument constructor leaves both at 0 and takes the plain load path.
        if (width > 0 && height > 0) {
            Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
