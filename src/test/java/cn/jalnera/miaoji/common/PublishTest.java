/*
 * Publishes two market costumes. The rent and sale edit screens are opened with the map the
 * publish form passes on, the price fields are filled, and publish is pressed on each.
 * fromPublishForm builds that map, puts three picture files in the store and returns the intent
 * CommonUtils.jumpActivity starts. Post codes that existed before are saved, so only the two new
 * posts are checked afterwards: the day-rent post with its amount, wash choice and IsTemp, and the
 * sale post with its user and price.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.EdtRentActivity;
import cn.jalnera.miaoji.common.activity.EdtSellActivity;
import cn.jalnera.miaoji.common.util.CommonUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Publish a market costume for day-rent and another for sale (the last steps after the publish form). */
public class PublishTest extends AppTest {

    @Test
    public void publishForDayRentAndForSale() throws Exception {
        logIn();
        // The codes of posts already in the store are copied first, so existing posts can be told
        // apart from the two this test creates.
        List<String> before = new ArrayList<>(server.store.posts.keySet());
        EdtRentActivity rent = start(EdtRentActivity.class, fromPublishForm(EdtRentActivity.class, "rent", "明日方舟 能天使"));
        type(rent, R.id.edt_one_day_price, "30");
        type(rent, R.id.edt_yj_price, "200");
        rent.findViewById(R.id.tv_push).performClick();
        // Without an express fee, publishing is refused with a toast. The prices typed so far stay
        // in their fields for the second press.
        assertEquals("请输入快递费用", ShadowToast.getTextOfLatestToast());
        type(rent, R.id.edt_kd_price, "12");
        type(rent, R.id.edt_min_day, "2");
        type(rent, R.id.edt_max_day, "7");
        // Opening the yes/no choice and taking yes sets the field to 是, which the post must carry
        // as WashType.
        rent.findViewById(R.id.ll_yes_or_no).performClick();
        rent.findViewById(R.id.ll_yes).performClick();
        assertEquals("是", text(rent, R.id.tv_yes_or_no));
        rent.findViewById(R.id.tv_push).performClick();
        waitFor(rent::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        // The sale screen gets its own map with RentType sale and its own pictures. Only the sale
        // price and the express fee are typed.
        EdtSellActivity sell = start(EdtSellActivity.class, fromPublishForm(EdtSellActivity.class, "sale", "JK制服 夏款"));
        type(sell, R.id.edt_sale_price, "88");
        type(sell, R.id.edt_kd_price, "10");
        sell.findViewById(R.id.tv_push).performClick();
        waitFor(sell::isFinishing);

        List<JsonObject> posts = new ArrayList<>();
        // Keeps only posts whose Code was not in the earlier list. The rent post is expected at
        // index 0 and the sale post at index 1.
        for (JsonObject post : server.store.posts.values()) {
            if (!before.contains(post.get("Code").getAsString())) {
                posts.add(post);
            }
        }
        assertEquals(2, posts.size());
        assertEquals("rent", posts.get(0).get("RentType").getAsString());
        // Amounts are read as doubles with zero tolerance, so the typed 30 must arrive as exactly
        // 30.
        assertEquals(30, posts.get(0).get("RentAmount").getAsDouble(), 0);
        assertEquals("是", posts.get(0).get("WashType").getAsString());
        // IsTemp is kept as the string "0" on the published rent post.
        assertEquals("0", posts.get(0).get("IsTemp").getAsString());
        assertEquals("sale", posts.get(1).get("RentType").getAsString());
        assertEquals(104, posts.get(1).get("UserId").getAsInt());
        assertEquals(88, posts.get(1).get("SaleAmount").getAsDouble(), 0);
    }

    /** The map the publish form (jishi PushClothesActivity) fills, handed on by CommonUtils.jumpActivity. */
    private android.content.Intent fromPublishForm(Class<?> next, String rentType, String title) {
        // Mirrors the publish form's payload: user 104, the given title, an empty Code, role,
        // work, size and tags, and the address as province, city and district names.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", 104);
        map.put("Title", title);
        map.put("Code", "");
        map.put("Role", "能天使");
        map.put("Original", "明日方舟");
        map.put("Size", "M");
        map.put("Tag", "明日方舟;全套");
        map.put("Description", "只穿过一次");
        map.put("RentType", rentType);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each picture key is first stored as a file, for example rent1.jpg, so the keys the
            // post names exist in the store.
            server.store.files.put(rentType + i + ".jpg", new byte[]{1, 2, 3});
            Map<String, Object> picture = new HashMap<>();
            picture.put("Key", rentType + i + ".jpg");
            picture.put("Sort", i);
            pictures.add(picture);
        }
        map.put("QiNius", pictures);
        map.put("Provice", "广东省");
        map.put("City", "深圳市");
        map.put("District", "南山区");
        // The price and day fields start as the string "0" in the map; the edit screen is where
        // the real values are typed.
        for (String zero : new String[]{"RentAmount", "DepositAmount", "ExpressFee", "WashType", "MinRentDay", "MaxRentDay"}) {
            map.put(zero, "0");
        }
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // The map is passed on together with the source name "PushClothesActivity" and null. The
        // started intent is read back from the form activity's shadow.
        CommonUtils.jumpActivity(form, next, "PushClothesActivity", map, null);
        return shadowOf(form).getNextStartedActivity();
    }
}
