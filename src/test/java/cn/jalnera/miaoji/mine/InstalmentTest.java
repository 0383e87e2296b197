/*
 * Opens the gold-membership instalment plan and checks its first instalment. The plan counts as
 * loaded once its main layout turns visible. The go button shows a toast until the agreement is
 * ticked, either through the agreement row or the tick box, and then opens the pay page. Paying by
 * Alipay records one payment of 59.0 that stays unpaid, and the pay page stays open.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Gold membership in six instalments — the plan, the agreement tick, the first payment (unpaid). */
public class InstalmentTest extends MineTestBase {

    @Test
    public void firstInstalmentNeedsTheAgreementAndStaysUnpaid() throws Exception {
        openMe();
        VipInstallmentActivity plan = openFromMe(R.id.ll_hyfq, VipInstallmentActivity.class);
        waitFor(() -> plan.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        // The first instalment is ¥59.0 and the fifth ¥49.0. The seventh row is hidden, and the
        // first instalment is marked 未付.
        assertEquals("¥59.0", text(plan, R.id.tv_price));
        assertEquals("¥49.0", text(plan, R.id.tv_price5));
        assertEquals("未付", text(plan, R.id.status));
        assertEquals(View.GONE, plan.findViewById(R.id.rl_7).getVisibility());
        assertEquals("办理分次", text(plan, R.id.btn_go_Statge));

        // This first tap, before any tick, must show the agreement toast.
        plan.findViewById(R.id.btn_go_Statge).performClick();
        assertEquals("请阅读分次购买协议！", ShadowToast.getTextOfLatestToast());
        plan.findViewById(R.id.ll_xy).performClick();
        plan.findViewById(R.id.btn_go_Statge).performClick();
        PayActivity pay = follow(plan, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> server.store.payments.size() == 1);
        JsonObject payment = server.store.payments.get(0);
        // The payment amount equals the first instalment shown on the plan.
        assertEquals(59.0, payment.get("Amount").getAsDouble(), 0.001);
        assertFalse(payment.get("Paid").getAsBoolean());
        assertFalse(pay.isFinishing());
    }

    /** Tapping the tick box itself agrees as well, so the first payment opens. */
    @Test
    public void tickBoxAgreesToo() throws Exception {
        openMe();
        VipInstallmentActivity plan = openFromMe(R.id.ll_hyfq, VipInstallmentActivity.class);
        waitFor(() -> plan.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        // Only the tick box is tapped here, not the agreement row, yet the go button must still
        // open the pay page.
        plan.findViewById(R.id.iv_shape).performClick();
        plan.findViewById(R.id.btn_go_Statge).performClick();
        follow(plan, PayActivity.class);
    }
}
