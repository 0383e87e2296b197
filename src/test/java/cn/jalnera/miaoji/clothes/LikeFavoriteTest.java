/*
 * Logs in and works on one costume's details screen. It toggles the favourite, switches the
 * back-in-stock reminder on and off, and likes a related costume. After each tap it waits for the
 * label on screen, then checks the user's matching set in the server store.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.Test;

/** Favourite a costume, ask to be told when it is back, like a related one. */
public class LikeFavoriteTest extends AppTest {

    @Test
    public void favouritesRemindsAndLikes() throws Exception {
        logIn();
        int me = FileIOUtils.getInstance().getUserId();
        ParticularsActivity detail = DetailTest.open("K-LIBAI");
        ViewPager related = detail.findViewById(R.id.viewpager);
        // Waits for a page of the related pager to exist, since the card is taken from its first
        // child.
        waitFor(() -> related.getAdapter() != null && related.getChildCount() > 0);

        TextView collect = detail.findViewById(R.id.tv_collect);
        detail.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertTrue(server.store.liked("favorite", me).contains("K-LIBAI"));

        TextView remind = detail.findViewById(R.id.tv_tx);
        detail.findViewById(R.id.ll_tx).performClick();
        waitFor(() -> "取消提醒".equals(remind.getText().toString()));
        assertTrue(server.store.liked("fanjia", me).contains("K-LIBAI"));
        detail.findViewById(R.id.ll_tx).performClick();
        waitFor(() -> "返架提醒".equals(remind.getText().toString()));
        // The second tap removes the reminder, which leaves the user's reminder set empty.
        assertEquals(0, server.store.liked("fanjia", me).size());

        // Takes the first card on the first related page.
        View card = ((android.view.ViewGroup) related.getChildAt(0).findViewById(R.id.fl_clothes)).getChildAt(0);
        String title = text(card, R.id.item_clothes_title);
        card.findViewById(R.id.iv_like).performClick();
        waitFor(() -> server.store.liked("clothes", me).size() == 1);
        // The single liked id is matched against the card's title, which proves the like went to
        // the card that was tapped.
        String liked = server.store.liked("clothes", me).iterator().next();
        assertEquals(server.store.clothes.get(liked).get("Title").getAsString(), title);
    }
}
