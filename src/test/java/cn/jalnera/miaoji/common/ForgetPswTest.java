/*
 * Resets the password from the login screen's forgot link. An empty verification code is first
 * refused with a toast. Then a code is requested, read back for the phone and the reset purpose,
 * and the new password is submitted. Logging in afterwards with that password yields user 104.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.ForgetPswActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset the password by SMS code, then log in with the new one. */
public class ForgetPswTest extends AppTest {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_tv_forget_pwd).performClick();
        ForgetPswActivity forget = start(ForgetPswActivity.class, shadowOf(login).getNextStartedActivity());
        type(forget, R.id.activity_forget_psw_et_phone, PHONE);
        type(forget, R.id.activity_forget_psw_et_psw, "newpass1");

        forget.findViewById(R.id.activity_forget_psw_tv_refresh_psw).performClick();
        // The toast is read at once, without waiting, so this refusal comes before any server
        // answer.
        assertEquals("验证码不能为空哦!", ShadowToast.getTextOfLatestToast());

        forget.findViewById(R.id.activity_forget_psw_tv_get_verification_code).performClick();
        // code(...) looks the code up under the phone followed by "|forget_password", the same
        // phone|purpose form RegisterTest uses with "|register".
        type(forget, R.id.activity_forget_psw_et_verification_code, code(PHONE + "|forget_password"));
        forget.findViewById(R.id.activity_forget_psw_tv_refresh_psw).performClick();
        // The screen finishes only after the server accepts the reset, so the success toast is
        // read after that.
        waitFor(forget::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        logIn(PHONE, "newpass1");
        assertEquals(104, FileIOUtils.getInstance().getUserId());
    }
}
