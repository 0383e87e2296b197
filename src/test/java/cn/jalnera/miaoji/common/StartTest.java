/*
 * Drives MainNewActivity for a guest and for a logged-in user. For a guest, three tabs can be
 * browsed, but the fourth tab and the publish panel's skill entry lead to LoginActivity. Storage
 * and camera permissions that are already granted are not requested again. A login must survive
 * after the cached user bean and the OkGo "token" header are dropped. A logged-in start also
 * stores MaxCellNo, logs in to IM as "miaoji_" plus the user id, and shows a coupon popup.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragment;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.home.fragment.HomeNewFragment;
import cn.jalnera.miaoji.jishi.fragment.JiShiFragment;

import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen, for a guest and for a logged-in user. */
public class StartTest extends AppTest {

    @Test
    public void guestBrowsesTabsAndIsSentToLoginForMeAndPublishing() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        // The four tab labels are fixed in this order, taba through tabd.
        assertEquals("首页", main.taba.getText().toString());
        assertEquals("租衣", main.tabb.getText().toString());
        assertEquals("集市", main.tabc.getText().toString());
        assertEquals("我的", main.tabd.getText().toString());
        // The home fragment is polled for in fl_content instead of asserted at once, because it is
        // not there straight after start.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeNewFragment);

        main.tabb.performClick();
        // These tabs are checked by looking for any visible fragment of the expected type among
        // all fragments, not just the one in fl_content.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClothesFragment && f.isVisible()));

        main.tabc.performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof JiShiFragment && f.isVisible()));

        main.tabd.performClick();
        // A guest on the fourth tab gets LoginActivity started for a result with tag "main", and
        // the check stays on tabc, the tab that was open before.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("main", login.getStringExtra("tag"));
        assertTrue(main.tabc.isChecked());

        // The publish button shows the rl_push panel. Choosing skill hides the panel again and,
        // for a guest, starts LoginActivity.
        main.findViewById(R.id.ll_push_tab).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_push).getVisibility());
        main.findViewById(R.id.ll_push_skill).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_push).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsAreNotAskedForAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // All three permissions were granted beforehand, so no permission request may be recorded.
        MainNewActivity main = start(MainNewActivity.class);
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void loggedInUserIsStillLoggedInAfterTheAppRestarts() throws Exception {
        logIn();
        // a new process: only the saved profile is left
        FileIOUtils.getInstance().setUserInfoBean(null);
        OkGo.getInstance().getCommonHeaders().names().remove("token");
        MainNewActivity main = start(MainNewActivity.class);
        assertEquals(104, FileIOUtils.getInstance().getUserId());
        assertEquals("喵测", FileIOUtils.getInstance().getUserInfoBean().getNickName());
        main.tabd.performClick();
        // The ll_my_bag view is polled for as the sign that the fourth tab showed its logged-in
        // content instead of sending the user to login.
        waitFor(() -> main.findViewById(R.id.ll_my_bag) != null);
    }

    @Test
    public void loggedInUserGetsPermissionsImLoginAndTheCouponOffer() throws Exception {
        logIn();
        // Logging out of IM first means the later check on the login user can only pass if this
        // start logs in again.
        TIMManager.getInstance().logout(new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        // The server value is changed to 5 before start, so the value seen afterwards must come
        // from a fresh fetch.
        server.store.users.get(104).addProperty("MaxCellNo", 5);

        start(MainNewActivity.class);
        waitFor(() -> FileIOUtils.getInstance().getMaxCellNo() == 5);
        waitFor(() -> "miaoji_104".equals(TIMManager.getInstance().getLoginUser()));
        // popup() is read twice; the condition needs it both present and showing before the coupon
        // list is read.
        waitFor(() -> popup() != null && popup().isShowing());
        ListView coupons = (ListView) popup().getContentView().findViewById(R.id.listview);
        assertEquals(2, coupons.getAdapter().getCount());
    }
}
