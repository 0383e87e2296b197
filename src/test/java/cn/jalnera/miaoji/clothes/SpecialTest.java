/*
 * Opens the special screen for one original work, counts the clothes in server.store whose
 * Original field equals that work, and waits until the list's adapter holds exactly that many
 * rows. It then taps the first row and checks that the particulars screen it starts is for a piece
 * of the same work. The expected count comes from the store, so the test follows whatever clothes
 * the store holds.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.home.activity.SpecialActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The clothes of one original work. */
public class SpecialTest extends AppTest {

    @Test
    public void showsOnlyClothesOfTheOriginalWork() throws Exception {
        SpecialActivity special = start(SpecialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("original", "王者荣耀"));
        RecyclerView list = special.findViewById(R.id.f_clothes_rec);
        int works = 0;
        for (JsonObject c : server.store.clothes.values()) {
            if ("王者荣耀".equals(c.get("Original").getAsString())) {
                works++;
            }
        }
        // works is changed inside the loop, so it is copied into a final local that the lambda
        // passed to waitFor is allowed to read.
        int expected = works;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);

        // Measuring and laying out the list by hand makes it create and bind view holders. Without
        // a layout pass, findViewHolderForAdapterPosition(0) would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(special).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), next.getComponent().getClassName());
        // The clothesId extra is looked up in the store. This shows that the tapped row leads to a
        // piece of this work, not just any piece.
        assertEquals("王者荣耀", server.store.clothes.get(next.getStringExtra("clothesId")).get("Original").getAsString());
    }
}
