/*
 * Publishes a daily post and then a question from the publish overlay of the same main screen.
 * Each stored post is read back by its text with posted(). The daily post waits for a Qiniu token
 * before its two photos are picked. The question form is first submitted empty to check its
 * refusal toast.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.PushDayActivity;
import cn.jalnera.miaoji.jishi.activity.PushQuestionsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Publish a daily post with pictures and a question, from the publish overlay. */
public class PushDayTest extends JishiTest {

    @Test
    public void publishADailyPostAndAQuestion() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_day);
        PushDayActivity day = follow(main, PushDayActivity.class);
        assertEquals("发布日常", text(day, R.id.common_toolbar_center_title));
        waitFor(() -> !server.store.qiniuTokens.isEmpty());
        pickPhotos(day, 2);
        type(day, R.id.edt_detail, "今天去漫展啦");
        day.findViewById(R.id.tv_post_show_pic).performClick();
        waitFor(day::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JsonObject daily = posted("今天去漫展啦");
        // The post is stored with Type daycommon, the same type the market feed matches for daily
        // posts.
        assertEquals("daycommon", daily.get("Type").getAsString());
        assertEquals(2, daily.getAsJsonArray("QiNius").size());

        publish(main, R.id.ll_push_questions);
        PushQuestionsActivity ask = follow(main, PushQuestionsActivity.class);
        assertEquals("发布问答", text(ask, R.id.common_toolbar_center_title));
        ask.findViewById(R.id.tv_post_show_pic).performClick();
        // The empty question form answers with the daily-content toast text.
        assertEquals("请输入日常内容！", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.edt_title, "假发怎么打理？");
        type(ask, R.id.edt_detail, "高温丝总是打结");
        ask.findViewById(R.id.tv_post_show_pic).performClick();
        waitFor(ask::isFinishing);
        // The question is found by its title, and its detail text is stored as Description.
        JsonObject question = posted("假发怎么打理？");
        assertEquals("question", question.get("Type").getAsString());
        assertEquals("高温丝总是打结", question.get("Description").getAsString());
        assertEquals(104, question.get("UserId").getAsInt());
    }
}
