/*
 * Drives the coupon popup on the main screen. As a guest, tapping the first take button starts the
 * login screen for a result with request code 100. After logging in and replaying that result, a
 * new popup lists two coupons. Both are taken, and the test waits for the store to hold two
 * coupons and for both buttons to read 已领取. The helpers always read rows from whatever popup()
 * returns at the moment of the call.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Claim the new-user coupons from the start screen's popup; a guest is sent to log in first. */
public class CouponTest extends AppTest {

    @Test
    public void guestIsSentToLoginThenClaimsBothCoupons() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        waitFor(() -> popup() != null && popup().isShowing());
        takeButton(0).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);

        logIn();
        // The guest popup is kept so the wait below can tell a popup shown after login apart from
        // the old one.
        PopupWindow guestPopup = popup();
        // The result is replayed with the same request code, 100, that the screen asked for.
        shadowOf(main).receiveResult(login.intent, 100, new Intent());
        waitFor(() -> popup() != guestPopup && popup().isShowing());
        assertEquals(2, list().getAdapter().getCount());
        takeButton(0).performClick();
        takeButton(1).performClick();
        // Taking a coupon is answered by the server asynchronously, so the store is polled until
        // both coupons are recorded.
        waitFor(() -> server.store.coupons.size() == 2);
        waitFor(() -> "已领取".equals(takeButton(0).getText().toString()) && "已领取".equals(takeButton(1).getText().toString()));
        assertFalse(takeButton(1).isEnabled());
        // The coupon belongs to 104, the id of the user that logIn signs in.
        assertEquals(104, server.store.coupons.get(0).get("UserId").getAsInt());
    }

    private static ListView list() {
        return (ListView) popup().getContentView().findViewById(R.id.listview);
    }

    /**
     * getChildAt counts only the rows the ListView has laid out, so row is a position among the
     * visible rows, and both rows must be on screen.
     */
    private static TextView takeButton(int row) {
        return (TextView) list().getChildAt(row).findViewById(R.id.tv_take);
    }
}
