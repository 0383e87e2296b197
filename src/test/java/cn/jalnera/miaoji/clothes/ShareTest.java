/*
 * Checks what the share board hands over for a costume and for a picture post. pick taps a board
 * entry by its position, and ShareAction.lastShared() exposes the platform and media that were
 * shared; these are compared with the expected platform, link and title. Another test holds the
 * server store's lock while the details screen is built and its share button tapped, so no answer
 * can arrive first, and then checks that no board opened.
 */
package cn.jalnera.miaoji.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sharing a costume and a picture post through the share board. */
public class ShareTest extends AppTest {

    @Test
    public void sharesClothesAndPictures() throws Exception {
        ParticularsActivity detail = DetailTest.open("K-DIAOCHAN");
        waitFor(() -> text(detail, R.id.tv_clothes_title).length() > 0);
        detail.findViewById(R.id.iv_more).performClick();
        // Entry 1 is expected to map to WEIXIN_CIRCLE and entry 0 to WEIXIN.
        pick(1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared().getPlatform());
        assertEquals("https://www.shop.example/coser/Detailclothes", ShareAction.lastShared().getMedia().toUrl());
        assertEquals("星衣Cosplay王者荣耀 貂蝉 仲夏夜之梦", ShareAction.lastShared().getMedia().getTitle());

        // Opens the profile of user 102, whose first post is shared below.
        UserShowPicActivity profile = Robolectric.buildActivity(UserShowPicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserShowPicActivity.class).putExtra("userId", "102")).setup().get();
        ListView posts = profile.findViewById(R.id.listview);
        waitFor(() -> posts.getAdapter() != null && posts.getCount() > 0);
        // The post's id is needed to build the expected link.
        FHomeShowPicBean post = (FHomeShowPicBean) posts.getItemAtPosition(0);
        posts.getAdapter().getView(0, null, posts).findViewById(R.id.ll_share).performClick();
        pick(0);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared().getPlatform());
        assertEquals("https://www.app-host.example/coser/DetailPic/" + post.getId(), ShareAction.lastShared().getMedia().toUrl());
    }

    @Test
    public void shareTappedWhileTheDetailsLoadOpensNothing() throws Exception {
        synchronized (server.store) {
            // The server answers only after this block, so the tap comes before the details.
            DetailTest.open("K-DIAOCHAN").findViewById(R.id.iv_more).performClick();
        }
        // No dialog has been shown in this test, so the latest one is still null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The position selects the platform; no row view is passed.
     */
    private static void pick(int platform) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        board.getListView().performItemClick(null, platform, platform);
    }
}
