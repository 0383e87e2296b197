/*
 * Converts dp values to pixels using the display density.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class TransitionUtils {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
