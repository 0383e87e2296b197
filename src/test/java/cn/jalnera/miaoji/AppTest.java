package cn.jalnera.miaoji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import appserver.AppServer;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import com.lzy.okgo.OkGo;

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
        settle();
        // Close the windows left open: work still running for them (a code countdown's Timer) must not lay them
        // out in a later test, where they no longer belong to any application.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        System.clearProperty(BaseOkGoUtils.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until every request the app has sent is answered and its answer handled. */
    protected void settle() {
        try {
            waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. The condition is
     * read under the server's lock, so it never sees an action half done.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (server.store) {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Starts a screen and lets its first requests be answered (MainNewActivity swaps the session token). */
    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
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
