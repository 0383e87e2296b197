/*
 * Walks the add-to-bag flow on the clothes details screen, first as a guest and then logged in. As
 * a guest the button only opens the login screen. Logged in, it opens a popup sheet whose confirm
 * refuses until a size is picked. The test picks size M, checks that L is disabled, rents the
 * first part and confirms, then reads the user's bag straight from the server store and checks the
 * badge on the details screen.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Adding a size and a part to the rental bag; a guest is sent to log in; no size, or one out of stock, can't be added. */
public class BagTest extends AppTest {

    @Test
    public void addsSizeAndPartToTheBag() throws Exception {
        // This guest screen was built before login, so a new details screen is opened after
        // logging in.
        ParticularsActivity guest = DetailTest.open("K-DIAOCHAN");
        waitFor(() -> text(guest, R.id.tv_clothes_title).length() > 0);
        guest.findViewById(R.id.a_particulars_join_bag_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // The user id keys the server's bag cells, which lets the test read what was stored.
        int me = FileIOUtils.getInstance().getUserId();
        ParticularsActivity detail = DetailTest.open("K-DIAOCHAN");
        waitFor(() -> text(detail, R.id.tv_clothes_title).length() > 0);
        detail.findViewById(R.id.a_particulars_join_bag_tv).performClick();
        View sheet = popup().getContentView();

        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择衣服尺码", ShadowToast.getTextOfLatestToast());

        ViewGroup sizes = sheet.findViewById(R.id.fl_clothes_size);
        for (int i = 0; i < sizes.getChildCount(); i++) {
            CheckBox size = sizes.getChildAt(i).findViewById(R.id.item_size_cb);
            if ("M".equals(size.getText().toString())) {
                size.performClick();
            } else if ("L".equals(size.getText().toString())) {
                // L is expected to be disabled, being out of stock for this costume in the seed
                // data.
                assertFalse(size.isEnabled());
            }
        }
        RecyclerView parts = sheet.findViewById(R.id.a_particulars_parts_rec);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        parts.measure(0, 0);
        parts.layout(0, 0, 480, 800);
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.part_rec_item_rent_bt_normal).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();

        waitFor(() -> "加入衣袋成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both items land in the user's first bag cell, the size first and the part second.
        JsonArray items = server.store.cells.get(me).get(0).getAsJsonArray("Items");
        assertEquals(2, items.size());
        assertEquals("M", items.get(0).getAsJsonObject().get("Size").getAsString());
        assertEquals("DC-W", items.get(1).getAsJsonObject().get("ClothCombCode").getAsString());
        TextView badge = detail.findViewById(R.id.a_particulars_head_clothes_bag_msg_num);
        // The badge is expected to read 1 even though the cell holds two items.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }
}
