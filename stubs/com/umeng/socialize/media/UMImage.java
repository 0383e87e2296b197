/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize, not served): a thumbnail, from a
 * drawable resource or an image URL; neither is kept, as nothing is shared here.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
