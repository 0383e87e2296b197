/*
 * Binds menu entries to rows of item_jishi_menu, each showing an icon and a name. The icon is
 * loaded through GlideUtils with default_image as the placeholder and error image. The holder
 * pattern keeps the child views in the view tag, so inflation and lookups happen only for rows
 * that are not recycled.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.jishi.been.JiShiMenu;

import java.util.List;

public class JiShiMenuAdapter extends MyBaseAdapter<JiShiMenu> {
    public JiShiMenuAdapter(Context context, List<JiShiMenu> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiShiMenuAdapter.ViewHolder holder;
        // Only a null convertView triggers inflation; a recycled view already carries its holder
        // in the tag.
        if (convertView == null) {
            holder = new JiShiMenuAdapter.ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_jishi_menu, null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (JiShiMenuAdapter.ViewHolder) convertView.getTag();
        }

        // The icon and the name are rebound on every call because a recycled row still shows its
        // previous entry.
        JiShiMenu jiShiMenu = this.data.get(position);
        GlideUtils.showPicPlaceholderAndError(this.mContext, jiShiMenu.getIcon(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvIcon);
        holder.mTvName.setText(jiShiMenu.getName());
        return convertView;
    }

    /**
     * Caches the name text and the icon view of one row.
     */
    class ViewHolder {
        TextView mTvName;
        ImageView mIvIcon;

        ViewHolder() {
        }
    }
}
