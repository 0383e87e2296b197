package cn.jalnera.miaoji.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;

import org.robolectric.RuntimeEnvironment;

/** The "me" tab of the main screen after logging in, and the screens it opens. */
public abstract class MineTestBase extends AppTest {
    protected MainNewActivity main;

    /** Logs in as the seed user 104, starts the main screen and opens its "me" tab. */
    protected View openMe() throws Exception {
        logIn();
        main = start(MainNewActivity.class);
        main.findViewById(R.id.tab_four).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_bag) != null);
        return main.findViewById(R.id.fl_content);
    }

    /** Clicks a view of the "me" tab and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openFromMe(int id, Class<T> type) throws Exception {
        main.findViewById(id).performClick();
        return follow(main, type);
    }

    /** Starts the screen that from last started, checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
