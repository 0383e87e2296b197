/*
 * Goes from the member centre to buying the yearly gold membership and on to payment. The billing
 * stub records the payment without marking it paid. So the pay screen stays open and user 104's
 * MemberGrade stays 0.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.MemberConterActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The member centre, then buying the yearly (gold) membership; billing answers unpaid, so the grade stays. */
public class MembershipTest extends MineTestBase {

    @Test
    public void buyingGoldMembershipStaysUnpaid() throws Exception {
        openMe();
        MemberConterActivity centre = openFromMe(R.id.ll_yyzx, MemberConterActivity.class);
        assertEquals("喵测", text(centre, R.id.tv_user_name));
        // Clicking ll3 shows the member rules in tv_content, and the test checks only how that
        // text begins.
        centre.findViewById(R.id.ll3).performClick();
        assertTrue(text(centre, R.id.tv_content).startsWith("1、会员期内不限次数0租金"));

        centre.findViewById(R.id.tv_kt_member).performClick();
        VIPActivity vip = follow(centre, VIPActivity.class);
        // The yearly price comes from the server; once it ends in "/年", the buy button has a
        // loaded price behind it.
        waitFor(() -> text(vip, R.id.activity_vip_year_price).endsWith("/年"));
        vip.findViewById(R.id.activity_vip_year_bt).performClick();
        assertEquals("确定购买黄金会员?", text(popup().getContentView(), R.id.warn_buy_text));
        popup().getContentView().findViewById(R.id.buy_vip_confirm_bt).performClick();

        PayActivity pay = follow(vip, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        // ll_ail picks the pay channel before tv_go_pay submits; the test then waits until the
        // server has stored exactly one payment.
        waitFor(() -> server.store.payments.size() == 1);
        JsonObject payment = server.store.payments.get(0);
        assertEquals("member", payment.get("For").getAsString());
        assertFalse(payment.get("Paid").getAsBoolean());
        assertFalse(pay.isFinishing());
        assertEquals(0, server.store.users.get(104).get("MemberGrade").getAsInt());
    }
}
