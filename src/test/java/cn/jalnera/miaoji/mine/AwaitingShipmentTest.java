/*
 * Follows one order of user 104 from the 待发货 tab of the clothes bag to the courier trace screen.
 * day() sets the order's expected delivery and receive dates relative to today, so the test does
 * not depend on when it runs. Moving the delivery date into the past is what the test relies on
 * for a courier number to show under 待归还. The order object is edited in place, and the refresh
 * then picks up the change.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.LogisticsActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An order awaiting shipment shows its consignee and clothes; once shipped, its courier trace. */
public class AwaitingShipmentTest extends MineTestBase {

    @Test
    public void awaitingOrderThenItsCourierTrace() throws Exception {
        JsonObject order = order(104, 20);
        order.addProperty("ExpectDeliveryDate", day(1));
        order.addProperty("ExpectReceiveDate", day(2));
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "待发货");
        waitFor(() -> "阿狸".equals(text(bag, R.id.f_wait_deliver_consignee_tv)));
        assertEquals("R104200001", text(bag, R.id.f_wait_deliver_order_num_tv));
        assertEquals(day(1), text(bag, R.id.f_wait_deliver_deliver_time_tv));
        RecyclerView cells = bag.findViewById(R.id.f_wait_deliver_rec);
        // The awaiting order lists one clothes entry.
        assertEquals(1, cells.getAdapter().getItemCount());

        order.addProperty("ExpectDeliveryDate", day(-1));
        tab(bag, "待归还");
        ((SmartRefreshLayout) bag.findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor(() -> text(bag, R.id.tv_kd_no).startsWith("顺丰速运:SF"));
        bag.findViewById(R.id.common_toolbar_right_img).performClick();
        LogisticsActivity trace = follow(bag, LogisticsActivity.class);
        assertEquals("已发货", text(trace, R.id.tv_status));
        // The courier line joins ExpressInc and ExpressNo with a colon; these are the same values
        // that make tv_kd_no start with 顺丰速运:SF.
        assertEquals(order.get("ExpressInc").getAsString() + ":" + order.get("ExpressNo").getAsString(), text(trace, R.id.tv_kd));
        ListView steps = trace.findViewById(R.id.listview);
        waitFor(() -> steps.getAdapter() != null);
        assertTrue(steps.getAdapter().getCount() > 0);
    }

    /**
     * Formats today plus fromToday days as yyyy-MM-dd. 86400000 ms is one day, and the long
     * literal keeps fromToday * 86400000L from overflowing int; e.g. day(-1) gives yesterday's
     * date.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }
}
