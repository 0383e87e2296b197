/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开与关闭
 */
public class KeyBoardUtils {

    /**
     * 关闭这些输入框的软键盘
     */
    public static void closeKeybord(Activity activity, EditText... editTexts) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (EditText editText : editTexts) {
            // Hiding works through the window a field is attached to, so one attached field is
            // enough to close the keyboard for that window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText, Activity activity) {
        closeKeybord(activity, editText);
    }

    /**
     * 为输入框弹出软键盘
     */
    public static void showKeyboard(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, even if the field loses
        // focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
