/*
 * Shows the paths passed in the extras as full-screen, swipeable images, starting at the given
 * index. A private PagerAdapter builds one ImageView per path through GlideUtils. A page-change
 * listener keeps the bottom counter in step with the pager. The save button only shows a toast.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.StatusBarUtils;

/**
 * 查看大图：extra "imagePaths"（图片地址列表）从第 "position" 张开始全屏分页显示，底部显示 "n/总数"，
 * 点图片关闭
 */
public class WatchImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_image)
    ViewPager mVpImage;
    @BindView(R.id.a_browse_photo_tv)
    TextView mTvPhotoNum;
    @BindView(R.id.a_browse_photo_save_img)
    ImageView mIvSavaPic;

    private List<String> imagePaths;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.hideStatueBar(this);
        setContentView(R.layout.activity_watch_image);
        // Binding must follow setContentView so the annotated views exist before initView uses
        // them.
        ButterKnife.bind(this);

        position = getIntent().getIntExtra("position", 0);
        // This is an unchecked cast: the extra has to be a serializable List of strings. A missing
        // extra becomes an empty list, so both the adapter and the counter see size 0.
        imagePaths = (List<String>) getIntent().getSerializableExtra("imagePaths");
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        mIvSavaPic.setOnClickListener(this);
        mVpImage.setAdapter(new ImagePagerAdapter());
        mVpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 从 1 开始计数：第 0 页共 5 张显示 "1/5"
                mTvPhotoNum.setText((position + 1) + "/" + imagePaths.size());
            }
        });
        // Sets the counter for the starting page here. For example, position 2 with 5 paths shows
        // "3/5".
        mTvPhotoNum.setText((position + 1) + "/" + imagePaths.size());
        // Called after setAdapter, because the pager clamps the index to the adapter's count.
        mVpImage.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_browse_photo_save_img:
                CommonUtils.showToast("保存到相册...", this);
                break;
        }
    }

    /**
     * 每页一个全屏 ImageView
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its ImageView itself, so an identity comparison matches what
            // instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(WatchImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The same default image is used as the placeholder while loading and as the error
            // image.
            GlideUtils.showPicPlaceholderAndError(WatchImageActivity.this, imagePaths.get(position),
                    R.mipmap.default_image, R.mipmap.default_image, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the picture closes the viewer.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Drops a page the pager no longer keeps; instantiateItem builds a new one if the page
            // comes back.
            container.removeView((View) object);
        }
    }
}
