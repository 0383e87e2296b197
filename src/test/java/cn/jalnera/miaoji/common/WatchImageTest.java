/*
 * Opens WatchImageActivity on three server pictures, starting at index 1. It checks that the pager
 * and the "n/total" counter start on the tapped picture and follow page changes. A tap on a page
 * closes the screen.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/** Pictures full screen, from the tapped one, paged, closed by a tap. */
public class WatchImageTest extends AppTest {

    @Test
    public void opensOnTheTappedPicturePagesAndClosesOnTap() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                server.baseUrl() + "/file/a.jpg", server.baseUrl() + "/file/b.jpg", server.baseUrl() + "/file/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchImageActivity.class)
                .putExtra("position", 1)
                .putExtra("imagePaths", (Serializable) paths);
        WatchImageActivity screen = start(WatchImageActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.vp_image);
        TextView counter = screen.findViewById(R.id.a_browse_photo_tv);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());

        // Moving to index 2 updates the counter at once to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        // A tap on a page view, here the pager's last child, finishes the activity.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }
}
