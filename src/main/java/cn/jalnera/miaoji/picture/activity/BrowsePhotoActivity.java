/*
 * Shows a full-screen, swipeable gallery of image strings handed over through the shared
 * MyApplication.intentMap, starting at a chosen index. onCreate hides the status bar and inflates
 * the layout, then initView binds the views and reads the "list" and "position" entries. initData
 * then sets up the MyBanner with GlideImageLoader, a page counter and tap-to-close, and starts it
 * at that index. Pressing back or tapping any image finishes the activity.
 */
package cn.jalnera.miaoji.picture.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.custom_view.MyBanner;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.StatusBarUtils;
import cn.jalnera.miaoji.home.utils.GlideImageLoader;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片浏览页面
 */
public class BrowsePhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.a_browse_photo_banner)
    MyBanner banner;
    /**
     * Image sources read from the "list" key; it stays an empty list when intentMap is null, which
     * makes initData skip the banner setup.
     */
    private List<String> imgList;
    private Map<String, Object> imgMap;
    /**
     * Zero-based start page from the "position" key; it keeps its default of 0 when intentMap is
     * null.
     */
    private int position;
    private List<String> imgListNew = new ArrayList<>();
    @BindView(R.id.a_browse_photo_save_img)
    ImageView save_img;
    @BindView(R.id.a_browse_photo_tv)
    TextView indicator;
    @BindView(R.id.a_browse_photo_cpv)
    CircularProgressView cpv;

    private String TAG = "BrowsePhotoActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.hideStatueBar(this);
        setContentView(R.layout.activity_browse_photo);
        // The layout must be inflated before initView, because ButterKnife.bind looks up the
        // annotated views in it.
        initView();
    }

    protected void initView() {
        // Binding must come before initData, otherwise banner, save_img and indicator would still
        // be null there.
        ButterKnife.bind(this);
        StatusBarUtils.fullScreen(this);
        StatusBarUtils.transparentStatusBar(this);

        imgMap = new HashMap<>();
        imgList = new ArrayList<>();
        // The data comes from the application-wide intentMap, so it must be filled before this
        // activity starts.
        imgMap = MyApplication.intentMap;
        if (imgMap != null) {
            imgList = (List<String>) imgMap.get("list");
            position = (int) imgMap.get("position");
        }

        initData();
    }

    private void initData() {
        save_img.setOnClickListener(this);
        // A null or empty list, or a negative position, leaves the banner unconfigured and
        // unstarted, and only the save button listener is set.
        if (imgList != null && imgList.size() > 0 && position >= 0) {
            // The counter is one-based: position 2 in a list of 5 images shows "3/5".
            indicator.setText((position + 1) + "/" + imgList.size());
            //设置banner样式
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner.setImages(imgList);
            banner.setBannerAnimation(Transformer.DepthPage);
            //Glide 加载图片简单用法
            banner.setImageLoader(new GlideImageLoader());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws the counter from the page index the listener receives; page 0 of
                    // five images gives "1/5".
                    indicator.setText((position + 1) + "/" + imgList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //设置缓存1
            banner.setOffscreenPageLimit(1);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Tapping any image closes the viewer.
                    finish();
                }
            });
            // Start comes after all the setters above so that the style, images, animation and
            // loader apply, and it opens on the page read from the map.
            banner.start(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_browse_photo_save_img:
                CommonUtils.showToast("保存到相册...", this);
                break;
        }
    }

    //事件处理键盘按下
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the key-down of back is handled. It is consumed so the default handling does not
        // also run, and every other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
