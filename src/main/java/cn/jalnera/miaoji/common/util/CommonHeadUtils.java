/*
 * Fills the shared title bar with values a page passes in, and can make the window draw behind a
 * transparent status bar; setImgSrc only sets an image resource.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 公共标题栏
 */
public class CommonHeadUtils {

    /**
     * 设置标题栏：背景色、左边图标、标题文字（左边图标的点击由页面自己设置）
     */
    public static void allDone(Activity activity, RelativeLayout head, int bgColor, ImageView leftImg, int leftImgRes,
                               TextView title, String titleText) {
        // bgColor is a color resource id, resolved here through the activity's resources, not an
        // ARGB value.
        head.setBackgroundColor(activity.getResources().getColor(bgColor));
        leftImg.setImageResource(leftImgRes);
        title.setText(titleText);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明（在 setContentView 之前调用）
     */
    public static void fullScreen(Activity activity) {
        // Below Lollipop nothing changes, since setStatusBarColor exists only from that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar
            // without the layout shifting when bars show or hide; the system-bar-background flag
            // is needed for setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setImgSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
