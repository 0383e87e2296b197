/*
 * Publishes a costume listing by going from the publish overlay on the main screen, through the
 * clothes form, to the price screen. The listing is then read back from the store by its title
 * through posted(). The form is first submitted with only photos to check the missing-name toast.
 * It is then filled with name, character, series and size, switched to sale, given a place and a
 * suggested tag. Submitting opens EdtSellActivity, whose push closes both screens.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.EdtSellActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.jishi.activity.PushClothesActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** List a costume for sale with pictures and tags, from the publish overlay to the price screen. */
public class PushClothesTest extends JishiTest {

    @Test
    public void listACostumeForSale() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_rent_clothes);
        PushClothesActivity form = follow(main, PushClothesActivity.class);
        assertEquals("出租衣服", text(form, R.id.common_toolbar_center_title));
        FlowLayout suggested = (FlowLayout) form.findViewById(R.id.issue_his_flowLayout);
        // Waits for both the suggested tags on the form and a Qiniu upload token on the server
        // before any photos are picked.
        waitFor(() -> suggested.getChildCount() > 0 && !server.store.qiniuTokens.isEmpty());

        pickPhotos(form, 3);
        form.findViewById(R.id.tv_post_show_pic).performClick();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_name, "貂蝉仲夏夜之梦全套");
        type(form, R.id.edt_js, "貂蝉");
        type(form, R.id.edt_yz, "王者荣耀");
        type(form, R.id.edt_cm, "M");
        form.findViewById(R.id.ll_rent_type).performClick();
        // Opening the deal-type chooser and tapping sale sets the label to 二手 and the stored
        // RentType to sale.
        form.findViewById(R.id.tv_sale).performClick();
        assertEquals("二手", text(form, R.id.tv_rent_type));
        pickPlace(form);
        tapText(suggested, "王者荣耀");
        form.findViewById(R.id.tv_post_show_pic).performClick();

        EdtSellActivity price = follow(form, EdtSellActivity.class);
        type(price, R.id.edt_sale_price, "199");
        type(price, R.id.edt_kd_price, "10");
        price.findViewById(R.id.tv_push).performClick();
        waitFor(price::isFinishing);
        // Finishing the price screen also finishes the form underneath it.
        assertTrue(form.isFinishing());

        JsonObject posted = posted("貂蝉仲夏夜之梦全套");
        assertEquals("sale", posted.get("RentType").getAsString());
        assertEquals("王者荣耀", posted.get("Tag").getAsString());
        assertEquals(199, posted.get("SaleAmount").getAsDouble(), 0);
        // Three picked photos give three entries in QiNius.
        assertEquals(3, posted.getAsJsonArray("QiNius").size());
        assertEquals(104, posted.get("UserId").getAsInt());
    }
}
