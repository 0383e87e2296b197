/*
 * Connects pager page changes to the recycled calendar pages. When a page is selected, the view
 * that the adapter gives that position is told it is on screen, and it reports its month and
 * records itself as the current page.
 */
package cn.jalnera.miaoji.calendar.widget;

import android.support.v4.view.ViewPager;

/**
 * 翻到某一页时，让那一页的月历通知显示的年月
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {
    private CalendarView[] views;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter viewPagerAdapter) {
        // The array comes from the adapter, so the modulo below picks the same view the adapter
        // placed at that position.
        this.views = viewPagerAdapter.getAllItems();
    }

    @Override
    public void onPageSelected(int position) {
        // Same position % count mapping as CustomViewPagerAdapter.instantiateItem. For example,
        // with 3 views, position 1001 uses views[2].
        views[position % views.length].onShown();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
