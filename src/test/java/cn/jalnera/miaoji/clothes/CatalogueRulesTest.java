/*
 * Checks that cancelling a search resets the catalogue's paging. The rental tab loads a first page
 * of ten, and a search narrows it to four. A load-more past that result ends with the no-more-data
 * toast. Cancelling must then show the unfiltered first page of ten, not carry on from the
 * search's paging.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.SearchActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rules of the catalogue: paging past the end of a search, then cancelling it, shows the catalogue from its start. */
public class CatalogueRulesTest extends AppTest {

    @Test
    public void cancellingASearchAfterPagingShowsTheFirstPage() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        main.findViewById(R.id.tab_two).performClick();
        View page = CatalogueTest.clothesPage(main);
        RecyclerView list = page.findViewById(R.id.f_clothes_rec);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        page.findViewById(R.id.f_clothes_search_ll).performClick();
        SearchActivity search = start(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        type(search, R.id.edt_text, "原神");
        search.findViewById(R.id.iv_search).performClick();
        // The search result replaces the items of the same list on the rental page.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        ((SmartRefreshLayout) page.findViewById(R.id.clothes_list_smartRefreshLayout)).autoLoadmore();
        // This toast is what load-more shows when the next page has nothing in it.
        waitFor(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_cancel).performClick();
        // Waits for both the label to reset and the count to leave four, so the count is checked
        // after the reload and not before it.
        waitFor(() -> "搜索".equals(text(page, R.id.tv_search_content))
                && list.getAdapter().getItemCount() != 4);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
