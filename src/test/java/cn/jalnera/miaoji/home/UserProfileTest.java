/*
 * Drives the user profile screen against the test server. The first test opens the screen for a
 * user id and waits for the name and the post list to load. It checks the list size against the
 * seed data, then toggles follow twice and reads the server's liked set after each tap. The second
 * test makes every profile lookup fail and checks that following still reaches the server. Both
 * tests log in first, because the follow is stored under the id read back through FileIOUtils.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appserver.Fail;
import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A user's profile and posts; following and unfollowing, also when the profile failed to load. */
public class UserProfileTest extends AppTest {

    @Test
    public void profileShowsUserAndPostsAndTogglesFollow() throws Exception {
        logIn();
        int me = FileIOUtils.getInstance().getUserId();
        UserShowPicActivity profile = open("102");
        TextView name = profile.findViewById(R.id.tv_user_name);
        ListView posts = profile.findViewById(R.id.listview);
        waitFor(() -> name.getText().length() > 0 && posts.getAdapter() != null);
        assertEquals("Coser阿狸", name.getText().toString());
        int own = 0;
        // Counts the seeded posts whose UserId is 102. With 12 such posts the list must show 10,
        // and with 3 it must show 3, because the first page is expected to hold at most ten.
        for (JsonElement p : server.store.seed.getAsJsonArray("showPics")) {
            if (p.getAsJsonObject().get("UserId").getAsInt() == 102) {
                own++;
            }
        }
        assertEquals(Math.min(own, 10), posts.getCount());

        TextView follow = profile.findViewById(R.id.tv_attention);
        assertEquals("+ 关注", follow.getText().toString());
        // Each tap is followed by a wait on the label, because the change comes back
        // asynchronously. The store check runs only after the label has flipped.
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.store.liked("user", me).contains("102"));
        follow.performClick();
        waitFor(() -> "+ 关注".equals(follow.getText().toString()));
        assertFalse(server.store.liked("user", me).contains("102"));

        // one's own profile has no follow button
        assertEquals(View.GONE, open(String.valueOf(me)).findViewById(R.id.tv_attention).getVisibility());
    }

    @Test
    public void followWorksWhenTheProfileFailedToLoad() throws Exception {
        logIn();
        int me = FileIOUtils.getInstance().getUserId();
        // Every User/GetUser call now throws, so the profile never fills in. The follow tap still
        // has to act on the id passed in the intent.
        server.on("User/GetUser", call -> {
            throw new Fail("网络繁忙");
        });
        TextView follow = open("102").findViewById(R.id.tv_attention);
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.store.liked("user", me).contains("102"));
    }

    /**
     * Passes the user id as a string extra and isLike as false. Both tests and the own-profile
     * check use it.
     */
    private UserShowPicActivity open(String userId) {
        return start(UserShowPicActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserShowPicActivity.class)
                .putExtra("userId", userId).putExtra("isLike", false));
    }
}
