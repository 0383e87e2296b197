/*
 * Seeds two favourite clothes for user 104 and checks that the list shows both, with the 汉服 item
 * first. It takes that item out of the favourites with its collect button, then refreshes.
 * Afterwards only the other item should remain, both on the page and in the server's favourite
 * set.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyFavoriteClothesListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** My favourite clothes; taking one out of the favourites leaves the other after a refresh. */
public class FavouritesTest extends MineTestBase {

    @Test
    public void listsFavouritesAndUnfavouritesOne() throws Exception {
        server.store.liked("favorite", 104).add("K-DIAOCHAN");
        server.store.liked("favorite", 104).add("K-HANFU");
        openMe();
        MyFavoriteClothesListActivity favourites = openFromMe(R.id.ll_collect, MyFavoriteClothesListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.f_clothes_rec);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        assertEquals("明制汉服 袄裙", text(list.getChildAt(0), R.id.item_clothes_title));

        list.getChildAt(0).findViewById(R.id.iv_collect).performClick();
        // The removal is awaited on the server before refreshing, otherwise the refresh could
        // still return two items.
        waitFor(() -> !server.store.liked("favorite", 104).contains("K-HANFU"));
        ((SmartRefreshLayout) favourites.findViewById(R.id.clothes_list_smartRefreshLayout)).autoRefresh();
        // autoRefresh reloads the list from the server, and the test waits for the smaller count.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("王者荣耀 貂蝉 仲夏夜之梦", text(list.getChildAt(0), R.id.item_clothes_title));
        assertTrue(server.store.liked("favorite", 104).contains("K-DIAOCHAN"));
    }
}
