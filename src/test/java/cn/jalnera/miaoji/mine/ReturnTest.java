package cn.jalnera.miaoji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.mine.activity.EditAddressActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 9: return the rented clothes on time, booking the courier pickup at an address. */
public class ReturnTest extends MineTestBase {

    @Test
    public void returnsOnTimeWithPickupAddress() throws Exception {
        JsonObject order = order(104, 30);
        openMe();
        MyClothesBagActivity bag = openFromMe(R.id.ll_my_bag, MyClothesBagActivity.class);
        tab(bag, "待归还");
        waitFor(() -> "R104300001".equals(text(bag, R.id.tv_order_no)));
        assertEquals("去归还这个衣袋", text(bag, R.id.tv_status));
        bag.findViewById(R.id.go_on_return_ll).performClick();
        EditAddressActivity address = await(bag, EditAddressActivity.class);
        waitFor(() -> !text(address, R.id.tv_hint_des).isEmpty());
        assertEquals(View.GONE, address.findViewById(R.id.ll_go_on).getVisibility());
        assertEquals(PHONE, text(address, R.id.tv_phone));

        ((EditText) address.findViewById(R.id.edt_user_name)).setText("喵测");
        address.findViewById(R.id.tv_return).performClick();
        assertEquals("请选择您所在地区", ShadowToast.getTextOfLatestToast());
        address.findViewById(R.id.rl_address).performClick();
        pickerWheels("确定");
        ((EditText) address.findViewById(R.id.tv_address_detail)).setText("科技园1号");
        address.findViewById(R.id.tv_return).performClick();
        waitFor(() -> popupWith(R.id.cancel_order_title) && "提交成功".equals(text(popup().getContentView(), R.id.cancel_order_title)));
        assertNotEquals(30, order.get("State").getAsInt());
        popup().getContentView().findViewById(R.id.confirm_cancel_order_bt).performClick();
        assertEquals(true, address.isFinishing());
    }
}
