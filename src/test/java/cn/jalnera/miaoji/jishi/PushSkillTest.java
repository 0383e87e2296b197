/*
 * Covers the skill form on two paths: publishing a new skill with photos from the publish overlay,
 * and opening the form from a skill's detail page to edit it. skillForm() and fillSkill() are
 * shared with other market tests. posted() reads the stored skill back by its name.
 */
package cn.jalnera.miaoji.jishi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.jishi.activity.PushSkillActivity;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publish a skill with pictures from the publish overlay. */
public class PushSkillTest extends JishiTest {

    @Test
    public void publishASkillWithPictures() throws Exception {
        PushSkillActivity form = skillForm();
        assertEquals("次", text(form, R.id.tv_unit));

        pickPhotos(form, 3);
        form.findViewById(R.id.tv_push_jn).performClick();
        // Photos alone are not enough: without a name, the form refuses with a toast.
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());

        fillSkill(form, "漫展跟妆", "全天跟妆，补妆随叫随到。", "化妆", 2, "300");
        form.findViewById(R.id.tv_push_jn).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        JsonObject skill = posted("漫展跟妆");
        assertEquals("skill", skill.get("Type").getAsString());
        assertEquals(104, skill.get("UserId").getAsInt());
        assertEquals("31", skill.get("SkillId").getAsString());
        // The unit argument 2 given to fillSkill moves the unit from 次, shown when the form opens,
        // to 天 in the stored skill.
        assertEquals("天", skill.get("Unit").getAsString());
        assertEquals(3, skill.getAsJsonArray("QiNius").size());
    }

    @Test
    public void editingASkillShowsEachLabelOnce() throws Exception {
        logIn("13900139000", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivity.class);
        // The extras name the skill S301 and the screen it was opened from. The account logged in
        // above can edit it through tv_edt.
        SkillDetailActivity skill = start(SkillDetailActivity.class, intent.putExtra("code", "S301").putExtra("from", "MyPushSkillFragment"));
        waitFor(() -> !text(skill, R.id.tv_rent_title).isEmpty());
        skill.findViewById(R.id.tv_edt).performClick();
        PushSkillActivity form = follow(skill, PushSkillActivity.class);
        FlowLayout chosen = (FlowLayout) form.findViewById(R.id.issue_flowLayout);
        // Three children with the add button at index 2 leave exactly two label views before it,
        // so a label shown twice would raise the count.
        assertEquals(3, chosen.getChildCount());
        assertEquals("+ 添加标签", ((TextView) chosen.getChildAt(2)).getText().toString());
    }
}
