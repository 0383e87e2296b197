/*
 * Shows a full-screen popup that lists the given strings as filter options. Taps on the shadow
 * view below the list, or outside the window, close it. Callers receive row clicks through
 * setOnItemSelectedListener.
 */
package cn.jalnera.miaoji.clothes.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jalnera.miaoji.R;

import java.util.List;

/**
 * 筛选下拉框: 在筛选栏下方列出可选项, 点击外部关闭
 */
public class CommonFilterPop extends PopupWindow {

    private ListView mLvFilter;

    public CommonFilterPop(Context context, List<String> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_common_filter, null);
        mLvFilter = (ListView) view.findViewById(R.id.lv_filter);
        // Each string fills the tv_filter_name text of one item_common_filter row.
        mLvFilter.setAdapter(new ArrayAdapter<>(context, R.layout.item_common_filter, R.id.tv_filter_name, list));
        // 点击列表下方的阴影部分关闭
        view.findViewById(R.id.v_filter_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a non-null background drawable makes taps
        // outside the window dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The listener receives the clicked row's position, which the caller maps back to its own
     * list.
     */
    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        mLvFilter.setOnItemClickListener(listener);
    }
}
