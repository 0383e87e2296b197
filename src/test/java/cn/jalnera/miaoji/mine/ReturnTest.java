/*
 * Returns a renting order (state 30) from the bag's "待归还" tab through the pickup-address screen.
 * An on-time return goes through once a region is picked, and the order leaves state 30. An
 * overdue return first shows a renewal charge and sends it to billing, which leaves it unpaid, so
 * the order stays at 30. Leaving the bag early must start no address screen.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.EditAddressActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Return the rented clothes on time, booking the courier pickup at an address. */
public class ReturnTest extends MineTestBase {

    @Test
    public void returnsOnTimeWithPickupAddress() throws Exception {
        // order() copies the seed order for user 104 in state 30, coded R104300001, which toReturn
        // waits for.
        JsonObject order = order(104, 30);
        MyClothesBagActivity bag = toReturn();
        assertEquals("去归还这个衣袋", text(bag, R.id.tv_status));
        bag.findViewById(R.id.go_on_return_ll).performClick();
        EditAddressActivity address = await(bag, EditAddressActivity.class);
        waitFor(() -> !text(address, R.id.tv_hint_des).isEmpty());
        // The return is not overdue, so the renewal row ll_go_on stays hidden; the phone shown is
        // the logged-in user's.
        assertEquals(View.GONE, address.findViewById(R.id.ll_go_on).getVisibility());
        assertEquals(PHONE, text(address, R.id.tv_phone));

        type(address, R.id.edt_user_name, "喵测");
        // With only a name filled in, the submit is refused with a toast asking for the region,
        // checked at once without waiting.
        address.findViewById(R.id.tv_return).performClick();
        assertEquals("请选择您所在地区", ShadowToast.getTextOfLatestToast());
        pickupAddress(address);
        address.findViewById(R.id.tv_return).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_title) && "提交成功".equals(text(popup().getContentView(), R.id.cancel_order_title)));
        assertNotEquals(30, order.get("State").getAsInt());
        assertEquals("归还预约成功，快递员会按预约时间上门取件。", text(popup().getContentView(), R.id.cancel_order_content));
        popup().getContentView().findViewById(R.id.confirm_cancel_order_bt).performClick();
        assertEquals(true, address.isFinishing());
    }

    /** Two days past the return date: the renewal of the costume is charged before the pickup; billing answers unpaid. */
    @Test
    public void overdueReturnAsksForRenewalFee() throws Exception {
        JsonObject order = order(104, 30);
        // ExpectReturnDate is set to two days (2 × 86400000 ms) before now, so the order is two
        // days overdue.
        order.addProperty("ExpectReturnDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        MyClothesBagActivity bag = toReturn();
        bag.findViewById(R.id.go_on_return_ll).performClick();
        EditAddressActivity address = await(bag, EditAddressActivity.class);
        assertEquals(View.VISIBLE, address.findViewById(R.id.ll_go_on).getVisibility());
        // The renewal is two days times the RentPrice of the first item in the order's first cell;
        // a rent of 25, for example, gives 50.
        int renewal = 2 * order.getAsJsonArray("Clothes").get(0).getAsJsonObject().getAsJsonArray("Items")
                .get(0).getAsJsonObject().get("RentPrice").getAsInt();
        assertEquals("总计续租价格:" + renewal + "米", text(address, R.id.tv_rent_price));

        type(address, R.id.edt_user_name, "喵测");
        pickupAddress(address);
        address.findViewById(R.id.tv_return).performClick();
        assertEquals("归还该订单你需要支付总计续租费用" + renewal + "米，是否确认归还", text(popup().getContentView(), R.id.cancel_order_content));
        popup().getContentView().findViewById(R.id.confirm_cancel_order_bt).performClick();

        // Confirming the popup opens the pay screen for the renewal; the payment is stored unpaid,
        // so the order keeps state 30.
        PayActivity pay = follow(address, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> server.store.payments.size() == 1);
        assertEquals(renewal, server.store.payments.get(0).get("Amount").getAsDouble(), 0.001);
        assertFalse(server.store.payments.get(0).get("Paid").getAsBoolean());
        assertEquals(30, order.get("State").getAsInt());
    }

    /** The user leaves the bag before the server has checked the return: no address screen opens, and nothing crashes. */
    @Test
    public void leavingBeforeTheReturnCheckAnswersOpensNothing() throws Exception {
        order(104, 30);
        MyClothesBagActivity bag = toReturn();
        bag.findViewById(R.id.go_on_return_ll).performClick();
        // The bag is left right after the click, and settle then lets the pending server answer
        // arrive at a screen that is gone.
        leave(bag);
        settle();
        // startedScreens drains every intent the bag started, so a late start of the address
        // screen would show up here.
        assertFalse(startedScreens(bag).contains(EditAddressActivity.class.getName()));
    }

    /** The bag's "to return" tab, once it shows the order R104300001. */
    private MyClothesBagActivity toReturn() throws Exception {
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "待归还");
        waitFor(() -> "R104300001".equals(text(bag, R.id.tv_order_no)));
        return bag;
    }

    /** Picks the region shown first and types the street of the pickup address. */
    private void pickupAddress(EditAddressActivity address) {
        address.findViewById(R.id.rl_address).performClick();
        // pickerWheels clicks the dialog's "确定" text without turning any wheel, so the region
        // shown first is kept.
        pickerWheels("确定");
        type(address, R.id.tv_address_detail, "科技园1号");
    }
}
