package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.ForgetPswActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 5: reset the password by SMS code, then log in with the new one. */
public class ForgetPswTest extends AppTest {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_tv_forget_pwd).performClick();
        ForgetPswActivity forget = start(ForgetPswActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) forget.findViewById(R.id.activity_forget_psw_et_phone)).setText(PHONE);
        ((EditText) forget.findViewById(R.id.activity_forget_psw_et_psw)).setText("newpass1");

        forget.findViewById(R.id.activity_forget_psw_tv_refresh_psw).performClick();
        assertEquals("验证码不能为空哦!", ShadowToast.getTextOfLatestToast());

        forget.findViewById(R.id.activity_forget_psw_tv_get_verification_code).performClick();
        waitFor(() -> server.store.codes.containsKey(PHONE + "|forget_password"));
        String code = server.store.codes.get(PHONE + "|forget_password").get("Code").getAsString();
        ((EditText) forget.findViewById(R.id.activity_forget_psw_et_verification_code)).setText(code);
        forget.findViewById(R.id.activity_forget_psw_tv_refresh_psw).performClick();
        waitFor(forget::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        logIn(PHONE, "newpass1");
        assertEquals(104, FileIOUtils.getInstance().getUserId());
    }
}
