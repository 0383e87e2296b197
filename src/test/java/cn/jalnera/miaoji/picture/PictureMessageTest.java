/*
 * Exercises the cos-show detail screen against the in-memory server. The tests cover liking,
 * following the author, liking a clothes item, commenting and replying. They also check that a
 * pre-existing like survives opening, that the owner can reply to a reply, that a guest is sent to
 * log in, and that a deleted show stores nothing. Likes are read back from server.store.liked,
 * keyed by object kind and user id, and comments from server.store.comments in insertion order.
 * The open helper waits for the title to load. The row helper forces a layout so nested
 * RecyclerView rows exist to be clicked.
 */
package cn.jalnera.miaoji.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** View a cos show; like it, follow its author, like a clothes item; comment and reply. */
public class PictureMessageTest extends AppTest {

    @Test
    public void viewLikeFollowCommentAndReply() throws Exception {
        logIn();
        // Show 402 is opened through the helper, which returns only after its title has loaded.
        PictureMessageActivity show = open("402");
        assertEquals("胡桃来啦～", text(show, R.id.tv_content));
        assertEquals("社团：青衿汉服社", text(show, R.id.tv_corporation_name));
        assertEquals(3, ((FlowLayout) show.findViewById(R.id.flow_layout_tag)).getChildCount());
        assertEquals(2, ((ListView) show.findViewById(R.id.activity_picture_message_rv_img)).getAdapter().getCount());
        RecyclerView clothes = show.findViewById(R.id.activity_picture_message_rv_recommend);
        // The recommended clothes and the follow label arrive in later requests than the show
        // itself, so each is waited for separately.
        waitFor(() -> clothes.getAdapter() != null && clothes.getAdapter().getItemCount() == 4);
        waitFor(() -> "+ 关注".equals(text(show, R.id.tv_attention)));

        show.findViewById(R.id.tab_e).performClick();
        // The like lands in the set for kind "picshow" and user 104.
        waitFor(() -> server.store.liked("picshow", 104).contains("402"));
        show.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> "已关注".equals(text(show, R.id.tv_attention)));
        // Following the author puts the show's author, user 103, in user 104's "user" set.
        assertTrue(server.store.liked("user", 104).contains("103"));
        row(clothes, 0).findViewById(R.id.item_clothes_like).performClick();
        waitFor(() -> server.store.liked("clothes", 104).size() == 1);

        // a comment on the show: an empty one is refused by the screen
        show.findViewById(R.id.activity_picture_message_et_discuss).performClick();
        show.findViewById(R.id.activity_picture_message_tv_reply).performClick();
        // Tapping the discuss field opens the reply input, and sending it empty is refused on the
        // screen before any request.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        EditText input = show.findViewById(R.id.activity_picture_message_et_reply);
        input.setText("好还原！");
        show.findViewById(R.id.activity_picture_message_tv_reply).performClick();
        RecyclerView comments = show.findViewById(R.id.activity_picture_message_discuss);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("好还原！", text(row(comments, 0), R.id.tv_comment_content));

        // a reply to that comment
        row(comments, 0).findViewById(R.id.ll_head).performClick();
        input.setText("谢谢～");
        show.findViewById(R.id.activity_picture_message_tv_reply).performClick();
        waitFor(() -> server.store.comments.size() == 2);
        JsonObject reply = server.store.comments.get(1);
        assertEquals(server.store.comments.get(0).get("Id").getAsString(), reply.get("ReplyId").getAsString());
        waitFor(() -> ((RecyclerView) row(comments, 0).findViewById(R.id.item_picture_discuss_discuss)).getAdapter() != null);
        RecyclerView replies = row(comments, 0).findViewById(R.id.item_picture_discuss_discuss);
        // Rows of the nested reply list show their content after a leading ":".
        assertEquals(":谢谢～", text(row(replies, 0), R.id.tv_content));
    }

    @Test
    public void openingAShowILikedKeepsItLiked() throws Exception {
        logIn();
        // The like is seeded before opening, so the tab starts checked. The later pause checks
        // that opening does not toggle the like off.
        server.store.liked("picshow", 104).add("401");
        PictureMessageActivity show = open("401");
        assertTrue(((android.widget.RadioButton) show.findViewById(R.id.tab_e)).isChecked());
        RecyclerView clothes = show.findViewById(R.id.activity_picture_message_rv_recommend);
        waitFor(() -> clothes.getAdapter() != null);
        Thread.sleep(300);
        waitFor(() -> true);
        assertTrue(server.store.liked("picshow", 104).contains("401"));
    }

    @Test
    public void onMyOwnShowIReplyToAReply() throws Exception {
        logIn();
        // Making user 104 the owner of show 403 hides the follow button as INVISIBLE.
        server.store.showPics.get("403").addProperty("UserId", 104);
        server.store.comments.add(comment(9001, 102, "阿柒好帅", ""));
        // Comment 9002 replies to 9001, so it appears in the nested list under the first row.
        server.store.comments.add(comment(9002, 103, "同感", "9001"));
        PictureMessageActivity show = open("403");
        assertEquals(View.INVISIBLE, show.findViewById(R.id.tv_attention).getVisibility());
        RecyclerView comments = show.findViewById(R.id.activity_picture_message_discuss);
        waitFor(() -> comments.getAdapter() != null);
        RecyclerView replies = row(comments, 0).findViewById(R.id.item_picture_discuss_discuss);
        row(replies, 0).findViewById(R.id.item_discuss_main).performClick();
        EditText input = show.findViewById(R.id.activity_picture_message_et_reply);
        // Tapping a reply row targets that reply: the hint is "回复", the reply author's name, ":"
        // and the reply's text. The sent comment then carries ReplyId 9002 and ReplyUserId 103.
        assertEquals("回复团子:同感", input.getHint().toString());
        input.setText("谢谢你们");
        show.findViewById(R.id.activity_picture_message_tv_reply).performClick();
        waitFor(() -> server.store.comments.size() == 3);
        assertEquals("9002", server.store.comments.get(2).get("ReplyId").getAsString());
        assertEquals("103", server.store.comments.get(2).get("ReplyUserId").getAsString());
    }

    @Test
    public void guestIsSentToLoginToLikeOrComment() throws Exception {
        // There is no logIn, so each tap starts LoginActivity instead of sending, and user 0's
        // like set stays empty.
        PictureMessageActivity show = open("402");
        show.findViewById(R.id.tab_e).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        show.findViewById(R.id.activity_picture_message_et_discuss).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store.liked("picshow", 0).isEmpty());
    }

    @Test
    public void aDeletedShowSaysSoAndItsButtonsDoNothing() throws Exception {
        logIn();
        // The show is removed before opening, so loading fails with a toast. The buttons are then
        // pressed only to check that no like is stored.
        server.store.showPics.remove("402");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMessageActivity.class);
        intent.putExtra("showPicId", "402");
        PictureMessageActivity show = start(PictureMessageActivity.class, intent);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        show.findViewById(R.id.activity_picture_message_share).performClick();
        show.findViewById(R.id.mrb_go_chat).performClick();
        show.findViewById(R.id.tab_e).performClick();
        show.findViewById(R.id.tv_attention).performClick();
        assertTrue(server.store.liked("picshow", 104).isEmpty());
    }

    /**
     * Builds a comment on show 403. An empty replyId marks a top-level comment.
     */
    private static JsonObject comment(int id, int user, String content, String replyId) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", id);
        c.addProperty("ObjectId", "403");
        c.addProperty("ObjectType", "picshow");
        c.addProperty("UserId", user);
        c.addProperty("Content", content);
        c.addProperty("ReplyId", replyId);
        c.addProperty("ReplyUserId", "");
        c.addProperty("CreateDateTime", "2026-01-01 10:00:00");
        return c;
    }

    private PictureMessageActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMessageActivity.class);
        intent.putExtra("showPicId", id);
        PictureMessageActivity show = start(PictureMessageActivity.class, intent);
        // The title stays empty until the show answers, so a non-empty title marks the end of
        // loading.
        waitFor(() -> !"".equals(text(show, R.id.tv_title)));
        return show;
    }

    /** The row of a list inside the scroll view, laid out by hand. */
    private static View row(RecyclerView list, int position) {
        // Inside the scroll view the list is given an exact 1080x2400 measure and layout.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
