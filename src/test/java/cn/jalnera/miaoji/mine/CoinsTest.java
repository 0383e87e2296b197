/*
 * Checks the coin page: a ledger of three entries with the newest first, then, after switching
 * tab, one exchange that was seeded on the fake server for user 101 before logging in.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyMBActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** My coins — the ledger, newest first, and my exchanges in the second tab. */
public class CoinsTest extends MineTestBase {

    @Test
    public void showsLedgerThenExchanges() throws Exception {
        // The exchange is stored before logging in, so the second tab's first request already
        // returns it. Its State 10 is expected to show as 待发货.
        JsonObject exchange = new JsonObject();
        exchange.addProperty("Code", "E1001");
        exchange.addProperty("GoodId", 901);
        exchange.addProperty("UserId", 101);
        exchange.addProperty("Amount", 100);
        exchange.addProperty("State", 10);
        exchange.addProperty("CreateDateTime", "2026-12-01 10:00:00");
        server.store.exchanges.add(exchange);
        openMe("13800138000");
        MyMBActivity coins = openFromMe(R.id.ll_my_mb, MyMBActivity.class);
        assertEquals("喵小吉", text(coins, R.id.tv_user_name));
        ListView ledger = coins.findViewById(R.id.listview);
        waitFor(() -> ledger.getAdapter() != null && ledger.getAdapter().getCount() == 3);
        layOut(ledger);
        // The first ledger row is the newest entry, shown with a full-width plus sign before its
        // amount.
        assertEquals("连续签到奖励", text(ledger.getChildAt(0), R.id.tv_name));
        assertEquals("＋50", text(ledger.getChildAt(0), R.id.tv_price));

        ((View) textView(coins.findViewById(R.id.ll_table), "兑换记录").getParent()).performClick();
        waitFor(() -> exchanges(coins) != null && exchanges(coins).getAdapter() != null);
        ListView exchanges = exchanges(coins);
        assertEquals(1, exchanges.getAdapter().getCount());
        layOut(exchanges);
        assertEquals("喵吉定制徽章", text(exchanges.getChildAt(0), R.id.tv_name));
        assertEquals("待发货", text(exchanges.getChildAt(0), R.id.tv_kd_no));
    }

    /** The list of the second tab (the first tab's list comes first in the content frame). */
    private static ListView exchanges(MyMBActivity coins) {
        android.view.ViewGroup content = coins.findViewById(R.id.fl_content);
        return content.getChildCount() < 2 ? null : (ListView) content.getChildAt(1).findViewById(R.id.listview);
    }
}
