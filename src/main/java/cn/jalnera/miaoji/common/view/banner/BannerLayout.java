/*
 * Hosts a horizontal RecyclerView with a PagerSnapHelper, so each drag or fling settles on one
 * item, and drives auto-play with a main-thread Handler. playTask reposts itself every INTERVAL
 * while autoPlaying is set and there are at least two items. setAutoPlaying, setAdapter and
 * reattachment restart it, and detaching cancels it. Before each step, currentIndex is resynced
 * from the visible item, so a manual swipe is respected.
 */
package cn.jalnera.miaoji.common.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 轮播图：横向 RecyclerView 一页一张，自动播放时每 4 秒翻到下一张，最后一张之后回到第一张
 */
public class BannerLayout extends FrameLayout {
    /**
     * Delay between pages, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying;
    private int currentIndex;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (autoPlaying && adapter != null && adapter.getItemCount() > 1) {
                // Resyncs with the page actually shown so a manual swipe is not undone: with three
                // items and the user on item 2, the next step is (2 + 1) % 3 = 0.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    currentIndex = first;
                }
                currentIndex = (currentIndex + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(currentIndex);
                // The task reposts only while its conditions hold. Once autoPlaying is false or
                // fewer than two items exist, the chain stops until setAutoPlaying, setAdapter or
                // reattachment posts it again.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Makes drags and flings settle on a single item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(WebBannerAdapter adapter) {
        // A new adapter starts from item 0 and the timer restarts, so the first flip waits a full
        // interval.
        currentIndex = 0;
        recyclerView.setAdapter(adapter);
        setAutoPlaying(autoPlaying);
    }

    /**
     * 开始或停止自动播放
     */
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Removing any pending task before posting keeps at most one task queued, so repeated
        // calls never double the speed.
        handler.removeCallbacks(playTask);
        if (autoPlaying) {
            handler.postDelayed(playTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting while off screen; autoPlaying is kept so that onAttachedToWindow can
        // resume.
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlaying(autoPlaying);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
