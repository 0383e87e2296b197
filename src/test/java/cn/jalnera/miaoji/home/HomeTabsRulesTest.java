/*
 * For a guest, the events tab (child 3) and the sign-in tab (child 4) of the home screen, and the
 * toolbar's right image, all start LoginActivity. The tab underline stays on tab 0, and neither
 * tab's content gets attached.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;

import org.junit.Test;

/** Rules of the home tab: events, sign-in and the bag need a logged-in user; a guest is sent to log in. */
public class HomeTabsRulesTest extends AppTest {

    @Test
    public void guestIsSentToLoginFromEventsSignAndBag() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        ViewGroup tabs = main.findViewById(R.id.ll_table);
        for (int tab : new int[]{3, 4}) {
            tabs.getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // After a rejected switch, the underline is still on tab 0 and not on the tapped tab,
            // so the selection does not move.
            assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.tv_line).getVisibility());
            assertEquals(View.INVISIBLE, tabs.getChildAt(tab).findViewById(R.id.tv_line).getVisibility());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The looper is idled first so that any delayed switch would already have run; neither the
        // sign nor the events view may exist.
        assertNull(main.findViewById(R.id.tv_sign));
        assertNull(main.findViewById(R.id.listview));

        main.findViewById(R.id.common_toolbar_right_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
