/*
 * A logged-in user opens the sign-in tab, child 4, and waits for the not-signed state and the
 * total. Signing adds one server record, shows a success toast and raises the total by that
 * record's Amount. A second tap on the same day gives a toast and adds no record.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in for red-packet money, once a day. */
public class SignTest extends AppTest {

    @Test
    public void signsInOnceADay() throws Exception {
        logIn();
        int me = FileIOUtils.getInstance().getUserId();
        MainNewActivity main = start(MainNewActivity.class);
        ((ViewGroup) main.findViewById(R.id.ll_table)).getChildAt(4).performClick();
        waitFor(() -> main.findViewById(R.id.tv_sign) != null);
        TextView today = main.findViewById(R.id.tv_today_money);
        TextView total = main.findViewById(R.id.tv_total_money);
        // Waits for both the not-signed text and a filled total, so that the value read next is
        // the starting one.
        waitFor(() -> "今日未签到".equals(today.getText().toString()) && total.getText().length() > 0);
        // The currency sign is stripped before parsing, e.g. "¥12.50" gives 12.5.
        double before = Double.parseDouble(total.getText().toString().replace("¥", ""));

        main.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> today.getText().toString().startsWith("今日已领取"));
        // Exactly one sign record exists for this user after the first tap.
        assertEquals(1, server.store.signs.stream().filter(s -> s.get("UserId").getAsInt() == me).count());
        // The amount is read from the last record in the list, the one just added.
        double amount = server.store.signs.get(server.store.signs.size() - 1).get("Amount").getAsDouble();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        // Doubles are compared within 0.001. For example, 12.5 plus an amount of 0.3 must show as
        // about 12.8.
        waitFor(() -> Math.abs(Double.parseDouble(total.getText().toString().replace("¥", "")) - (before + amount)) < 0.001);

        main.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "今天已经签到过了哦!".equals(ShadowToast.getTextOfLatestToast()));
        // The count is still one, so a repeated sign on the same day is refused and not stored.
        assertEquals(1, server.store.signs.stream().filter(s -> s.get("UserId").getAsInt() == me).count());
    }
}
