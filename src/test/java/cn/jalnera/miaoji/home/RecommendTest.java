/*
 * Starts MainNewActivity as a guest and waits until the new and hot clothes, the top user name and
 * the banner adapter are all filled. It then checks six new and six hot clothes, one banner per
 * "Banner" entry of the seeded home config, and the visible ad. Tapping hot item 1 opens
 * ParticularsActivity for it, and tapping the first banner opens ThemeH5Activity.
 */
package cn.jalnera.miaoji.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalnera.miaoji.AppTest;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.activity.MainNewActivity;
import cn.jalnera.miaoji.common.view.banner.BannerLayout;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;

import org.junit.Test;

/** The home tab's recommended page: banner, ad, new and hot clothes, top skill users. */
public class RecommendTest extends AppTest {

    @Test
    public void homeShowsBannerNewAndHotClothesAndTopUsers() throws Exception {
        MainNewActivity main = start(MainNewActivity.class);
        ListView newClothes = main.findViewById(R.id.lv_new_clothes);
        GridView hotClothes = main.findViewById(R.id.gv_hot_clothes);
        TextView topUser = main.findViewById(R.id.tv_user_name1);
        RecyclerView banner = (RecyclerView) ((BannerLayout) main.findViewById(R.id.recycler)).getChildAt(0);
        // All four views are polled together because each fills in on its own; counting earlier
        // could see zero.
        waitFor(() -> newClothes.getCount() > 0 && hotClothes.getCount() > 0
                && topUser.getText().length() > 0 && banner.getAdapter() != null);

        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ad1).getVisibility());
        assertEquals(6, newClothes.getCount());
        assertEquals(6, hotClothes.getCount());
        // The banner count is tied to the seed's "Banner" array, so changing the seed changes what
        // is expected here.
        assertEquals(server.store.seed.getAsJsonObject("homeConfig").getAsJsonArray("Banner").size(),
                banner.getAdapter().getItemCount());
        SelectClothesListBean first = (SelectClothesListBean) newClothes.getItemAtPosition(0);
        // The row view for position 0 shows the title of the bean at position 0.
        assertEquals(first.getTitle(), text(newClothes.getAdapter().getView(0, null, newClothes), R.id.tv_clothes_title));

        // a hot item opens its details
        SelectClothesListBean hot = (SelectClothesListBean) hotClothes.getItemAtPosition(1);
        // Hot item 1 must be passed on as clothesId equal to that bean's id.
        hotClothes.performItemClick(hotClothes.getAdapter().getView(1, null, hotClothes), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hot.getId(), next.getStringExtra("clothesId"));

        // the first banner is a web page
        banner.measure(0, 0);
        banner.layout(0, 0, 480, 180);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ThemeH5Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
