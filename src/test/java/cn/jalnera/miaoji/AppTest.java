package cn.jalnera.miaoji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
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

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Starts a screen and lets its first requests be answered (MainNewActivity swaps the session token). */
    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The screen comes back to the front (after a screen it opened has closed). */
    protected void resume(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** The user backs out of the screen: it is destroyed, with its fragments. */
    protected void leave(Activity activity) {
        activity.finish();
        controllers.get(activity).pause().stop().destroy();
    }

    /** Logs in through the app's login screen, as a person would. */
    protected void logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.activity_login_et_phone, phone);
        type(login, R.id.activity_login_et_psw, password);
        View button = login.findViewById(R.id.activity_login_tv_login);
        button.performClick();
        waitFor(() -> FileIOUtils.getInstance().isLogin() && login.isFinishing());
    }

    protected void logIn() throws Exception {
        logIn(PHONE, PASSWORD);
    }

    /** Waits until the server has made the SMS code for the key (phone|purpose), then returns it. */
    protected String code(String key) throws Exception {
        waitFor(() -> server.store.codes.containsKey(key));
        return server.store.codes.get(key).get("Code").getAsString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first text view under root showing the text. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the latest popup is showing and holds a view of the id. */
    protected static boolean popupWith(int id) {
        return popup() != null && popup().isShowing() && popup().getContentView().findViewById(id) != null;
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
