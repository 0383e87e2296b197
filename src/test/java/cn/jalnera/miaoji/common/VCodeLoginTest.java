/*
 * Logs in by SMS code from the login screen. A malformed phone number gets a toast. A valid PHONE
 * asks the server for a code, and entering the code the server issued logs in. After that, both
 * screens finish, user 104 is stored, and the token header OkGo sends maps to 104 on the server.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.VCodeLoginActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and SMS code, from the login screen. */
public class VCodeLoginTest extends AppTest {

    @Test
    public void codeFromTheServerLogsInAndClosesTheLoginScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_tv_v_code).performClick();
        VCodeLoginActivity vcode = start(VCodeLoginActivity.class, shadowOf(login).getNextStartedActivity());
        EditText phone = vcode.findViewById(R.id.activity_v_code_login_et_phone);

        // This 11-digit number is rejected before any code is requested; the toast is the only
        // outcome.
        phone.setText("23800000001");
        vcode.findViewById(R.id.a_v_code_login_get_v_code).performClick();
        assertEquals("手机号不对哦!", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        vcode.findViewById(R.id.a_v_code_login_get_v_code).performClick();
        // The code is looked up by PHONE joined to "login" with a bar, so it must be the one
        // issued for this phone for logging in.
        type(vcode, R.id.activity_v_code_login_et_verification_code, code(PHONE + "|login"));
        vcode.findViewById(R.id.activity_v_code_login_tv_login).performClick();
        // Success must finish the login screen too, not just the code screen.
        waitFor(() -> vcode.isFinishing() && login.isFinishing());
        assertEquals(104, FileIOUtils.getInstance().getUserId());
        // The token in OkGo's common headers must be the one the server's token store holds for
        // user 104.
        assertEquals(Integer.valueOf(104), server.store.tokens.get(OkGo.getInstance().getCommonHeaders().get("token")));
    }
}
