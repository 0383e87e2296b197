/*
 * Checks the shared rules the other flows rely on. A stopped server gives the link-failure toast
 * and keeps the login screen open. An HTTP error reaches onErr with its status and never
 * onSucceeded. BaseOkGoUtils.serverUrl swaps only the scheme and host for the test server's base
 * URL. JsonUtils.objBeanToList turns a lone object into a one-item list. The CommonUtils helpers
 * give the expected results for phone numbers, the password hash and number parsing.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.bean.LogisticsBeen;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules and error paths the other tests rest on. */
public class RulesTest extends AppTest {

    @Test
    public void unreachableServerShowsTheLinkFailure() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The server is stopped after the screen has started, so only the login request meets the
        // dead link.
        server.stop();
        type(login, R.id.activity_login_et_phone, PHONE);
        type(login, R.id.activity_login_et_psw, PASSWORD);
        login.findViewById(R.id.activity_login_tv_login).performClick();
        waitFor(() -> login.getString(R.string.failure_link).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void httpErrorGoesToOnErrAndNeverToOnSucceeded() throws Exception {
        String[] got = new String[1];
        // The path is one the server does not serve; the test expects a 404 through onErr.
        BaseOkGoUtils.getOkGo("https://www.shop.example/api/No/Such", new ResultListener() {
            public void onSucceeded(Object object) {
                got[0] = "succeeded";
            }

            public void onFailed(String msg) {
                got[0] = "failed";
            }

            public void onErr(String msg) {
                got[0] = "err " + msg;
            }
        });
        waitFor(() -> got[0] != null);
        // got[0] holds whichever callback fired. Its text must begin with "err 404", and the
        // assertion message shows the actual value if not.
        assertTrue(got[0], got[0].startsWith("err 404"));
    }

    @Test
    public void serverSettingReplacesOnlyTheHostKeepingPathAndQuery() {
        // Only the part before the path changes; /api/Market/OperateClothes?isTemp=0 follows the
        // base URL unchanged.
        assertEquals(server.baseUrl() + "/api/Market/OperateClothes?isTemp=0",
                BaseOkGoUtils.serverUrl("https://www.clothes-market.example/api/Market/OperateClothes?isTemp=0"));
    }

    @Test
    public void aSingleObjectInDatasIsReadAsAOneItemList() {
        List<LogisticsBeen> list = JsonUtils.objBeanToList("{\"AcceptStation\":\"已签收\"}", LogisticsBeen.class);
        assertEquals(1, list.size());
        assertEquals("已签收", list.get(0).getAcceptStation());
    }

    @Test
    public void phoneNumbersAndPasswordHashAsTheServerKeepsThem() {
        // 19912345678 passes, and 12912345678 differs from it only in the second digit yet fails.
        // The ten-digit 1381234567 fails.
        assertTrue(CommonUtils.isMobileNO("19912345678"));
        assertFalse(CommonUtils.isMobileNO("12912345678"));
        assertFalse(CommonUtils.isMobileNO("1381234567"));
        // The store keeps user 104's password as the same hash that CommonUtils.md5 gives for
        // PASSWORD.
        assertEquals(server.store.users.get(104).get("Password").getAsString(), CommonUtils.md5(PASSWORD));
        // string2Int drops the fraction of "12.9", giving 12, and gives 0 for text that is not a
        // number.
        assertEquals(12, CommonUtils.string2Int("12.9"));
        assertEquals(0, CommonUtils.string2Int("两个"));
    }
}
