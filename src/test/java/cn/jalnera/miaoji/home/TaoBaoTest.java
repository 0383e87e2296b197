/*
 * Opens tab 2 of the home screen, which lists four goods. Its banner opens the home config's theme
 * page through MyApplication.intentMap. Item 0 opens ProductDetailActivity with itemId "600001",
 * showing title, price, shop and two pictures. The buy button toasts that the shopping client is
 * missing. Searching "汉服" from this page goes through CommSearchActivity to ZCSearchActivity,
 * which lists two results and echoes the query.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.CommSearchActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.home.activity.ProductDetailActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.activity.ZCSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Taobao goods by category and by search; one item's details; Taobao isn't there. */
public class TaoBaoTest extends AppTest {

    @Test
    public void browsesSearchesAndOpensGoods() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        // MyApplication.themeBean is polled for first, so the theme is loaded before the banner is
        // tapped.
        waitFor(() -> MyApplication.themeBean != null);
        ((ViewGroup) main.findViewById(R.id.ll_table)).getChildAt(2).performClick();
        waitFor(() -> main.findViewById(R.id.lv_product) != null);
        ListView goods = main.findViewById(R.id.lv_product);
        waitFor(() -> goods.getCount() == 4);

        // the page's banner is the home config's 安利娘 theme
        main.findViewById(R.id.iv_banner).performClick();
        assertEquals(ThemeH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The banner's page URL is passed through MyApplication.intentMap rather than as an intent
        // extra.
        assertEquals("https://www.shop.example/wap/theme/anli.html", MyApplication.intentMap.get("url"));

        // The position alone picks the item; position 0 gives itemId "600001".
        goods.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("600001", next.getStringExtra("itemId"));
        ProductDetailActivity item = start(ProductDetailActivity.class, next);
        TextView title = item.findViewById(R.id.tv_product_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("王者荣耀貂蝉cos服全套", title.getText().toString());
        // The price is shown with the currency sign and two decimals, e.g. 89 becomes "¥89.00".
        assertEquals("¥89.00", text(item, R.id.tv_price));
        assertEquals("星月cos屋", text(item, R.id.tv_shop_name));
        assertEquals(2, ((GridView) item.findViewById(R.id.gridview)).getCount());
        item.findViewById(R.id.ll_go_bus).performClick();
        // With no shopping client installed, the buy button shows this toast instead of starting
        // anything.
        assertEquals("打开淘宝失败: 未安装手机淘宝客户端", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ll_search).performClick();
        CommSearchActivity search = start(CommSearchActivity.class, shadowOf(main).getNextStartedActivity());
        EditText box = search.findViewById(R.id.edt_text);
        box.setText("汉服");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Opened from this page, a search starts ZCSearchActivity, where SearchTest instead sees
        // the screen finish with a result.
        ZCSearchActivity found = start(ZCSearchActivity.class, shadowOf(search).getNextStartedActivity());
        waitFor(() -> found.findViewById(R.id.lv_product) != null);
        ListView results = found.findViewById(R.id.lv_product);
        // Two goods match "汉服", and the result screen echoes the query in tv_search_content.
        waitFor(() -> results.getCount() == 2);
        assertEquals("汉服", text(found, R.id.tv_search_content));
    }
}
