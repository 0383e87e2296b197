/*
 * Exercises the publish screen for cos shows against the in-memory server. The first test fills
 * the fields and has a tagless post refused. It then adds a suggested tag and a typed tag, picks
 * the running event, and returns two photos from the picker. It opens the first photo full screen,
 * deletes the second and publishes. It then finds the show by title in server.store and checks its
 * tags, event, user and upload count. The other tests cover a repeated tag, a badly sized photo
 * and an expired session. The helpers build the screen, a grid cell and a temporary photo file.
 */
package cn.jalnera.miaoji.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.picture.activity.BrowsePhotoActivity;
import cn.jalnera.miaoji.picture.activity.IssueActivity;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Publish a cos show; look at the chosen photos full screen and drop one. */
public class IssueTest extends AppTest {

    @Test
    public void pickPhotosTagsAndEventThenPublish() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        main.findViewById(R.id.ll_push_tab).performClick();
        main.findViewById(R.id.ll_push_show_pic).performClick();
        // The screen is started from the intent that the tab click queued on main, so it gets the
        // same extras the app passes.
        IssueActivity issue = start(IssueActivity.class, shadowOf(main).getNextStartedActivity());
        FlowLayout suggested = issue.findViewById(R.id.issue_his_flowLayout);
        ListView events = issue.findViewById(R.id.listview_activity);
        // Suggested tags and the events list both load asynchronously, so the test waits for both
        // before counting events.
        waitFor(() -> suggested.getChildCount() > 0 && events.getAdapter() != null);
        // the one running picture event, and "不参加活动"
        assertEquals(2, events.getAdapter().getCount());

        type(issue, R.id.edt_title, "璃月夜行");
        type(issue, R.id.edt_original, "原神");
        type(issue, R.id.edt_cos_name, "刻晴");
        assertEquals("喵测", text(issue, R.id.edt_cn));
        issue.findViewById(R.id.tv_post_show_pic).performClick();
        // With title, work and character filled but no tag, posting is refused with the add-a-tag
        // toast.
        assertEquals("请添加标签", ShadowToast.getTextOfLatestToast());

        // a suggested tag, and one typed in
        FlowLayout chosen = issue.findViewById(R.id.issue_flowLayout);
        // Suggested tag 1 is added to the chosen row. That row keeps one extra trailing child
        // besides its tags (the second test counts 2 after one tag), and clicking it comes before
        // typing a tag.
        suggested.getChildAt(1).performClick();
        chosen.getChildAt(chosen.getChildCount() - 1).performClick();
        type(issue, R.id.activity_issue_et, "夜景");
        issue.findViewById(R.id.tv_add).performClick();
        // Chosen tags are labelled with their text followed by " ×", in the order they were added.
        assertEquals("原神 ×", ((TextView) chosen.getChildAt(0)).getText().toString());
        assertEquals("夜景 ×", ((TextView) chosen.getChildAt(1)).getText().toString());

        issue.findViewById(R.id.ll_activity).performClick();
        // Position 0 is the running event; the other entry is the opt-out.
        events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
        assertEquals("夏日晒图大赛", text(issue, R.id.tv_yes_or_no));

        // two photos from the picker, uploaded to Qiniu
        GridView grid = issue.findViewById(R.id.gv_select_pic);
        // Cell 0 of an empty grid is the add cell, and tapping it starts the picker for a result.
        cell(grid, 0).findViewById(R.id.iv_item).performClick();
        Intent picker = shadowOf(issue).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        photos.add(photo("b.jpg"));
        // receiveResult plays back the picker returning two images under ImagePicker's result code
        // and extra.
        shadowOf(issue).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
        // Three cells are two photos plus the add cell.
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // full screen from the first photo, then drop the second
        cell(grid, 0).findViewById(R.id.iv_item).performClick();
        BrowsePhotoActivity browse = start(BrowsePhotoActivity.class, shadowOf(issue).getNextStartedActivity());
        // Opening from the first photo shows its position out of the two photos, "1/2".
        assertEquals("1/2", text(browse, R.id.a_browse_photo_tv));
        cell(grid, 1).findViewById(R.id.iv_delete).performClick();
        // Deleting the second photo leaves one photo and the add cell, which is 2 cells.
        assertEquals(2, grid.getAdapter().getCount());

        issue.findViewById(R.id.tv_post_show_pic).performClick();
        waitFor(issue::isFinishing);
        JsonObject published = null;
        // Shows are looked up by title, so other seeded shows in the store do not matter.
        for (JsonObject p : server.store.showPics.values()) {
            if ("璃月夜行".equals(p.get("Title").getAsString())) {
                published = p;
            }
        }
        // Tags are joined with ";" in the order chosen. The single QiNius entry matches the one
        // photo left.
        assertEquals("原神;夜景", published.get("Tag").getAsString());
        assertEquals("801", published.get("ActivityId").getAsString());
        assertEquals(104, published.get("UserId").getAsInt());
        assertEquals(1, published.getAsJsonArray("QiNius").size());
    }

    @Test
    public void aTooTallPhotoAndATagTwiceAreRefused() throws Exception {
        logIn();
        IssueActivity issue = open();
        FlowLayout suggested = issue.findViewById(R.id.issue_his_flowLayout);
        suggested.getChildAt(0).performClick();
        // A second click on the same suggestion is refused, so the chosen row still holds one tag
        // plus its trailing child.
        suggested.getChildAt(0).performClick();
        assertEquals("该标签已经存在了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((FlowLayout) issue.findViewById(R.id.issue_flowLayout)).getChildCount());

        GridView grid = issue.findViewById(R.id.gv_select_pic);
        cell(grid, 0).findViewById(R.id.iv_item).performClick();
        Intent picker = shadowOf(issue).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> photos = new ArrayList<>();
        photos.add(photo("ok.jpg"));
        ImageItem tall = photo("tall.jpg");
        tall.width = 100;
        // At 100x700 the photo is refused by name. The grid count of 1 shows that only the add
        // cell remains, so ok.jpg is not kept either.
        tall.height = 700;
        photos.add(tall);
        shadowOf(issue).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
        assertEquals("您选择的图片【tall.jpg】尺寸不符合规范，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void withAnExpiredSessionThePickerDoesNotOpen() throws Exception {
        logIn();
        // Clearing the server's tokens leaves the client's stored token unknown to the server.
        server.store.tokens.clear();
        IssueActivity issue = open();
        // The pause and the always-true waitFor give requests started while the screen opened time
        // to answer before the click.
        Thread.sleep(300);
        waitFor(() -> true);
        GridView grid = issue.findViewById(R.id.gv_select_pic);
        cell(grid, 0).findViewById(R.id.iv_item).performClick();
        assertEquals("网络异常，请重试！", ShadowToast.getTextOfLatestToast());
        // Every queued start-for-result is drained, and none may match the image picker's
        // component.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(issue).getNextStartedActivityForResult()) != null; ) {
            assertFalse(new Intent(issue, ImageGridActivity.class).filterEquals(started.intent));
        }
    }

    private IssueActivity open() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IssueActivity.class);
        // The token is passed as an extra, so the screen starts with the current login.
        intent.putExtra("token", cn.jalnera.miaoji.common.util.FileIOUtils.getInstance().getToken());
        IssueActivity issue = start(IssueActivity.class, intent);
        FlowLayout suggested = issue.findViewById(R.id.issue_his_flowLayout);
        waitFor(() -> suggested.getChildCount() > 0);
        return issue;
    }

    private static View cell(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh cell with its own listeners on each
        // call.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static ImageItem photo(String name) throws Exception {
        // Each photo is a temporary file of 2048 zero bytes. The reported 600x800 size is what the
        // size check reads, not the file's content.
        File file = File.createTempFile("photo", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        ImageItem item = new ImageItem();
        item.name = name;
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.width = 600;
        item.height = 800;
        return item;
    }
}
