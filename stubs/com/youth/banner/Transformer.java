/*
 * Stand-in for youth Banner 1.4.x's Transformer (com.youth.banner:banner, not served): page
 * animations, as ViewPager.PageTransformer classes for Banner.setBannerAnimation.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
