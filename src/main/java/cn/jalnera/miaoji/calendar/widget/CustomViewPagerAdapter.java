/*
 * Pages a small array of CalendarViews across a very large page count. Position p uses views[p %
 * count], and each view learns its position when it is placed, so it can fetch its month from the
 * builder. destroyItem removes a view only if it still belongs to the position being destroyed,
 * because the same view may already sit on a newer page.
 */
package cn.jalnera.miaoji.calendar.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 月历分页：页数很多，几个 CalendarView 按 position % 个数 循环使用
 */
public class CustomViewPagerAdapter extends PagerAdapter {
    private CalendarView[] views;

    public CustomViewPagerAdapter(CalendarView[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A page count this large lets the user swipe in either direction for a very long time
        // from a starting page in the middle.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 views, positions 4, 7 and 10 all reuse views[1], so count must be large enough
        // that pages kept by the pager do not map to the same view.
        CalendarView view = views[position % views.length];
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The position is set before the view is added, so it already shows the right month.
        view.setPagePosition(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 往回翻时同一个 View 可能已经被放到新的页上，这时不能再移除
        CalendarView view = (CalendarView) object;
        // A recycled view moved to a newer page has a different pagePosition and stays attached.
        if (view.getPagePosition() == position) {
            container.removeView(view);
        }
    }

    public CalendarView[] getAllItems() {
        return views;
    }
}
