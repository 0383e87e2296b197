/*
 * Checks the market's refusals and limits: a question over 100 characters, a skill with nine
 * photos, a coin exchange without enough coins, and publishing as a guest. The refusal tests take
 * a snapshot of server state, such as the post count or a product's stock, and assert it is
 * unchanged after the click. The guest test never calls logIn(), so the publish overlay starts
 * LoginActivity instead of a form.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.jishi.activity.MBProductActivity;
import cn.jalnera.miaoji.jishi.activity.PushQuestionsActivity;
import cn.jalnera.miaoji.jishi.activity.PushSkillActivity;
import cn.jalnera.miaoji.jishi.been.MBBeen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The market's rules and error paths: form limits, refusals by the server, guests. */
public class RulesTest extends JishiTest {

    @Test
    public void aQuestionOverAHundredCharactersIsRefusedOnTheScreen() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_questions);
        PushQuestionsActivity ask = follow(main, PushQuestionsActivity.class);
        int posts = server.store.posts.size();
        // Builds 101 copies of 问 by replacing each zero char of a 101-long array. That is one
        // character over the 100 limit named in the toast.
        type(ask, R.id.edt_title, new String(new char[101]).replace('\0', '问'));
        ask.findViewById(R.id.tv_post_show_pic).performClick();
        assertEquals("日常内容不能超过100字哦！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        // The pause and an always-true wait give any request the click may have queued time to
        // run. A post sent anyway would then show in the checks below.
        waitFor(() -> true);
        assertFalse(ask.isFinishing());
        assertEquals(posts, server.store.posts.size());
    }

    @Test
    public void aSkillWithNinePicturesIsPublished() throws Exception {
        PushSkillActivity form = skillForm();
        // All nine photos must reach the stored skill's QiNius array.
        pickPhotos(form, 9);
        fillSkill(form, "九宫格写真", "一次拍九套", "摄影", null, "500");
        form.findViewById(R.id.tv_push_jn).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(9, posted("九宫格写真").getAsJsonArray("QiNius").size());
    }

    @Test
    public void redeemingWithTooFewCoinsShowsTheRefusal() throws Exception {
        logIn();
        MBBeen badge = new MBBeen();
        badge.setId(901);
        badge.setAmount(100);
        // The product costs 100 while the user holds 0 coins, so the exchange is refused.
        badge.setMyMB("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBProductActivity.class);
        MBProductActivity product = start(MBProductActivity.class, intent.putExtra("productDetail", badge));
        type(product, R.id.edt_name, "喵测");
        type(product, R.id.edt_phone, "13800000001");
        type(product, R.id.edt_address, "广东省深圳市南山区");
        product.findViewById(R.id.tv_push).performClick();
        waitFor(() -> "喵币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(product.isFinishing());
        assertEquals(0, server.store.exchanges.size());
        // The refusal records no exchange and leaves the product's stock at 50 in the store.
        assertEquals(50, server.store.goods.get(901).get("Stock").getAsInt());
    }

    @Test
    public void aGuestWhoPublishesIsSentToLogIn() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_day);
        // The next started intent targets LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
