/*
 * Checks that the agreement link makes the web view load "/wap/RentAgreement.aspx" from the test
 * server. It then fetches that URL over plain HTTP and checks the status, the content type and the
 * page body.
 */
package cn.jalnera.miaoji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The in-app page is loaded from the server the setting names, and that server has the page. */
public class WebPageTest extends AppTest {

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_protocol).performClick();
        ThemeH5Activity h5 = start(ThemeH5Activity.class, shadowOf(login).getNextStartedActivity());
        String url = shadowOf((BridgeWebView) h5.findViewById(R.id.a_theme_h5_webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/wap/RentAgreement.aspx", url);

        // The fetch uses HttpURLConnection outside the app, so it proves the server really serves
        // the page, not only that the app asked for it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // startsWith leaves room for a charset parameter after "text/html".
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            // With "\\A" as the delimiter, Scanner returns the whole stream as one token, read as
            // UTF-8.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page.contains("<h1>租赁协议</h1>"));
            assertTrue(page.contains("押金在3个工作日内原路退回"));
        }
    }
}
