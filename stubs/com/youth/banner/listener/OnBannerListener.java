/*
 * Stand-in for youth Banner 1.4.x's OnBannerListener (com.youth.banner:banner, not served): a tap
 * on the page at the given position of the image list.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
