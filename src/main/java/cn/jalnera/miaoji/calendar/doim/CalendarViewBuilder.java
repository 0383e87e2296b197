/*
 * Keeps the paging state shared by a fixed set of recycled CalendarView pages. Each page calls
 * getMonthAt with its pager position and gets anchorMonth shifted by its distance from
 * anchorPosition, so changing anchorMonth by one re-labels every page at once, and refreshViews
 * makes them all re-read it. The selected date is stored here too and starts as today.
 * createMassCalendarViews must run first, since refreshViews does nothing while no pages exist;
 * month changes and clicks are reported through the CallBack.
 */
package cn.jalnera.miaoji.calendar.doim;

import android.content.Context;

import cn.jalnera.miaoji.calendar.widget.CalendarView;

/**
 * 创建并管理一组循环使用的月历页面。第 position 页显示的月份 = 基准月份 + (position - 基准页)，
 * 上一月/下一月/回到今天只改基准月份，所以各页之间始终相差一个月。选中的日期由各页共享，一开始是今天。
 */
public class CalendarViewBuilder {
    private CalendarView[] calendarViews;
    private CalendarView.CallBack callBack;
    /**
     * 基准月份，按 年*12 + (月-1) 计
     */
    private int anchorMonth;
    /**
     * 显示基准月份的页；-1 表示还没有页显示过，第一个要月份的页成为基准页
     */
    private int anchorPosition = -1;
    /**
     * 当前显示的页，-1 表示还不知道
     */
    private int currentPosition = -1;
    private CustomDate selectedDate;

    public CalendarViewBuilder() {
        CustomDate today = new CustomDate();
        // Months are counted as year*12 + (month-1). For example, year 10 month 3 gives 10*12+2 =
        // 122, and getMonthAt turns it back as 122/12 = 10 and 122%12+1 = 3.
        anchorMonth = today.year * 12 + today.month - 1;
    }

    /**
     * @param isDrawMore 空格里是否画出上/下个月的日期
     * @param rentDay    租期天数，选中日期后标出租用的日子
     * @param count      页面个数（循环使用）
     */
    public CalendarView[] createMassCalendarViews(boolean isDrawMore, int rentDay, Context context, int count,
                                                  CalendarView.CallBack callBack) {
        // Kept so later month moves and backTodayCalendarViews can report changeDate.
        this.callBack = callBack;
        calendarViews = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            // Every page shares this builder, so all of them read the same anchor and selected
            // date.
            calendarViews[i] = new CalendarView(context, this, isDrawMore, rentDay, callBack);
        }
        // 一开始选中今天
        selectedDate = new CustomDate();
        // Reporting today through clickDate gives the listener a selection before any tap.
        if (callBack != null) {
            callBack.clickDate(selectedDate);
        }
        return calendarViews;
    }

    /**
     * 当前页换成上一个月
     */
    public void LastCalendarViews(int currentItem) {
        moveMonths(currentItem, -1);
    }

    /**
     * 当前页换成下一个月
     */
    public void NextCalendarViews(int currentItem) {
        moveMonths(currentItem, 1);
    }

    /**
     * 当前页回到本月
     */
    public void backTodayCalendarViews() {
        CustomDate today = new CustomDate();
        anchorMonth = today.year * 12 + today.month - 1;
        // Today's month is anchored to whatever page setCurrentPosition or the last move recorded,
        // so that page shows this month and its neighbours show the months beside it.
        anchorPosition = currentPosition;
        refreshViews();
        if (callBack != null) {
            // Day 1 keeps this in line with what getMonthAt reports for a page.
            callBack.changeDate(new CustomDate(today.year, today.month, 1));
        }
    }

    private void moveMonths(int currentItem, int months) {
        if (anchorPosition < 0) {
            // The first move before any page asked for a month anchors to the current page.
            anchorPosition = currentItem;
        }
        currentPosition = currentItem;
        // Shifting the anchor moves every page's month by the same amount, so the page at
        // currentItem shows one month earlier or later without the pager changing position.
        anchorMonth += months;
        refreshViews();
        if (callBack != null) {
            // Read after the shift, so the listener gets the month that is now on screen.
            callBack.changeDate(getMonthAt(currentItem));
        }
    }

    /**
     * 第 position 页显示的月份（day 为 1）
     */
    public CustomDate getMonthAt(int position) {
        if (anchorPosition < 0) {
            // Whichever page first asks becomes the anchor and shows anchorMonth.
            anchorPosition = position;
        }
        // Example: anchorMonth 122, anchorPosition 500, position 502 gives 124, which is year 10
        // month 5; position 499 gives 121, which is year 10 month 2.
        int index = anchorMonth + (position - anchorPosition);
        return new CustomDate(index / 12, index % 12 + 1, 1);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public CustomDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CustomDate date) {
        selectedDate = date;
        // Every page reads the selected date in onDraw, so all of them are redrawn, including the
        // neighbours that are off screen.
        refreshViews();
    }

    private void refreshViews() {
        if (calendarViews == null) {
            return;
        }
        for (CalendarView view : calendarViews) {
            view.refreshMonth();
        }
    }
}
