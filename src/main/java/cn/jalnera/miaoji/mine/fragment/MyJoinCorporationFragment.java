/*
 * Shows the group the current user has joined. setUpData calls getMyJoin, which fills the header
 * (name, logo, blurred background, tags) and then calls getPeopleList to page through the members
 * into a list. Pull-to-refresh resets pageIndex to 1 and repeats getMyJoin, so the page-1 member
 * load is what ends the refresh spinner. Load-more raises pageIndex and asks getPeopleList for the
 * next page of the stored corporationBeen. corporationBeen is shared state: until getMyJoin sets
 * it, load-more only stops its footer and the exit button returns at once.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.ImageUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.adapter.MyJoinPeopleAdapter;
import cn.jalnera.miaoji.jishi.been.CorporationBeen;
import cn.jalnera.miaoji.jishi.been.PeopleBeen;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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

public class MyJoinCorporationFragment extends BaseFragmentNew {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Created on the first successful member load and then reused, so later pages only call
     * notifyDataSetChanged.
     */
    private BaseAdapter adapter;
    /**
     * First corporation parsed by getMyJoin; it stays null until that call has parsed a reply.
     */
    private CorporationBeen corporationBeen;
    /**
     * 1-based page of members last requested; load-more raises it before the request, and a failed
     * load-more can lower it back.
     */
    private int pageIndex = 1;
    /**
     * Holds only the most recent page as parsed, kept apart from the accumulated list.
     */
    private List<PeopleBeen> peopleNewAllList = new ArrayList<>();
    /**
     * All members shown so far. It is cleared and refilled in place on page 1 and appended to on
     * later pages, so the instance handed to the adapter stays the same one.
     */
    private List<PeopleBeen> peopleAllList = new ArrayList<>();

    @Override
    public void setUpView() {
        // 设置mMaterialHeader唯一一点下拉是出现小圆圈
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).
                setColorSchemeColors(Color.RED)); // 设置下拉是出现小圆圈的颜色
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).
                setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED)); // 设置上拉加载小圆圈

        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, and getMyJoin then requests this page, so
                // the member list is replaced rather than appended.
                pageIndex = 1;
                getMyJoin();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a corporation there is no group id to page by, so the footer animation
                // is stopped and nothing is requested.
                if (null == corporationBeen) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                pageIndex = pageIndex + 1;
                getPeopleList(corporationBeen.getId() + "", pageIndex);
            }
        });

        // The exit button is looked up directly rather than bound; getMyJoin hides it when the
        // corporation's user id matches the current user's.
        getContentView().findViewById(R.id.tv_ext_shetuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extSheTuan();
            }
        });
    }

    /**
     * Does nothing until getMyJoin has loaded a corporation.
     */
    private void extSheTuan() {
        if (null == corporationBeen) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("GroupId", corporationBeen.getId());
        map.put("MemberId", FileIOUtils.getInstance().getUserId());

        // Sends the group id and current user id as a JSON body; on success the host activity is
        // finished, so the screen closes after leaving.
        BaseOkGoUtils.upJsonOkGo(map, "https://www.app.example/api/Corporation/ExitGroup", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                CommonUtils.showToast("退出成功！", getActivity());
                getActivity().finish();
            }

            @Override
            public void onFailed(String errInfo) {
                CommonUtils.showToast(errInfo, getActivity());
            }

            @Override
            public void onErr(String errInfo) {
            }
        });
    }

    @Override
    public void setUpData() {
        getMyJoin();
    }

    public void getMyJoin() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());

        // GET with the user id; the reply is parsed as a list and only its first element is used.
        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Corporation/GetMyJoin", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                try {
                    // An empty result makes get(0) throw IndexOutOfBoundsException, which the
                    // catch below turns into the empty-state layout.
                    corporationBeen = JsonUtils.objBeanToList(data, CorporationBeen.class).get(0);
                    if (null != corporationBeen) {
                        mTvName.setText(corporationBeen.getName());
                        GlideUtils.showPicPlaceholderAndError(getActivity(),
                                corporationBeen.getIcon(), R.mipmap.default_image, R.mipmap.default_image, mIvLogo);
                        // Uses the field pageIndex, which is 1 on first load and after a refresh,
                        // so this call replaces the member list and ends the refresh spinner.
                        getPeopleList(corporationBeen.getId() + "", pageIndex);

                        MyApplication.GroupId = corporationBeen.getId() + "";
                        // Loads the icon a second time as a bitmap for the background. It is
                        // centre-cropped to half the window width by half of 150dp and decoded as
                        // RGB_565 (2 bytes per pixel instead of 4), which keeps it small before
                        // blurring. For example, a 1080px window at density 3.0 gives 540 by 225
                        // px.
                        Glide.with(getActivity()).load(corporationBeen.getIcon())
                                .asBitmap()
                                .centerCrop().format(DecodeFormat.PREFER_RGB_565)
                                .override(MyApplication.windowwidth / 2, TransitionUtils.dp2px(getActivity(), 150) / 2)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Byte counts are logged before and after the blur, and
                                        // the blurred copy, not the decoded bitmap, is shown.
                                        L.e("qpf", "glide获取的图片大小 -- " + bitmap.getByteCount());
                                        Bitmap bitmap1 = ImageUtils.doBlur(bitmap, 20, false);
                                        L.e("qpf", "模糊化处理后的图片大小 -- " + bitmap1.getByteCount());
                                        iv_bg.setImageBitmap(bitmap1);
                                    }
                                });
                    } else {
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                    }
                    // Runs whether or not corporationBeen is null. A null corporation throws here
                    // and lands in the catch below; null tags are skipped.
                    if (null != corporationBeen.getTags())
                        setUserTags(ll_tag, corporationBeen.getTags().split(";"));
                    if (corporationBeen.getUserId() == FileIOUtils.getInstance().getUserId())
                        getContentView().findViewById(R.id.tv_ext_shetuan).setVisibility(View.GONE);
                } catch (Exception e) {
                    // Any exception above ends here, including an empty result or a null first
                    // element, and shows the empty-state layout.
                    L.e("获取社团错误 -- " + e.toString());
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errInfo) {
                // Only getMyJoin's own failure stops the refresh here; on success the page-1
                // member load does it.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                CommonUtils.showToast(errInfo, getActivity());
            }

            @Override
            public void onErr(String errInfo) {
            }
        });
    }

    /**
     * Rebuilds the tag row from scratch; removeAllViews drops the previous tags so a refresh does
     * not duplicate them. Blank entries are skipped by a trimmed check, but the text shown is
     * untrimmed. For example, "a; ;b" splits into "a", " " and "b" and yields two views, "a" and
     * "b".
     */
    public void setUserTags(LinearLayout linearLayout, String[] userTags) {
        linearLayout.removeAllViews();
        for (int i = 0; i < userTags.length; i++) {
            if (!userTags[i].toString().trim().equals("")) {
                TextView textView = new TextView(getMContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5dp right margin separates the tags; padding is 5dp horizontal and 2dp
                // vertical, each converted to pixels for this screen.
                layoutParams.rightMargin = TransitionUtils.dp2px(getMContext(), 5);
                textView.setPadding(TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2), TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2));
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(12);
                textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_white_kuan));
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView.setText(userTags[i]);
                linearLayout.addView(textView);
            }
        }
    }

    /**
     * Requests one page of members for groupId. The parameter pageIndex shadows the field, so the
     * callbacks test the page that was requested, not whatever the field holds when the reply
     * arrives.
     */
    public void getPeopleList(String groupId, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("pageIndex", pageIndex);
        map.put("userId", FileIOUtils.getInstance().getUserId());

        BaseOkGoUtils.getOkGo(map, "https://www.app.example/api/Corporation/GetMemberList", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "社团成员 -- " + data.toString());
                try {
                    if (data != null) {
                        L.e("qpf", "成团成员 --- " + data.toString());
                        peopleNewAllList = JsonUtils.objBeanToList(data, PeopleBeen.class);
                        // Page 1 ends the refresh and replaces the list; later pages end load-more
                        // and append.
                        if (pageIndex == 1) {
                            if (refreshLayout.isRefreshing())
                                refreshLayout.finishRefresh();
                            peopleAllList.clear();
                            peopleAllList.addAll(peopleNewAllList);
                        } else {
                            refreshLayout.finishLoadmore();
                            // An empty later page returns before notifyDataSetChanged and leaves
                            // the list as it was. The field stays at the empty page's number, so
                            // if page 3 is empty the next load-more asks for page 4.
                            if (peopleNewAllList.size() == 0) {
                                CommonUtils.showToast("无更多数据！", getActivity());
                                return;
                            }
                            peopleAllList.addAll(peopleNewAllList);
                        }
                    }
                    // Created lazily with peopleAllList, so later replies only need
                    // notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new MyJoinPeopleAdapter(getActivity(), peopleAllList);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    L.e("获取社团成员错误 -- " + e.toString());
                    // A failure while parsing still stops whichever spinner this request started.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onFailed(String errInfo) {
                if (pageIndex == 1) {
                    if (refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    // Rolls the field back only if no newer load-more has moved it. If page 3
                    // fails while the field is still 3, it becomes 2 and the next load-more
                    // retries page 3; if the field is already 4, it is left alone.
                    if (MyJoinCorporationFragment.this.pageIndex == pageIndex)
                        MyJoinCorporationFragment.this.pageIndex = pageIndex - 1;
                }
                CommonUtils.showToast(errInfo, getActivity());
            }

            @Override
            public void onErr(String errInfo) {
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_corporation_my_join;
    }
}
