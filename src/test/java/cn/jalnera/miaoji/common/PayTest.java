/*
 * Opens pay screens the way the order and membership screens do, through
 * CommonUtils.jumpPayActivity with a parameter map, and checks what server.store records.
 * rentOrderPayScreen logs in, puts one cell of two items in user 104's bag and opens a rent-order
 * pay screen. Choosing Alipay records an unpaid rent payment and an order in state 10, and shows
 * the cancel-order popup. Posting message 5 to MyApplication.payHandler opens PayResultActivity
 * for that order, which still shows it waiting for payment. A WeChat membership payment is
 * recorded but leaves the user's grade at 0.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.mine.activity.PayResultActivity;
import cn.jalnera.miaoji.mine.bean.MyRentOrderBean;
import cn.jalnera.miaoji.mine.bean.OrderRentItemBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Pay a rent order of two bag items with Alipay; billing answers cancelled and the order stays unpaid;
 * a paid answer opens the result screen of the order. */
public class PayTest extends AppTest {

    @Test
    public void alipayAnswersCancelledAndTheScreenOffersToDropTheOrder() throws Exception {
        PayActivity pay = rentOrderPayScreen();

        pay.findViewById(R.id.tv_go_pay).performClick();
        // With no pay method chosen, pressing pay only shows a toast; no payment is recorded,
        // since one payment is counted after the next press.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        // The popup comes up after the payment call returns. The screen shows the
        // cancel-rent-order text and stays open.
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals(pay.getString(R.string.cancel_rent_order_text), text(popup().getContentView(), R.id.cancel_order_content));
        assertFalse(pay.isFinishing());
        // Exactly one payment is recorded: for the rent, by zhifubao (Alipay), and not paid.
        assertEquals(1, server.store.payments.size());
        JsonObject payment = server.store.payments.get(0);
        assertEquals("rent", payment.get("For").getAsString());
        assertEquals("zhifubao", payment.get("PayType").getAsString());
        assertFalse(payment.get("Paid").getAsBoolean());
        // The order is the last one appended to the store. It belongs to 104, keeps State 10 and
        // has one cell holding both bag items.
        JsonObject rentOrder = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(104, rentOrder.get("UserId").getAsInt());
        assertEquals(10, rentOrder.get("State").getAsInt());
        assertEquals(2, rentOrder.getAsJsonArray("Clothes").get(0).getAsJsonObject().getAsJsonArray("Items").size());
    }

    @Test
    public void paidAnswerOpensTheResultScreenOfTheOrder() throws Exception {
        PayActivity pay = rentOrderPayScreen();
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        // Alipay's "9000" as PayUtils hands it on; the server still has the payment unpaid
        MyApplication.payHandler.sendEmptyMessage(5);
        // idle runs the queued handler message on the main looper, so the started intent exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(pay).getNextStartedActivity();
        // The orderBeen extra must carry the same InnerOrder as the payment in the store.
        assertEquals(server.store.payments.get(0).get("InnerOrder").getAsString(),
                ((MyRentOrderBean) next.getSerializableExtra("orderBeen")).getInnerOrder());
        PayResultActivity result = start(PayResultActivity.class, next);
        // Advancing the main looper by one second runs work the result screen scheduled within
        // that time, before its status text is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView state = result.findViewById(R.id.pay_result_text);
        // The store still has the payment unpaid, so the result screen must show the
        // waiting-for-payment text.
        waitFor(() -> "交易已创建,等待买家继续付款!".equals(state.getText().toString()));
    }

    /** The pay screen of a rent order of two bag items, as the order screen opens it. */
    private PayActivity rentOrderPayScreen() throws Exception {
        logIn();
        // The bag is one cell, CellNo 1, keyed by user 104. It holds C1 with rent 30 and deposit
        // 200, and W1 with price 10 and no rent or deposit.
        JsonArray items = new JsonArray();
        items.add(item("C1", "1001", "M", 30, 0, 200));
        items.add(item("W1", "1001", "均码", 0, 10, 0));
        JsonObject cell = new JsonObject();
        cell.addProperty("CellNo", 1);
        cell.add("Items", items);
        server.store.cells.put(104, new ArrayList<>(Arrays.asList(cell)));

        // This map is the payload the pay screen receives. Its Items repeat the comb codes, sizes
        // and cloth id 1001 of the two bag items, one of each.
        Map<String, Object> order = new HashMap<>();
        order.put("UserId", 104);
        order.put("RentDay", 3);
        order.put("DiscountAmount", 0);
        order.put("DiscountType", "");
        order.put("Coupon", "");
        order.put("ReceiveBy", "张三");
        order.put("ReceivePhone", "13800000001");
        order.put("ReceiveAddress", "南山区科技园1号");
        order.put("ReceiveCity", "深圳市");
        // Two days after now, so the expected delivery date is always in the future.
        order.put("ExpectDeliveryDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 2 * 86400000L)));
        List<OrderRentItemBean> wanted = new ArrayList<>();
        wanted.add(new OrderRentItemBean("C1", 1, "M", "1001"));
        wanted.add(new OrderRentItemBean("W1", 1, "均码", "1001"));
        order.put("Items", wanted);
        // jumpPayActivity needs an activity to start from. The intent it starts on that activity
        // is what opens PayActivity, here with type 0 for the rent order; the membership test
        // below uses 3.
        Activity orderScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.jumpPayActivity(orderScreen, 0, order);
        return start(PayActivity.class, shadowOf(orderScreen).getNextStartedActivity());
    }

    @Test
    public void membershipByWeChatIsAskedForButStaysUnpaid() throws Exception {
        logIn();
        Map<String, Object> member = new HashMap<>();
        member.put("UserId", 104);
        member.put("Amount", 79);
        member.put("Grade", 20);
        Activity vipScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.jumpPayActivity(vipScreen, 3, member);
        PayActivity pay = start(PayActivity.class, shadowOf(vipScreen).getNextStartedActivity());
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        // The WeChat request is polled for, then the main looper is idled so whatever was posted
        // is handled before the checks.
        waitFor(() -> server.store.payments.size() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JsonObject payment = server.store.payments.get(0);
        assertEquals("member", payment.get("For").getAsString());
        assertEquals("weixin", payment.get("PayType").getAsString());
        assertFalse(payment.get("Paid").getAsBoolean());
        assertFalse(pay.isFinishing());
        // With Paid still false, user 104's MemberGrade must remain 0.
        assertEquals(0, server.store.users.get(104).get("MemberGrade").getAsInt());
    }

    /**
     * Builds one bag item in the shape the store keeps: rent, price and deposit are whole numbers
     * stored as JSON numbers.
     */
    private static JsonObject item(String comb, String clothId, String size, int rent, int price, int deposit) {
        JsonObject item = new JsonObject();
        item.addProperty("ClothCombCode", comb);
        item.addProperty("ClothId", clothId);
        item.addProperty("Size", size);
        item.addProperty("RentPrice", rent);
        item.addProperty("Price", price);
        item.addProperty("DepositPrice", deposit);
        return item;
    }
}
