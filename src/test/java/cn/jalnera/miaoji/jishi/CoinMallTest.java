/*
 * Logs in with a phone number and password and opens the coin mall from the market tab's menu. It
 * then opens the second of four goods and redeems it. A redeem tap with no phone number is refused
 * by a toast. After the phone and address are filled, the screen closes. The stored exchange must
 * name good 902, user 101 and the address, and the good's stock must read 19.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.MBListActivity;
import cn.jalnera.miaoji.jishi.activity.MBProductActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The coin mall — browse the goods, redeem one with a delivery address. */
public class CoinMallTest extends JishiTest {

    @Test
    public void browseAndRedeem() throws Exception {
        logIn("13800138000", "123456");
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "喵币商城");
        MBListActivity mall = follow(main, MBListActivity.class);
        assertEquals("喵币商城", text(mall, R.id.common_toolbar_center_title));
        ListView goods = list(mall);
        // Waits for exactly four goods, so row 1 is the second of those four.
        waitFor(() -> count(goods) == 4);
        assertEquals("假发护理套装", text(row(goods, 1), R.id.tv_product_title));
        assertEquals("300", text(row(goods, 1), R.id.tv_product_price));

        tapRow(goods, 1);
        MBProductActivity product = follow(mall, MBProductActivity.class);
        assertEquals("300", text(product, R.id.tv_sale_price));
        assertEquals("350", text(product, R.id.tv_my_price));
        assertEquals(1, count(list(product)));
        type(product, R.id.edt_name, "喵小吉");
        product.findViewById(R.id.tv_push).performClick();
        // The name alone is not enough to redeem; the phone number is checked next.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(product, R.id.edt_phone, "13800138000");
        type(product, R.id.edt_address, "湖北省武汉市洪山区珞喻路1号");
        product.findViewById(R.id.tv_push).performClick();
        waitFor(product::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());

        // exchanges.get(0) is this redemption only while the store starts with no exchanges.
        JsonObject exchange = server.store.exchanges.get(0);
        assertEquals(902, exchange.get("GoodId").getAsInt());
        assertEquals(101, exchange.get("UserId").getAsInt());
        assertEquals("湖北省武汉市洪山区珞喻路1号", exchange.get("ReceiveAddress").getAsString());
        // The stock is read back from the store after the redeem, not from the screen.
        assertEquals(19, server.store.goods.get(902).get("Stock").getAsInt());
    }
}
