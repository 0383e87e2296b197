package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;
import cn.jalnera.miaoji.mine.activity.MyPledgeActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rules of the order screens: member pricing, one open order at a time, nothing to refund. */
public class OrderRulesTest extends MineTestBase {

    /** A bronze member renting 5 days pays the garment's rent of days 4 and 5 plus accessories and deposit; screen and server agree. */
    @Test
    public void memberRentsFirstThreeDaysFree() throws Exception {
        JsonObject user = server.store.users.get(104);
        user.addProperty("MemberGrade", 20);
        user.addProperty("MemberEndTime", "2099-12-31");
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200), item("DC-W", "K-DIAOCHAN", "均码", "假发", 0, 10, 0)});
        MyOrderMsgActivity order = orderScreen();
        order.findViewById(R.id.iv_add).performClick();
        order.findViewById(R.id.iv_add).performClick();
        assertEquals("5", text(order, R.id.tv_rent_day));
        fillConsignee(order);
        pickDeliveryDay(order);
        // 50 rent (days 4-5) + 10 wig + 200 deposit + 24 express
        waitFor(() -> text(order, R.id.a_order_msg_postage_tv).equals("往返邮费:¥24.00"));
        waitFor(() -> "¥284.00".equals(text(order, R.id.tv_total)));
        assertEquals("¥-75.00", text(order, R.id.tv_clothes_rent_for_vip_price));

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        PayActivity pay = await(order, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> server.store.payments.size() == 1);
        assertEquals(284.0, server.store.payments.get(0).get("Amount").getAsDouble(), 0.001);
    }

    /** With an order still waiting for payment, the bag refuses a new order and says why. */
    @Test
    public void unpaidOrderBlocksANewOne() throws Exception {
        order(104, 10);
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200)});
        MyClothesBagActivity bag = openBag();
        bag.findViewById(R.id.f_my_clothes_bag_confirm_orders_ll).performClick();
        waitFor(() -> "您有待支付的订单，请先支付或取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, startedScreens(bag).stream().filter(MyOrderMsgActivity.class.getName()::equals).count());
    }

    /** The user leaves the bag before the server has checked the order: no order screen opens, and nothing crashes. */
    @Test
    public void leavingBeforeTheRentCheckAnswersOpensNothing() throws Exception {
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200)});
        MyClothesBagActivity bag = openBag();
        bag.findViewById(R.id.f_my_clothes_bag_confirm_orders_ll).performClick();
        leave(bag);
        settle();
        assertEquals(0, startedScreens(bag).stream().filter(MyOrderMsgActivity.class.getName()::equals).count());
    }

    /** No finished order, so no deposit to refund: the server refuses and the screen says so. */
    @Test
    public void nothingToRefund() throws Exception {
        openMe();
        MyPledgeActivity deposit = openFromMe(R.id.ll_my_yj, MyPledgeActivity.class);
        waitFor(() -> "0.00".equals(text(deposit, R.id.tv_total_price)));
        deposit.findViewById(R.id.tv_return).performClick();
        waitFor(() -> "没有可退还的押金".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deposit.isFinishing());
    }
}
