/*
 * Seeds two orders for user 104: one in state 50 with a code, and one in state 30. It checks that
 * the deposit page shows 400.00 held and 200.00 refundable. Refunding must stamp a return time on
 * the coded order, show the success popup, and let its button close the page.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyPledgeActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The deposit held and refundable (a finished order and one still rented), then the refund. */
public class DepositTest extends MineTestBase {

    @Test
    public void showsDepositsAndRefundsTheFinishedOne() throws Exception {
        JsonObject finished = order(104, 50);
        finished.addProperty("Code", "R104500001");
        order(104, 30);
        openMe();
        MyPledgeActivity deposit = openFromMe(R.id.ll_my_yj, MyPledgeActivity.class);
        // The total covers both orders, while tv_price1 shows the refundable part.
        waitFor(() -> "400.00".equals(text(deposit, R.id.tv_total_price)));
        assertEquals("200.00", text(deposit, R.id.tv_price1));

        deposit.findViewById(R.id.tv_return).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_title) && "提交成功".equals(text(popup().getContentView(), R.id.cancel_order_title)));
        // The refund is checked on the seeded order object itself, which the fake server changes
        // in place.
        assertTrue(finished.has("DepositReturnTime"));
        popup().getContentView().findViewById(R.id.confirm_cancel_order_bt).performClick();
        assertTrue(deposit.isFinishing());
    }
}
