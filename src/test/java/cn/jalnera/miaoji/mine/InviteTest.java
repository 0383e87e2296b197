/*
 * Checks the invite screen opened from the "me" tab. It shows how many users have InviteUserId set
 * to the logged-in user, and sharing from it gives the share library a link carrying that user's
 * id and the title "邀请有奖".
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.ShareActivity;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Invite friends — how many I invited, and sharing my invite link. */
public class InviteTest extends MineTestBase {

    @Test
    public void showsInviteCountAndSharesTheLink() throws Exception {
        // Marks seed user 101 as invited by 104, the user openMe logs in as, so the count should
        // read one.
        server.store.users.get(101).addProperty("InviteUserId", 104);
        openMe();
        ShareActivity share = openFromMe(R.id.ll_yqhy, ShareActivity.class);
        waitFor(() -> "您已成功邀请了1位小伙伴".equals(text(share, R.id.tv_num)));

        share.findViewById(R.id.tv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> ShareAction.lastShared() != null);
        assertEquals("https://www.app-host.example/wap/Share.aspx?userId=104&key=MC4T8R", ShareAction.lastShared().getMedia().toUrl());
        assertEquals("邀请有奖", ShareAction.lastShared().getMedia().getTitle());
    }
}
