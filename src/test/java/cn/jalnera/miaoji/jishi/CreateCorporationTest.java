/*
 * Logs in and opens the club-creation form from the club square. It uploads a logo chosen through
 * the album picker, names the club and picks a suggested tag. Creation is refused without a place,
 * then succeeds once the place picker is confirmed, and the stored club of user 104 is checked.
 * The same club is then reopened through my club's edit icon, renamed and saved. The store must
 * show the new name with the tag kept. The mine helper finds the club by owner id 104.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.jishi.activity.CorporationActivity;
import cn.jalnera.miaoji.jishi.activity.CreateCorporationActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiListActivity;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Create a club with a logo and tags from the club square, then edit it from "my club". */
public class CreateCorporationTest extends JishiTest {

    @Test
    public void createThenEditMyClub() throws Exception {
        logIn();
        CorporationActivity square = start(CorporationActivity.class);
        waitFor(() -> count(list(square)) == 3);
        square.findViewById(R.id.ll_create_shetuan).performClick();
        CreateCorporationActivity form = follow(square, CreateCorporationActivity.class);
        FlowLayout suggested = (FlowLayout) form.findViewById(R.id.issue_his_flowLayout);
        // Waits for the suggested tags and an upload token, both of which the form loads by
        // itself. Tapping a tag or uploading any earlier would find neither.
        waitFor(() -> suggested.getChildCount() > 0 && !server.store.qiniuTokens.isEmpty());

        form.findViewById(R.id.a_edit_info_user_icon).performClick();
        // The logo icon opens a dialog, and its 相册 entry starts the image picker for a result.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> logo = new ArrayList<>();
        logo.add(photo());
        // Records the file count first, so the wait can tell when exactly one new file has arrived
        // from the logo upload.
        int files = server.store.files.size();
        // Hands the picker's result back by hand, using the result code and items extra of the
        // ImagePicker library.
        shadowOf(form).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, logo));
        waitFor(() -> server.store.files.size() == files + 1);

        type(form, R.id.a_edit_info_nick_name, "喵吉摄影社");
        tapText(suggested, "原神");
        form.findViewById(R.id.tv_create).performClick();
        // A name and a tag are not enough to create the club; the place check comes first.
        assertEquals("请选择位置信息！", ShadowToast.getTextOfLatestToast());
        pickPlace(form);
        form.findViewById(R.id.tv_create).performClick();
        waitFor(form::isFinishing);
        assertEquals("创建社团成功!", ShadowToast.getTextOfLatestToast());
        JsonObject club = mine();
        assertEquals("喵吉摄影社", club.get("Name").getAsString());
        assertEquals("原神", club.get("Tags").getAsString());
        // Only the icon name's prefix is checked; the rest of the name is not.
        assertTrue(club.get("Icon").getAsString().startsWith("android_miaoji_shetuan_logo_"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyJiShiListActivity.class);
        MyJiShiListActivity myClub = start(MyJiShiListActivity.class, intent.putExtra("from", "create_shetuan"));
        waitFor(() -> "喵吉摄影社".equals(text(myClub, R.id.tv_name)));
        myClub.findViewById(R.id.iv_edt).performClick();
        CreateCorporationActivity edit = follow(myClub, CreateCorporationActivity.class);
        assertEquals("喵吉摄影社", text(edit, R.id.a_edit_info_nick_name));
        type(edit, R.id.a_edit_info_nick_name, "喵吉cos摄影社");
        // The place is picked again on the edit form before saving.
        pickPlace(edit);
        edit.findViewById(R.id.tv_create).performClick();
        waitFor(edit::isFinishing);
        assertEquals("编辑社团成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("喵吉cos摄影社", mine().get("Name").getAsString());
        // Only the name was retyped, and the tag is expected to come through the edit unchanged.
        assertEquals("原神", mine().get("Tags").getAsString());
    }

    /**
     * Returns the first club with UserId 104 among the store's values, and fails the test when
     * there is none.
     */
    private JsonObject mine() {
        for (JsonObject c : server.store.corporations.values()) {
            if (c.get("UserId").getAsInt() == 104) {
                return c;
            }
        }
        throw new AssertionError("no club of mine");
    }
}
