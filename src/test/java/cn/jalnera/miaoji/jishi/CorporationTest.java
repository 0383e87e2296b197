/*
 * Walks the club square opened from the market menu. It waits for three clubs and three
 * recommended entries, then opens club 601 by id rather than by position. It checks the club's
 * header, feed and member tab, then applies to join twice. The first apply adds a membership row
 * for user 104 with GroupId 601 and State 10. The second apply is refused by a toast. The fragment
 * helper finds each tab's fragment by its type in the detail screen's fragment manager.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.CorporationActivity;
import cn.jalnera.miaoji.jishi.activity.CorporationDetailActivity;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;
import cn.jalnera.miaoji.jishi.fragment.CorporationDTFragment;
import cn.jalnera.miaoji.jishi.fragment.CorporationPeopleFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The club square, a club's feed and members; apply to join it. */
public class CorporationTest extends JishiTest {

    @Test
    public void browseClubsAndApplyToJoin() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "社团");
        CorporationActivity square = follow(main, CorporationActivity.class);
        ListView clubs = list(square);
        LinearLayout recommended = (LinearLayout) square.findViewById(R.id.ll);
        waitFor(() -> count(clubs) == 3 && recommended.getChildCount() == 3);
        assertEquals(View.VISIBLE, square.findViewById(R.id.ll_create_shetuan).getVisibility());

        // Finds the row for club 601 by scanning the adapter, so the test does not depend on list
        // order. If no row matches, star stays -1.
        int star = -1;
        for (int i = 0; i < count(clubs); i++) {
            if (((CorporationBeen) clubs.getAdapter().getItem(i)).getId() == 601) {
                star = i;
            }
        }
        assertEquals("成员：3", text(row(clubs, star), R.id.tv_people_num));
        tapRow(clubs, star);
        CorporationDetailActivity club = follow(square, CorporationDetailActivity.class);
        waitFor(() -> "星月漫社".equals(text(club, R.id.tv_name)));
        assertEquals("（3人）", text(club, R.id.tv_people_num));
        assertEquals(2, ((LinearLayout) club.findViewById(R.id.ll_lags)).getChildCount());
        ListView feed = list(fragment(club, CorporationDTFragment.class).getView());
        waitFor(() -> count(feed) > 0);

        club.findViewById(R.id.ll_tab2).performClick();
        // The members fragment may not exist until the second tab is tapped, so the wait checks
        // for null before reading its list.
        waitFor(() -> fragment(club, CorporationPeopleFragment.class) != null
                && count(list(fragment(club, CorporationPeopleFragment.class).getView())) == 3);
        ListView members = list(fragment(club, CorporationPeopleFragment.class).getView());
        // Rows 0 and 1 are expected to carry the president and vice-president tags, in that order.
        assertEquals("社长", text(row(members, 0), R.id.tv_tag_right));
        assertEquals("副社长", text(row(members, 1), R.id.tv_tag_right));

        // The join button is waited for rather than asserted, because it turns visible some time
        // after the screen opens.
        waitFor(() -> club.findViewById(R.id.tv_add_shetuan).getVisibility() == View.VISIBLE);
        club.findViewById(R.id.tv_add_shetuan).performClick();
        waitFor(() -> "已申请！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject applied = null;
        // Keeps the last membership row of user 104. That row is the new one only if user 104 had
        // no earlier row in the seed. If none is found, applied stays null.
        for (JsonObject m : server.store.members) {
            if (m.get("UserId").getAsInt() == 104) {
                applied = m;
            }
        }
        assertEquals(601, applied.get("GroupId").getAsInt());
        assertEquals(10, applied.get("State").getAsInt());

        // The second tap is checked only through its toast.
        club.findViewById(R.id.tv_add_shetuan).performClick();
        waitFor(() -> "您已申请过了，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first fragment of the given type, or null while that tab's fragment has not been
     * added. Callers poll it inside waitFor.
     */
    private static <T extends Fragment> T fragment(CorporationDetailActivity club, Class<T> type) {
        for (Fragment f : club.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
