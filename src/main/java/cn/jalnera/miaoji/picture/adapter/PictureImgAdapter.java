/*
 * Stacks a post's images vertically, one per row, each at full row width and at the height stored
 * with the image. QiNiusBean supplies both the path and the height. The height string is converted
 * with CommonUtils.string2Int and written into the ImageView's layout params. GlideUtils then
 * loads the image into the resized view.
 */
package cn.jalnera.miaoji.picture.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.home.bean.QiNiusBean;

import java.util.ArrayList;
import java.util.List;

public class PictureImgAdapter extends RecyclerView.Adapter<PictureImgAdapter.RecommendViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<QiNiusBean> list = new ArrayList<>();

    public PictureImgAdapter(Context mContext, List<QiNiusBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    @Override
    public PictureImgAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_img, null);
        return new PictureImgAdapter.RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureImgAdapter.RecommendViewHolder viewHolder, int position) {
        L.e("qpf", "img -- > " + list.get(position).getPath());
        ViewGroup.LayoutParams params = viewHolder.iv.getLayoutParams();
        // The image fills the row width, which is resolved at layout time, so a bind before the
        // row has been laid out still gets the full width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // LayoutParams heights are in pixels, so a stored height of "600" makes the row 600 px
        // tall on any screen.
        params.height = CommonUtils.string2Int(list.get(position).getHeight());
        // Reassigning the params requests a new layout; changing fields on the params object alone
        // does not.
        viewHolder.iv.setLayoutParams(params);
        GlideUtils.showPicPlaceholderAndError(mContext, list.get(position).getPath(), R.mipmap.default_image, R.mipmap.default_image, viewHolder.iv);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read with no guard.
        return list.size();
    }

    @Override
    public void onClick(View v) {
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public RecommendViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.item_picture_img_iv);
        }
    }
}
