/*
 * Stand-in for lzy ImagePicker's ImageLoader (com.lzy.widget:imagepicker, not served): how
 * ImageGridActivity draws a thumbnail; the app gives common.util.PicassoImageLoader.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
