package cn.jalnera.miaoji.common.util;

import cn.jalnera.miaoji.common.MyApplication;

/**
 * dp 与 px 换算（按应用的屏幕密度）
 */
public class DisplayTools {
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
