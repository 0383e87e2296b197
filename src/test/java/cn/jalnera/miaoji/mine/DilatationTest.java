/*
 * Buys extra bag cells from the dilatation page of a user whose bag has two cells. Picking an
 * option, confirming the popup and choosing Alipay on the pay page creates one payment record on
 * the fake server, marked not paid. The first test expects the pay page then to stay open, start
 * nothing, and leave the stored MaxCellNo at 2. The second test checks that the second option's
 * prompt names cell four and that the payment detail carries CellNo 4.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.DilatationActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Buy one more bag cell; billing answers unpaid, so the pay screen stays and the bag keeps its cells. */
public class DilatationTest extends MineTestBase {

    @Test
    public void buyingTheThirdCellStaysUnpaid() throws Exception {
        openMe();
        DilatationActivity dilatation = openFromMe(R.id.ll_add_clothes_sell, DilatationActivity.class);
        RecyclerView options = dilatation.findViewById(R.id.a_dilatation_rec);
        waitFor(() -> options.getAdapter() != null);
        assertEquals("您当前衣袋已有2个衣格", text(dilatation, R.id.a_dilatation_current_grids_num));
        layOut(options);
        assertEquals(2, options.getChildCount());
        // The first option buys the third cell, after the two the user already has.
        options.getChildAt(0).findViewById(R.id.item_dilatation_bt).performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();

        PayActivity pay = follow(dilatation, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> server.store.payments.size() == 1);
        JsonObject payment = server.store.payments.get(0);
        // The payment's For field marks it as a cell purchase.
        assertEquals("cell", payment.get("For").getAsString());
        assertFalse(payment.get("Paid").getAsBoolean());
        // The sleep gives any delayed reaction to the unpaid answer time to happen before the
        // checks that nothing was started.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(0, startedScreens(pay).size());
        assertFalse(pay.isFinishing());
        // The cell count stays at 2 because the payment was never marked paid.
        assertEquals(2, server.store.users.get(104).get("MaxCellNo").getAsInt());
    }

    @Test
    public void theSecondOptionPaysForTheFourthCell() throws Exception {
        openMe();
        DilatationActivity dilatation = openFromMe(R.id.ll_add_clothes_sell, DilatationActivity.class);
        RecyclerView options = dilatation.findViewById(R.id.a_dilatation_rec);
        waitFor(() -> options.getAdapter() != null);
        layOut(options);
        options.getChildAt(1).findViewById(R.id.item_dilatation_bt).performClick();
        assertEquals("您确定扩容衣格四吗?", text(popup().getContentView(), R.id.cancel_order_content));
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();

        PayActivity pay = follow(dilatation, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> server.store.payments.size() == 1);
        assertEquals(4, server.store.payments.get(0).getAsJsonObject("Detail").get("CellNo").getAsInt());
    }
}
