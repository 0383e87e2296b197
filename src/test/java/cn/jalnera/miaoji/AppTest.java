package cn.jalnera.miaoji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import appserver.AppServer;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh app server stand-in on a free loopback port for each test, the
 * app's setting pointed at it, nobody logged in; waitFor runs the main looper while the server's
 * answers come in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A user of the server's seed data. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        server.start(0);
        System.setProperty(BaseOkGoUtils.SERVER_PROPERTY, server.baseUrl());
        FileIOUtils.getInstance().deletes();
    }

    @After
    public void stopServer() {
        System.clearProperty(BaseOkGoUtils.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the app's login screen, as a person would. */
    protected void logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_et_psw)).setText(password);
        View button = login.findViewById(R.id.activity_login_tv_login);
        button.performClick();
        waitFor(() -> FileIOUtils.getInstance().isLogin() && login.isFinishing());
    }

    protected void logIn() throws Exception {
        logIn(PHONE, PASSWORD);
    }
}
