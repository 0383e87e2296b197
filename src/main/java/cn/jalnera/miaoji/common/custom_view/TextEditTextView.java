/*
 * Clears the field's focus when the back key is released before the input method sees it, so a
 * page that watches focus can react, while the key still goes on as usual.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 标签输入框：软键盘弹出时按返回键收起键盘并失去焦点（页面在失去焦点时收起输入行）
 */
public class TextEditTextView extends AppCompatEditText {
    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // Returning the super result instead of true leaves the back key unconsumed, so it still
        // reaches the input method.
        return super.onKeyPreIme(keyCode, event);
    }
}
