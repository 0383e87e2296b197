/*
 * Is a NoScrollGridView under another name that adds only the three standard View constructors.
 * All its measuring comes from the parent class, since nothing is overridden.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jalnera.miaoji.common.view.NoScrollGridView;

/**
 * 不滚动的 GridView：按全部内容的高度测量，放在 ScrollView 里使用（同 NoScrollGridView）
 */
public class MyGridView extends NoScrollGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
