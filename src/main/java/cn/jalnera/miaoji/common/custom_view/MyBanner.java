/*
 * Adds a start variant that jumps to a chosen page once the banner has built its pages.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 可以从指定页开始的 Banner（看大图时从点的那张开始）
 */
public class MyBanner extends Banner {
    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按设置生成页面并从第 position 页开始
     */
    public Banner start(int position) {
        start();
        // Passing false skips the scroll animation, so the chosen page is the first one seen.
        viewPager.setCurrentItem(position, false);
        return this;
    }
}
