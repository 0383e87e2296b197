/*
 * Walks the signed-in account's four lists of its own posts from the my-posts screen and checks
 * each action against the stored post, keyed by its code. Each section goes through open(), which
 * clicks an entry, follows the list screen it starts and waits for exactly one row. Actions are
 * checked twice: once on the row or form, and once on the stored record. All sections run in one
 * test and share the activity mine, so each section starts from the state the one before left.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.EdtRentActivity;
import cn.jalnera.miaoji.jishi.activity.DayDetailActivity;
import cn.jalnera.miaoji.jishi.activity.PushClothesActivity;
import cn.jalnera.miaoji.jishi.activity.PushDayActivity;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiListActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiNewActivity;

import org.junit.Test;

/** My posts of each kind — list, bump, delete, open, edit. */
public class MyPostsTest extends JishiTest {

    @Test
    public void manageMyClothesSkillsDailyPostsAndQuestions() throws Exception {
        // Giving S303 owner 101 before logging in makes it one of this account's skills, and the
        // skills section later deletes it.
        server.store.posts.get("S303").addProperty("UserId", 101);
        logIn("13800138000", "123456");
        MyJiShiNewActivity mine = start(MyJiShiNewActivity.class);

        // clothes: bump, then open and edit
        MyJiShiListActivity clothes = open(mine, R.id.ll_my_push_clothes, "我发布的衣服");
        ListView list = list(clothes);
        String before = server.store.posts.get("C311").get("RefreshDateTime").getAsString();
        row(list, 0).findViewById(R.id.iv_refresh).performClick();
        // A bump shows 刚刚 as the row's time. The stored RefreshDateTime is compared with the value
        // read before the click.
        waitFor(() -> "刚刚".equals(text(row(list, 0), R.id.tv_time)));
        assertNotEquals(before, server.store.posts.get("C311").get("RefreshDateTime").getAsString());
        tapRow(list, 0);
        RentDetailActivity costume = follow(clothes, RentDetailActivity.class);
        waitFor(() -> !text(costume, R.id.tv_rent_title).isEmpty());
        // The edit button is visible on the detail of one's own post, and it is the way into the
        // prefilled form.
        assertEquals(View.VISIBLE, costume.findViewById(R.id.tv_edt).getVisibility());
        costume.findViewById(R.id.tv_edt).performClick();
        PushClothesActivity form = follow(costume, PushClothesActivity.class);
        // The form opens filled from C311, so the rent type already reads 日租.
        assertEquals("日租", text(form, R.id.tv_rent_type));
        type(form, R.id.edt_name, "貂蝉 仲夏夜之梦 出租");
        form.findViewById(R.id.tv_post_show_pic).performClick();
        EdtRentActivity rent = follow(form, EdtRentActivity.class);
        rent.findViewById(R.id.tv_push).performClick();
        // The rent screen finishes once the save is done, and only then is C311's new title
        // checked.
        waitFor(rent::isFinishing);
        assertEquals("貂蝉 仲夏夜之梦 出租", server.store.posts.get("C311").get("Title").getAsString());

        // skills: open, then delete
        MyJiShiListActivity skills = open(mine, R.id.ll_my_push_skill, "我发布的技能");
        tapRow(list(skills), 0);
        SkillDetailActivity skill = follow(skills, SkillDetailActivity.class);
        assertEquals(View.VISIBLE, skill.findViewById(R.id.tv_edt).getVisibility());
        // The delete is clicked on the list screen behind the opened detail, so the row's removal
        // is awaited on that list.
        row(list(skills), 0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> count(list(skills)) == 0);
        assertFalse(server.store.posts.containsKey("S303"));

        // daily posts: open and edit
        MyJiShiListActivity days = open(mine, R.id.ll_my_push_day, "我发布的日常");
        tapRow(list(days), 0);
        DayDetailActivity day = follow(days, DayDetailActivity.class);
        waitFor(() -> !text(day, R.id.tv_day_title).isEmpty());
        day.findViewById(R.id.tv_edt).performClick();
        PushDayActivity edit = follow(day, PushDayActivity.class);
        assertEquals("第一次出cos，紧张又开心", text(edit, R.id.edt_detail));
        type(edit, R.id.edt_detail, "第一次出cos，返图来啦");
        edit.findViewById(R.id.tv_post_show_pic).performClick();
        waitFor(edit::isFinishing);
        // The text typed into edt_detail is stored in D323's Title field.
        assertEquals("第一次出cos，返图来啦", server.store.posts.get("D323").get("Title").getAsString());

        // questions: bump
        MyJiShiListActivity questions = open(mine, R.id.ll_my_push_question, "我发布的问答");
        String asked = server.store.posts.get("Q331").get("RefreshDateTime").getAsString();
        row(list(questions), 0).findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> "刚刚".equals(text(row(list(questions), 0), R.id.tv_time)));
        assertNotEquals(asked, server.store.posts.get("Q331").get("RefreshDateTime").getAsString());
    }

    /**
     * Waits for exactly one row, so each list opened this way must end up holding a single post of
     * this account.
     */
    private MyJiShiListActivity open(MyJiShiNewActivity mine, int entry, String title) throws Exception {
        mine.findViewById(entry).performClick();
        MyJiShiListActivity screen = follow(mine, MyJiShiListActivity.class);
        assertEquals(title, text(screen, R.id.common_toolbar_center_title));
        waitFor(() -> count(list(screen)) == 1);
        return screen;
    }
}
