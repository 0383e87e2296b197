/*
 * Draws one month in a 6 x 7 grid and turns a tap into a selected day. The month comes from the
 * shared CalendarViewBuilder through the pager position set by setPagePosition, and the selected
 * date is read from the builder on every onDraw, so a click on one page redraws them all through
 * setSelectedDate. Day comparisons use local-midnight milliseconds from CustomDate.getTime.
 * onMeasure derives the cell size from the width and reports the cell and view heights when the
 * view height changes; clickCell needs that cell size before it can work.
 */
package cn.jalnera.miaoji.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.calendar.doim.CalendarViewBuilder;
import cn.jalnera.miaoji.calendar.doim.CustomDate;

/**
 * 一个月的日历：6 行 7 列（周日在第一列）。今天以前的日子是灰色、不能点；点中的日子画实心圆，
 * 它后面三天（送达前）画浅色圆，再往后的租期天数用粉色字标出。点中日期通过 CallBack.clickDate 回调。
 * 显示哪个月由 CalendarViewBuilder 按页面位置决定。
 */
public class CalendarView extends View {
    private static final int ROWS = 6;
    private static final int COLS = 7;
    /**
     * One day in milliseconds. daysBetween rounds by it, so a day of 23 or 25 local hours still
     * counts as one day.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * 选中日期之后到送达的天数
     */
    private static final int DELIVERY_DAYS = 3;

    private final CalendarViewBuilder builder;
    private final boolean isDrawMore;
    private final int rentDay;
    private final CallBack callBack;

    /**
     * -1 until the adapter places this view on a page. Until then refreshMonth keeps showMonth at
     * the current month.
     */
    private int pagePosition = -1;
    private CustomDate showMonth;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cellWidth;
    private int cellHeight;
    /**
     * Last height sent through the callbacks, so the same height is not reported again on each
     * measure pass.
     */
    private int reportedViewHeight = -1;

    private final int touchSlop;
    private float downX;
    private float downY;

    private final int colorText;
    private final int colorDisabled;
    private final int colorMain;
    private final int colorLight;

    public CalendarView(Context context, CalendarViewBuilder builder, boolean isDrawMore, int rentDay, CallBack callBack) {
        super(context);
        this.builder = builder;
        this.isDrawMore = isDrawMore;
        this.rentDay = rentDay;
        this.callBack = callBack;
        CustomDate today = new CustomDate();
        // Day 1 of the current month until the builder supplies the month for a page.
        this.showMonth = new CustomDate(today.year, today.month, 1);
        // Used in onTouchEvent to tell a tap from a swipe of the pager.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        colorText = context.getResources().getColor(R.color.commonTitle);
        colorDisabled = context.getResources().getColor(R.color.date_1);
        colorMain = context.getResources().getColor(R.color.colorPrimary);
        colorLight = context.getResources().getColor(R.color.common_pink_light);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 由 CustomViewPagerAdapter 在把本页放到第 position 页时调用
     */
    public void setPagePosition(int position) {
        pagePosition = position;
        refreshMonth();
    }

    public int getPagePosition() {
        return pagePosition;
    }

    /**
     * 按所在页重新取月份并重画
     */
    public void refreshMonth() {
        // Without a page position there is no month to ask for, so the view only redraws.
        if (pagePosition >= 0) {
            showMonth = builder.getMonthAt(pagePosition);
        }
        invalidate();
    }

    /**
     * 本页成为当前页：记下位置并通知显示的年月
     */
    public void onShown() {
        // Records this page so backTodayCalendarViews anchors today's month here.
        builder.setCurrentPosition(pagePosition);
        if (callBack != null) {
            callBack.changeDate(showMonth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / COLS;
        // Rows are 0.8 of the cell width. For example, a width of 700 gives cellWidth 100,
        // cellHeight 80 and a view height of 6*80 = 480.
        cellHeight = (int) (cellWidth * 0.8f);
        int viewHeight = cellHeight * ROWS;
        setMeasuredDimension(width, viewHeight);
        // Reports only once the width is known and the height differs from the last report, so
        // repeated measure passes do not repeat the callbacks.
        if (width > 0 && viewHeight != reportedViewHeight) {
            reportedViewHeight = viewHeight;
            if (callBack != null) {
                callBack.onMesureCellHeight(cellHeight);
                callBack.onMesureViewHeight(viewHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing needs a measured cell size.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int firstColumn = firstDayColumn();
        int daysInMonth = daysInMonth(showMonth.year, showMonth.month);
        // Today's midnight, taken for each draw, so days turn grey once they pass.
        long today = new CustomDate().getTime();
        CustomDate selected = builder.getSelectedDate();
        // -1 means nothing is selected; every selection branch below checks this.
        long selectedTime = selected == null ? -1 : selected.getTime();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;

        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < ROWS * COLS; i++) {
            // With firstColumn 3 (the 1st falls on Wednesday), cell 0 gives day -2 (previous
            // month) and cell 3 gives day 1.
            int dayNum = i - firstColumn + 1;
            boolean inMonth = dayNum >= 1 && dayNum <= daysInMonth;
            // Cells outside the month are skipped unless isDrawMore asks for them.
            if (!inMonth && !isDrawMore) {
                continue;
            }
            CustomDate date = dateOfCell(calendar, i, firstColumn);
            long time = date.getTime();
            float cx = (i % COLS) * cellWidth + cellWidth / 2f;
            float cy = (i / COLS) * cellHeight + cellHeight / 2f;

            int textColor;
            // The branches are tried in order: outside the month or past, then the selected day,
            // then the delivery days, then the rent days, then today. A selected day that is today
            // gets the filled circle.
            if (!inMonth || time < today) {
                textColor = colorDisabled;
            } else if (selectedTime >= 0 && time == selectedTime) {
                circlePaint.setColor(colorMain);
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textColor = getResources().getColor(R.color.white);
            } else if (selectedTime >= 0 && time > selectedTime
                    && daysBetween(selectedTime, time) <= DELIVERY_DAYS) {
                circlePaint.setColor(colorLight);
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textColor = colorMain;
            } else if (selectedTime >= 0 && time > selectedTime
                    && daysBetween(selectedTime, time) <= DELIVERY_DAYS + rentDay) {
                textColor = colorMain;
            } else if (time == today) {
                textColor = colorMain;
            } else {
                textColor = colorText;
            }
            textPaint.setColor(textColor);
            // Shifting the baseline by half of ascent + descent centres the digits vertically on
            // cy.
            canvas.drawText(String.valueOf(date.day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on ACTION_DOWN is what lets the view receive the matching
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than touchSlop on both axes.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    clickCell(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void clickCell(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        // With cellWidth 100, cellHeight 80, a tap at (250, 170) gives col 2, row 2, index 16.
        int col = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (col < 0 || col >= COLS || row < 0 || row >= ROWS) {
            return;
        }
        int index = row * COLS + col;
        int dayNum = index - firstDayColumn() + 1;
        // Only days of the shown month can be picked, even when isDrawMore draws other months'
        // days.
        if (dayNum < 1 || dayNum > daysInMonth(showMonth.year, showMonth.month)) {
            return;
        }
        CustomDate date = new CustomDate(showMonth.year, showMonth.month, dayNum);
        // Past days cannot be selected; today can.
        if (date.getTime() < new CustomDate().getTime()) {
            return;
        }
        // Stored in the builder before the callback, so every page redraws with the new selection.
        builder.setSelectedDate(date);
        if (callBack != null) {
            callBack.clickDate(date);
        }
    }

    /**
     * 本月 1 号所在的列（0 = 周日）
     */
    private int firstDayColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showMonth.year, showMonth.month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives columns
        // 0-6 with Sunday first.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * 第 index 格的日期（前后空格是上/下个月的日子）。每格都从 1 号起加天数，calendar 只是重复使用
     */
    private CustomDate dateOfCell(Calendar calendar, int index, int firstColumn) {
        calendar.clear();
        calendar.set(showMonth.year, showMonth.month - 1, 1);
        // add() rolls over month and year ends, so negative offsets land in the previous month and
        // large ones in the next.
        calendar.add(Calendar.DAY_OF_MONTH, index - firstColumn);
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives 28 or 29 for February depending on the year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static long daysBetween(long from, long to) {
        // Rounding absorbs the hour gained or lost across a daylight-saving change between two
        // local midnights.
        return Math.round((to - from) / (double) DAY_MILLIS);
    }

    /**
     * Listener for the host. changeDate and clickDate come from the builder and from taps; the two
     * height methods are called from onMeasure.
     */
    public interface CallBack {
        /**
         * 显示的月份变了（date.day 为 1）
         */
        void changeDate(CustomDate date);

        /**
         * 点中了一天
         */
        void clickDate(CustomDate date);

        /**
         * Called from onMeasure with the height of one row.
         */
        void onMesureCellHeight(int cellSpace);

        void onMesureViewHeight(int viewHeight);
    }
}
