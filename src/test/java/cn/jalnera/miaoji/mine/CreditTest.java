/*
 * Walks the deposit-free credit page through its states. With a fake Alipay activity registered,
 * opening the credit must start a view intent on an alipays link that carries the user's
 * ZhiMaCode. The test then changes the stored user as the remote side would and resumes the page.
 * The page must reload and show the granted state with its end time. Giving the credit back must
 * set the stored ZhiMaState to 25 and show the open button again.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Deposit-free credit — opening it hands over to Alipay's page; once granted, giving it back. */
public class CreditTest extends MineTestBase {

    @Test
    public void openThroughAlipayThenGiveBack() throws Exception {
        alipayInstalled();
        openMe();
        AliCreditActivity credit = openFromMe(R.id.ll_xymy, AliCreditActivity.class);
        waitFor(() -> credit.findViewById(R.id.activity_ali_credit_open_bt).getVisibility() == View.VISIBLE);
        credit.findViewById(R.id.activity_ali_credit_open_bt).performClick();
        // The one-element array lets the lambda keep the intent it found, so the checks after
        // waitFor can use it.
        Intent[] alipay = new Intent[1];
        waitFor(() -> (alipay[0] = shadowOf(credit).getNextStartedActivity()) != null
                && String.valueOf(alipay[0].getDataString()).startsWith("alipays://platformapi/startapp?appId=20000067&url="));
        JsonObject user = server.store.users.get(104);
        // The link must carry this user's ZhiMaCode, so the credit is opened for the right
        // account.
        assertTrue(alipay[0].getDataString().contains(user.get("ZhiMaCode").getAsString()));

        // Alipay grants the credit on its side
        user.addProperty("ZhiMaState", 20);
        user.addProperty("NoDeposit", "1");
        user.addProperty("NoDepositEndTime", "2027-12-31");
        // Resuming makes the page ask the server again, as it would when the user returns from
        // Alipay.
        resume(credit);
        waitFor(() -> "借用中".equals(text(credit, R.id.activity_ali_credit_opened_bt))
                && credit.findViewById(R.id.activity_ali_credit_opened_bt).getVisibility() == View.VISIBLE);
        assertEquals("有效时间：2027-12-31", text(credit, R.id.tv_time));

        credit.findViewById(R.id.activity_ali_credit_opened_bt).performClick();
        waitFor(() -> credit.findViewById(R.id.activity_ali_credit_open_bt).getVisibility() == View.VISIBLE);
        assertEquals(25, user.get("ZhiMaState").getAsInt());
    }

    /** The phone has the Alipay app, which opens alipays:// links. */
    private static void alipayInstalled() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }
}
