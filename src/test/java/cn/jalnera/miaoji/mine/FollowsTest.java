/*
 * Works with the fake server's like sets, where liked("user", a) holds the ids that user a
 * follows. The first test makes 101 and 102 follow 104, with 104 following 101 back. So 104's fans
 * page lists two rows, and the mutual fan is marked as followed. Tapping the other fan's status
 * follows 102, after which the follows page lists two. The second test makes every follows-page
 * request fail and checks that each load-more asks for the same page again.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import appserver.Fail;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.MyAttentionActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My fans (one a mutual follow), following one back; then the people I follow, whose failed page is asked for again. */
public class FollowsTest extends MineTestBase {

    @Test
    public void followsAFanBackThenListsMyFollows() throws Exception {
        server.store.liked("user", 101).add("104");
        server.store.liked("user", 102).add("104");
        server.store.liked("user", 104).add("101");
        logIn();
        MyAttentionActivity fans = start(MyAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class).putExtra("type", "LIKE_MY"));
        // The type extra LIKE_MY selects the fans list; MY_LIKE selects the follows list.
        assertEquals("我的粉丝", text(fans, R.id.common_toolbar_center_title));
        RecyclerView rows = fans.findViewById(R.id.rlv_my_attention);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        assertEquals("喵小吉", text(rows.getChildAt(0), R.id.tv_user_name));
        // The mutual follow shows the focus_on icon, compared through the resource the drawable
        // was created from.
        assertEquals(R.mipmap.focus_on, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        assertEquals("Coser阿狸", text(rows.getChildAt(1), R.id.tv_user_name));
        assertEquals("来自 ", text(rows.getChildAt(1), R.id.tv_hint));

        // Following back is checked on the server: 102 must join 104's set.
        rows.getChildAt(1).findViewById(R.id.iv_status).performClick();
        waitFor(() -> server.store.liked("user", 104).contains("102"));

        MyAttentionActivity follows = start(MyAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class).putExtra("type", "MY_LIKE"));
        RecyclerView followed = follows.findViewById(R.id.rlv_my_attention);
        waitFor(() -> followed.getAdapter() != null && followed.getAdapter().getItemCount() == 2);
        layOut(followed);
        assertEquals("Coser阿狸", text(followed.getChildAt(0), R.id.tv_user_name));
        assertTrue(follows.findViewById(R.id.inc_none).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndIsAskedForAgain() throws Exception {
        logIn();
        MyAttentionActivity follows = start(MyAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class).putExtra("type", "MY_LIKE"));
        List<Integer> asked = new ArrayList<>();
        // From here on every follows-page request fails. The handler records the page index it was
        // asked for, or 0 when the call has none.
        server.on("Like/GetMyLike", call -> {
            asked.add(call.getInt("PageIndex", 0));
            throw new Fail("网络繁忙");
        });
        SmartRefreshLayout pull = follows.findViewById(R.id.attention_list_smartRefreshLayout);
        // Two load-more attempts in a row. Each waits for the loading spinner to stop, which must
        // happen even on failure.
        for (int i = 0; i < 2; i++) {
            pull.autoLoadmore();
            waitFor(() -> !pull.isLoading());
        }
        // Both attempts ask for page 2, so a failed page does not move the index on and is asked
        // for again.
        assertEquals(Arrays.asList(2, 2), asked);
    }
}
