/*
 * Opens the clothes details screen for a seed costume and checks what it shows against the
 * server's store. The first test checks the price and deposit text, the size and part counts, and
 * the number of related-clothes pages. The second checks that tapping a picked size again unpicks
 * it, and that the bag button's count follows the pick. The static open helper is also used by the
 * other clothes tests.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Clothes details: prices, sizes, parts, related clothes two to a page. */
public class DetailTest extends AppTest {

    @Test
    public void showsPricesSizesPartsAndRelatedClothes() throws Exception {
        ParticularsActivity detail = open("K-DIAOCHAN");
        TextView title = detail.findViewById(R.id.tv_clothes_title);
        ViewPager related = detail.findViewById(R.id.viewpager);
        waitFor(() -> title.getText().length() > 0 && related.getAdapter() != null);

        JsonObject clothes = server.store.clothes.get("K-DIAOCHAN");
        assertEquals(clothes.get("Title").getAsString(), title.getText().toString());
        assertEquals("25.00米/日", text(detail, R.id.a_particulars_rent_price));
        assertEquals("押金200.00米", text(detail, R.id.a_particulars_pledge));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.a_particulars_size_rec)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.a_particulars_parts_rec)).getAdapter().getItemCount());
        int same = 0;
        for (JsonObject c : server.store.clothes.values()) {
            // Compares by identity to leave the costume itself out; JsonElement.equals compares
            // values, so shared originals, roles or styles match.
            if (c != clothes && (c.get("Original").equals(clothes.get("Original")) || c.get("Role").equals(clothes.get("Role"))
                    || c.get("Style").equals(clothes.get("Style")))) {
                same++;
            }
        }
        // Related costumes are capped at six and shown two per page, so same = 5 gives min 5, and
        // (5 + 1) / 2 = 3 pages; same = 9 also gives 3; same = 0 gives 0.
        assertEquals((Math.min(same, 6) + 1) / 2, related.getAdapter().getCount());
    }

    @Test
    public void tappingThePickedSizeAgainUnpicksIt() throws Exception {
        logIn();
        ParticularsActivity detail = open("K-DIAOCHAN");
        RecyclerView sizes = detail.findViewById(R.id.a_particulars_size_rec);
        // textView searches the size list's views for the one showing M, and returns null until
        // the sizes are bound.
        waitFor(() -> textView(sizes, "M") != null);
        CheckBox m = (CheckBox) textView(sizes, "M");
        m.performClick();
        // Picking a size adds a count of one to the bag button's label.
        assertEquals("加入衣袋(1件)", text(detail, R.id.a_particulars_join_bag_tv));
        m.performClick();
        assertFalse(m.isChecked());
        assertEquals("加入衣袋", text(detail, R.id.a_particulars_join_bag_tv));
    }

    /**
     * Builds the screen without the base class's start, so nothing is settled and the controller
     * is not recorded: callers wait for data themselves and can't use resume or leave on it.
     */
    static ParticularsActivity open(String id) {
        return Robolectric.buildActivity(ParticularsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticularsActivity.class).putExtra("clothesId", id)).setup().get();
    }
}
