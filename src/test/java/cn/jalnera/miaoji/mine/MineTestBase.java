package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.calendar.widget.CalendarView;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.util.ConsigneeAddressFileIOUtils;
import cn.jalnera.miaoji.mine.activity.EditConsigneeInfoActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;
import cn.jalnera.miaoji.mine.fragment.NewMeFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The "me" tab of the main screen after logging in, and the screens it opens. */
public abstract class MineTestBase extends AppTest {
    protected MainNewActivity main;

    /**
     * ButterKnife's debounced clicks are switched off by a static flag until a main-looper post
     * switches them on again; a test that ends right after such a click drops that post, so the flag
     * is switched on here as the post would.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in as the seed user 104, starts the main screen and opens its "me" tab. */
    protected View openMe() throws Exception {
        return openMe(PHONE);
    }

    /** Logs in with the phone (password 123456), starts the main screen and opens its "me" tab. */
    protected View openMe(String phone) throws Exception {
        return openMe(phone, PASSWORD);
    }

    protected View openMe(String phone, String password) throws Exception {
        // a phone whose shared storage is mounted (the saved consignee address lives there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConsigneeAddressFileIOUtils.getInstance().deletes();
        logIn(phone, password);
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
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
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
        } while (request.intent.getComponent() == null || !type.getName().equals(request.intent.getComponent().getClassName()));
        return start(type, request.intent);
    }

    /** Waits until from starts a screen of the type for a result (after a server answer), then starts it. */
    protected <T extends Activity> T awaitForResult(Activity from, Class<T> type) throws Exception {
        waitFor(() -> {
            request = shadowOf(from).getNextStartedActivityForResult();
            return request != null && request.intent.getComponent() != null
                    && type.getName().equals(request.intent.getComponent().getClassName());
        });
        return start(type, request.intent);
    }

    /** Waits until from starts a screen of the type (after a server answer), then starts it. */
    protected <T extends Activity> T await(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && type.getName().equals(next[0].getComponent().getClassName());
        });
        return start(type, next[0]);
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

    /** The wheels of the latest picker dialog; clicks its view showing the text click, if given. */
    protected static List<NumberPicker> pickerWheels(String click) {
        List<NumberPicker> wheels = new ArrayList<>();
        View clicked = walk(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels, click);
        if (clicked != null) {
            clicked.performClick();
        }
        return wheels;
    }

    private static View walk(View view, List<NumberPicker> wheels, String text) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView && text != null && text.equals(((TextView) view).getText().toString())) {
            return view;
        } else if (view instanceof ViewGroup) {
            View found = null;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = walk(((ViewGroup) view).getChildAt(i), wheels, text);
                found = found == null ? v : found;
            }
            return found;
        }
        return null;
    }

    /** An order of the user in the given state, copied from the server's seed order of user 102. */
    protected JsonObject order(int user, int state) {
        JsonObject order = server.store.orders.get(0).deepCopy();
        order.addProperty("Code", "R" + user + state + "0001");
        order.addProperty("UserId", user);
        order.addProperty("State", state);
        order.addProperty("CreateDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        server.store.orders.add(order);
        return order;
    }

    /** An unused new-user rent coupon of user 104, valid from 2020 to 2099. */
    protected static JsonObject coupon(String code, String valType, String val) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("Code", code);
        coupon.addProperty("Type", "newuser_rent");
        coupon.addProperty("TypeName", "新人专享");
        coupon.addProperty("Val", val);
        coupon.addProperty("ValType", valType);
        coupon.addProperty("StartDateTime", "2020-01-01");
        coupon.addProperty("EndDateTime", "2099-12-31");
        coupon.addProperty("UserId", 104);
        coupon.addProperty("Used", false);
        return coupon;
    }

    /** Opens the bag from the "me" tab (logging in first) and waits until its grid shows two cells. */
    protected MyClothesBagActivity openBag() throws Exception {
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        RecyclerView cells = bag.findViewById(R.id.f_clothes_grids_rec);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 2);
        return bag;
    }

    /** The order screen the bag opens when its order is confirmed. */
    protected MyOrderMsgActivity orderScreen() throws Exception {
        MyClothesBagActivity bag = openBag();
        bag.findViewById(R.id.f_my_clothes_bag_confirm_orders_ll).performClick();
        return awaitForResult(bag, MyOrderMsgActivity.class);
    }

    /** Opens a tab of the bag screen by its title. */
    protected static void tab(Activity bag, String title) {
        textView(bag.findViewById(R.id.my_clothes_bag_indicator), title).performClick();
    }

    /** Fills the consignee through its screen and comes back to the order. */
    protected void fillConsignee(MyOrderMsgActivity order) throws Exception {
        order.findViewById(R.id.a_order_msg_consignee_info_rl).performClick();
        EditConsigneeInfoActivity consignee = followForResult(order, EditConsigneeInfoActivity.class);
        type(consignee, R.id.a_edit_consignee_name_et, "张三");
        type(consignee, R.id.a_edit_consignee_tel_et, "13800000001");
        consignee.findViewById(R.id.a_edit_consignee_area_rl).performClick();
        pickerWheels("确定");
        type(consignee, R.id.a_edit_consignee_area_details_et, "朝阳路1号");
        consignee.findViewById(R.id.common_toolbar_right_text).performClick();
        assertEquals(true, consignee.isFinishing());
        resume(order);
        assertEquals("张三", text(order, R.id.a_order_msg_consignee_tv));
    }

    /** Picks the 10th of next month as the delivery date. */
    protected void pickDeliveryDay(MyOrderMsgActivity order) throws Exception {
        order.findViewById(R.id.rl_time).performClick();
        Calendar day = pickDayOfNextMonth(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_mains_tv_ok).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()), text(order, R.id.a_order_msg_select_time_tv));
    }

    /** Taps a day of next month in the delivery-date calendar. */
    protected Calendar pickDayOfNextMonth(int dayOfMonth) throws Exception {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.nextmonth).performClick();
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        waitFor(() -> {
            layOut(dialog);
            return pager.getChildCount() > 0;
        });
        CalendarView month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof CalendarView && ((CalendarView) page).getPagePosition() == pager.getCurrentItem()) {
                month = (CalendarView) page;
            }
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        int column = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        float cell = month.getWidth() / 7f;
        float x = (column % 7) * cell + cell / 2;
        float y = (column / 7) * cell * 0.8f + cell * 0.4f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return day;
    }
}
