/*
 * Edits each part of user 104's profile in one pass and saves it. The edit page first fetches an
 * upload token. The avatar is picked through a faked image-picker result that points at a small
 * JPEG written to the cache, and it uploads straight away. The nickname and tags are edited in
 * their own screens, whose results return to the edit page; sex and birthday are set in dialogs.
 * The save then stores everything on the fake server, and the IM nickname is checked too.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.EditActivity;
import cn.jalnera.miaoji.mine.activity.EditMyInfoActivity;
import cn.jalnera.miaoji.mine.activity.UserTagActivity;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.imsdk.TIMFriendshipManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Edit the profile — avatar upload, CN, sex, birthday, tags — and save it; the IM profile follows. */
public class EditProfileTest extends MineTestBase {

    @Test
    public void uploadsAvatarAndSavesEditedProfile() throws Exception {
        openMe();
        EditMyInfoActivity edit = openFromMe(R.id.iv_user_member_image, EditMyInfoActivity.class);
        // The avatar upload needs this token, so the test waits for it before picking.
        waitFor(() -> server.store.qiniuTokens.size() == 1);

        edit.findViewById(R.id.a_edit_info_user_icon_rl).performClick();
        // The dialog's first button starts the image picker for a result; the next line captures
        // that request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
        assertEquals(ImageGridActivity.class.getName(),
                (request = shadowOf(edit).getNextStartedActivityForResult()).intent.getComponent().getClassName());
        ImageItem picked = new ImageItem();
        picked.path = photo().getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // Delivers the picked file as if the picker had returned it, which starts the upload.
        shadowOf(edit).receiveResult(request.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitFor(() -> "头像修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The stored avatar path must contain the app's upload name prefix.
        assertTrue(user().get("Avatar").getAsString().contains("android_miaoji_userimage_"));

        edit.findViewById(R.id.a_edit_info_nick_name_rl).performClick();
        EditActivity cn = followForResult(edit, EditActivity.class);
        type(cn, R.id.edt_content, "新的喵测");
        cn.findViewById(R.id.common_toolbar_right_text).performClick();
        giveBack(edit, cn);

        edit.findViewById(R.id.a_edit_info_user_sex_rl).performClick();
        // The first button of the sex dialog is the choice that the save later stores as 男.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();

        edit.findViewById(R.id.a_edit_info_user_birth_rl).performClick();
        // The three wheels are year, month and day. Each value is saved as set, with month 5
        // padded to 05.
        List<NumberPicker> wheels = pickerWheels(null);
        wheels.get(0).setValue(2000);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        pickerWheels("确定");

        edit.findViewById(R.id.rl_user_tag).performClick();
        UserTagActivity tags = followForResult(edit, UserTagActivity.class);
        ViewGroup skills = tags.findViewById(R.id.fl_skill_tag);
        skills.getChildAt(0).performClick();
        // This second tap is refused with the three-tag limit toast, so the first tap must have
        // filled the last free place.
        skills.getChildAt(1).performClick();
        assertEquals("最多添加三个个人标签", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) tags.findViewById(R.id.fl_selected_tag)).getChildAt(1).performClick();
        tags.findViewById(R.id.common_toolbar_right_text).performClick();
        giveBack(edit, tags);
        assertEquals("JK Coser", text(edit, R.id.a_edit_info_user_tags).trim());

        edit.findViewById(R.id.common_toolbar_right_text).performClick();
        waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = user();
        assertEquals("新的喵测", user.get("NickName").getAsString());
        assertEquals("男", user.get("Sex").getAsString());
        assertEquals("2000-05-20", user.get("BirthDate").getAsString());
        // Tags are joined by a space on the page but stored joined by a semicolon.
        assertEquals("JK;Coser", user.get("Tag").getAsString());
        // The save also updates the IM profile's nickname, which is read back here from its
        // manager.
        assertEquals("新的喵测", TIMFriendshipManager.getInstance().getNickname());
    }

    private JsonObject user() {
        return server.store.users.get(104);
    }

    /**
     * Writes a 40x40 JPEG into the app cache so the picker result points at a real file. The file
     * is overwritten on each run.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
