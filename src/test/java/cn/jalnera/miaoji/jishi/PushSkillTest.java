package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.jishi.activity.PushSkillActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 3: publish a skill with pictures from the publish overlay. */
public class PushSkillTest extends JishiTest {

    @Test
    public void publishASkillWithPictures() throws Exception {
        logIn();
        MainNewActivity main = start(MainNewActivity.class);
        publish(main, R.id.ll_push_skill);
        PushSkillActivity form = follow(main, PushSkillActivity.class);
        FlowLayout suggested = (FlowLayout) form.findViewById(R.id.issue_his_flowLayout);
        GridView units = (GridView) form.findViewById(R.id.mgv_unit);
        waitFor(() -> suggested.getChildCount() == 5 && units.getAdapter() != null && !server.store.qiniuTokens.isEmpty());
        assertEquals("次", text(form, R.id.tv_unit));

        pickPhotos(form, 3);
        form.findViewById(R.id.tv_push_jn).performClick();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edt_name, "漫展跟妆");
        type(form, R.id.edt_detail, "全天跟妆，补妆随叫随到。");
        tapText(suggested, "化妆");
        units.performItemClick(units.getAdapter().getView(2, null, units), 2, 2);
        type(form, R.id.edt_price, "300");
        pickPlace(form);
        type(form, R.id.edt_phone, "13800000001");
        type(form, R.id.edt_qq, "123456");
        form.findViewById(R.id.tv_push_jn).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        JsonObject skill = posted("漫展跟妆");
        assertEquals("skill", skill.get("Type").getAsString());
        assertEquals(104, skill.get("UserId").getAsInt());
        assertEquals("31", skill.get("SkillId").getAsString());
        assertEquals("天", skill.get("Unit").getAsString());
        assertEquals(3, skill.getAsJsonArray("QiNius").size());
    }
}
