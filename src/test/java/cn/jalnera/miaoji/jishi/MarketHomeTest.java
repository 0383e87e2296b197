/*
 * Drives the market tab of the main screen under Robolectric against a fake server, and reads
 * every result back from server.store. The one test waits for the first feed page and the icon
 * menu, loads a second page, then acts through the UI: it likes a daily post, follows a picture
 * author and opens the 活动 entry. Each action is checked on screen and in the store. It uses
 * helpers inherited from JishiTest, and calls logIn() before start() so the actions run as a
 * signed-in user.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.jishi.been.MarketBeen;
import cn.jalnera.miaoji.jishi.fragment.JiShiFragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

/** The market home — banner, icon menu, mixed feed with paging; like a daily post, follow a picture author;
 * the 活动 entry's page lists the events. */
public class MarketHomeTest extends JishiTest {

    @Test
    public void browseLikeAndFollow() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        JiShiFragment market = openMarketTab(main);
        View page = market.getView();
        ListView feed = list(page);
        GridView menu = (GridView) page.findViewById(R.id.gv_top_menu);
        // Both conditions must hold together: the menu adapter is set and the feed holds its first
        // page of 10 items.
        waitFor(() -> menu.getAdapter() != null && count(feed) == 10);
        assertEquals(10, menu.getAdapter().getCount());

        ((SmartRefreshLayout) page.findViewById(R.id.clothes_list_smartRefreshLayout)).autoLoadmore();
        // A load-more adds a second page of 10, so 20 rows shows the paging request reached the
        // list.
        waitFor(() -> count(feed) == 20);

        int day = position(feed, "daycommon");
        MarketBeen post = (MarketBeen) feed.getAdapter().getItem(day);
        // The count is read from the store before the click, so the check below can expect exactly
        // one more.
        int likes = server.store.likeCount("daycommon", post.getCode());
        View dayRow = row(feed, day);
        dayRow.findViewById(R.id.ll_like).performClick();
        waitFor(() -> server.store.likeCount("daycommon", post.getCode()) == likes + 1);
        assertEquals(String.valueOf(likes + 1), text(dayRow, R.id.tv_like_num));
        // The like control is disabled after one like, so the same row cannot send a second one.
        assertTrue(!dayRow.findViewById(R.id.ll_like).isEnabled());

        int pic = position(feed, "picshow");
        MarketBeen show = (MarketBeen) feed.getAdapter().getItem(pic);
        TextView follow = (TextView) row(feed, pic).findViewById(R.id.tv_attention);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        // After the follow, server.store.liked("user", 104) is expected to hold the author's id as
        // a string.
        assertTrue(server.store.liked("user", 104).contains(String.valueOf(show.getUserId())));

        tapMenu(market, "活动");
        ThemeH5Activity h5 = follow(main, ThemeH5Activity.class);
        String url = shadowOf((BridgeWebView) h5.findViewById(R.id.a_theme_h5_webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/activity/list.html", url);
        // The \A delimiter makes Scanner return the whole page body as one token.
        String events = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        for (JsonObject e : server.store.activities.values()) {
            assertTrue(events.contains(e.get("Title").getAsString()));
            String link = e.get("Url").getAsString().replaceFirst("^https?://[^/]*", "");
            assertTrue(link.isEmpty() || events.contains("<a href=\"" + link + "\">" + e.get("Title").getAsString()));
        }
    }

    /**
     * Returns the index of the first feed item whose type matches, so a row of a given kind is
     * found without knowing the feed order. A kind that is absent fails the test rather than
     * returning an index.
     */
    private static int position(ListView feed, String type) {
        for (int i = 0; i < count(feed); i++) {
            if (type.equals(((MarketBeen) feed.getAdapter().getItem(i)).getType())) {
                return i;
            }
        }
        throw new AssertionError("no " + type + " in the feed");
    }
}
