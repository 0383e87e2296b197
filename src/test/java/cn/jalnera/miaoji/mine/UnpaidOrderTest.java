/*
 * Follows one unpaid order of user 104 in the clothes bag's unpaid tab. The tab must show the
 * 309.00 price and the remaining-time line. Paying again by WeChat records one payment for the
 * full amount that stays unpaid and leaves the order in state 10. Cancelling moves the order to
 * state 110 and shows the empty view. The test polls the JsonObject that order(104, 10) returned
 * to see each state change.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** An unpaid order — paying it again ends unpaid (billing), then cancelling it empties the tab. */
public class UnpaidOrderTest extends MineTestBase {

    @Test
    public void payAgainStaysUnpaidThenCancel() throws Exception {
        JsonObject order = order(104, 10);
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "待付款");
        // Price and time load asynchronously, so both are waited for together before any button is
        // pressed.
        waitFor(() -> text(bag, R.id.f_wait_price).equals("309.00") && text(bag, R.id.tv_time).startsWith("订单剩余有效时间:"));

        bag.findViewById(R.id.go_on_pay_bt_ll).performClick();
        PayActivity pay = follow(bag, PayActivity.class);
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        // A new payment record is the only sign that the pay request reached the server.
        waitFor(() -> server.store.payments.size() == 1);
        assertEquals(309.0, server.store.payments.get(0).get("Amount").getAsDouble(), 0.001);
        // The payment stays unpaid, so the pay screen stays open and the order keeps state 10.
        assertFalse(server.store.payments.get(0).get("Paid").getAsBoolean());
        assertFalse(pay.isFinishing());
        assertEquals(10, order.get("State").getAsInt());
        // The pay screen is closed by hand because an unpaid payment leaves it open.
        pay.finish();

        bag.findViewById(R.id.cancel_pay_bt).performClick();
        // Cancelling sets the order state to 110 on the server, and the tab then shows its blank
        // view without the bottom bar.
        waitFor(() -> order.get("State").getAsInt() == 110);
        waitFor(() -> bag.findViewById(R.id.blank_rl).getVisibility() == View.VISIBLE);
        assertTrue(bag.findViewById(R.id.bottom_ll).getVisibility() != View.VISIBLE);
    }
}
