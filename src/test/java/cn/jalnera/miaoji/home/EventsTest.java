/*
 * With a logged-in user, opens the events tab of the home screen and waits for every server event
 * to be listed. Tapping an "h5" event starts ThemeH5Activity with its URL in
 * MyApplication.intentMap and raises its ViewCount on the server by one. Tapping the "qidao" event
 * switches to the sign-in content.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.bean.ActivityBeen;

import org.junit.Test;

import java.time.Duration;

/** The events list of the home tab; opening an event's page, and the sign-in event. */
public class EventsTest extends AppTest {

    @Test
    public void eventsOpenTheirPageAndCountTheView() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        ((ViewGroup) main.findViewById(R.id.ll_table)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.listview) != null);
        ListView events = main.findViewById(R.id.listview);
        // The list count must equal the number of events in the server store, so none are dropped.
        waitFor(() -> events.getCount() == server.store.activities.size());

        int row = 0;
        // Finds the first row of type "h5"; the loop has no bound of its own, so the seed must
        // contain such an event.
        while (!"h5".equals(((ActivityBeen) events.getItemAtPosition(row)).getType())) {
            row++;
        }
        ActivityBeen event = (ActivityBeen) events.getItemAtPosition(row);
        int views = server.store.activities.get(event.getId()).get("ViewCount").getAsInt();
        // The click goes through performItemClick with a row view made by the adapter for that
        // position, and the position is also used as the id.
        events.performItemClick(events.getAdapter().getView(row, null, events), row, row);
        assertEquals(ThemeH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The event's URL reaches the page screen through MyApplication.intentMap, not through an
        // intent extra.
        assertEquals(event.getUrl(), MyApplication.intentMap.get("url"));
        // The view count is raised by a server call made after the tap, so it is polled for; for
        // example, 7 must become 8.
        waitFor(() -> server.store.activities.get(event.getId()).get("ViewCount").getAsInt() == views + 1);

        // the sign-in event switches to the sign tab
        row = 0;
        while (!"qidao".equals(((ActivityBeen) events.getItemAtPosition(row)).getType())) {
            row++;
        }
        events.performItemClick(events.getAdapter().getView(row, null, events), row, row);
        // Running the looper for 100 ms lets delayed work after the tap run before the sign view
        // is polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> main.findViewById(R.id.tv_sign) != null);
        assertNotNull(main.findViewById(R.id.gv_date));
    }
}
