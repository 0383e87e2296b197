/*
 * Binds classify items to rows of the item_project_jishi layout. Each row shows a name, a count
 * followed by a works label, and a cover image loaded through GlideUtils, with default_image as
 * both the placeholder and the error image. Rows use the holder pattern: the layout is inflated
 * and its children are looked up only when the list offers no recycled view. After that, the
 * holder stored in the view's tag is read back and reused.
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
import cn.jalnera.miaoji.jishi.been.ClassifyBeen;

import java.util.List;

public class ClassifyAdapter extends MyBaseAdapter<ClassifyBeen> {
    public ClassifyAdapter(Context context, List<ClassifyBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyAdapter.ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated once and
        // its three child views are cached in a new holder stored as the tag.
        if (convertView == null) {
            holder = new ClassifyAdapter.ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_project_jishi, null);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mIvImage = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyAdapter.ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call because a recycled row still shows the values of the
        // item it last displayed.
        ClassifyBeen rentClassifyBeen = this.data.get(position);
        holder.mTvTitle.setText(rentClassifyBeen.getName());
        holder.mTvNum.setText(rentClassifyBeen.getCount() + "作品");
        GlideUtils.showPicPlaceholderAndError(this.mContext, rentClassifyBeen.getCover(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage);
        return convertView;
    }

    /**
     * Caches the child views of one row so later binds of the same view skip findViewById.
     */
    class ViewHolder {
        TextView mTvTitle;
        TextView mTvNum;
        ImageView mIvImage;

        ViewHolder() {
        }
    }
}
