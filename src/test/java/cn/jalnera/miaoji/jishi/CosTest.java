/*
 * Opens the COS screen without logging in. It checks that a best-of-week tile starts the picture
 * screen with a non-empty showPicId, then opens the game category. There it waits for four photos
 * in the newest tab and four in the hottest. It then runs a search through the search screen,
 * handing the result back by hand. It expects one match, and a clear tap that brings back four.
 * The photos helper finds each tab's list by the order of its ShowPicForCosFragment instances.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.CosListActivity;
import cn.jalnera.miaoji.jishi.activity.CosMainActivity;
import cn.jalnera.miaoji.jishi.been.ClassifyBeen;
import cn.jalnera.miaoji.jishi.fragment.ShowPicForCosFragment;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import org.junit.Test;

/** COS — the week's best and the categories; a category's newest and hottest photos; search. */
public class CosTest extends JishiTest {

    @Test
    public void browseCategoriesAndSearch() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "COS");
        CosMainActivity cos = follow(main, CosMainActivity.class);
        ListView categories = list(cos);
        // Six categories alone are not enough; a non-empty tv_nike_name3 shows that the
        // best-of-week block has filled in too.
        waitFor(() -> count(categories) == 6 && !text(cos, R.id.tv_nike_name3).isEmpty());
        cos.findViewById(R.id.ll_best1).performClick();
        // The picture screen is not started here; only the intent it would receive is checked.
        Intent best = shadowOf(cos).getNextStartedActivity();
        assertEquals(PictureMessageActivity.class.getName(), best.getComponent().getClassName());
        assertFalse(best.getStringExtra("showPicId").isEmpty());

        // Finds the category by its key rather than its position. Its screen is expected to be
        // titled 游戏.
        int game = -1;
        for (int i = 0; i < count(categories); i++) {
            if ("game".equals(((ClassifyBeen) categories.getAdapter().getItem(i)).getKey())) {
                game = i;
            }
        }
        tapRow(categories, game);
        CosListActivity shows = follow(cos, CosListActivity.class);
        assertEquals("游戏", text(shows, R.id.common_toolbar_center_title));
        waitFor(() -> count(photos(shows, 0)) == 4);

        ((ViewGroup) shows.findViewById(R.id.ll_table)).getChildAt(1).performClick();
        waitFor(() -> count(photos(shows, 1)) == 4);

        shows.findViewById(R.id.common_toolbar_right_img).performClick();
        // The search screen is started with the exact intent the list asked for. Its result is
        // handed back through receiveResult, because Robolectric does not pass results between
        // screens by itself.
        Intent asked = shadowOf(shows).getNextStartedActivityForResult().intent;
        CommSearchActivity search = start(CommSearchActivity.class, asked);
        EditText box = (EditText) search.findViewById(R.id.edt_text);
        box.setText("李白");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(shows).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The search result is expected in the hottest tab, the one open when the search began.
        waitFor(() -> count(photos(shows, 1)) == 1);
        // The right-hand text appears while a search is active, and tapping it brings all four
        // photos back.
        assertEquals(View.VISIBLE, shows.findViewById(R.id.common_toolbar_right_text).getVisibility());
        shows.findViewById(R.id.common_toolbar_right_text).performClick();
        waitFor(() -> count(photos(shows, 1)) == 4);
    }

    /** The photo list of the n-th tab (0 newest, 1 hottest). */
    private static ListView photos(CosListActivity shows, int tab) {
        // seen++ == tab compares before incrementing, so tab 0 matches the first such fragment and
        // tab 1 the second. Fragments of other types never touch seen. When no match exists yet,
        // an empty ListView is returned with count 0, so waitFor keeps polling instead of failing
        // on null.
        int seen = 0;
        for (Fragment f : shows.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowPicForCosFragment && seen++ == tab) {
                return list(f.getView());
            }
        }
        return new ListView(shows);
    }
}
