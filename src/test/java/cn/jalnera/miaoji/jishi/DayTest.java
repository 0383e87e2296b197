/*
 * Covers the market's daily and Q&A lists. The logged-in test likes the first daily post from its
 * row, then opens the second post and likes it there. It then comments, replies to that comment,
 * and checks that the stored reply points at the post and at the first comment. Next it opens the
 * first Q&A post and checks its description. The guest test shows that a like tap without a login
 * only starts the login screen. Likes are counted in the store under the daycommon kind and the
 * post's code.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.DayDetailActivity;
import cn.jalnera.miaoji.jishi.activity.DayListActivity;
import cn.jalnera.miaoji.jishi.been.DayBeen;
import cn.jalnera.miaoji.jishi.fragment.JiShiFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The daily and Q&A lists and a post; like, comment and reply. */
public class DayTest extends JishiTest {

    @Test
    public void readLikeCommentReply() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        JiShiFragment market = openMarketTab(main);
        tapMenu(market, "日常");
        DayListActivity days = follow(main, DayListActivity.class);
        assertEquals("日常", text(days, R.id.common_toolbar_center_title));
        ListView list = list(days);
        waitFor(() -> count(list) == 3);

        // Beans are read from the adapter before any tap, so the later checks compare against the
        // list's own data.
        DayBeen first = (DayBeen) list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.ll_like).performClick();
        waitFor(() -> server.store.likeCount("daycommon", first.getCode()) == 1);

        DayBeen second = (DayBeen) list.getAdapter().getItem(1);
        tapRow(list, 1);
        DayDetailActivity post = follow(days, DayDetailActivity.class);
        // comments() returns -1 until the adapter is set, so waiting for 0 means the empty comment
        // list has loaded, not just that the view exists.
        waitFor(() -> !text(post, R.id.tv_day_title).isEmpty() && comments(post) == 0);
        assertEquals("日常详情", text(post, R.id.tv_main_title));
        assertEquals(second.getTitle(), text(post, R.id.tv_day_title));
        assertEquals(View.GONE, post.findViewById(R.id.tv_edt).getVisibility());
        post.findViewById(R.id.ll_like).performClick();
        waitFor(() -> server.store.likeCount("daycommon", second.getCode()) == 1);

        comment(post, "好可爱！");
        waitFor(() -> comments(post) == 1);
        replyToFirst(post, "同意");
        // The reply is stored as a second comment. Index 0 is the comment and index 1 the reply,
        // which holds only while the store starts with none.
        waitFor(() -> server.store.comments.size() == 2);
        JsonObject reply = server.store.comments.get(1);
        assertEquals(second.getCode(), reply.get("ObjectId").getAsString());
        // ReplyId must equal the first stored comment's Id, which ties the reply to that comment.
        assertEquals(server.store.comments.get(0).get("Id").getAsString(), reply.get("ReplyId").getAsString());

        // Reuses the market fragment from the start of the test to open the Q&A list.
        tapMenu(market, "问答");
        DayListActivity questions = follow(main, DayListActivity.class);
        assertEquals("问答", text(questions, R.id.common_toolbar_center_title));
        ListView asked = list(questions);
        waitFor(() -> count(asked) == 3);
        // Rows of this list carry the 问答 label in tv_rent_type.
        assertEquals("问答", text(row(asked, 0), R.id.tv_rent_type));
        tapRow(asked, 0);
        DayDetailActivity question = follow(questions, DayDetailActivity.class);
        waitFor(() -> !text(question, R.id.tv_day_title).isEmpty());
        assertEquals("问答详情", text(question, R.id.tv_main_title));
        assertEquals(((DayBeen) asked.getAdapter().getItem(0)).getDescription(), text(question, R.id.tv_content));
    }

    @Test
    public void aGuestsLikeOnlyOpensLogin() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        tapMenu(openMarketTab(main), "日常");
        DayListActivity days = follow(main, DayListActivity.class);
        ListView list = list(days);
        waitFor(() -> count(list) == 3);

        row(list, 0).findViewById(R.id.ll_like).performClick();
        // follow asserts that the next started screen is LoginActivity.
        follow(days, LoginActivity.class);
        // The bean's like flag stays "0" and the like view stays enabled, so the guest tap neither
        // marked nor locked the row.
        assertEquals("0", ((DayBeen) list.getAdapter().getItem(0)).getIsLike());
        assertTrue(row(list, 0).findViewById(R.id.ll_like).isEnabled());
    }
}
