/*
 * Seeds orders for user 104 and checks the bag screen's "全部" tab. Rows come newest first and open
 * the order's details, and the list fetches a second page when asked. Each order is a copy of the
 * seed order made by order(), coded R + user + state + 0001.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.OrderDetailActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The order history lists every order, newest first; an order opens its details. */
public class OrderHistoryTest extends MineTestBase {

    @Test
    public void historyListsOrdersAndOpensDetails() throws Exception {
        // The finished order gets a fixed creation time in the past, while the renting one is
        // stamped with the current time, so the renting order R104300001 should be row 0.
        JsonObject done = order(104, 50);
        done.addProperty("Code", "R104500001");
        done.addProperty("CreateDateTime", "2026-01-02 10:00:00");
        JsonObject renting = order(104, 30);
        renting.addProperty("ReceiveBy", "喵测");
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "全部");
        RecyclerView orders = bag.findViewById(R.id.f_clothes_rec);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        layOut(orders);
        orders.getChildAt(0).performClick();

        OrderDetailActivity detail = follow(bag, OrderDetailActivity.class);
        assertEquals("R104300001", text(detail, R.id.tv_order_no));
        assertEquals("收货人:喵测   联系电话:13900139000", text(detail, R.id.tv_name_and_phone));
        assertEquals("合计(¥85.00)", text(detail, R.id.tv_total_price));
        RecyclerView cells = detail.findViewById(R.id.f_clothes_grids_rec);
        assertEquals(1, cells.getAdapter().getItemCount());
    }

    @Test
    public void loadingMoreShowsTheNextPageToo() throws Exception {
        // Eleven finished orders are one more than the ten the first load shows; their codes run
        // from R104510000 to R104510010.
        for (int i = 0; i < 11; i++) {
            order(104, 50).addProperty("Code", "R1045" + (10000 + i));
        }
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "全部");
        RecyclerView orders = bag.findViewById(R.id.f_clothes_rec);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) orders.getParent()).autoLoadmore();
        waitFor(() -> orders.getAdapter().getItemCount() == 11);
    }
}
