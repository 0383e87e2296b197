package cn.jalnera.miaoji.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.mine.fragment.NewMeFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The "me" tab of the main screen after logging in, and the screens it opens. */
public abstract class MineTestBase extends AppTest {
    protected MainNewActivity main;

    /** Logs in as the seed user 104, starts the main screen and opens its "me" tab. */
    protected View openMe() throws Exception {
        logIn();
        main = start(MainNewActivity.class);
        main.findViewById(R.id.tab_four).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_bag) != null);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewMeFragment) {
                me = fragment.getView();
            }
        }
        return me;
    }

    /** The "me" tab's view. */
    protected View me;

    /** Clicks a view of the "me" tab and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openFromMe(int id, Class<T> type) throws Exception {
        me.findViewById(id).performClick();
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

    /** Starts the screen that from last started for a result, and returns that request. */
    protected <T extends Activity> T followForResult(Activity from, Class<T> type) {
        do {
            request = shadowOf(from).getNextStartedActivityForResult();
            if (request == null) {
                throw new AssertionError("expected " + type.getSimpleName() + " to start for a result");
            }
        } while (!type.getName().equals(request.intent.getComponent().getClassName()));
        return start(type, request.intent);
    }

    /** Hands the result that sub finished with back to from, for the last request. */
    protected void giveBack(Activity from, Activity sub) {
        shadowOf(from).receiveResult(request.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    protected ShadowActivity.IntentForResult request;

    /** A bag item as the server keeps it: garment (rent and deposit) or accessory (flat price). */
    protected static JsonObject item(String comb, String clothId, String size, String title, int rent, int price, int deposit) {
        JsonObject item = new JsonObject();
        item.addProperty("ClothCombCode", comb);
        item.addProperty("ClothId", clothId);
        item.addProperty("Size", size);
        item.addProperty("ClothTitle", title);
        item.addProperty("CombTitle", comb);
        item.addProperty("Type", rent > 0 ? "出租" : "购买");
        item.addProperty("RentPrice", rent);
        item.addProperty("Price", price);
        item.addProperty("DepositPrice", deposit);
        item.addProperty("GoOnPrice", 30);
        item.addProperty("Picture", "seed_c01a.png");
        return item;
    }

    /** Puts cells of items into the user's bag on the server. */
    protected void bag(int user, JsonObject[]... cells) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject[] items : cells) {
            JsonArray array = new JsonArray();
            for (JsonObject item : items) {
                array.add(item);
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("CellNo", list.size() + 1);
            cell.add("Items", array);
            list.add(cell);
        }
        server.store.cells.put(user, list);
    }

    /** Lays a list out so that its rows exist as child views. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /** The screens of this app that from started since last asked, by class name. */
    protected static List<String> startedScreens(Activity from) {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
