/*
 * Stand-in for youth Banner 1.4.x's ImageLoader (com.youth.banner:banner, not served): the base
 * of the app's home.utils.GlideImageLoader / ResizeGlideImageLoader, which implement displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
