/*
 * Shows the market screen: a banner image, a grid of top menu icons and a paged list of market
 * entries, each filled by its own HTTP request started in onCreateView and again on
 * pull-to-refresh. A pull-up asks for the next page, whose entries are appended to markentAllList;
 * the list adapter is created once over that list and afterwards only notified. Taps on the
 * banner, a menu icon or a list row open an activity chosen by the tapped item's type string.
 * getTable builds a tabbed ViewPager of SkillListNewFragment pages from a dictionary request,
 * keeping names and mFragments index-aligned for MyPagerAdapter.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragment;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollGridView;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.home.bean.ShowPicBanner;
import cn.jalnera.miaoji.jishi.activity.CorporationActivity;
import cn.jalnera.miaoji.jishi.activity.CosMainActivity;
import cn.jalnera.miaoji.jishi.activity.DayDetailActivity;
import cn.jalnera.miaoji.jishi.activity.DayListActivity;
import cn.jalnera.miaoji.jishi.activity.MBListActivity;
import cn.jalnera.miaoji.jishi.activity.RentDetailActivity;
import cn.jalnera.miaoji.jishi.activity.SkillDetailActivity;
import cn.jalnera.miaoji.jishi.activity.TwoHandActivity;
import cn.jalnera.miaoji.jishi.activity.UserPushSkillActivity;
import cn.jalnera.miaoji.jishi.adapter.JiShiMenuAdapter;
import cn.jalnera.miaoji.jishi.adapter.MarketAdapter;
import cn.jalnera.miaoji.jishi.been.JiShiMenu;
import cn.jalnera.miaoji.jishi.been.MarketBeen;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;
import cn.jalnera.miaoji.picture.bean.TagBeen;

import com.flyco.tablayout.SlidingTabLayout;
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

@SuppressLint("ValidFragment")
public class SkillNew1Fragment extends BaseFragment {

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    /**
     * Last parsed banner; the banner click handler reads its show id from here.
     */
    private ShowPicBanner showPicBanner;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.stl)
    SlidingTabLayout mStl;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    /**
     * Tab titles; entry i titles mFragments entry i, and getTable fills both lists together.
     */
    private List<String> names = new ArrayList<>();
    private ArrayList<SkillListNewFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    private NoScrollGridView mGvTopMenu;
    private List<TagBeen> tags;
    /**
     * Replaced on each successful menu request; the grid click handler indexes it by tapped
     * position, which matches the adapter built from this same list.
     */
    List<JiShiMenu> jiShiMenus = new ArrayList<>();
    private BaseAdapter menuAdapter;
    @BindView(R.id.listview)
    NoScrollListView listView;

    private MarketAdapter adapter;

    /**
     * Backing list of the market adapter; it is only cleared and appended to, never reassigned, so
     * the adapter created once keeps showing its current contents.
     */
    private List<MarketBeen> markentAllList = new ArrayList<>();
    /**
     * Holds only the most recently fetched page.
     */
    private List<MarketBeen> markentNewAllList = new ArrayList<>();
    /**
     * 1-based page of market entries last asked for; reset to 1 on refresh and advanced on
     * load-more.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned as the fragment's root view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_skill_new, null);
        ButterKnife.bind(this, view);
        // initView has to run after bind, because it uses the bound refreshLayout and listView.
        initView();
        // The three requests run independently, so their callbacks can arrive in any order.
        getBanner();
        getTopMenu();
        getMarketAll(pageIndex);
        return view;
    }

    public void getBanner() {
        HashMap map = new HashMap();
        BaseOkGoUtils.getOkGo(map, "https://www.app-server.example/api/ShowPic/GetBanner", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("QPF", "获取晒图页面的轮播图 --- " + object);
                showPicBanner = JsonUtils.parseJsonWithGson(object, ShowPicBanner.class);
                GlideUtils.showPic(getContext(), showPicBanner.getUrl(), mIvBanner);
                // This callback and the first-page market callback both stop the refresh spinner,
                // so whichever finishes first ends it; the check skips the call when no
                // pull-to-refresh is running, as on the first load.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failures also end a running refresh so the header does not stay open.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErr(String msg) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initView() {
        view.findViewById(R.id.iv_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPicBanner is only set once the banner request succeeds, so a tap before then
                // does nothing.
                if (showPicBanner == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PictureMessageActivity.class);
                intent.putExtra("showPicId", showPicBanner.getShowId());
                startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Auto load-more is off, so further pages are asked for only when a pull-up reaches
        // onLoadmore.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBanner();
                getTopMenu();
                // Resetting to 1 makes the market callback clear and refill the list instead of
                // appending.
                pageIndex = 1;
                getMarketAll(pageIndex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back if the request fails.
                pageIndex++;
                getMarketAll(pageIndex);
            }
        });

        mGvTopMenu = (NoScrollGridView) view.findViewById(R.id.gv_top_menu);

        mGvTopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Known type strings open fixed screens; two of them share DayListActivity and
                // differ only in the "from" extra.
                String type = jiShiMenus.get(position).getType();
                if ("ershou".equals(type)) {
                    startActivity(new Intent(getActivity(), TwoHandActivity.class));
                } else if ("shetuan".equals(type)) {
                    startActivity(new Intent(getActivity(), CorporationActivity.class));
                } else if ("cosplay".equals(type)) {
                    startActivity(new Intent(getActivity(), CosMainActivity.class));
                } else if ("qiuzhu".equals(type)) {
                    Intent intent = new Intent(getActivity(), DayListActivity.class);
                    intent.putExtra("from", "qiuzhu");
                    startActivity(intent);
                } else if ("miaobi".equals(type)) {
                    startActivity(new Intent(getActivity(), MBListActivity.class));
                } else if ("richang".equals(type)) {
                    Intent intent = new Intent(getActivity(), DayListActivity.class);
                    intent.putExtra("from", "day");
                    startActivity(intent);
                } else if ("huodong".equals(type)) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("title", "活动");
                    maps.put("url", "http://testwap.app-server.example/activity/list.html");
                    CommonUtils.jumpActivity(getActivity(), ThemeH5Activity.class, "toH5", maps);
                } else {
                    Intent intent = new Intent(getActivity(), UserPushSkillActivity.class);
                    L.e("菜单的id -- " + jiShiMenus.get(position).getDataId());
                    intent.putExtra("skillId", "" + jiShiMenus.get(position).getDataId());
                    intent.putExtra("skillName", "" + jiShiMenus.get(position).getName());
                    startActivity(intent);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes markentAllList directly, the same list the adapter shows; a
                // type not matched below does nothing.
                String type = markentAllList.get(position).getType();
                MarketBeen marketBeen = markentAllList.get(position);
                if ("daycommon".equals(type)) {
                    Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    intent.putExtra("type", "day");
                    startActivity(intent);
                } else if ("clothes".equals(type)) {
                    Intent intent = new Intent(getActivity(), RentDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                } else if ("skill".equals(type)) {
                    Intent intent = new Intent(getActivity(), SkillDetailActivity.class);
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                } else if ("question".equals(type)) {
                    Intent intent = new Intent(getActivity(), DayDetailActivity.class);
                    intent.putExtra("type", "question");
                    intent.putExtra("code", marketBeen.getCode());
                    startActivity(intent);
                } else if ("picshow".equals(type)) {
                    Intent intent = new Intent(getActivity(), PictureMessageActivity.class);
                    // Picture shows are opened by id, the other types by code.
                    intent.putExtra("showPicId", marketBeen.getId());
                    startActivity(intent);
                }
            }
        });
    }

    public void getTopMenu() {
        BaseOkGoUtils.getOkGo("https://www.app-server.example/api/Market/GetTopIcon", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("qpf", "获取图标 -- " + object.toString());
                // The list is replaced by a new object, so a new adapter is built and set rather
                // than notifying the old one.
                jiShiMenus = JsonUtils.objBeanToList(object, JiShiMenu.class);
                menuAdapter = new JiShiMenuAdapter(getActivity(), jiShiMenus);
                mGvTopMenu.setAdapter(menuAdapter);
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf", "获取图标 -- " + msg.toString());
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "获取图标 -- " + msg.toString());
            }
        });
    }

    public void getMarketAll(int pageIndex) {
        HashMap map = new HashMap();
        // userId is sent only for a positive stored id; otherwise the request carries just the
        // page.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            map.put("userId", FileIOUtils.getInstance().getUserId() + "");
        }
        map.put("pageIndex", pageIndex);
        // Inside these callbacks pageIndex is this method's parameter, the page this request asked
        // for, not the field, which later pulls may already have moved on.
        BaseOkGoUtils.getOkGo(map, "https://www.app-server.example/api/Market/GetAll", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("qpf", "获取动态 -- " + object);
                if (object != null) {
                    L.e("qpf", "最新发布的技能 --- " + object.toString());
                    markentNewAllList = JsonUtils.objBeanToList(object, MarketBeen.class);
                    // Page 1 comes from the first load or a refresh and replaces the list; any
                    // other page is appended.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        // Cleared and refilled in place rather than reassigned, so the adapter
                        // keeps the same list object.
                        markentAllList.clear();
                        markentAllList.addAll(markentNewAllList);
                    } else {
                        refreshLayout.finishLoadmore();
                        // An empty later page only shows a toast and returns before the adapter is
                        // notified.
                        if (markentNewAllList.size() == 0) {
                            CommonUtils.showToast("无更多数据！", getActivity());
                            return;
                        } else {
                            markentAllList.addAll(markentNewAllList);
                        }
                    }
                }
                // The adapter is built by the first callback that gets here, even when object was
                // null, and after that is only told to redraw.
                if (adapter == null) {
                    adapter = new MarketAdapter(getActivity(), markentAllList);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf", "获取动态 -- " + msg.toString());
                // Passes the failed request's page so only a load-more advance is undone.
                loadmoreFailed(pageIndex);
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "获取动态 -- " + msg.toString());
                loadmoreFailed(pageIndex);
            }
        });
    }

    /**
     * Undoes the advance made by onLoadmore: page is the failed request's page and pageIndex is
     * the field, which is stepped back only if it still equals page. Example: field 3, page 3
     * fails, field becomes 2, so the next pull asks for 3 again; if the field has already moved to
     * 4 it is left alone. A failed page 1 changes nothing here.
     */
    private void loadmoreFailed(int page) {
        if (page != 1) {
            refreshLayout.finishLoadmore();
            if (pageIndex == page) {
                pageIndex = page - 1;
            }
        }
    }


    /**
     * Parses the same sub-menu response twice, as tags for the tab pages and as menu items for the
     * top grid, replacing the grid's adapter.
     */
    public void getTable() {
        BaseOkGoUtils.getOkGo("https://www.app-server.example/api/Dictionary/GetMarketSubMenu", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                tags = JsonUtils.objBeanToList(object, TagBeen.class);
                jiShiMenus = JsonUtils.objBeanToList(object, JiShiMenu.class);
                menuAdapter = new JiShiMenuAdapter(getActivity(), jiShiMenus);
                mGvTopMenu.setAdapter(menuAdapter);
                // names and mFragments are cleared first, so each call replaces the earlier pages.
                names.clear();
                mFragments.clear();
                for (TagBeen tag : tags) {
                    L.e("租技能菜单 -- " + tag.getName());
                    names.add(tag.getName());
                    // Each page receives its tag id as a string.
                    mFragments.add(new SkillListNewFragment(tag.getId() + ""));
                }
                // A new adapter is set after both lists are refilled; it uses the child fragment
                // manager because the pages live inside this fragment.
                mAdapter = new MyPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(mAdapter);
                // The tab strip is attached after the pager has its adapter, so it can read the
                // titles from getPageTitle.
                mStl.setViewPager(mViewPager);
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * Serves pages from mFragments and titles from names at the same index, holding no lists of
     * its own, so it reflects whatever those two lists contain when called.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments, so names must have at least as many entries for
            // getPageTitle to succeed.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
