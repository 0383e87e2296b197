/*
 * Walks the settings screen against the in-memory server, then checks server.store after each
 * step. The screen is opened from the profile tab for a result. The password is changed with a
 * verification code, after a too-short one is refused on the screen, then the phone number is
 * changed. Logging out returns the result to the main screen, which goes back to its first tab.
 * Every server check reads user 104. A second test only toggles the eye icon and reads the
 * password field's transformation method.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.mine.activity.ModifyPswActivity;
import cn.jalnera.miaoji.mine.activity.ModifyTelActivity;
import cn.jalnera.miaoji.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings — change the password, change the phone, log out. */
public class SettingsTest extends MineTestBase {

    @Test
    public void changesPasswordAndPhoneThenLogsOut() throws Exception {
        openMe();
        me.findViewById(R.id.common_toolbar_right_img).performClick();
        // Settings is started for a result, which is why it is followed with followForResult and
        // later handed back with giveBack.
        SettingActivity settings = followForResult(main, SettingActivity.class);
        assertEquals("V1.0", text(settings, R.id.tv_version));

        settings.findViewById(R.id.a_setting_modify_psw_rl).performClick();
        ModifyPswActivity psw = follow(settings, ModifyPswActivity.class);
        // The code is requested before it is typed. code(...) is given the phone and the purpose
        // joined by "|", here the current PHONE with "modify_password".
        psw.findViewById(R.id.tv_get_code).performClick();
        type(psw, R.id.edt_code, code(PHONE + "|modify_password"));
        type(psw, R.id.edt_password, "12345");
        psw.findViewById(R.id.tv_confirm_modify_password).performClick();
        // A five-character password is refused by the screen itself with the minimum-length toast,
        // and the same screen is then reused with six characters.
        assertEquals("密码长度不能小于6位哦!", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.edt_password, "654321");
        psw.findViewById(R.id.tv_confirm_modify_password).performClick();
        // Accepting the change ends the screen, so finishing is the sign that the request went
        // through.
        waitFor(psw::isFinishing);
        // The stored password is compared with CommonUtils.md5 of the new text, not with the plain
        // text.
        assertEquals(CommonUtils.md5("654321"), server.store.users.get(104).get("Password").getAsString());

        settings.findViewById(R.id.a_setting_modify_tel_rl).performClick();
        ModifyTelActivity tel = follow(settings, ModifyTelActivity.class);
        type(tel, R.id.tel_et, "13700000002");
        // The code is requested after the new number is typed, and its key uses that new number
        // with "change_phone".
        tel.findViewById(R.id.v_code_tv).performClick();
        type(tel, R.id.v_code_et, code("13700000002|change_phone"));
        tel.findViewById(R.id.confirm_modify_tel_bt).performClick();
        // The change answers asynchronously, so the test waits for the success toast before
        // reading the stored phone.
        waitFor(() -> "修改手机号成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13700000002", server.store.users.get(104).get("Phone").getAsString());

        settings.findViewById(R.id.a_setting_log_out).performClick();
        // Log-out finishes settings and clears the stored login at once, so both are checked
        // without waiting.
        assertTrue(settings.isFinishing());
        assertFalse(FileIOUtils.getInstance().isLogin());
        giveBack(main, settings);
        // After giveBack delivers the settings result, main has its first tab checked.
        assertTrue(((RadioButton) main.findViewById(R.id.tab_one)).isChecked());
    }

    /** The eye icon shows the new password on the first tap and hides it on the second. */
    @Test
    public void eyeIconShowsPasswordOnFirstTap() throws Exception {
        openMe();
        me.findViewById(R.id.common_toolbar_right_img).performClick();
        SettingActivity settings = followForResult(main, SettingActivity.class);
        settings.findViewById(R.id.a_setting_modify_psw_rl).performClick();
        ModifyPswActivity psw = follow(settings, ModifyPswActivity.class);
        EditText password = psw.findViewById(R.id.edt_password);
        psw.findViewById(R.id.iv_watch_password).performClick();
        // The first tap switches the field to HideReturnsTransformationMethod, which shows the
        // text, and the second tap restores the password mask.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        psw.findViewById(R.id.iv_watch_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
