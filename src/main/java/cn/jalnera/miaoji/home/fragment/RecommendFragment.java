/*
 * Builds the recommend tab. onCreateView binds the views; initView wires pull-to-refresh, the two
 * clothes adapters and their item clicks; initData then fires four independent requests for the
 * home config, newest clothes, hottest clothes and top skill users. initData runs again on each
 * pull-to-refresh, and only the home config callbacks end the refresh spinner, whatever the other
 * three requests do. Banner slides and ad images both route their clicks through openLink, which
 * picks the target screen from the entry's type, jump type and URL. The clothes lists are owned
 * here and shared by reference with their adapters and click listeners.
 */
package cn.jalnera.miaoji.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.adapter.HotClothesAdapter;
import cn.jalnera.miaoji.clothes.adapter.NewClothesAdapter;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TaoBaoUtils;
import cn.jalnera.miaoji.common.view.NoScrollGridView;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.common.view.banner.BannerLayout;
import cn.jalnera.miaoji.common.view.banner.WebBannerAdapter;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.bean.FHomeConfigBean;
import cn.jalnera.miaoji.home.bean.TopSkillUser;
import cn.jalnera.miaoji.jishi.activity.UserPushSkillActivity;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 -- 推荐: 轮播图, 三个广告位, 最新服装, 最热服装, 技能达人
 */
public class RecommendFragment extends BaseFragment {

    /**
     * Log tag used by every callback in this fragment.
     */
    private String TAG = "RecommendFragment";

    @BindView(R.id.recycler)
    BannerLayout recyclerBanner;
    @BindView(R.id.lv_new_clothes)
    NoScrollListView mLvNewClothes;
    @BindView(R.id.gv_hot_clothes)
    NoScrollGridView mGvHotClothes;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_ad1)
    ImageView mIvHomeAd1;
    @BindView(R.id.iv_home_ad2)
    ImageView mIvHomeAd2;
    @BindView(R.id.iv_home_ad3)
    ImageView mIvHomeAd3;
    @BindView(R.id.iv_user_logo1)
    ImageView mIvUserLogo1;
    @BindView(R.id.iv_user_logo2)
    ImageView mIvUserLogo2;
    @BindView(R.id.iv_user_logo3)
    ImageView mIvUserLogo3;
    @BindView(R.id.tv_user_name1)
    TextView mTvUserName1;
    @BindView(R.id.tv_user_name2)
    TextView mTvUserName2;
    @BindView(R.id.tv_user_name3)
    TextView mTvUserName3;

    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Replaced on each successful config response. The banner click listener reads it by position,
     * so it must stay in step with the image list that setBanner hands to the adapter.
     */
    private List<FHomeConfigBean.BannerBean> bannerList;
    /**
     * Both lists are created once and only ever cleared and refilled, never reassigned, because
     * the adapters and the item click listeners hold these same objects.
     */
    private List<SelectClothesListBean> newClothesList = new ArrayList<>();
    private List<SelectClothesListBean> hotClothesList = new ArrayList<>();
    private NewClothesAdapter newClothesAdapter;
    private HotClothesAdapter hotClothesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then binds the fields against this view, and
        // initView must come after that so the fields are already set.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommend, null);
        bind = ButterKnife.bind(this, view);
        initView();
        // initData must follow initView, because getClothes passes the adapters created there into
        // its callbacks.
        initData();
        return view;
    }

    private void initView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        // Only pull-down refresh is enabled; there is no load-more paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });

        newClothesAdapter = new NewClothesAdapter(getActivity(), newClothesList);
        hotClothesAdapter = new HotClothesAdapter(getActivity(), hotClothesList);
        mLvNewClothes.setAdapter(newClothesAdapter);
        mGvHotClothes.setAdapter(hotClothesAdapter);
        mLvNewClothes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter shows, so a click passes that row's
                // id as the clothesId extra.
                CommonUtils.jumpActivityOnlyOne(getActivity(), ParticularsActivity.class, "clothesId", newClothesList.get(position).getId());
            }
        });
        mGvHotClothes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtils.jumpActivityOnlyOne(getActivity(), ParticularsActivity.class, "clothesId", hotClothesList.get(position).getId());
            }
        });
    }

    private void initData() {
        getHomeConfig();
        // The two clothes calls differ only in endpoint, target list and adapter.
        getClothes("https://www.shop.example/api/Clothes/GetNew", newClothesList, newClothesAdapter);
        getClothes("https://www.shop.example/api/Clothes/GetHot", hotClothesList, hotClothesAdapter);
        getTopUser();
    }

    /**
     * 轮播图 和 广告位
     */
    private void getHomeConfig() {
        BaseOkGoUtils.getOkGo("https://www.shop.example/api/Common/GetHomeConfig", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Whichever callback of this request runs closes the refresh indicator; the
                // clothes and user requests never close it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                FHomeConfigBean configBean = JsonUtils.parseJsonWithGson(result, FHomeConfigBean.class);
                bannerList = configBean.getBanner();
                // setBanner runs only when the Banner list is present, and the ad slots are
                // touched only when the Theme list is present.
                if (bannerList != null) {
                    setBanner();
                }
                if (configBean.getTheme() != null) {
                    for (FHomeConfigBean.ThemeBean themeBean : configBean.getTheme()) {
                        String type = themeBean.getType();
                        if (type == null) {
                            continue;
                        }
                        // Types are matched by substring in this order, and the first match wins.
                        // A type such as home_ad1_tbk lands in slot 1 and, because it also
                        // contains _tbk, opens through the shop-link branch of openLink. Entries
                        // with a null type or no matching name are skipped.
                        if (type.contains("home_ad1")) {
                            setAd(mIvHomeAd1, themeBean);
                        } else if (type.contains("home_ad2")) {
                            setAd(mIvHomeAd2, themeBean);
                        } else if (type.contains("home_ad3")) {
                            setAd(mIvHomeAd3, themeBean);
                        } else if (type.contains("anliniang_ad")) {
                            // 安利娘页面的广告图
                            MyApplication.themeBean = themeBean;
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure and error both log and close the refresh indicator; only onErr also
                // shows the generic link-failure toast.
                L.e(TAG, "推荐 获取轮播图 接口失败 = " + msg);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "推荐 获取轮播图 接口错误 = " + msg);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                CommonUtils.showToast(R.string.failure_link, getActivity());
            }
        });
    }

    private void setBanner() {
        List<String> imgs = new ArrayList<>();
        for (FHomeConfigBean.BannerBean bean : bannerList) {
            // Each Picture value is appended to the server host to form the full image address,
            // one per banner entry, so image positions line up with bannerList.
            imgs.add("https://www.shop.example" + bean.getPicture());
        }
        WebBannerAdapter adapter = new WebBannerAdapter(getContext(), imgs);
        adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FHomeConfigBean.BannerBean bean = bannerList.get(position);
                // Banner entries pass an empty type, so they never take the _tbk branch of
                // openLink.
                openLink(bean.getJtype(), bean.getTitle(), bean.getURL(), "");
            }
        });
        recyclerBanner.setAdapter(adapter);
        recyclerBanner.setAutoPlaying(true);
    }

    private void setAd(ImageView imageView, final FHomeConfigBean.ThemeBean themeBean) {
        // The slot is made visible only here, so a slot with no matching theme entry keeps the
        // visibility its layout gives it.
        imageView.setVisibility(View.VISIBLE);
        GlideUtils.showPicPlaceholderAndError(getActivity(), themeBean.getPictureNew(), R.mipmap.default_image, R.mipmap.default_image, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // themeBean is final, so the listener keeps the entry it was set with; a later
                // response for the same slot replaces the listener.
                openLink(themeBean.getJtype(), themeBean.getTitle(), themeBean.getURL(), themeBean.getType());
            }
        });
    }

    /**
     * 淘宝客链接打开淘宝, h5 打开网页, "huiyuan" 打开会员, 其余打开芝麻信用
     */
    private void openLink(String jtype, String title, String url, String type) {
        // The checks run in order, so a _tbk type wins over any jump type. A jtype of h5 with type
        // home_ad2 opens ThemeH5Activity with that title and url; a url of huiyuan opens the
        // member screen; anything else, including a null jtype, opens the credit screen.
        if (type != null && type.contains("_tbk")) {
            TaoBaoUtils.showShopByUrlForBanner(getActivity(), url);
        } else if ("h5".equals(jtype)) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("url", url);
            CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", map);
        } else if ("huiyuan".equals(url)) {
            startActivity(new Intent(getActivity(), VIPActivity.class));
        } else {
            startActivity(new Intent(getActivity(), AliCreditActivity.class));
        }
    }

    /**
     * 最新 / 最热 服装
     */
    private void getClothes(String url, final List<SelectClothesListBean> list, final BaseAdapter adapter) {
        Map<String, Object> map = new HashMap<>();
        // userId is sent only when the stored id is positive; otherwise the request carries no
        // parameters.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId());
        }
        BaseOkGoUtils.getOkGo(map, url, getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Clearing and refilling in place keeps the adapter and the click listeners on the
                // same list object; notifyDataSetChanged then redraws the rows.
                list.clear();
                list.addAll(JsonUtils.objBeanToList(result, SelectClothesListBean.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "推荐 获取服装 接口失败 = " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "推荐 获取服装 接口错误 = " + msg);
            }
        });
    }

    /**
     * 技能达人 (前三名), 点击查看他发布的技能
     */
    private void getTopUser() {
        BaseOkGoUtils.getOkGo("https://www.shop.example/api/Market/GetTopSkillUser", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                List<TopSkillUser> users = JsonUtils.objBeanToList(result, TopSkillUser.class);
                // Fills at most three slots, stopping at the shorter of the slot arrays and the
                // returned list. Two users fill slots 1 and 2 and leave slot 3 as it was.
                ImageView[] logos = {mIvUserLogo1, mIvUserLogo2, mIvUserLogo3};
                TextView[] names = {mTvUserName1, mTvUserName2, mTvUserName3};
                for (int i = 0; i < logos.length && i < users.size(); i++) {
                    final TopSkillUser user = users.get(i);
                    GlideUtils.showPicPlaceholderAndError(getActivity(), user.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, logos[i]);
                    names[i].setText(user.getNickName());
                    // user is captured per iteration, so each logo opens the skills of the user
                    // shown on it through the userId extra.
                    logos[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UserPushSkillActivity.class);
                            intent.putExtra("userId", user.getUserId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "推荐 获取达人 接口失败 = " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "推荐 获取达人 接口错误 = " + msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreateView.
        bind.unbind();
    }
}
