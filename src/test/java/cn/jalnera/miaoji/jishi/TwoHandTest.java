/*
 * Goes from the market menu's 二手 entry into the costume market, then checks a sale listing, its
 * comments, the seller chat and a recommended costume. The list is waited on until it holds four
 * listings and the recommendation titles have loaded. The sale listing is found by its code, not
 * by its position. Chat is checked only through the intent the detail page would start.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.chat.ui.ChatActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.jishi.activity.TwoHandActivity;
import cn.jalnera.miaoji.jishi.been.ClothesMarkent;

import org.junit.Test;

/** The costume market for rent and second hand; read one, comment, message the seller. */
public class TwoHandTest extends JishiTest {

    @Test
    public void browseReadCommentAndMessageTheSeller() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "二手");
        TwoHandActivity market = follow(main, TwoHandActivity.class);
        ListView list = list(market);
        waitFor(() -> count(list) == 4 && !text(market, R.id.tv_tj_title3).isEmpty());

        int sale = -1;
        // Scans every row for code C314 so the test does not depend on list order.
        for (int i = 0; i < count(list); i++) {
            if ("C314".equals(((ClothesMarkent) list.getAdapter().getItem(i)).getCode())) {
                sale = i;
            }
        }
        assertEquals("出售", text(row(list, sale), R.id.tv_rent_type));
        tapRow(list, sale);
        RentDetailActivity detail = follow(market, RentDetailActivity.class);
        waitFor(() -> !text(detail, R.id.tv_rent_title).isEmpty() && comments(detail) == 0);
        assertEquals("甜系Lolita JSK 转卖", text(detail, R.id.tv_rent_title));
        assertEquals("出售", text(detail, R.id.tv_rent_type));
        assertEquals("瑕疵：腰带有一处脱线", text(detail, R.id.tv_xc));
        // For this listing, both the deposit line and the edit button are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_yj).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edt).getVisibility());

        comment(detail, "还在吗？");
        waitFor(() -> comments(detail) == 1);
        // The comment is stored with ObjectType clothes, where skill comments use skill.
        assertEquals("clothes", server.store.comments.get(0).get("ObjectType").getAsString());

        detail.findViewById(R.id.tv_rent_or_buy).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent names its peer through the identify extra.
        assertEquals("miaoji_112", chat.getStringExtra("identify"));

        // a recommended costume opens its own page
        market.findViewById(R.id.ll_tj_1).performClick();
        RentDetailActivity first = follow(market, RentDetailActivity.class);
        waitFor(() -> !text(first, R.id.tv_rent_title).isEmpty());
        // The opened page's title must match the first recommendation's title on the market
        // screen.
        assertEquals(text(market, R.id.tv_tj_title1), text(first, R.id.tv_rent_title));
        assertFalse(text(first, R.id.tv_price).isEmpty());
    }
}
