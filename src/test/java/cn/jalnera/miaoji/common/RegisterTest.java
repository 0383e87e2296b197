/*
 * Opens registration from the login screen. A five-character password is refused. Then a code is
 * requested, read back for the phone and the register purpose, and the user registers. The login
 * screen that registration starts must show the new phone. Pressing login there, with nothing
 * typed, logs the new user in under the nickname given.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.RegisterActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen, then log in from the prefilled login screen. */
public class RegisterTest extends AppTest {

    @Test
    public void registerThenLogInWithThePrefilledForm() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_tv_register).performClick();
        RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(register, R.id.activity_register_et_user, "小喵");
        type(register, R.id.activity_register_et_phone, "13800000002");
        EditText password = register.findViewById(R.id.activity_register_et_psw);
        // Five characters is one below the minimum of six in the toast, and the refusal is
        // asserted at once.
        password.setText("12345");
        register.findViewById(R.id.activity_register_tv_register).performClick();
        assertEquals("密码长度不能小于6位哦!", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.activity_register_tv_get_verification_code).performClick();
        // The code is requested before it is read. code(...) finds it under the phone followed by
        // "|register".
        String code = code("13800000002|register");
        password.setText("miao2024");
        type(register, R.id.activity_register_et_verification_code, code);
        register.findViewById(R.id.activity_register_tv_register).performClick();
        // Registration finishes the screen only after the server accepts it, so the success toast
        // is read after that.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Intent toLogin = shadowOf(register).getNextStartedActivity();
        LoginActivity again = start(LoginActivity.class, toLogin);
        assertEquals("13800000002", text(again, R.id.activity_login_et_phone));
        // No password is typed on this screen, so the login succeeds only with what registration
        // handed to it.
        again.findViewById(R.id.activity_login_tv_login).performClick();
        waitFor(() -> FileIOUtils.getInstance().isLogin());
        assertEquals("小喵", FileIOUtils.getInstance().getUserInfoBean().getNickName());
    }
}
