package cn.jalnera.miaoji.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class SPUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
