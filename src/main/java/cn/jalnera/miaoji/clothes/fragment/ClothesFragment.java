/*
 * Shows a paged two-column grid of clothes from the list endpoint, with four dropdown filter tabs,
 * a keyword search, a banner image and a share button. onCreateView binds the views, and initView
 * starts the filter-tag request and the page-1 request. Network callbacks store their results in
 * fields and post a message to handler, which builds or updates the adapter and ends the refresh
 * or load-more spinner. pageIndex, keys and the four filter strings are shared state, and every
 * request rewrites them through initParamterMap so that refresh and load-more reuse the current
 * query. onResume publishes handler as MyApplication.handler, so code holding that reference can
 * post MSG_SEARCH to start a keyword search here.
 */
package cn.jalnera.miaoji.clothes.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.activity.SearchActivity;
import cn.jalnera.miaoji.clothes.adapter.ClothesThemeRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.HorTagsRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.SelectClothesRecAdapter;
import cn.jalnera.miaoji.clothes.adapter.TopPopAdapter;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.clothes.bean.SelectClothesSpinnerBean;
import cn.jalnera.miaoji.clothes.bean.TopPopBeen;
import cn.jalnera.miaoji.clothes.pop.CommonFilterPop;
import cn.jalnera.miaoji.clothes.pop.TopPopWindow;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.custom_view.MyRecycleView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.TaoBaoUtils;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.bean.FHomeConfigBean;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;
import cn.jalnera.miaoji.mine.activity.MyFavoriteClothesListActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OnItemClickListener this class implements serves the top popup menu backed by topPopBeens.
 * The filter popups use their own anonymous listeners built in cbClick.
 */
public class ClothesFragment extends BaseFragment  implements AdapterView.OnItemClickListener {

    private String TAG = "ClothesFragment";
    /**
     * ButterKnife fills these fields in onCreateView. Each filter tab is a CheckBox whose text
     * shows the current choice, inside a LinearLayout that toggles it.
     */
    @BindView(R.id.f_clothes_search_ll) LinearLayout search_ll;
    @BindView(R.id.f_clothes_role_cb) CheckBox role_cb;
    @BindView(R.id.f_clothes_role_ll) LinearLayout role_ll;
    @BindView(R.id.f_clothes_style_cb) CheckBox style_cb;
    @BindView(R.id.f_clothes_style_ll) LinearLayout style_ll;
    @BindView(R.id.f_clothes_original_cb) CheckBox original_cb;
    @BindView(R.id.f_clothes_original_ll) LinearLayout original_ll;
    @BindView(R.id.f_clothes_size_cb) CheckBox size_cb;
    @BindView(R.id.f_clothes_size_ll) LinearLayout size_ll;
    @BindView(R.id.clothes_list_smartRefreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.f_clothes_rec) RecyclerView f_clothes_rec;
    @BindView(R.id.f_clothes_bag_msg_num) TextView clothes_bag_msg_num;
    @BindView(R.id.f_clothes_bag_label) ImageView clothes_bag_label;
    @BindView(R.id.f_clothes_horizontal_tags_rec) MyRecycleView horizontal_tags_rec;
    @BindView(R.id.f_clothes_theme_rec) MyRecycleView theme_rec;
    @BindView(R.id.tv_search_content) TextView mTvSearchContent;
    @BindView(R.id.tv_cancel) TextView mTvCancel;
    @BindView(R.id.rl_kong_bg) RelativeLayout mRlKongBg;

    /**
     * Banner image. It is shown only when getBanner finds a matching theme entry.
     */
    @BindView(R.id.iv_banner) ImageView mIvHomeAd4;

    @BindView(R.id.rl_share) RelativeLayout mRlShare;


    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;

    /**
     * 1-based page number. It is reset to 1 for every new query, raised before a load-more
     * request, and lowered again by onListRequestFailed if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Re-read from FileIOUtils in onResume and onItemClick. The request methods read the user id
     * again themselves rather than using this field.
     */
    private int userId;
    /**
     * Latest first page, written by the list callback for type 1 and read by handler when
     * GETCLOTHESLISTSUCCESSFUL arrives.
     */
    private List<SelectClothesListBean> clothesList;
    /**
     * Latest extra page from a load-more request, read only in the GETCLOTHESMORELISTSUCCESSFUL
     * case.
     */
    private List<SelectClothesListBean> clothesMoreList;
    /**
     * Null until the first page has been shown; setClothesRec replaces it with a new instance each
     * time it runs.
     */
    private SelectClothesRecAdapter adapter;


    /**
     * Filter choices from getFilterTagDatas, each with its tab's default label inserted at index
     * 0. A list stays null until the tags load, or if the response lacks that field.
     */
    private List<String> roles;
    private List<String> styles;
    private List<String> originals;
    private List<String> sizes;
    /**
     * Current filter values sent with each request, where an empty string means that filter is not
     * applied. initParamterMap overwrites all of them, together with keys, on every call.
     */
    private String roleStr="";
    private String styleStr="";
    private String originalStr="";
    private String sizeStr="";
    private String keys="";



    private Map<String, Object> parameterMap = new HashMap<>();

    private boolean isLinked = false;


    /**
     * At most one filter popup exists at a time: showFilterPopupWindow replaces any popup already
     * showing, and hidePopListView clears this field.
     */
    private CommonFilterPop mPopupWindow;

    // MSG_SEARCH: search keyword arrived, GETCLOTHESSPINNERSUCCESSFUL: filter tags loaded, GETCLOTHESLISTSUCCESSFUL: first page loaded, GETCLOTHESMORELISTSUCCESSFUL: next page loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case touches bound views, so a message still queued after the views are
            // unbound is dropped here.
            if (mTvCancel == null) {
                return;
            }
            switch (msg.what) {
                case InterSuccessfulConstant.MSG_SEARCH:
                    mTvCancel.setVisibility(View.VISIBLE);
                    // msg.obj is cast to String and must not be null, because startSearch calls
                    // equals on it.
                    startSearch((String) msg.obj);
                    break;
                // GETCLOTHESSPINNERSUCCESSFUL arrives after the filter lists load. Listeners attach only then, so tapping
                // a tab before that toggles the checkbox but opens no popup.
                case InterSuccessfulConstant.GETCLOTHESSPINNERSUCCESSFUL:
                    // Each call passes the tab's own checkbox, the layout the popup drops from,
                    // and its choice list, then the other three checkboxes, which are unchecked
                    // when this tab opens.
                    cbClick(role_cb, role_ll,roles,style_cb,original_cb, size_cb);
                    cbClick(style_cb,style_ll,styles,role_cb,original_cb, size_cb);
                    cbClick(original_cb,original_ll,originals,role_cb,style_cb, size_cb);
                    cbClick(size_cb,size_ll,sizes,role_cb,style_cb, original_cb);
                    break;
                // On a pull-to-refresh with an existing adapter, the list is swapped in.
                // setClothesRec still runs afterwards on every GETCLOTHESLISTSUCCESSFUL, so the adapter and listeners
                // are rebuilt each time, refresh or not.
                case InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL:
                    // Null only before any first page has been parsed.
                    if (clothesList != null) {
                        if (refreshLayout.isRefreshing()) {
                            if (adapter != null) {
                                setRefreshClothesList(clothesList);
                            } else {
                                setClothesRec(clothesList);
                            }
                            refreshLayout.finishRefresh();
                        }
                        setClothesRec(clothesList);
                    }
                    break;
                // GETCLOTHESMORELISTSUCCESSFUL is handled only while a load-more is in progress. An empty page shows "no
                // more data", but pageIndex has already been increased, so the next pull asks for
                // the page after it.
                case InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL:
                    if (refreshLayout.isLoading()) {
                        // A non-empty page is appended to the existing adapter through
                        // setMoreClothesList.
                        if (clothesMoreList.size() > 0) {
                            if (adapter != null) {
                                setMoreClothesList(clothesMoreList);
                            } else {
                                setClothesRec(clothesList);
                            }
                        } else {
                            // Shows a toast saying there is no more data; the spinner is still
                            // finished below.
                            CommonUtils.showToast("没有更多数据了!", getActivity());
                        }
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };
    /**
     * Entries of the top popup menu; onItemClick looks up the tapped entry's name by position.
     */
    private List<TopPopBeen> topPopBeens = new ArrayList<>();
    private TopPopAdapter topAdapter;
    private TopPopWindow topPopWindow;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_clothes, null);
        // Binding must come before initView, which uses the bound views straight away.
        bind = ButterKnife.bind(this, inflate);
        initView();

        getBanner();

        return inflate;
    }

    /**
     * Requests the home config, then walks its theme entries looking for a type that contains
     * "xuanyi_ad". Each match shows the banner image and replaces its click listener, so when
     * several entries match, the last one decides both the picture and the target.
     */
    public void getBanner() {
        String httpUrl = "https://www.rental-shop.example/api/Common/GetHomeConfig";
        BaseOkGoUtils.getOkGo(httpUrl,getActivity() ,new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e(TAG, "首页fragment " + "获取轮播图 接口成功 = " + result);
                // The banner view is gone once the fragment is unbound, so a late response is
                // ignored.
                if (mIvHomeAd4 == null) {
                    return;
                }
                FHomeConfigBean userBean = JsonUtils.parseJsonWithGson(result, FHomeConfigBean.class);
                // The theme list is walked only when the response also carries a banner entry.
                if(userBean.getBanner()!=null){

                    final List<FHomeConfigBean.ThemeBean> themeList = userBean.getTheme();
                    for (int i = 0 ; i < themeList.size();i++){
                        final String themeType = themeList.get(i).getType();
                        L.e("dev", "标签 -- " + themeType);

                        if(themeType.contains("xuanyi_ad")){
                            mIvHomeAd4.setVisibility(View.VISIBLE);
                            GlideUtils.showPicPlaceholderAndError(getActivity(),
                                    themeList.get(i).getPictureNew(), R.mipmap.default_image,
                                    R.mipmap.default_image, mIvHomeAd4);
                            // The loop index and themeType are captured in final variables so the
                            // anonymous listener reads the entry that matched.
                            final int finalI = i;
                            mIvHomeAd4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String jtype = themeList.get(finalI).getJtype();
                                    String title = themeList.get(finalI).getTitle();
                                    String url = themeList.get(finalI).getURL();

                                    // The branches are checked in order and the first match wins.
                                    // A type containing "_tbk" hands the URL to TaoBaoUtils
                                    // whatever jtype says; otherwise jtype "h5" opens the web
                                    // page, then a URL equal to "huiyuan" opens VIPActivity, and
                                    // anything else opens AliCreditActivity.
                                    if(themeType.contains("_tbk")){
                                        L.e("dev","banner_url -- " + url);
                                        TaoBaoUtils.showShopByUrlForBanner(getActivity(), url);
                                    }else if("h5".equals(jtype)){
                                        Map<String, Object> map1 = new HashMap<>();
                                        map1.put("title",title);
                                        map1.put("url",url);
                                        CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", map1);
                                    }else if("huiyuan".equals(url)){
                                        Intent huiyuan_intent = new Intent(getActivity(), VIPActivity.class);
                                        startActivity(huiyuan_intent);
                                    }else{
                                        Intent ali_intent = new Intent(getActivity(), AliCreditActivity.class);
                                        startActivity(ali_intent);
                                    }

                                }
                            });

                        }


                    }

                }


            }

            // A failed response is only logged, so the banner keeps whatever visibility the layout
            // gave it.
            @Override
            public void onFailed(String result) {
                L.e(TAG, "首页fragment " + "获取轮播图 接口失败 = " + result);

            }

            @Override
            public void onErr(String errMsg) {
                L.e(TAG, "首页fragment " + "获取轮播图 接口错误= " + errMsg);
                // Unlike onFailed, a transport error also shows the failure_link toast.
                CommonUtils.showToast(R.string.failure_link,getActivity());
            }
        });

    }





    /**
     * Starts the filter-tag request, wires the tab toggles and refresh styles, requests page 1
     * with no filters, then installs the refresh, load-more, search, cancel and share listeners.
     */
    private void initView() {

        getFilterTagDatas();

        clickLL();
        MaterialHeader header = new MaterialHeader(getActivity());
        refreshLayout.setRefreshHeader(header.setColorSchemeColors(Color.RED));
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        refreshLayout.setRefreshFooter(footer.setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        // Type 1 marks a first-page request, whose result replaces the list; type 2 marks a
        // load-more request, whose result is appended.
        getClothesList(initParamterMap(pageIndex, "","","","",""), 1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 but keeps the current keyword and filters, and
                // reloads the banner too.
                pageIndex = 1;

                getBanner();

                getClothesList(initParamterMap(pageIndex, keys,roleStr,styleStr,originalStr,sizeStr), 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request. For example, with page 3 shown, a pull asks for page
                // 4; if that request fails, onListRequestFailed puts pageIndex back to 3.
                pageIndex += 1;
                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 2);
            }
        });

        // Opens the search screen; the keyword comes back through the MSG_SEARCH case of handler.
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Cancelling search clears both the keyword and all filters, since the fields are reset
        // through initParamterMap, and it resets the tab labels. It starts again from page 1.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCancel.setVisibility(View.GONE);

                keys = "";

                getClothesList(initParamterMap(pageIndex = 1, keys,"","","","" ), 1);

                role_cb.setText("角色");
                style_cb.setText("风格");
                original_cb.setText("原作");
                size_cb.setText("尺码");
                mTvSearchContent.setText("搜索");
            }
        });

        // mRlKongBg is the empty-result background shown by getClothesList. Tapping it does the
        // same full reset as the cancel button.
        mRlKongBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCancel.setVisibility(View.GONE);

                keys = "";
                getClothesList(initParamterMap(pageIndex = 1, keys,"","","","" ), 1);

                role_cb.setText("角色");
                style_cb.setText("风格");
                original_cb.setText("原作");
                size_cb.setText("尺码");
                mTvSearchContent.setText("搜索");
            }
        });

        // The cancel button starts hidden and is shown only when a MSG_SEARCH message arrives.
        mTvCancel.setVisibility(View.GONE);

        mRlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.openShare(getActivity(), "https://www.rental-shop.example/coser/Detailclothes", "星衣Cosplay租衣，选你喜欢", "星衣Cosplay租衣，选你喜欢", null);
            }
        });


    }


    /**
     * Reads the bag item count from FileIOUtils and shows it as a badge when above zero, otherwise
     * hides the badge. The null checks let it run while the views are unbound.
     */
    public void updateMsgNum(){
        int num = FileIOUtils.getInstance().getItemNum();
        L.e(TAG,"num="+num);
        if (num > 0) {
            if (clothes_bag_msg_num != null) {
                clothes_bag_msg_num.setVisibility(View.VISIBLE);
                clothes_bag_msg_num.setText("" + num);
            }
        } else {
            if (clothes_bag_msg_num != null) {
                clothes_bag_msg_num.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the horizontal tag list with five fixed, identical labels in a horizontal
     * LinearLayoutManager.
     */
    public void setHorizontalTagsRecDatas() {
        List<String> horTagsList = new ArrayList<>();
        horTagsList.add("动漫");
        horTagsList.add("动漫");
        horTagsList.add("动漫");
        horTagsList.add("动漫");
        horTagsList.add("动漫");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontal_tags_rec.setLayoutManager(linearLayoutManager);
        HorTagsRecAdapter tagsAdapter = new HorTagsRecAdapter(getActivity(), horTagsList);
        horizontal_tags_rec.setAdapter(tagsAdapter);
    }

    /**
     * Sets the theme list to a two-column grid with a ClothesThemeRecAdapter built from the
     * activity alone.
     */
    public void setThemeRecDatas() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        theme_rec.setLayoutManager(gridLayoutManager);
        ClothesThemeRecAdapter themeRecAdapter = new ClothesThemeRecAdapter(getActivity());
        theme_rec.setAdapter(themeRecAdapter);
    }

    /**
     * Runs on every return to the fragment. It refreshes the login state and badge and registers
     * this fragment's handler as the application-wide one, so MSG_SEARCH messages posted there
     * land here.
     */
    @Override
    public void onResume() {
        super.onResume();

        userId = FileIOUtils.getInstance().getUserId();
        updateMsgNum();
        MyApplication.handler = handler;


    }


    /**
     * Builds a new adapter and layout manager on every call. Both click listeners capture the list
     * passed in, so an adapter position is looked up in that list.
     */
    public void setClothesRec(final List<SelectClothesListBean> clothesList) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false);

        f_clothes_rec.setLayoutManager(layoutManager);
        adapter = new SelectClothesRecAdapter(getActivity(), clothesList);
        f_clothes_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        f_clothes_rec.setNestedScrollingEnabled(false);
        f_clothes_rec.setFocusableInTouchMode(false);


        adapter.setOnItemListener(new SelectClothesRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String clothesId = clothesList.get(position).getId();
                CommonUtils.jumpActivityOnlyOne(getActivity(), ParticularsActivity.class, "clothesId", clothesId);
            }
        });

        adapter.setOnImgLikeListener(new SelectClothesRecAdapter.OnImgLikeClickListener() {
            @Override
            public void onImgLikeClick(View view, int position) {

                String clothesId = clothesList.get(position).getId();
                // postLikeClothes does its own login check and sends the user to LoginActivity
                // when nobody is signed in.
                postLikeClothes(clothesId);

            }
        });
    }

    /**
     * Appending is left to the adapter's loadMoreList, followed by a full data-set change notice.
     */
    public void setMoreClothesList(final List<SelectClothesListBean> clothesList) {
        adapter.loadMoreList(clothesList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replacing the list is left to the adapter's refreshList, followed by a full data-set change
     * notice.
     */
    public void setRefreshClothesList(final List<SelectClothesListBean> clothesList) {
        adapter.refreshList(clothesList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Tapping a tab's layout only flips its checkbox. Opening and closing the popup is done by the
     * checkbox listener set in cbClick, so until the filter tags load these taps change nothing
     * else.
     */
    public void clickLL(){
        role_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (role_cb.isChecked()){
                    role_cb.setChecked(false);
                }else{
                    role_cb.setChecked(true);
                }
            }
        });
        style_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (style_cb.isChecked()){
                    style_cb.setChecked(false);
                }else{
                    style_cb.setChecked(true);
                }
            }
        });
        original_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (original_cb.isChecked()){
                    original_cb.setChecked(false);
                }else{
                    original_cb.setChecked(true);
                }
            }
        });
        size_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size_cb.isChecked()){
                    size_cb.setChecked(false);
                }else{
                    size_cb.setChecked(true);
                }
            }
        });
    }



    /**
     * Builds the request map and writes every value except pageIndex back into the fields, so the
     * fields always match the last request sent. The pageIndex parameter shadows the field, which
     * callers set themselves. For example, initParamterMap(2, "abc", "", "x", "", "") returns a
     * map with pageIndex 2 and style "x", and leaves keys "abc" and styleStr "x".
     */
    public Map<String, Object> initParamterMap(int pageIndex,String keys, String role, String style,String original,String size) {
        Map<String, Object> paramterMap = new HashMap<>();
        paramterMap.put("pageIndex", pageIndex);
        paramterMap.put("keys", keys);
        paramterMap.put("role", role);
        paramterMap.put("style", style);
        paramterMap.put("original", original);
        paramterMap.put("size", size);

        roleStr = role;
        styleStr = style;
        this.keys = keys;
        originalStr = original;
        sizeStr = size;


        L.e("pageIndex=" + paramterMap.get("pageIndex"));
        L.e("keys="+ paramterMap.get("keys"));
        L.e("role=" + paramterMap.get("role"));
        L.e("style=" + paramterMap.get("style"));
        L.e("original=" + paramterMap.get("original"));
        L.e("size=" + paramterMap.get("size"));

        return paramterMap;
    }

    /**
     * When cb1 becomes checked, the listener opens a popup with the tab's list; when cb1 is
     * unchecked, it closes the popup. cb1 is passed first in the varargs, so it is cbs[0] and is
     * unchecked on dismiss, while cb2 to cb4 are unchecked when it opens.
     */
    public void cbClick(final CheckBox cb1, final View parentView, final List<String> list, final CheckBox cb2, final CheckBox cb3, final CheckBox cb4){

        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterTabToggleT(isChecked, parentView, list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tab shows the chosen text, including the default label when position
                        // 0 is picked.
                        cb1.setText(list.get(position));

                        hidePopListView();

                        // Which filter to change is decided by comparing the checkbox reference,
                        // and any tab other than role, style or original is treated as size.
                        if(cb1==role_cb){
                            // Position 0 holds the default label inserted by getFilterTagDatas and
                            // clears that filter. Any other choice sets the filter to the chosen
                            // text, and both cases restart from page 1 with the other filters and
                            // keyword kept.
                            if (0 == position) {
                                roleStr = "";
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            } else {
                                roleStr = list.get(position);
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            }
                        } else if(cb1==style_cb){
                            if (0 == position) {
                                styleStr = "";
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            } else {
                                styleStr = list.get(position);
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            }
                        } else if(cb1==original_cb){
                            if (0 == position) {
                                originalStr = "";
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            } else {
                                originalStr = list.get(position);
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            }
                        } else {
                            if (0 == position) {
                                sizeStr = "";
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            } else {
                                sizeStr = list.get(position);
                                pageIndex = 1;
                                getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);

                            }
                        }

                    }
                },cb1,cb2,cb3,cb4);
            }
        });
    }

    /**
     * Opens the bag screen at tab 0 directly, with no login check, unlike the same entry in the
     * top menu.
     */
    @OnClick({R.id.f_clothes_bag_label})
    public void bagLabelClick() {
        Intent intent = new Intent(getActivity(), MyClothesBagActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * The menu is dismissed first. Sharing needs no login, while the other entries send a
     * signed-out user (id 0 or below) to LoginActivity. A name matching neither remaining entry
     * does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        topPopWindow.dismiss();
        String name = topPopBeens.get(position).getName();
        if ("分享".equals(name)) {
            ShareUtil.openShare(getActivity(), "https://www.rental-shop.example/coser/Detailclothes", "星衣Cosplay租衣，选你喜欢", "星衣Cosplay租衣，选你喜欢", null);
            return;
        }
        userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        if ("我的衣袋".equals(name)) {
            Intent intent = new Intent(getActivity(), MyClothesBagActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        } else if ("我的收藏".equals(name)) {
            Intent intent1 = new Intent(getActivity(), MyFavoriteClothesListActivity.class);
            startActivity(intent1);
        }
    }

    /**
     * Loads the four filter lists and puts each tab's default label at index 0, so popup position
     * 0 means no filter. The ready message is sent even when some lists are null, and those tabs
     * then show an empty popup. On failure no message is sent, so the tabs never get their popup
     * listeners.
     */
    public void getFilterTagDatas() {
        final String url = "https://www.rental-shop.example/api/Clothes/GetFilter";
        BaseOkGoUtils.getOkGo(url, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                SelectClothesSpinnerBean fTagsBean = JsonUtils.parseJsonWithGson(result, SelectClothesSpinnerBean.class);

                if(fTagsBean.getRole()!=null){
                    roles = CommonUtils.strToList(fTagsBean.getRole());
                    // The insert at index 0 needs strToList to return a list that can grow.
                    roles.add(0,"角色");
                }
                if(fTagsBean.getStyle()!=null){
                    styles = CommonUtils.strToList(fTagsBean.getStyle());
                    styles.add(0,"风格");
                }
                if(fTagsBean.getOriginal()!=null){
                    originals = CommonUtils.strToList(fTagsBean.getOriginal());
                    originals.add(0,"原作");
                }
                if(fTagsBean.getSize()!=null){
                    sizes = CommonUtils.strToList(fTagsBean.getSize());
                    sizes.add(0,"尺码");
                }

                handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESSPINNERSUCCESSFUL);

            }

            @Override
            public void onFailed(String result) {
                L.e(TAG, "选衣Fragment 获取筛选框数据 接口失败=" + result);
            }

            @Override
            public void onErr(String errMsg) {
                L.e(TAG, "选衣Fragment 获取筛选框数据 接口错误=" + errMsg);
            }
        });
    }

    /**
     * Adds userId only when someone is signed in. The parsed result is stored in clothesList for
     * type 1 or clothesMoreList otherwise, and handler does the view work. Failures go through
     * onListRequestFailed so the spinner stops.
     */
    public void getClothesList(Map<String, Object> paramterMap, final int type) {
        if(FileIOUtils.getInstance().getUserId() > 0){
            paramterMap.put("userId", FileIOUtils.getInstance().getUserId());
        }
        final String url =  "https://www.rental-shop.example/api/Clothes/GetList";
        BaseOkGoUtils.getOkGo(paramterMap, url,getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Checks that the views are still bound before touching the empty-state view
                // below.
                if (mRlKongBg == null) {
                    return;
                }
                if (type == 1) {
                    clothesList = JsonUtils.<SelectClothesListBean>objBeanToList(result, SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL);
                    L.e("dev","    clothesList --> " + clothesList.size());

                    // An empty first page shows mRlKongBg, which also works as a tap-to-reset
                    // area. A non-empty page hides it.
                    if (clothesList.size() == 0){
                        mRlKongBg.setVisibility(View.VISIBLE);
                    }else{
                        mRlKongBg.setVisibility(View.GONE);
                    }

                } else {
                    clothesMoreList = JsonUtils.<SelectClothesListBean>objBeanToList(result,
                            SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL);
                    L.e("dev","clothesMoreList --> "+clothesMoreList.size());
                }
            }

            @Override
            public void onFailed(String result) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + result);
                onListRequestFailed(type);
            }

            @Override
            public void onErr(String errMsg) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + errMsg);
                onListRequestFailed(type);
            }
        });
    }

    /**
     * For a load-more request, this undoes the page increment before the null check, so the
     * rollback happens even when the views are gone. It then stops whichever spinner matches the
     * request type.
     */
    private void onListRequestFailed(int type) {
        if (type != 1) {
            pageIndex -= 1;
        }
        if (refreshLayout == null) {
            return;
        }
        if (type == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Same toggle as filterTabToggleT, except the popup receives filterList itself instead of a
     * copy; cbClick uses the copying version.
     */
    private void filterTabToggle(boolean isChecked,View v,List<String> filterList,AdapterView.OnItemClickListener listener, CheckBox... cbs) {
        if (isChecked) {
            // With no checkboxes passed, nothing opens. Unchecking a checked sibling fires that
            // sibling's own listener, which calls hidePopListView, so any open popup closes before
            // the new one is shown. An already unchecked box fires nothing.
            if (cbs.length > 0){
                for (int i = 1; i < cbs.length; i++) {
                    cbs[i].setChecked(false);
                }
            }else{
                return;
            }
            // Dismissing the popup, for example by tapping outside it, unchecks the tab. That
            // uncheck calls hidePopListView, which finds the popup no longer showing.
            showFilterPopupWindow(v, filterList,listener, new CustomerDismissListener(){
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    cbs[0].setChecked(false);
                }
            });
        } else {
            hidePopListView();
        }
    }

    /**
     * Passes alpha 0, which the full overload treats as fully opaque.
     */
    public void showFilterPopupWindow(View v,List<String> filterList,AdapterView.OnItemClickListener listener, CustomerDismissListener customerDismissListener) {
        showFilterPopupWindow(v,filterList,listener,customerDismissListener, 0);
    }

    /**
     * Any popup still showing is dismissed and replaced. An alpha of 0 becomes 1.0, then the
     * window alpha is set before the popup drops below v.
     */
    public void showFilterPopupWindow(View v, List<String> filterList,AdapterView.OnItemClickListener listener, CustomerDismissListener customerDismissListener, float alpha) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

            mPopupWindow = null;
        }
        mPopupWindow = new CommonFilterPop(getActivity(),filterList);
        mPopupWindow.setOnDismissListener(customerDismissListener);
        mPopupWindow.setOnItemSelectedListener(listener);
        if (0 == alpha) {
            alpha = 1.0f;
        }
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * Sets the activity window back to full opacity whenever a filter popup closes. Subclasses
     * call super first, then uncheck their tab.
     */
    public class CustomerDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams layoutParams = ClothesFragment.this.getActivity().getWindow().getAttributes();
            layoutParams.alpha = 1f;
            ClothesFragment.this.getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Does nothing when no popup is showing; otherwise dismisses it and clears the reference so
     * the next show creates a new one.
     */
    public void hidePopListView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

            mPopupWindow = null;
        }
    }



    /**
     * Used by cbClick. It behaves like filterTabToggle, with the list copy described below.
     */
    public void filterTabToggleT(boolean isChecked,View v,List<String> filterList,AdapterView.OnItemClickListener listener, CheckBox... cbs) {
        if (isChecked) {
            if (cbs.length > 0){
                for (int i = 1; i < cbs.length; i++) {
                    cbs[i].setChecked(false);
                }
            }else{
                return;
            }


            // The popup gets its own copy of the filter list, so changes CommonFilterPop makes to
            // its list do not reach roles, styles, originals or sizes. A null filterList, meaning
            // the tags failed to load, gives an empty popup.
            List<String> listt = new ArrayList<>();
            if (filterList != null) {
                for (String item : filterList){
                    listt.add(item);
                }
            }

            showFilterPopupWindow(v, listt,listener, new CustomerDismissListener(){
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    // cbs[0] is the tab that opened this popup.
                    cbs[0].setChecked(false);
                }
            });
        } else {
            hidePopListView();
        }
    }





    /**
     * Views are unbound in onDestroy, so handler messages and network callbacks that arrive
     * afterwards check for unbound views first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, which sets the bound view fields back to null.
        bind.unbind();
    }


    /**
     * A non-empty search resets all filters and the tab labels and starts from page 1. An empty
     * search clears everything and also starts from page 1.
     */
    public void startSearch(String content) {
        mTvSearchContent.setText(content);
        // content must not be null, because equals is called on it.
        if(!content.equals("")){
            role_cb.setText("角色");
            style_cb.setText("风格");
            original_cb.setText("原作");
            size_cb.setText("尺码");

            pageIndex = 1;
            roleStr = "";
            styleStr = "";
            originalStr = "";
            sizeStr = "";
            keys = content;

            getClothesList(initParamterMap(pageIndex,keys, roleStr,styleStr,originalStr,sizeStr), 1);
        }else{
            // The empty case clears the keyword and filters through initParamterMap, but the tab
            // labels keep their current text.
            mTvSearchContent.setHint("搜索");

            pageIndex = 1;
            getClothesList(initParamterMap(pageIndex, "","","","",""), 1);
        }
    }

    /**
     * Sends a signed-out user to LoginActivity; otherwise sends a PUT with userId and the clothes
     * id under the key "Object". Every outcome is only logged, so the grid is not updated.
     */
    private void postLikeClothes(String clothesId){
        int userId1 = FileIOUtils.getInstance().getUserId();
        if(userId1<=0){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", userId1);
        map.put("Object", clothesId);
        L.e("dev","userId --> " + userId1 + "       衣服id -- > "+clothesId );
        String url = "https://www.rental-shop.example/api/Like/LikeClothes";
        BaseOkGoUtils.putOkGo(map, url, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("dev","喜欢 成功=");
            }

            @Override
            public void onFailed(String result) {
                L.e("dev","喜欢 失败=" + result);
            }

            @Override
            public void onErr(String errMsg) {
                L.e("dev","喜欢 错误=" + errMsg);
            }
        });
    }


}
