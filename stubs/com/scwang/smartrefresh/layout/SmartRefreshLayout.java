/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a
 * ViewGroup around its content child. Pulling down when the content is at its top calls the
 * OnRefreshListener, pulling up when it is at its bottom calls the OnLoadmoreListener (load-more
 * is on once a listener is set, unless setEnableLoadmore said otherwise); autoRefresh() and
 * autoLoadmore() do the same from code. The state stays refreshing / loading, with the header /
 * footer shown as a thin bar, until finishRefresh() / finishLoadmore(). The over-scroll drag and
 * auto load-more settings are accepted but not used.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The layout reacts only when the finger is lifted, and the content and bars never move. In the
 * library, the header follows the drag and pushes the content down.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = false;
    private boolean manualLoadmore = false;
    private boolean refreshing;
    private boolean loading;
    private View header;
    private View footer;
    private float downY;
    private final int touchSlop;
    private final int barHeight;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (3 * density);
        triggerDistance = (int) (60 * density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * This setting is ignored: load-more starts only from a pull up or autoLoadmore(). In the
     * library, this setting loads more on its own once the list is scrolled to its end.
     */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        this.header = replaceBar(this.header, header);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        this.footer = replaceBar(this.footer, footer);
        return this;
    }

    private View replaceBar(View old, View bar) {
        if (old != null) {
            removeView(old);
        }
        bar.setVisibility(GONE);
        addView(bar);
        return bar;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as a pull would: calls the OnRefreshListener. False when it can't. */
    public boolean autoRefresh() {
        // The listener is called at once, before this returns. The library first animates the
        // header open and only then reports the refresh.
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        showBar(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull up would: calls the OnLoadmoreListener. False when it can't. */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        showBar(footer, true);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        showBar(header, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        showBar(footer, false);
        return this;
    }

    private static void showBar(View bar, boolean show) {
        if (bar != null) {
            bar.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && !refreshing && !loading && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return enableLoadmore && !refreshing && !loading && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // A pull counts only on ACTION_UP after more than 60 dp of travel, for example 180
                // px at density 3. Nothing happens during the move, unlike the library, which
                // drags the header with the finger.
                if (dy > triggerDistance && canPullDown()) {
                    autoRefresh();
                } else if (dy < -triggerDistance && canPullUp()) {
                    autoLoadmore();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, innerWidth, innerHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // The bar is laid over the top edge of the content rather than above it, so the
                // content is neither shifted nor shrunk. The library offsets the content by the
                // header's height.
                child.layout(left, top, left + child.getMeasuredWidth(), top + barHeight);
            } else if (child == footer) {
                child.layout(left, bottom - barHeight, left + child.getMeasuredWidth(), bottom);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
