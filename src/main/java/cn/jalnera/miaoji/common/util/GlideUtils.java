/*
 * Thin wrappers over Glide's load chain; each ties the load to the given context's lifecycle and
 * puts the result into the ImageView.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载图片（地址、本地文件路径或图片资源 id）
 */
public class GlideUtils {

    public static void showPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void showPic(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载中与加载失败时显示的图片
     */
    public static void showPicPlaceholderAndError(Context context, Object url, int placeholder, int error, ImageView imageView) {
        // url is an Object so a String, File, Uri or resource id can be passed; placeholder and
        // error are drawable resource ids.
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * 加载中、加载失败的图片，并按 width x height 取图
     */
    public static void showPicPlaceholderAndErrorAndSize(Context context, Object url, int placeholder, int error,
                                                         int width, int height, ImageView imageView) {
        // override loads the image at width by height pixels instead of the view's measured size.
        Glide.with(context).load(url).placeholder(placeholder).error(error).override(width, height).into(imageView);
    }
}
