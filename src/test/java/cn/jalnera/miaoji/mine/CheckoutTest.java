/*
 * Drives MyOrderMsgActivity on a bag seeded for user 104 and follows it to the pay result. Both
 * tests share the setup of orderScreen(), fillConsignee() and pickDeliveryDay(), then take
 * different paths. The paid order goes through a coupon and the pay screen, while the free-express
 * gold member gets a confirm popup and no payment. Results are read from the popups on screen and
 * from server.store's payments, orders and cells. The newest order in the store is taken as the
 * one just placed.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Check out a bag of two cells — consignee, start date, express fee, a coupon — and pay; billing
 * answers cancelled, so the order stays unpaid and the pay screen offers to drop it.
 */
public class CheckoutTest extends MineTestBase {

    @Test
    public void checkoutWithCouponEndsUnpaid() throws Exception {
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200), item("DC-W", "K-DIAOCHAN", "均码", "假发", 0, 10, 0)},
                new JsonObject[]{item("LL-A", "K-LOLI", "S", "洛丽塔 小裙子", 20, 0, 150)});
        server.store.coupons.add(coupon("CP20", "jian", "20"));
        MyOrderMsgActivity order = orderScreen();

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        // Paying before the consignee is filled in is refused with a toast.
        assertEquals("收件人名称不能为空哦!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        fillConsignee(order);
        // Once the consignee is filled in, the round-trip postage shows, reading ¥24.00 for this
        // bag.
        waitFor(() -> text(order, R.id.a_order_msg_postage_tv).equals("往返邮费:¥24.00"));
        pickDeliveryDay(order);

        order.findViewById(R.id.rl_discounts).performClick();
        // The coupon screen is started for a result. giveBack hands the chosen coupon back to the
        // order screen, and resume lets that screen apply it.
        DiscountsActivity discounts = followForResult(order, DiscountsActivity.class);
        RecyclerView coupons = discounts.findViewById(R.id.mrv_coupon);
        waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1);
        layOut(coupons);
        coupons.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        giveBack(order, discounts);
        resume(order);
        // Coupon CP20 shows as ¥-20.00, and the total settles at ¥499.00.
        assertEquals("¥-20.00", text(order, R.id.a_order_can_sign));
        assertEquals("¥499.00", text(order, R.id.tv_total));

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        PayActivity pay = await(order, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_content));
        assertEquals(pay.getString(R.string.cancel_rent_order_text), text(popup().getContentView(), R.id.cancel_order_content));
        JsonObject payment = server.store.payments.get(0);
        // The payment record carries the displayed total of 499 but is not marked paid.
        assertEquals(499.0, payment.get("Amount").getAsDouble(), 0.001);
        assertFalse(payment.get("Paid").getAsBoolean());
        // The newest order is the one this checkout created, and it keeps State 10.
        assertEquals(10, server.store.orders.get(server.store.orders.size() - 1).get("State").getAsInt());
    }

    /** A gold member with free express pays nothing: the order is placed at once and the bag empties. */
    @Test
    public void goldMemberOrderIsPlacedWithoutPaying() throws Exception {
        JsonObject user = server.store.users.get(104);
        // Grade 40, an end time far in the future and FreeExpress 1 make this user a gold member
        // with free express.
        user.addProperty("MemberGrade", 40);
        user.addProperty("MemberEndTime", "2099-12-31");
        user.addProperty("FreeExpress", "1");
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200)});
        MyOrderMsgActivity order = orderScreen();
        fillConsignee(order);
        pickDeliveryDay(order);
        waitFor(() -> "¥0.00".equals(text(order, R.id.tv_total)));
        assertEquals("¥-200.00", text(order, R.id.tv_pledge_for_ail_price));

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        // With nothing to pay, the pay button opens a confirm popup reading 确认订单 instead of the
        // pay screen.
        waitFor(() -> popupWith(R.id.warn_buy_text) && "确认订单".equals(text(popup().getContentView(), R.id.warn_buy_text)));
        popup().getContentView().findViewById(R.id.buy_vip_confirm_bt).performClick();
        waitFor(() -> popupWith(R.id.pay_successful_title));
        assertEquals("订单下单成功", text(popup().getContentView(), R.id.pay_successful_title));
        JsonObject placed = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(20, placed.get("State").getAsInt());
        assertEquals(0, server.store.payments.size());
        // The order is placed with State 20 and no payment record, and the user's bag cells are
        // emptied.
        assertEquals(0, server.store.cells.get(104).size());
    }
}
