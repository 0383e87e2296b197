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

/** Job 4: register from the login screen, then log in from the prefilled login screen. */
public class RegisterTest extends AppTest {

    @Test
    public void registerThenLogInWithThePrefilledForm() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_tv_register).performClick();
        RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.activity_register_et_user)).setText("小喵");
        ((EditText) register.findViewById(R.id.activity_register_et_phone)).setText("13800000002");
        EditText password = register.findViewById(R.id.activity_register_et_psw);
        password.setText("12345");
        register.findViewById(R.id.activity_register_tv_register).performClick();
        assertEquals("密码长度不能小于6位哦!", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.activity_register_tv_get_verification_code).performClick();
        waitFor(() -> server.store.codes.containsKey("13800000002|register"));
        String code = server.store.codes.get("13800000002|register").get("Code").getAsString();
        password.setText("miao2024");
        ((EditText) register.findViewById(R.id.activity_register_et_verification_code)).setText(code);
        register.findViewById(R.id.activity_register_tv_register).performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Intent toLogin = shadowOf(register).getNextStartedActivity();
        LoginActivity again = start(LoginActivity.class, toLogin);
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.activity_login_et_phone)).getText().toString());
        again.findViewById(R.id.activity_login_tv_login).performClick();
        waitFor(() -> FileIOUtils.getInstance().isLogin());
        assertEquals("小喵", FileIOUtils.getInstance().getUserInfoBean().getNickName());
    }
}
