/*
 * Covers two separate screens. The feedback page is opened directly after logging in. Two presses,
 * one with nothing typed and one with only spaces, must send nothing, since the store later holds
 * just the third report. The "me" fragment is then hosted in a bare activity. Its fourth "more"
 * item must open ThemeH5Activity, with the help page's URL passed in the application's shared
 * intent map rather than in the intent.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.mine.activity.FeedbackActivity;
import cn.jalnera.miaoji.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The feedback screen sends a report (a blank one is not sent); the old "me" page opens the help page. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void sendsFeedbackAndOpensHelp() throws Exception {
        logIn();
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        // Nothing is typed yet, so this press must not send a report.
        feedback.findViewById(R.id.tv_post).performClick();
        type(feedback, R.id.edt_content, "   ");
        feedback.findViewById(R.id.tv_post).performClick();
        type(feedback, R.id.edt_content, "希望能多上一些汉服");
        feedback.findViewById(R.id.tv_post).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_title) && "提交成功".equals(text(popup().getContentView(), R.id.cancel_order_title)));
        // Exactly one report means the blank presses were not sent.
        assertEquals(1, server.store.feedback.size());
        assertEquals("希望能多上一些汉服", server.store.feedback.get(0).get("Content").getAsString());
        popup().getContentView().findViewById(R.id.confirm_cancel_order_bt).performClick();
        assertTrue(feedback.isFinishing());

        // The fragment needs a FragmentActivity host. commitNow adds it synchronously, so its list
        // exists before it is laid out.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView more = host.findViewById(R.id.fragment_mine_my_more_rec);
        layOut(more);
        assertEquals("常见问题", text(more.getChildAt(3), R.id.item_mine_tv));
        more.getChildAt(3).findViewById(R.id.item_mine_main).performClick();
        assertEquals(ThemeH5Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The URL is read from MyApplication.intentMap, where the fragment places it before
        // starting the screen.
        assertEquals("https://www.mall.example/wap/Help.aspx", MyApplication.intentMap.get("url"));
    }
}
