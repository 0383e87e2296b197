/*
 * Shows short centred messages through one shared Toast whose custom view is built on first use.
 * Later calls only change the text and show it again, so repeated calls reuse one toast instead of
 * creating new ones.
 */
package cn.jalnera.miaoji.common.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;

/**
 * 功能：Toast 公共类
 * 自定义Toast了
 * 1.怎么使用
 * 思路： 自定义布局，然后把自定义布局设置进Toast
 * 2.怎么防止连续弹出多个Toast 去重
 * setText()  setDuration()
 */
public class MyToast{
    private static Toast mToast;

    public static void show(String msg){
        if (mToast == null) {
            mToast = new Toast(MyApplication.getAppContext());
            View toastView = View.inflate(MyApplication.getAppContext(), R.layout.my_toast_layout, null);
            TextView  toastMessage = toastView.findViewById(R.id.message);
            toastMessage.setText(msg);
            // Gravity, offset and duration are set only here, on first use, and later calls keep
            // them.
            mToast.setGravity(Gravity.CENTER, 0, 70);
            mToast.setView(toastView);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            //修改
            View mView = mToast.getView();
            TextView  toastMessage = mView.findViewById(R.id.message);
            toastMessage.setText(msg);
        }
        mToast.show();
    }
}
