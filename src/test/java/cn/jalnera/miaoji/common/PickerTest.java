/*
 * Checks two dialogs. The address picker must open on the province, city and district passed in,
 * and hand the full names back on confirm. The DeleteDialog calendar reports a start and an end
 * time through its callback. tapDay finds the calendar page on screen, maps a day of the shown
 * month to a cell of a seven-by-six grid and sends a down and an up touch at its centre. find
 * walks a view tree depth-first, collecting views of one class.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.calendar.doim.CustomDate;
import cn.jalnera.miaoji.calendar.widget.CalendarView;
import cn.jalnera.miaoji.common.custom_view.DeleteDialog;
import cn.jalnera.miaoji.common.util.AddressUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Pick a province/city/district, and a rental start date on the calendar. */
public class PickerTest extends AppTest {

    @Test
    public void pickerOpensOnTheGivenPlaceAndConfirmsIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[3];
        // Short names without 省, 市 or 区 go in; the callback must receive the full names.
        AddressUtils.showPickerView(screen, "广东", "深圳", "南山", (p, c, d) -> {
            picked[0] = p;
            picked[1] = c;
            picked[2] = d;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        find(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        assertEquals(3, wheels.size());
        assertEquals("广东省", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        // The city wheel lists 21 entries, the cities under the province shown on the first wheel.
        assertEquals(21, wheels.get(1).getDisplayedValues().length);

        List<TextView> texts = new ArrayList<>();
        find(picker.getWindow().getDecorView(), TextView.class, texts);
        // The confirm button is picked by its text 确定 as the first such TextView in tree order.
        texts.stream().filter(t -> "确定".contentEquals(t.getText())).findFirst().get().performClick();
        assertArrayEquals(new String[]{"广东省", "深圳市", "南山区"}, picked);
    }

    @Test
    public void pastDayIsIgnoredAndAFutureDayGivesAThreeDaySpan() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        long[] span = {-1, -1};
        // span starts at -1 so a callback that never fires is visible. The callback stores start
        // and end as millisecond times.
        DeleteDialog dialog = new DeleteDialog(screen, 5, R.style.dialog, (d, start, end) -> {
            span[0] = start;
            span[1] = end;
        });
        dialog.show();
        // Idling the main looper runs work posted while the dialog was shown, before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView month = dialog.findViewById(R.id.show_yearmonth);
        Calendar now = Calendar.getInstance();
        // The title is year, 年, the one-based month and 月, so Calendar.MONTH 2 shows as 3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());

        long today = new CustomDate().getTime();
        dialog.findViewById(R.id.lastmonth).performClick();
        tapDay(dialog, 15);
        dialog.findViewById(R.id.activity_mains_tv_ok).performClick();
        // Tapping the 15th of last month does not change the selection. The callback still reports
        // today, with the end 3 × 86400000 ms later.
        assertArrayEquals(new long[]{today, today + 3 * 86400000L}, span);

        dialog.findViewById(R.id.nextmonth).performClick();
        dialog.findViewById(R.id.nextmonth).performClick();
        // One step back and two forward leave the calendar one month ahead of the current month,
        // so now is moved by one month to match.
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        tapDay(dialog, 15);
        dialog.findViewById(R.id.activity_mains_tv_ok).performClick();
        // CustomDate takes a one-based month, hence the + 1. Its time for the 15th must equal the
        // reported start.
        long day15 = new CustomDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 15).getTime();
        assertEquals(day15, span[0]);
        assertEquals(day15 + 3 * 86400000L, span[1]);
    }

    /** Taps a day of the month the calendar shows, as a finger would. */
    private static void tapDay(DeleteDialog dialog, int day) {
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        CalendarView shown = null;
        // The pager also keeps neighbouring pages as children. The page whose position equals the
        // current item is the month on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarView page = (CalendarView) pager.getChildAt(i);
            if (page.getPagePosition() == pager.getCurrentItem()) {
                shown = page;
            }
        }
        TextView month = dialog.findViewById(R.id.show_yearmonth);
        // Removing 月 and splitting on 年 turns the title into the year and the one-based month.
        String[] ym = month.getText().toString().replace("月", "").split("年");
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
        // cell is a zero-based grid index, with Sunday in column 0. If the 1st is a Wednesday
        // (DAY_OF_WEEK 4), day 15 gives 4 − 1 + 15 − 1 = 17, which is row 2, column 3.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Each cell is a seventh of the page's width and a sixth of its height, and the touch
        // lands at the cell's centre.
        float w = shown.getWidth() / 7f;
        float h = shown.getHeight() / 6f;
        float x = (cell % 7) * w + w / 2;
        float y = (cell / 7) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same point, 50 ms apart, are sent the way a finger's tap
        // would be.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Adds the view itself before its children, so matches come in tree order. The 确定 lookup
     * depends on this, because it takes the first match.
     */
    private static <T> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
