/*
 * Logs in as user 104 and checks the name, signature and two tags on the "me" tab. It then clicks
 * each listed entry and checks that the expected screen starts and is not finishing. The feedback
 * entry starts no activity of the app, so it is checked through the feedback library's open count
 * instead.
 */
package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.NullActivity;
import cn.jalnera.miaoji.home.activity.UserShowPicActivity;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.CallServiceActivity;
import cn.jalnera.miaoji.mine.activity.DilatationActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.EditMyInfoActivity;
import cn.jalnera.miaoji.mine.activity.MemberConterActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyFavoriteClothesListActivity;
import cn.jalnera.miaoji.mine.activity.MyJiShiNewActivity;
import cn.jalnera.miaoji.mine.activity.MyMBActivity;
import cn.jalnera.miaoji.mine.activity.MyPledgeActivity;
import cn.jalnera.miaoji.mine.activity.ShareActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import org.junit.Test;

/** The "me" tab shows the logged-in user and opens each of its entries. */
public class ProfileHubTest extends MineTestBase {

    @Test
    public void showsUserAndOpensEachEntry() throws Exception {
        openMe();
        assertEquals("喵测", text(me, R.id.tv_user_name));
        assertEquals("这家伙很懒,什么也没留下", text(me, R.id.tv_user_sign));
        assertEquals(2, ((ViewGroup) me.findViewById(R.id.ll_tag)).getChildCount());

        // Each pair is a view id on the "me" tab and the activity its click must start. follow
        // throws an AssertionError naming the class if a different screen starts, or none does.
        Object[][] entries = {
            {R.id.ll_my_bag, MyClothesBagActivity.class}, {R.id.ll_my_jishi, MyJiShiNewActivity.class},
            {R.id.ll_my_mb, MyMBActivity.class}, {R.id.ll_my_yj, MyPledgeActivity.class},
            {R.id.ll_my_yhq, DiscountsActivity.class}, {R.id.ll_my_st, UserShowPicActivity.class},
            {R.id.ll_yyzx, MemberConterActivity.class}, {R.id.ll_xymy, AliCreditActivity.class},
            {R.id.ll_hyfq, VipInstallmentActivity.class}, {R.id.ll_sfrz, NullActivity.class},
            {R.id.ll_lxkf, CallServiceActivity.class}, {R.id.ll_yqhy, ShareActivity.class},
            {R.id.ll_add_clothes_sell, DilatationActivity.class}, {R.id.ll_collect, MyFavoriteClothesListActivity.class},
            {R.id.iv_user_member_image, EditMyInfoActivity.class},
        };
        // All entries share one main activity and one tab view; follow reads main's next started
        // intent and skips those without a component, so each click is checked against its own
        // screen.
        for (Object[] entry : entries) {
            @SuppressWarnings("unchecked")
            Activity screen = openFromMe((Integer) entry[0], (Class<Activity>) entry[1]);
            assertEquals(false, screen.isFinishing());
        }
        me.findViewById(R.id.ll_wtfk).performClick();
        // ll_wtfk is left out of the table because it opens the feedback library rather than a
        // screen, and exactly one open is expected.
        assertEquals(1, FeedbackAPI.openedTimes());
    }
}
