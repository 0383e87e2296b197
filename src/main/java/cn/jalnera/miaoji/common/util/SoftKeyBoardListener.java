/*
 * Detects the soft keyboard opening and closing by measuring the decor view's visible frame height
 * on every global layout pass. The first pass only records a baseline height. Later passes compare
 * against that baseline, fire keyBoardShow or keyBoardHide with the pixel difference when it
 * exceeds 200, and then move the baseline to the new height. setListener is the entry point: it
 * builds an instance and attaches the callback.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：根视图可见高度变化超过 200px 视为键盘弹出或收起
 */
public class SoftKeyBoardListener {
    private View rootView;
    /**
     * Baseline visible height; zero means no layout pass has been seen yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // On the first pass there is nothing to compare with, so the height is stored and
                // nothing is reported.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: the baseline is 1920 and the visible height drops to 1100, so
                // keyBoardShow(820) fires and 1100 becomes the baseline; a return to 1920 then
                // fires keyBoardHide(820). Shifts of 200 px or less change nothing, not even the
                // baseline.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The constructor registers the layout observer; a null callback only skips notifications,
        // and the baseline still updates.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
