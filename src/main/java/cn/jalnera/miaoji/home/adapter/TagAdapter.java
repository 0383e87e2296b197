/*
 * Passes a tag array to the shared text-tag adapter as a fixed-size list, using the show_pic_tag
 * layout.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.adapter.TextTagAdapter;

import java.util.Arrays;

/**
 * 晒图的标签 (横向列表)
 */
public class TagAdapter extends TextTagAdapter {

    public TagAdapter(Context context, String[] tags) {
        super(context, Arrays.asList(tags), R.layout.show_pic_tag, 0);
    }
}
