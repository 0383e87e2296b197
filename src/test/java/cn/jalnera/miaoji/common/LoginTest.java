/*
 * Logs in three times on one screen. A ten-digit phone is refused at once. A wrong password is
 * refused by the server and leaves FileIOUtils logged out. The right password stores user 104 and
 * its nickname, finishes the screen, maps the common token header to 104 in the store, and signs
 * the chat SDK in as miaoji_104.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password. */
public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.activity_login_et_phone);
        EditText password = login.findViewById(R.id.activity_login_et_psw);

        // This number has ten digits, one short, so it fails the phone check, and the toast is
        // asserted immediately.
        phone.setText("1380000000");
        password.setText(PASSWORD);
        login.findViewById(R.id.activity_login_tv_login).performClick();
        assertEquals("手机号不对哦!", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        password.setText("654321");
        login.findViewById(R.id.activity_login_tv_login).performClick();
        // A wrong password needs a server round trip, hence the wait on the toast text.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FileIOUtils.getInstance().isLogin());

        password.setText(PASSWORD);
        login.findViewById(R.id.activity_login_tv_login).performClick();
        // Waiting for both the stored session and the finishing screen keeps the checks below from
        // reading a half-finished login.
        waitFor(() -> FileIOUtils.getInstance().isLogin() && login.isFinishing());
        assertEquals(104, FileIOUtils.getInstance().getUserId());
        assertEquals("喵测", FileIOUtils.getInstance().getUserInfoBean().getNickName());
        // the session goes out as the token header of every later request
        assertEquals(Integer.valueOf(104), server.store.tokens.get(OkGo.getInstance().getCommonHeaders().get("token")));
        // The chat login user is miaoji_ plus the user id, here 104. It is set asynchronously, so
        // it is polled.
        waitFor(() -> "miaoji_104".equals(TIMManager.getInstance().getLoginUser()));
    }
}
