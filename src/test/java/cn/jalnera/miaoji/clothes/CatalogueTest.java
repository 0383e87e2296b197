/*
 * Exercises the main screen's rental catalogue fragment against the server's costume store. A
 * shared helper opens the rental tab, waits for the first page of ten, then loads more until the
 * list holds every costume, so later counts can be compared with counts taken from the store.
 * Filtering by original work and searching by role are each checked this way. A search also resets
 * the original filter's label and is saved as the newest history record. A second test checks that
 * an empty search after load-more brings back the first page.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.SearchActivity;
import cn.jalnera.miaoji.clothes.bean.SearchBeen;
import cn.jalnera.miaoji.clothes.fragment.ClothesFragment;
import cn.jalnera.miaoji.common.activity.MainNewActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.List;

/** The rental catalogue: paging, filtering by original work, searching with history. */
public class CatalogueTest extends AppTest {

    @Test
    public void browsesFiltersPagesAndSearches() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        View page = openAndLoadMore(main);
        RecyclerView list = page.findViewById(R.id.f_clothes_rec);

        CheckBox original = page.findViewById(R.id.f_clothes_original_cb);
        page.findViewById(R.id.f_clothes_original_ll).performClick();
        ListView choices = popup().getContentView().findViewById(R.id.lv_filter);
        int genshin = 0;
        // The choice is found by its text, so the order of the filter list doesn't matter.
        while (!"原神".equals(choices.getItemAtPosition(genshin))) {
            genshin++;
        }
        // No row view is passed; the position and id carry the choice.
        choices.performItemClick(null, genshin, genshin);
        assertEquals("原神", original.getText().toString());
        // The expected count is the number of costumes in the server store whose Original equals
        // the chosen value.
        waitFor(() -> list.getAdapter().getItemCount() == count("Original", "原神"));

        page.findViewById(R.id.f_clothes_search_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SearchActivity search = start(SearchActivity.class, next);
        type(search, R.id.edt_text, "洛天依");
        search.findViewById(R.id.iv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == count("Role", "洛天依"));
        assertEquals("洛天依", text(page, R.id.tv_search_content));
        // A search puts the original filter back to its placeholder label.
        assertEquals("原作", original.getText().toString());
        // Search history is read from the LitePal database, where the newest record comes last.
        List<SearchBeen> history = DataSupport.findAll(SearchBeen.class);
        assertEquals("洛天依", history.get(history.size() - 1).getRecord());
    }

    @Test
    public void emptySearchAfterLoadMoreShowsTheFirstPage() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        View page = openAndLoadMore(main);
        RecyclerView list = page.findViewById(R.id.f_clothes_rec);

        page.findViewById(R.id.f_clothes_search_ll).performClick();
        // Searches with the text left empty.
        start(SearchActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.iv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /** Opens the rental tab, waits for its first page of ten, then loads more until every costume shows. */
    private View openAndLoadMore(MainNewActivity main) throws Exception {
        main.findViewById(R.id.tab_two).performClick();
        View page = clothesPage(main);
        RecyclerView list = page.findViewById(R.id.f_clothes_rec);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) page.findViewById(R.id.clothes_list_smartRefreshLayout)).autoLoadmore();
        // Done only when the list holds as many items as the store has costumes.
        waitFor(() -> list.getAdapter().getItemCount() == server.store.clothes.size());
        return page;
    }

    /**
     * Counts the store's costumes whose field, read as a string, equals the value; a costume
     * without the field throws.
     */
    private int count(String field, String value) {
        int n = 0;
        for (JsonObject c : server.store.clothes.values()) {
            if (value.equals(c.get(field).getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Package-private and static so that CatalogueRulesTest shares it. After the tab click the
     * fragment is attached on a later looper pass, so the looper is idled up to 50 times; if it
     * never shows up, getView() is called on null and throws.
     */
    static View clothesPage(MainNewActivity main) throws Exception {
        for (int i = 0; i < 50 && find(main) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return find(main).getView();
    }

    private static Fragment find(MainNewActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment can be listed before its view is created, so one without a view is not
            // taken.
            if (f instanceof ClothesFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
