/*
 * Makes seeded club 603 belong to user 104, logs in, and walks from the joined-clubs list to the
 * event form. The form first rejects a post with no name. It then accepts a complete one with
 * three photos. The test reads the stored event back to confirm the club, the title and the photo
 * count.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.jishi.activity.PushCreateCampaignActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiListActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A club president creates a club event from "我加入的社团", whose title bar holds the
 * "创建活动" entry (the code keeps that entry hidden in every case; it is tapped as it stands).
 */
public class ClubEventTest extends JishiTest {

    @Test
    public void presidentCreatesAnEvent() throws Exception {
        // Sets 104 as the owner of club 603 and rewrites every membership row of user 114 to 104.
        // User 104 then holds both the owner field and those memberships.
        server.store.corporations.get(603).addProperty("UserId", 104);
        for (JsonObject m : server.store.members) {
            if (m.get("UserId").getAsInt() == 114) {
                m.addProperty("UserId", 104);
            }
        }
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyJiShiListActivity.class);
        MyJiShiListActivity myClub = start(MyJiShiListActivity.class, intent.putExtra("from", "join_shetuan"));
        // Waits for both the title-bar entry text and the club name, because the toolbar and the
        // list fill in separately.
        waitFor(() -> "创建活动".equals(text(myClub, R.id.common_toolbar_right_text)) && "甜心Lolita茶会".equals(text(myClub, R.id.tv_name)));
        assertEquals(View.GONE, myClub.findViewById(R.id.common_toolbar_right_text).getVisibility());
        myClub.findViewById(R.id.common_toolbar_right_text).performClick();
        PushCreateCampaignActivity form = follow(myClub, PushCreateCampaignActivity.class);
        assertEquals("创建社团活动", text(form, R.id.common_toolbar_center_title));
        // Photos are picked only once an upload token is in the store, and the form fetches that
        // token by itself.
        waitFor(() -> !server.store.qiniuTokens.isEmpty());

        // The name check still fires with three photos chosen, as the toast after the first tap
        // shows.
        pickPhotos(form, 3);
        form.findViewById(R.id.tv_post_show_pic).performClick();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_name, "春日茶会");
        type(form, R.id.edt_max_people, "20");
        type(form, R.id.edt_cut_time, "2030-04-01");
        type(form, R.id.edt_start_time, "2030-04-05");
        type(form, R.id.edt_end_time, "2030-04-06");
        type(form, R.id.edt_detail, "带上你的小裙子");
        form.findViewById(R.id.tv_post_show_pic).performClick();
        waitFor(form::isFinishing);
        assertEquals("创建活动成功！", ShadowToast.getTextOfLatestToast());

        // The first stored event is taken as this one, which holds only while the store starts
        // with no club events.
        JsonObject event = server.store.clubEvents.get(0);
        assertEquals(603, event.get("GroupId").getAsInt());
        assertEquals("春日茶会", event.get("Title").getAsString());
        assertEquals(3, event.getAsJsonArray("QiNius").size());
    }
}
