/*
 * Toast shortcut.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;

/**
 * 提示
 */
public class SPUtils {
    public static void showToast(Context context, String msg) {
        // Forwards to CommonUtils.showToast, which takes the message first and the context second.
        CommonUtils.showToast(msg, context);
    }
}
