/*
 * Minimal RecyclerView view holder that wraps the given row view and keeps no references to its
 * children.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FreeViewHolder extends RecyclerView.ViewHolder {
    public FreeViewHolder(View itemView) {
        super(itemView);
    }
}
