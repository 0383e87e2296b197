/*
 * Opens a skill category from the market menu and checks the list, the detail page and the comment
 * thread of the single skill in it. Comments go through comment() and replyToFirst(). The stored
 * comment records are checked for type, target and reply link. A second test builds the category
 * screen with Robolectric's ActivityController and recreates it, to check the screen is not filled
 * twice.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.jishi.activity.UserPushSkillActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Skills of a category from the market menu; read one, comment on it and reply to the comment. */
public class SkillTest extends JishiTest {

    @Test
    public void browseReadCommentReply() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "化妆");
        UserPushSkillActivity skills = follow(main, UserPushSkillActivity.class);
        assertEquals("化妆", text(skills, R.id.common_toolbar_center_title));
        ListView list = list(skills);
        waitFor(() -> count(list) == 1);

        tapRow(list, 0);
        SkillDetailActivity skill = follow(skills, SkillDetailActivity.class);
        // The detail is read only once its title has loaded and the comment count reads zero, so
        // the count after commenting starts from a known value.
        waitFor(() -> !text(skill, R.id.tv_rent_title).isEmpty() && comments(skill) == 0);
        assertEquals("上海约妆 古风/二次元妆面", text(skill, R.id.tv_rent_title));
        assertEquals("150/次", text(skill, R.id.tv_price));
        assertEquals("微信：ali_cos", text(skill, R.id.tv_wx));

        comment(skill, "请问武汉可以上门吗？");
        waitFor(() -> comments(skill) == 1);
        replyToFirst(skill, "我也想问");
        waitFor(() -> server.store.comments.size() == 2);
        JsonObject first = server.store.comments.get(0), reply = server.store.comments.get(1);
        assertEquals("skill", first.get("ObjectType").getAsString());
        assertEquals("S301", first.get("ObjectId").getAsString());
        // Both comments are stored, and the second links to the first by carrying its Id in
        // ReplyId.
        assertEquals(first.get("Id").getAsString(), reply.get("ReplyId").getAsString());
    }

    @Test
    public void turningTheScreenKeepsOneSkillList() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "化妆");
        ActivityController<UserPushSkillActivity> screen = Robolectric.buildActivity(UserPushSkillActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screen.recreate();
        UserPushSkillActivity skills = screen.get();
        waitFor(() -> count(list(skills)) == 1);
        // After recreate, fl_content must hold one child; a second fragment added on recreation
        // would make it two.
        assertEquals(1, ((ViewGroup) skills.findViewById(R.id.fl_content)).getChildCount());
    }
}
