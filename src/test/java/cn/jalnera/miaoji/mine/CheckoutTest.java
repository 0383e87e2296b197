package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.calendar.widget.CalendarView;
import cn.jalnera.miaoji.common.activity.PayActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.EditConsigneeInfoActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyOrderMsgActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Job 6: check out a bag of two cells — consignee, start date, express fee, a coupon — and pay; billing
 * answers cancelled, so the order stays unpaid and the pay screen offers to drop it.
 */
public class CheckoutTest extends MineTestBase {

    @Test
    public void checkoutWithCouponEndsUnpaid() throws Exception {
        bag(104, new JsonObject[]{item("DC-A", "K-DIAOCHAN", "M", "貂蝉 仲夏夜之梦", 25, 0, 200), item("DC-W", "K-DIAOCHAN", "均码", "假发", 0, 10, 0)},
                new JsonObject[]{item("LL-A", "K-LOLI", "S", "洛丽塔 小裙子", 20, 0, 150)});
        server.store.coupons.add(coupon("CP20", "20"));
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        RecyclerView cells = bag.findViewById(R.id.f_clothes_grids_rec);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 2);
        bag.findViewById(R.id.f_my_clothes_bag_confirm_orders_ll).performClick();
        MyOrderMsgActivity order = awaitForResult(bag, MyOrderMsgActivity.class);

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        assertEquals("收件人名称不能为空哦!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.a_order_msg_consignee_info_rl).performClick();
        EditConsigneeInfoActivity consignee = followForResult(order, EditConsigneeInfoActivity.class);
        ((EditText) consignee.findViewById(R.id.a_edit_consignee_name_et)).setText("张三");
        ((EditText) consignee.findViewById(R.id.a_edit_consignee_tel_et)).setText("13800000001");
        consignee.findViewById(R.id.a_edit_consignee_area_rl).performClick();
        pickerWheels("确定");
        ((EditText) consignee.findViewById(R.id.a_edit_consignee_area_details_et)).setText("朝阳路1号");
        consignee.findViewById(R.id.common_toolbar_right_text).performClick();
        assertEquals(true, consignee.isFinishing());
        resume(order);
        assertEquals("张三", text(order, R.id.a_order_msg_consignee_tv));
        waitFor(() -> text(order, R.id.a_order_msg_postage_tv).equals("往返邮费:¥24.00"));

        order.findViewById(R.id.rl_time).performClick();
        Calendar day = pickDayOfNextMonth(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_mains_tv_ok).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()), text(order, R.id.a_order_msg_select_time_tv));

        order.findViewById(R.id.rl_discounts).performClick();
        DiscountsActivity discounts = followForResult(order, DiscountsActivity.class);
        RecyclerView coupons = discounts.findViewById(R.id.mrv_coupon);
        waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1);
        layOut(coupons);
        coupons.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        giveBack(order, discounts);
        resume(order);
        assertEquals("¥-20.00", text(order, R.id.a_order_can_sign));
        assertEquals("¥499.00", text(order, R.id.tv_total));

        order.findViewById(R.id.a_order_msg_pay_rl).performClick();
        PayActivity pay = await(order, PayActivity.class);
        pay.findViewById(R.id.ll_ail).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_content));
        assertEquals(pay.getString(R.string.cancel_rent_order_text), text(popup().getContentView(), R.id.cancel_order_content));
        JsonObject payment = server.store.payments.get(0);
        assertEquals(499.0, payment.get("Amount").getAsDouble(), 0.001);
        assertFalse(payment.get("Paid").getAsBoolean());
        assertEquals(10, server.store.orders.get(server.store.orders.size() - 1).get("State").getAsInt());
    }

    /** Taps a day of next month in the delivery-date calendar. */
    private Calendar pickDayOfNextMonth(int dayOfMonth) throws Exception {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.nextmonth).performClick();
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        waitFor(() -> {
            layOut(dialog);
            return pager.getChildCount() > 0;
        });
        CalendarView month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof CalendarView && ((CalendarView) page).getPagePosition() == pager.getCurrentItem()) {
                month = (CalendarView) page;
            }
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        int column = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        float cell = month.getWidth() / 7f;
        float x = (column % 7) * cell + cell / 2;
        float y = (column / 7) * cell * 0.8f + cell * 0.4f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return day;
    }

    private static JsonObject coupon(String code, String val) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("Code", code);
        coupon.addProperty("Type", "newuser_rent");
        coupon.addProperty("TypeName", "新人专享");
        coupon.addProperty("Val", val);
        coupon.addProperty("ValType", "jian");
        coupon.addProperty("StartDateTime", "2020-01-01");
        coupon.addProperty("EndDateTime", "2099-12-31");
        coupon.addProperty("UserId", 104);
        coupon.addProperty("Used", false);
        return coupon;
    }
}
