/*
 * Adapts Picasso to the image picker's ImageLoader interface, so that images the picker shows from
 * local files load through Picasso.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import cn.jalnera.miaoji.R;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片选择器用 Picasso 加载本地图片
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is a local file wrapped as a file Uri, and default_image is used both while
        // loading and on failure; resize followed by centerInside scales the bitmap to fit inside
        // width by height and keeps its aspect ratio.
        Picasso.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .resize(width, height)
                .centerInside()
                .into(imageView);
    }
}
