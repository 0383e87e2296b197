/*
 * Follows the login screen's agreement link into ThemeH5Activity, which loads
 * "/wap/RentAgreement.aspx" from the test server into a BridgeWebView. Page calls to the bridge
 * are then played. "openClothesDetail" starts ParticularsActivity with clothesId, and
 * "openClothesList" starts SpecialActivity with original. An unknown handler still answers the
 * page's callback. Last, the toolbar's share board offers five items; the first shares to
 * SHARE_MEDIA.WEIXIN with the public page URL and title.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.home.activity.SpecialActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The in-app page (opened by jumpActivity "toH5" from the login screen's agreement link). */
public class ThemeH5Test extends AppTest {

    @Test
    public void pageLinksOpenNativeScreensAndThePageIsShared() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_protocol).performClick();
        // Robolectric only records the intent the login screen started, so that intent is used to
        // start the page screen by hand.
        ThemeH5Activity h5 = start(ThemeH5Activity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("租赁协议", text(h5, R.id.common_toolbar_center_title));
        BridgeWebView web = h5.findViewById(R.id.a_theme_h5_webView);
        assertEquals(server.baseUrl() + "/wap/RentAgreement.aspx", shadowOf(web).getLastLoadedUrl());

        // the page calls its JS bridge as window.WebViewJavascriptBridge.callHandler would
        web.onPageCall("openClothesDetail", "{\"clothesId\":\"12\"}", null);
        // The bridge handler's work is run by idling the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(h5).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("clothesId"));

        web.onPageCall("openClothesList", "{\"original\":\"王者荣耀\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent special = shadowOf(h5).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("王者荣耀", special.getStringExtra("original"));

        // Even for a handler that does not exist, the bridge evaluates a _respond call for
        // callback id "cb_1", so the page gets a reply.
        web.onPageCall("noSuchHandler", "hi", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._respond(\"cb_1\""));

        h5.findViewById(R.id.common_toolbar_right_img).performClick();
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, board.getItems().length);
        board.clickOnItem(0);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared().getPlatform());
        // The shared URL uses a fixed public host, not server.baseUrl(), even though the page
        // itself was loaded from the test server.
        assertEquals("https://www.rental.example/wap/RentAgreement.aspx", ShareAction.lastShared().getMedia().toUrl());
        assertEquals("租赁协议", ShareAction.lastShared().getMedia().getTitle());
    }
}
