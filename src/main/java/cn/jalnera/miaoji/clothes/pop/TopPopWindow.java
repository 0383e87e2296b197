/*
 * A small drop-down window showing a ListView backed by the supplied TopPopAdapter, with row
 * clicks handled by the caller's listener. The window is sized 140 dp wide, wraps its content in
 * height and has a transparent background.
 */
package cn.jalnera.miaoji.clothes.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.adapter.TopPopAdapter;
import cn.jalnera.miaoji.common.util.TransitionUtils;

public class TopPopWindow extends PopupWindow {

    private View mView;
    private final ListView listview;

    public TopPopWindow(Context context, AdapterView.OnItemClickListener onClickTopPopListener, TopPopAdapter topPopAdapter) {
        /*** 获得布局 */
        mView = LayoutInflater.from(context).inflate(R.layout.popwindow_topright, null);
        listview = (ListView) mView.findViewById(R.id.lv_top_pop);

        /*** 设置适配器*/
        listview.setAdapter(topPopAdapter);

        /*** 设置监听*/
        if(onClickTopPopListener != null){
            listview.setOnItemClickListener(onClickTopPopListener);
        }

        this.setContentView(mView);
        this.setWidth(TransitionUtils.dp2px(context, 140));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An alpha of zero makes this background fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
    }
}
