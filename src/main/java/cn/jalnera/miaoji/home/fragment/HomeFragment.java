/*
 * Runs the home screen: it sets up the toolbar, then sends three requests: the activity-button
 * config, the home config with banners and themes, and the first page of shared pictures. Each
 * success callback stores its parsed result in a field. The config and picture callbacks then post
 * a message to the handler, which builds image URL lists from those fields and fills the two
 * banner widgets and the two lists. Click handlers later read the same bannerList and themeList by
 * position and reuse one shared toH5Map to open a web page or a native screen. Views are bound in
 * onCreateView before any request starts. onDestroy clears pending messages and then unbinds, and
 * callbacks that arrive later check their views for null before touching them.
 */
package cn.jalnera.miaoji.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.banner.BannerLayout;
import cn.jalnera.miaoji.common.view.banner.WebBannerAdapter;
import cn.jalnera.miaoji.home.activity.SignActivity;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.adapter.FHomeShowPicRecAdapter;
import cn.jalnera.miaoji.home.adapter.FHomeThemeRecAdapter;
import cn.jalnera.miaoji.home.bean.FHomeConfigBean;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.home.bean.IsShow;
import cn.jalnera.miaoji.home.utils.GlideImageLoader;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener of the top Banner, so OnBannerClick receives positions into
 * bannerList.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {

    /**
     * The bound view fields below are filled by ButterKnife.bind in onCreateView and set back to
     * null by unbind in onDestroy, which is why late callbacks test banner or mBtnDraw for null.
     */
    @BindView(R.id.fragment_home_banner)
    Banner banner;
    @BindView(R.id.fragment_home_theme_rec)
    MyRecycleView them_rec;
    @BindView(R.id.fragment_home_show_pic_rec)
    RecyclerView show_pic_rec;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_img)
    ImageView head_center_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_text)
    TextView common_toolbar_right_text;
    @BindView(R.id.common_toolbar_right_img)
    ImageView common_toolbar_right_img;
    @BindView(R.id.btn_draw)
    ImageView mBtnDraw;
    @BindView(R.id.recycler)
    BannerLayout recyclerBanner;
    private String TAG = "HomeFragment";
    private View view;
    private FHomeConfigBean fHomeConfigBean;
    private List<FHomeConfigBean.BannerBean> bannerList;
    private List<FHomeConfigBean.ThemeBean> themeList;
    /**
     * Holds the most recently parsed picture page, or null if that parse gave nothing; the handler
     * reads it.
     */
    private List<FHomeShowPicBean> fHomeSHowPicBeanDatas;
    private Unbinder bind;
    /**
     * Never changed in this class, so only page 1 is ever requested.
     */
    private int pageIndex = 1;
    private List<String> advertImgs;
    private List<String> themeImgs;
    private List<String> themeDescriptions;
    /**
     * A value of zero or less is treated as not logged in.
     */
    private int userId;
    private FHomeShowPicRecAdapter fHomeShowPicRecAdapter;
    private FHomeThemeRecAdapter fHomeThemeRecAdapter;
    /**
     * Shared by every click handler: it holds "title" and "url" and is passed under the "toH5" key
     * to ThemeH5Activity, so each click overwrites what the previous one left.
     */
    private Map<String, Object> toH5Map;
    /**
     * Null until the activity-config request succeeds and parses.
     */
    private IsShow isShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        // Binding must follow inflation because it looks the annotated ids up inside this view
        // tree.
        bind = ButterKnife.bind(this, view);
        // Read once here for the first picture request; the sign-in click reads it again.
        userId = FileIOUtils.getInstance().getUserId();

        // The toolbar shows a centred logo in place of the left image and the title, and the right
        // side shows the sign-in icon instead of its text.
        head_left_img.setVisibility(View.GONE);
        head_center_title.setVisibility(View.GONE);
        head_center_img.setVisibility(View.VISIBLE);
        head_center_img.setImageResource(R.mipmap.logo_home);

        common_head.setBackgroundResource(R.mipmap.title_bg);
        common_toolbar_right_text.setText("签到");
        common_toolbar_right_img.setImageResource(R.mipmap.sign);

        common_toolbar_right_text.setVisibility(View.GONE);
        common_toolbar_right_img.setVisibility(View.VISIBLE);

        // initView also creates toH5Map and the URL lists, so it must run before any response or
        // click can arrive.
        initView();

        getShowHomeButtom();
        return view;
    }

    /**
     * Registers the two click listeners, allocates the shared map and lists, then starts the
     * config request and the first picture-page request.
     */
    private void initView() {
        // 活动按钮
        mBtnDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow is assigned in getShowHomeButtom's callback, the same place that makes
                // this button visible; the relative path from the config is appended to the site
                // base address.
                toH5Map.put("title", isShow.getTitle());
                toH5Map.put("url", "https://www.photoshow.example/" + isShow.getUrl());
                CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);
            }
        });
        // 签到
        common_toolbar_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every click so a login made after the view was created is picked up.
                userId = FileIOUtils.getInstance().getUserId();
                if (userId <= 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SignActivity.class));
                }
            }
        });


        toH5Map = new HashMap<>();

        advertImgs = new ArrayList<>();
        themeImgs = new ArrayList<>();
        themeDescriptions = new ArrayList<>();

        // 获取首页 轮播图 和 主题风格  的接口
        advertAndThemeLink();

        // A logged-out user is sent as an empty userId string rather than a number.
        if (userId <= 0) {
            //用户未登录
            showPicLink("", pageIndex);
        } else {  //用户已登录
            showPicLink(userId + "", pageIndex);
        }
    }

    /*
    * 设置广告图片的地址
    * */
    public void setSlider(List<String> imgs) {

        // Style and gravity are integer constants of the Banner library.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //            设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片集合
        banner.setImages(imgs);
        // DepthPage sets the page transition; GlideImageLoader loads each URL string from imgs
        // into the banner's pages.
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setImageLoader(new GlideImageLoader());
        //设置点击
        banner.setOnBannerListener(this);
        //开始播放
        banner.start();

    }

    /**
     * Restarts the top banner's playback when the fragment becomes visible again; onStop halts its
     * auto-play.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Sends the stored user id and code only when saved user info exists; otherwise the request
     * goes out with an empty parameter map.
     */
    public void getShowHomeButtom() {
        Map<String, Object> paramMap = new HashMap<>();
        UserInfoDatasBean userInfoBean = FileIOUtils.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            paramMap.put("userId", userInfoBean.getId());
            paramMap.put("key", userInfoBean.getIcode());
        }
        String url = "https://www.photoshow.example/api/Common/GetActivityConfig";
        BaseOkGoUtils.getOkGo(paramMap, url, new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // The response can arrive after the fragment is detached or its views unbound, so
                // nothing is drawn then.
                if (getContext() == null || mBtnDraw == null) {
                    return;
                }
                isShow = JsonUtils.parseJsonWithGson(data, IsShow.class);
                // The show flag arrives as a string; only a value that converts to 1 loads the
                // picture and shows the button, and every other value or a null parse hides it.
                if (isShow != null && CommonUtils.string2Int(isShow.getIsShow()) == 1) {
                    GlideUtils.showPic(getContext(), "https://www.photoshow.example/" + isShow.getPic(), mBtnDraw);
                    mBtnDraw.setVisibility(View.VISIBLE);
                } else {
                    mBtnDraw.setVisibility(View.GONE);
                }
                L.e("首页 -- 是显示按钮 -- 成功 " + data.toString());
            }

            @Override
            public void onFailed(String msg) {
                L.e("首页 -- 是显示按钮 -- 失败 " + msg.toString());
            }

            @Override
            public void onErr(String msg) {
                L.e("首页 -- 是显示按钮 -- 错误 " + msg.toString());
            }
        });
    }

    /*
    * 主题 风格  数据设置
    * */
    public void setThemeRecDatas(List<String> sIds, List<String> sDescriptions) {
        // This layout manager refuses vertical scrolling and nested scrolling is switched off, so
        // the list never scrolls by itself and lays out all of its rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        them_rec.setLayoutManager(linearLayoutManager);
        them_rec.setNestedScrollingEnabled(false);

        // The adapter receives parallel URL and description lists built from themeList in the same
        // order, so a click position also indexes themeList.
        fHomeThemeRecAdapter = new FHomeThemeRecAdapter(getActivity(), sIds, sDescriptions, themeList);

        them_rec.setAdapter(fHomeThemeRecAdapter);
        fHomeThemeRecAdapter.setOnBigImageViewClick(new FHomeThemeRecAdapter.OnBigImageViewClickListener() {
            @Override
            public void onBigImageViewClick(View v, int position) { //点击主题风格 item 调用的接口
                // Title and url are written into the shared map for every item, but only the "h5"
                // type opens a page; other types do nothing here.
                String title = themeList.get(position).getTitle();
                String url = themeList.get(position).getURL();
                toH5Map.put("url", url);
                toH5Map.put("title", title);
                if ("h5".equals(themeList.get(position).getJtype())) {
                    CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);
                }
            }
        });
    }

    /**
     * 最新晒图  数据设置
     */
    public void setShowPicRecDatas(List<FHomeShowPicBean> datas) {
        // Non-scrolling vertical layout, as for the theme list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        show_pic_rec.setLayoutManager(linearLayoutManager);
        show_pic_rec.setNestedScrollingEnabled(false);

        // A new adapter is built for each response instead of updating the old one.
        fHomeShowPicRecAdapter = new FHomeShowPicRecAdapter(getActivity(), datas);
        show_pic_rec.setAdapter(fHomeShowPicRecAdapter);
    }

    /*
    * 处理轮播图、主题风格 和 晒图列表 的接口数据
    * */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // banner is null after unbind, so messages handled after onDestroy are dropped.
            if (banner == null) {
                return;
            }
            switch (msg.what) {
                // HOMEGETADVERTSUCCESSFUL is sent after the home config is parsed; the handler runs on the thread
                // whose Looper it was created on, which is the UI thread for a fragment field.
                case InterSuccessfulConstant.HOMEGETADVERTSUCCESSFUL:
                    if (bannerList != null) {             //如果轮播图地址集合有值
                        advertImgs.clear();
                        for (int i = 0; i < bannerList.size(); i++) {
                            // The URLs keep bannerList's order; with two banners, index 0 and
                            // index 1 map straight back to bannerList in the click handlers.
                            advertImgs.add("https://www.photoshow.example" + bannerList.get(i).getPicture());
                        }
                        setSlider(advertImgs);       //轮播图设置
                        // The same URL list feeds both the top Banner and the BannerLayout.
                        setNewBanner(advertImgs);
                    }
                    if (themeList != null && themeList.size() > 0) {     //如果主题风格地址集合有值
                        if (themeImgs.size() > 0) {
                            themeImgs.clear();
                        }
                        for (int i = 0; i < themeList.size(); i++) {
                            themeImgs.add("https://www.photoshow.example" + themeList.get(i).getPicture());
                            themeDescriptions.add(themeList.get(i).getDescription());
                        }
                            /*
                            *主题风格数据 设置
                            * */
                        setThemeRecDatas(themeImgs, themeDescriptions);
                    }
                    break;
                // HOMEGETSHOWPICLISTSUCCESSFUL is sent after the picture page is parsed; a null parse result leaves the
                // list unchanged.
                case InterSuccessfulConstant.HOMEGETSHOWPICLISTSUCCESSFUL:
                    // A null parse result leaves the list empty or unchanged.
                    if (fHomeSHowPicBeanDatas != null) {
                        setShowPicRecDatas(fHomeSHowPicBeanDatas);
                    }
                    break;
            }
        }
    };
    //晒图列表  请求参数
    private Map<String, Object> map = new HashMap<>();

    /**
     * Requests the banner and theme config using the host activity as the context, then hands the
     * parsed lists to the handler.
     */
    public void advertAndThemeLink() {
        String configUrl = "https://www.photoshow.example/api/Common/GetHomeConfig";
        BaseOkGoUtils.getOkGo(configUrl, getActivity(), new ResultListener() {      //这里不能传递 this, 因为 homeFragment不是 Activity
            @Override
            public void onSucceeded(Object response) {
                fHomeConfigBean = JsonUtils.parseJsonWithGson(response, FHomeConfigBean.class);
                // A body that parses to null is ignored.
                if (fHomeConfigBean == null) {
                    return;
                }
                bannerList = fHomeConfigBean.getBanner();
                themeList = fHomeConfigBean.getTheme();
                // The lists are assigned before the message is sent, so the handler always reads
                // this response's values.
                handler.sendEmptyMessage(InterSuccessfulConstant.HOMEGETADVERTSUCCESSFUL);
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "首页fragment 获取轮播图 接口失败 = " + msg);

            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "首页fragment 获取轮播图 接口错误= " + msg);
                // Only an error shows a toast; a failure is just logged.
                CommonUtils.showToast(R.string.failure_link, getActivity());
            }
        });
    }


    /**
     * Reuses the field map, so each call overwrites userId and pageIndex, and the last call's
     * values are the ones sent.
     */
    public void showPicLink(String id, int pageIndex) {

        map.put("userId", id);
        map.put("pageIndex", pageIndex);

        String url = "https://www.photoshow.example/api/ShowPic/GetMoreView";
        BaseOkGoUtils.getOkGo(map, url, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {              //获取分页数据
                // Parses the response into a list of picture beans and signals the handler.
                fHomeSHowPicBeanDatas = JsonUtils.objBeanToList(object, FHomeShowPicBean.class);
                handler.sendEmptyMessage(InterSuccessfulConstant.HOMEGETSHOWPICLISTSUCCESSFUL);

            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "首頁fragment  获取晒图列表数据 接口失败=" + msg);

            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "首頁fragment  获取晒图列表数据 接口错误=" + msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped along with the view bindings; later messages and
        // callbacks skip their work once the views are unbound.
        handler.removeCallbacksAndMessages(null);
        // Calling unbind a second time throws, so this must run only once per binding.
        bind.unbind();
    }

    /**
     * position indexes bannerList. The "h5" type opens the url in ThemeH5Activity; any other type
     * opens VIPActivity when the url is "huiyuan" and AliCreditActivity for every other url.
     */
    @Override
    public void OnBannerClick(int position) {
        toH5Map.clear();
        String jtype = bannerList.get(position).getJtype();
        String title = bannerList.get(position).getTitle();
        String url = bannerList.get(position).getURL();
        toH5Map.put("title", title);
        toH5Map.put("url", url);
        if ("h5".equals(jtype)) {
            CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);
        } else {
            if ("huiyuan".equals(url)) {
                startActivity(new Intent(getActivity(), VIPActivity.class));
            } else {
                startActivity(new Intent(getActivity(), AliCreditActivity.class));
            }
        }
    }

    /**
     * Builds a new adapter for each config response and wires item clicks with the same routing as
     * OnBannerClick.
     */
    public void setNewBanner(List<String> imgs) {
        WebBannerAdapter adapter = new WebBannerAdapter(getContext(), imgs);

        adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toH5Map.clear();
                String jtype = bannerList.get(position).getJtype();
                String title = bannerList.get(position).getTitle();
                String url = bannerList.get(position).getURL();
                toH5Map.put("title", title);
                toH5Map.put("url", url);
                if ("h5".equals(jtype)) {
                    CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", toH5Map);
                } else {
                    if ("huiyuan".equals(url)) {
                        startActivity(new Intent(getActivity(), VIPActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), AliCreditActivity.class));
                    }
                }
                // The toast shows the clicked position after the navigation has been started.
                Toast.makeText(getContext(), "点击了第  " + position + "  项", Toast.LENGTH_SHORT).show();
            }
        });

        recyclerBanner.setAdapter(adapter);
        // Auto-play is turned on once the adapter is set.
        recyclerBanner.setAutoPlaying(true);

    }

}
