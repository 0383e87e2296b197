/*
 * Seeds two coupons and a sign-in record for user 104, then opens the coupons page. It checks that
 * the discount coupon is listed before the amount coupon, that the sign-in red packet shows its
 * amount with two decimals, and that the empty view stays hidden. Using a coupon must finish the
 * page and switch the main screen to its second tab.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

/** My coupons (an amount and a discount) and the sign-in red packet; using one from "me" goes to the clothes. */
public class CouponsTest extends MineTestBase {

    @Test
    public void listsCouponsAndRedPacketThenGoesToClothes() throws Exception {
        server.store.coupons.add(coupon("CP20", "jian", "20"));
        server.store.coupons.add(coupon("CP08", "zhekou", "0.8"));
        JsonObject sign = new JsonObject();
        sign.addProperty("UserId", 104);
        sign.addProperty("Amount", 5);
        sign.addProperty("RecordTime", "2026-12-01 09:00:00");
        server.store.signs.add(sign);
        openMe();
        DiscountsActivity coupons = openFromMe(R.id.ll_my_yhq, DiscountsActivity.class);
        RecyclerView list = coupons.findViewById(R.id.mrv_coupon);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        // The discount value 0.8 shows as 8.0折, that is, multiplied by ten. It comes first even
        // though it was added second.
        assertEquals("8.0折", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("租金打折", text(list.getChildAt(0), R.id.tv_type));
        assertEquals("¥20", text(list.getChildAt(1), R.id.tv_price));
        // The red packet's Amount of 5 is formatted as ¥5.00 once its own request answers.
        waitFor(() -> "¥5.00".equals(text(coupons.findViewById(R.id.ll_sign), R.id.tv_price)));
        assertEquals(View.GONE, coupons.findViewById(R.id.inc_none).getVisibility());

        list.getChildAt(1).findViewById(R.id.tv_btn).performClick();
        assertTrue(coupons.isFinishing());
        // The tab is checked only after the main looper has been advanced by 200 ms following the
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_two)).isChecked());
    }
}
