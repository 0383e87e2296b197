/*
 * Covers the list of skills a user posted to the market, after logging in with a different phone
 * and password and opening the list through the market menu. It bumps the lower row to the top,
 * then deletes the other post, and checks both the list and the server's stored posts.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyJiShiListActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My two skills in the market — bumping the older one to the top, deleting the other. */
public class MarketPostsTest extends MineTestBase {

    @Test
    public void bumpsAndDeletesMySkills() throws Exception {
        openMe("13900139000", "654321");
        MyJiShiNewActivity menu = openFromMe(R.id.ll_my_jishi, MyJiShiNewActivity.class);
        menu.findViewById(R.id.ll_my_push_skill).performClick();
        MyJiShiListActivity skills = follow(menu, MyJiShiListActivity.class);
        assertEquals("我发布的技能", text(skills, R.id.common_toolbar_center_title));
        ListView list = skills.findViewById(R.id.listview);
        // Rows exist as child views only after layOut, so titles are read from the laid-out list;
        // before the bump, row 1 holds the older post.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        layOut(list);
        String older = text(list.getChildAt(1), R.id.tv_product_title);
        String newer = text(list.getChildAt(0), R.id.tv_product_title);

        list.getChildAt(1).findViewById(R.id.iv_refresh).performClick();
        // The list is laid out again on each poll because a reload replaces its rows; the wait
        // ends once the older title sits in row 0.
        waitFor(() -> {
            layOut(list);
            return older.equals(text(list.getChildAt(0), R.id.tv_product_title));
        });

        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        // The post counts as deleted when no stored post with its title is left without IsDelete
        // set true.
        assertFalse(server.store.posts.values().stream().anyMatch(p -> newer.equals(p.get("Title").getAsString())
                && !(p.has("IsDelete") && p.get("IsDelete").getAsBoolean())));
    }
}
