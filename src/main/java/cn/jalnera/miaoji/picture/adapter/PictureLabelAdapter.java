/*
 * Feeds a commenter's text labels to the shared tag adapter, using the label item layout and its
 * text view.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.adapter.TextTagAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 评论者的标签：横向一排文字标签（list 为 null 时没有标签）
 */
public class PictureLabelAdapter extends TextTagAdapter {

    public PictureLabelAdapter(Context context, List<String> list) {
        // A null list becomes an empty list, so the base adapter never receives null and simply
        // shows no label.
        super(context, list == null ? Collections.<String>emptyList() : list,
                R.layout.item_picture_label, R.id.item_picture_label_tv);
    }
}
