/*
 * A popup in the middle of the screen that lists coupons using the adapter it is given. The
 * constructor inflates the layout, sets the size, and shows the popup at once in the centre of the
 * window that holds v. The close icon dismisses it, and so does a touch outside.
 */
package cn.jalnera.miaoji.common.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.adapter.CouponAdapter;
import cn.jalnera.miaoji.common.util.TransitionUtils;

public class CenterPopWindow extends PopupWindow implements View.OnClickListener {

    private View                mView;

    public CenterPopWindow(Activity context, View v, CouponAdapter adapter) {
        mView = LayoutInflater.from(context).inflate(R.layout.popwindow_coupon,
                null);

        ListView listView  = (ListView) mView.findViewById(R.id.listview);
        ImageView iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        listView.setAdapter(adapter);

        // 载入layout
        setContentView(mView);

        // 设置弹窗的宽度和高度
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        // With 3 items or fewer the height wraps the list.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置最多显示三个
        if (adapter.getCount() > 3 ) {
            setHeight(TransitionUtils.dp2px(context, 300));
        }



        // 设置点击菜单以外其他地方以弹出窗口消失
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 实现弹出式对话框
        showAtLocation(v, Gravity.CENTER, 0, 0);

        setOutsideTouchable(true);
        iv_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The close icon is the only view that uses this listener.
        if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
