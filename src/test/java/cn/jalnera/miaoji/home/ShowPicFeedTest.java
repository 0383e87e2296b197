/*
 * Covers the picture feed of the home screen. A logged-in user likes and follows the author of the
 * first post that is not their own, and the server records both. A guest's like opens login and
 * leaves the button enabled. After two posts leave the selection on the server and the feed
 * refreshes, tapping selected slot 4 opens PictureMessageActivity for the post whose title the
 * slot showed before the refresh. openFeed is the shared entry: tab 1, then the list.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The picture feed of the home tab; liking a post and following its author. */
public class ShowPicFeedTest extends AppTest {

    @Test
    public void feedShowsPostsAndLikesAndFollows() throws Exception {
        logIn();
        int me = FileIOUtils.getInstance().getUserId();
        MainNewActivity main = start(MainNewActivity.class);
        ListView feed = openFeed(main);
        TextView recommended = main.findViewById(R.id.item_picture_recommend_tv_a);
        waitFor(() -> feed.getCount() > 0 && recommended.getText().length() > 0);

        int row = 0;
        // Skips the user's own posts so that the follow targets someone else; the loop needs at
        // least one such post in the seed.
        while (((FHomeShowPicBean) feed.getItemAtPosition(row)).getUserId() == me) {
            row++;
        }
        FHomeShowPicBean post = (FHomeShowPicBean) feed.getItemAtPosition(row);
        View view = feed.getAdapter().getView(row, null, feed);
        // The content line shows "CN:" followed by the author's nickname.
        assertEquals("CN:" + post.getUserNickName(), text(view, R.id.tv_content));

        view.findViewById(R.id.ll_like).performClick();
        // The like is recorded under "picshow" for this user, and the button is disabled
        // afterwards, so it cannot be pressed again.
        waitFor(() -> server.store.liked("picshow", me).contains(post.getId()));
        assertTrue(!view.findViewById(R.id.ll_like).isEnabled());

        TextView follow = view.findViewById(R.id.tv_attention);
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        // A follow is stored under "user" with the author id as a string, e.g. 105 becomes "105".
        assertTrue(server.store.liked("user", me).contains(String.valueOf(post.getUserId())));
    }

    @Test
    public void guestLikeOpensLoginAndLeavesPostUnliked() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        ListView feed = openFeed(main);
        waitFor(() -> feed.getCount() > 0);
        View view = feed.getAdapter().getView(0, null, feed);

        view.findViewById(R.id.ll_like).performClick();
        settle();
        // The button stays enabled for a guest because the like was never sent; LoginActivity is
        // started instead.
        assertTrue(view.findViewById(R.id.ll_like).isEnabled());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectedSlotOpensThePostItShowsAfterARefresh() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        View feed = openFeed(main);
        TextView slot = main.findViewById(R.id.tv_selected_4);
        waitFor(() -> slot.getText().length() > 0);
        String shown = slot.getText().toString();

        // the editors take two posts out of the selection; the refresh brings back fewer than five
        server.store.showPics.get("401").addProperty("Selected", "0");
        server.store.showPics.get("402").addProperty("Selected", "0");
        // Walks up the parents from the list to the SmartRefreshLayout that holds it, so the
        // refresh can be triggered the way a pull would.
        while (!(feed instanceof SmartRefreshLayout)) {
            feed = (View) feed.getParent();
        }
        ((SmartRefreshLayout) feed).autoRefresh();
        settle();

        main.findViewById(R.id.iv_selected_4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureMessageActivity.class.getName(), next.getComponent().getClassName());
        // The post passed as "FHomeShowPicBean" must have the title captured from the slot before
        // the refresh.
        assertEquals(shown, ((FHomeShowPicBean) next.getSerializableExtra("FHomeShowPicBean")).getTitle());
    }

    /** Opens the picture tab of the home screen and returns its feed. */
    private ListView openFeed(MainNewActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_table)).getChildAt(1).performClick();
        // Child 1 of ll_table is the picture tab; the feed list is attached only after the switch,
        // so it is polled for.
        waitFor(() -> main.findViewById(R.id.lv_show_pic) != null);
        return main.findViewById(R.id.lv_show_pic);
    }
}
