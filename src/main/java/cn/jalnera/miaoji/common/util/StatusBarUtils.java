/*
 * Static helpers that change how an activity's window treats the status bar: hiding it, extending
 * content beneath it, or coloring it transparent.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtils {

    /**
     * 隐藏状态栏
     */
    public static void hideStatueBar(Activity activity) {
        // FLAG_FULLSCREEN affects only this activity's window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 内容延伸到状态栏下
     */
    public static void fullScreen(Activity activity) {
        CommonHeadUtils.fullScreen(activity);
    }

    /**
     * 状态栏透明
     */
    public static void transparentStatusBar(Activity activity) {
        // Window.setStatusBarColor exists from API 21, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
