/*
 * Drives the club screens as two users: the president of club 601 and a member who joined it. Each
 * test logs in, opens a club list from the "me" page and waits for the member list to load its
 * four rows. It then taps buttons on rows found by name and waits until the fake server's member
 * or club records change. The shared helpers look rows up again after each layout, because the row
 * views are rebound. Effects the screen does not show are checked through member, which reads
 * server.store directly.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyJiShiListActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiNewActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The president approves or refuses an applicant, makes a member vice-president, removes a vice-president and closes the club; a member leaves. */
public class ClubsTest extends MineTestBase {

    /**
     * Approval, the role swap and closing each go through the server. The last check expects user
     * 113's membership of club 601 to be gone once the club is closed, even though the swap had
     * just promoted that user.
     */
    @Test
    public void presidentManagesMembersAndClosesTheClub() throws Exception {
        MyJiShiListActivity club = openClubs("13900139000", "654321", R.id.ll_my_create_shetuan);
        // The club's name appears only after its details arrive, so the test waits for it before
        // touching the list.
        waitFor(() -> "星月漫社".equals(text(club, R.id.tv_name)));
        ListView members = members(club);

        row(members, "月见").findViewById(R.id.tv_agree).performClick();
        // Approval is checked on the server record of user 112, the applicant; the next test
        // checks the row itself.
        waitFor(() -> member(112).get("State").getAsInt() == 20);
        swapVicePresident(members);

        club.findViewById(R.id.iv_close).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        // The Closed property may be absent before closing, so has() guards the getAsBoolean call.
        waitFor(() -> server.store.corporations.get(601).has("Closed") && server.store.corporations.get(601).get("Closed").getAsBoolean());
        assertNull(member(113));
    }

    @Test
    public void anApplicantHasNoRoleTagUntilApproved() throws Exception {
        MyJiShiListActivity club = openClubs("13900139000", "654321", R.id.ll_my_create_shetuan);
        ListView members = members(club);

        View applicant = row(members, "月见");
        // Either a hidden tag or a visible but empty one counts as having no role.
        assertTrue(applicant.findViewById(R.id.tv_tag_right).getVisibility() != View.VISIBLE
                || text(applicant, R.id.tv_tag_right).isEmpty());
        applicant.findViewById(R.id.tv_agree).performClick();
        waitFor(() -> "已同意！".equals(ShadowToast.getTextOfLatestToast()));
        // The rows must be laid out again before the approved row can be found with its new tag.
        layOut(members);
        View approved = row(members, "月见");
        assertEquals(View.VISIBLE, approved.findViewById(R.id.tv_tag_right).getVisibility());
        assertEquals("社团成员", text(approved, R.id.tv_tag_right));
    }

    @Test
    public void aRefusalAndRoleChangesStayWhenTheRowsAreDrawnAgain() throws Exception {
        MyJiShiListActivity club = openClubs("13900139000", "654321", R.id.ll_my_create_shetuan);
        ListView members = members(club);

        row(members, "月见").findViewById(R.id.tv_refuse).performClick();
        // The refusal is awaited on the server as State 30, just as approval is awaited as State
        // 20 in the first test.
        waitFor(() -> member(112).get("State").getAsInt() == 30);
        swapVicePresident(members);
        settle();
        // the rows are bound again, as when the list scrolls
        ((BaseAdapter) members.getAdapter()).notifyDataSetChanged();
        layOut(members);
        // A refused applicant must keep the refusal mark and keep its agree/refuse buttons hidden
        // after the rebind.
        assertEquals(View.VISIBLE, row(members, "月见").findViewById(R.id.tv_jujue).getVisibility());
        assertEquals(View.GONE, row(members, "月见").findViewById(R.id.ll_apply).getVisibility());
        assertEquals("副社长", text(row(members, "Kiki"), R.id.tv_tag_right));
        assertEquals("社团成员", text(row(members, "阿柒"), R.id.tv_tag_right));
    }

    @Test
    public void memberLeavesTheClub() throws Exception {
        // This user joined the club rather than created it, so the joined-clubs entry is used, and
        // the leave button must be visible.
        MyJiShiListActivity club = openClubs("13600136113", PASSWORD, R.id.ll_join_shetuan);
        waitFor(() -> "星月漫社".equals(text(club, R.id.tv_name)));
        assertEquals(View.VISIBLE, club.findViewById(R.id.tv_ext_shetuan).getVisibility());
        club.findViewById(R.id.tv_ext_shetuan).performClick();
        // Leaving closes the screen. Only the leaver's membership disappears; user 111's stays.
        waitFor(club::isFinishing);
        assertNull(member(113));
        assertTrue(member(111) != null);
    }

    /**
     * Logs in and opens the club menu from the "me" page. The entry argument picks which list
     * opens: clubs created or clubs joined.
     */
    private MyJiShiListActivity openClubs(String phone, String password, int entry) throws Exception {
        openMe(phone, password);
        MyJiShiNewActivity menu = openFromMe(R.id.ll_my_jishi, MyJiShiNewActivity.class);
        menu.findViewById(entry).performClick();
        return follow(menu, MyJiShiListActivity.class);
    }

    /** The club's four members and applicants, laid out as rows. */
    private ListView members(MyJiShiListActivity club) throws Exception {
        ListView members = club.findViewById(R.id.listview);
        // Waiting for all four rows makes sure the applicant is listed too before rows are looked
        // up by name.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 4);
        settle();
        layOut(members);
        return members;
    }

    /** Kiki becomes vice-president and 阿柒 stops being one. */
    private void swapVicePresident(ListView members) throws Exception {
        row(members, "Kiki").findViewById(R.id.tv_set_shezhang).performClick();
        // Each role change is awaited on the server before the next tap, so the two requests never
        // overlap.
        waitFor(() -> "20".equals(member(113).get("Type").getAsString()));
        row(members, "阿柒").findViewById(R.id.tv_remove_shezhang).performClick();
        waitFor(() -> "10".equals(member(111).get("Type").getAsString()));
    }

    /**
     * Finds user's membership of club 601 in the fake server's store. It returns null when there
     * is none, which is how removal is checked.
     */
    private JsonObject member(int user) {
        for (JsonObject m : server.store.members) {
            if (m.get("GroupId").getAsInt() == 601 && m.get("UserId").getAsInt() == user) {
                return m;
            }
        }
        return null;
    }

    /**
     * Searches only the rows currently laid out as children of the list, matching the name text. A
     * row that is not laid out is not found and fails the test.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_user_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
