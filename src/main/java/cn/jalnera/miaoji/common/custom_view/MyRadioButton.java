/*
 * Adds no behaviour of its own: each of its three constructors hands straight to
 * AppCompatRadioButton, so checked state, grouping and icon placement all come from the layout and
 * the base class.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 底部导航、喜欢/收藏用的 RadioButton（图标在文字上方或左边，由布局设置）
 */
public class MyRadioButton extends AppCompatRadioButton {
    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
