/*
 * Supplies one full-size ImageView page per URL to BannerLayout's RecyclerView, loads each image
 * through GlideUtils and forwards taps to an optional OnBannerItemClickListener. The listener is
 * read at click time, so it can be set or replaced at any point.
 */
package cn.jalnera.miaoji.common.view.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.util.GlideUtils;

import java.util.List;

/**
 * BannerLayout 的适配器：每张图一个网络地址，点击回调位置
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.ImageHolder> {
    private final Context context;
    private final List<String> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built in code with MATCH_PARENT in both directions, so each page fills the banner and
        // the snap helper moves one image at a time.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        // default_image serves as both the placeholder and the error image.
        GlideUtils.showPicPlaceholderAndError(context, urlList.get(position), R.mipmap.default_image, R.mipmap.default_image, holder.imageView);
        // Holders are reused, so the click listener is replaced on every bind and reports the
        // position of this bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps BannerLayout from auto-playing.
        return urlList == null ? 0 : urlList.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView created in onCreateViewHolder.
            imageView = (ImageView) itemView;
        }
    }
}
