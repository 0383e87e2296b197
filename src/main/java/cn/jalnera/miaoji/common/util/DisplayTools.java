/*
 * Converts dp to px through TransitionUtils.dp2px with the application context, so callers need no
 * Context.
 */
package cn.jalnera.miaoji.common.util;

import cn.jalnera.miaoji.common.MyApplication;

/**
 * dp 与 px 换算（按应用的屏幕密度）
 */
public class DisplayTools {
    public static int dip2px(float dpValue) {
        return TransitionUtils.dp2px(MyApplication.getContext(), dpValue);
    }
}
