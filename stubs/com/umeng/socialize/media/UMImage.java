/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize, not served): a thumbnail, from a
 * drawable resource or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    /** The image URL, or null for a resource. */
    public String toUrl() {
        return url;
    }

    /** The drawable resource, or 0 for a URL. */
    public int getResId() {
        return resId;
    }
}
