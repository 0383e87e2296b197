/*
 * Shows a horizontal list of text tags by passing the tag item layout and its text view id to
 * TextTagAdapter.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.app.Activity;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.adapter.TextTagAdapter;

import java.util.List;

/**
 * 横向标签列表
 */
public class HorTagsRecAdapter extends TextTagAdapter {

    public HorTagsRecAdapter(Activity context, List<String> list) {
        // The parent adapter puts each string into R.id.tv_hor_tag inside R.layout.item_hor_tags.
        super(context, list, R.layout.item_hor_tags, R.id.tv_hor_tag);
    }
}
