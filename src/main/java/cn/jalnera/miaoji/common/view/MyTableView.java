/*
 * The constructor fills two index-aligned TextView arrays, one label and one underline per name,
 * and setCurrent walks both to restyle every tab. A click restyles first and only then notifies
 * the listener with the tab's index and label view.
 */
package cn.jalnera.miaoji.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;

import java.util.List;

/**
 * 顶部标签栏：每个名字一个标签（item_table_top），平分 linearLayout；选中的标签文字变色并显示下划线。
 * 点击标签时选中它并回调 onItemClickListener；setCurrent 只改变选中的样子。
 */
public class MyTableView {
    private Context mContext;
    private TextView[] mTvNames;
    private TextView[] mTvLines;

    public MyTableView(Context context, LinearLayout linearLayout, List<String> names, final OnItemClikListener listener) {
        this.mContext = context;
        mTvNames = new TextView[names.size()];
        mTvLines = new TextView[names.size()];
        // Removing the existing children means that building again on the same layout replaces the
        // old tabs instead of adding to them.
        linearLayout.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_table_top, linearLayout, false);
            mTvNames[i] = (TextView) view.findViewById(R.id.tv_table_name);
            mTvLines[i] = (TextView) view.findViewById(R.id.tv_line);
            mTvNames[i].setText(names.get(i));
            linearLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Copy of i captured by the click listener, so each tab reports its own index.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrent(index);
                    if (listener != null) {
                        // The listener runs after restyling, so the new tab already looks selected
                        // when it is called; with a null listener a click only changes the look.
                        listener.onItemClickListener(index, mTvNames[index]);
                    }
                }
            });
        }
        // With an empty names list the loop adds no tabs and this call changes nothing.
        setCurrent(0);
    }

    /**
     * 选中第 position 个标签
     */
    public void setCurrent(int position) {
        // A position outside 0..length-1 leaves every tab unselected.
        for (int i = 0; i < mTvNames.length; i++) {
            boolean selected = i == position;
            // INVISIBLE rather than GONE keeps the underline's space, so tab height stays the same
            // whichever tab is selected.
            mTvLines[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            mTvNames[i].setTextColor(mContext.getResources().getColor(
                    selected ? R.color.text_color : R.color.common_textcolor_black));
        }
    }

    public interface OnItemClikListener {
        void onItemClickListener(int position, TextView textView);
    }
}
