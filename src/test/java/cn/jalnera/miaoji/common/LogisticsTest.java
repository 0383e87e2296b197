/*
 * Puts a shipped order of user 104, with an outbound and a return courier, into the store. The
 * same order is handed to the logistics screen through MyApplication.waitReturnData, and the test
 * checks the trace list: five steps, with the signed-for step at index 0 and the pickup step at
 * index 4. Tapping the second tab switches the courier line to the return courier and number.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListAdapter;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.bean.LogisticsBeen;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.mine.activity.LogisticsActivity;
import cn.jalnera.miaoji.mine.bean.MyClothBagClassfiedDetailsBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Track the parcel of a shipped order, newest step first. */
public class LogisticsTest extends AppTest {

    @Test
    public void shippedOrderShowsItsTraceNewestFirst() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonObject order = new JsonObject();
        order.addProperty("Code", "R202612150001");
        order.addProperty("UserId", 104);
        order.addProperty("State", 30);
        order.addProperty("ExpressInc", "顺丰速运");
        order.addProperty("ExpressNo", "SF100000000001");
        order.addProperty("ReturnExpress", "中通快递");
        order.addProperty("ReturnExpressNo", "ZT200000000002");
        // Both dates are computed from the current clock, 3 and 2 days back at 86400000 ms a day,
        // so they lie in the past on any day the test runs.
        order.addProperty("ExpectDeliveryDate", day.format(new Date(System.currentTimeMillis() - 3 * 86400000L)));
        order.addProperty("ExpectReceiveDate", day.format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        order.addProperty("ReceiveCity", "深圳市");
        order.addProperty("ReceiveBy", "张三");
        server.store.orders.add(order);
        // start passes no intent here, so the screen's order has to be put in this static field
        // before start. Converting through Gson makes the bean match the stored JSON field for
        // field.
        MyApplication.waitReturnData = new Gson().fromJson(order, MyClothBagClassfiedDetailsBean.class);

        LogisticsActivity screen = start(LogisticsActivity.class);
        NoScrollListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter steps = list.getAdapter();
        // The order yields five trace steps, newest first, so the signed-for step is item 0 and
        // the pickup step is item 4.
        assertEquals(5, steps.getCount());
        assertTrue(((LogisticsBeen) steps.getItem(0)).getAcceptStation().contains("已签收"));
        assertTrue(((LogisticsBeen) steps.getItem(4)).getAcceptStation().contains("已收取快件"));

        ((ViewGroup) screen.findViewById(R.id.ll_table)).getChildAt(1).performClick();
        // After the tab switch, the line shows ReturnExpress and ReturnExpressNo joined by a
        // colon.
        assertEquals("中通快递:ZT200000000002", text(screen, R.id.tv_kd));
    }
}
