package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.jishi.activity.PushSkillActivity;
import cn.jalnera.miaoji.jishi.been.JiShiMenu;
import cn.jalnera.miaoji.jishi.fragment.JiShiFragment;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Shared steps of the market (jishi) tests: the market tab, list rows, comments, the publish forms. */
public abstract class JishiTest extends AppTest {

    /** MainNewActivity with its market tab chosen; waits until the market feed has come in. */
    protected JiShiFragment openMarketTab(MainNewActivity main) throws Exception {
        main.findViewById(R.id.tab_three).performClick();
        waitFor(() -> marketFragment(main) != null && marketFragment(main).getView() != null
                && list(marketFragment(main).getView()).getAdapter() != null);
        return marketFragment(main);
    }

    private static JiShiFragment marketFragment(MainNewActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JiShiFragment) {
                return (JiShiFragment) f;
            }
        }
        return null;
    }

    protected static ListView list(View root) {
        return (ListView) root.findViewById(R.id.listview);
    }

    protected static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.listview);
    }

    protected static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The row the list's adapter draws for a position, as the list shows it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of the list. */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** Taps the market home's icon menu entry with this name. */
    protected static void tapMenu(JiShiFragment market, String name) {
        GridView menu = (GridView) market.getView().findViewById(R.id.gv_top_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (name.equals(((JiShiMenu) menu.getAdapter().getItem(i)).getName())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** Starts the screen the given one asked for, checking which it is. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** A detail screen's comment bar: tap it, type, send. */
    protected static void comment(Activity detail, String text) {
        detail.findViewById(R.id.tv_comment).performClick();
        type(detail, R.id.edt_content, text);
        detail.findViewById(R.id.tv_push_comment).performClick();
    }

    /** Reply to the first comment of a detail screen. */
    protected static void replyToFirst(Activity detail, String text) {
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.activity_picture_message_discuss);
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 2400);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_head).performClick();
        type(detail, R.id.edt_content, text);
        detail.findViewById(R.id.tv_push_comment).performClick();
    }

    protected static int comments(Activity detail) {
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.activity_picture_message_discuss);
        return comments.getAdapter() == null ? -1 : comments.getAdapter().getItemCount();
    }

    /** The post the server holds with that title. */
    protected JsonObject posted(String title) {
        for (JsonObject p : server.store.posts.values()) {
            if (title.equals(p.get("Title").getAsString())) {
                return p;
            }
        }
        throw new AssertionError("not posted: " + title);
    }

    /** The publish overlay of the main screen: open it and choose an entry (e.g. R.id.ll_push_skill). */
    protected static void publish(MainNewActivity main, int entry) {
        main.findViewById(R.id.ll_push_tab).performClick();
        main.findViewById(entry).performClick();
    }

    /**
     * Logs in and opens the skill form from the main screen's publish overlay; waits until its
     * suggested tags, price units and upload token have come in.
     */
    protected PushSkillActivity skillForm() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_skill);
        PushSkillActivity form = follow(main, PushSkillActivity.class);
        FlowLayout suggested = (FlowLayout) form.findViewById(R.id.issue_his_flowLayout);
        GridView units = (GridView) form.findViewById(R.id.mgv_unit);
        waitFor(() -> suggested.getChildCount() == 5 && units.getAdapter() != null && !server.store.qiniuTokens.isEmpty());
        return form;
    }

    /**
     * Fills the skill form: name, detail, a suggested tag, the price unit at that position of the
     * unit grid (or the one checked by default when null), price, place and contacts.
     */
    protected static void fillSkill(PushSkillActivity form, String name, String detail, String tag, Integer unit, String price) {
        type(form, R.id.edt_name, name);
        type(form, R.id.edt_detail, detail);
        tapText(form.findViewById(R.id.issue_his_flowLayout), tag);
        if (unit != null) {
            GridView units = (GridView) form.findViewById(R.id.mgv_unit);
            units.performItemClick(units.getAdapter().getView(unit, null, units), unit, unit);
        }
        type(form, R.id.edt_price, price);
        pickPlace(form);
        type(form, R.id.edt_phone, "13800000001");
        type(form, R.id.edt_qq, "123456");
    }

    /** Taps the picture grid's last cell (the camera cell) and returns photos from the picker. */
    protected void pickPhotos(Activity screen, int count) throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.gv_select_pic);
        int before = grid.getAdapter().getCount();
        grid.getAdapter().getView(before - 1, null, grid).findViewById(R.id.iv_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageItem item = photo();
            item.width = 600;
            item.height = 800;
            photos.add(item);
        }
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
        waitFor(() -> grid.getAdapter().getCount() == before + count);
    }

    /** A small picture file as the picker returns it. */
    protected static ImageItem photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        return item;
    }

    /** Opens the place row's picker and confirms what it shows. */
    protected static void pickPlace(Activity screen) {
        screen.findViewById(R.id.ll_address).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Taps the view under root that shows exactly this text. */
    protected static void tapText(View root, String text) {
        View found = textView(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        found.performClick();
    }
}
