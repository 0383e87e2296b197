/*
 * Lets a list take the full height of all its items inside a scrolling parent, by turning off its
 * own nested scrolling and replacing the height spec it is measured with.
 */
package cn.jalnera.miaoji.common.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 RecyclerView：按全部内容的高度测量，不自己嵌套滚动
 */
public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        this(context, null);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A MeasureSpec keeps its size in 30 bits, so MAX_VALUE shifted right by two is the
        // largest size AT_MOST can carry; the parent's height limit is ignored and every item is
        // laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
