/*
 * Shows a page with a banner image, three entries from last week's best and a list of categories,
 * each filled by its own request. setUpData sends the three requests once, and a pull-to-refresh
 * sends them again. Each success handler stores its parsed result in a field and then draws it.
 * The click handlers read those same fields: onClick uses the banner and week list to choose which
 * picture detail to open, and the list item listener uses the category list to open a category
 * screen. While a field is still null, the banner and week clicks return without starting
 * anything.
 */
package cn.jalnera.miaoji.jishi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseFragmentNew;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.bean.ShowPicBanner;
import cn.jalnera.miaoji.jishi.activity.CosListActivity;
import cn.jalnera.miaoji.jishi.adapter.ClassifyAdapter;
import cn.jalnera.miaoji.jishi.been.ClassifyBeen;
import cn.jalnera.miaoji.jishi.been.WeekBestBeen;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotated view fields are filled and cleared by CosFragment_ViewBinding, so they are null
 * after unbind.
 */
public class CosFragment extends BaseFragmentNew {
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_user_image1)
    RoundImageView iv_user_image1;
    @BindView(R.id.iv_user_image2)
    RoundImageView iv_user_image2;
    @BindView(R.id.iv_user_image3)
    RoundImageView iv_user_image3;
    @BindView(R.id.tv_nike_name1)
    TextView tv_nike_name1;
    @BindView(R.id.tv_nike_name2)
    TextView tv_nike_name2;
    @BindView(R.id.tv_nike_name3)
    TextView tv_nike_name3;
    /**
     * Each pic view is paired with the ll_best row of the same number, and onClick maps both to
     * the same weekBestList index. For example, pic1 and ll_best1 both map to index 0.
     */
    @BindView(R.id.tv_image_show_pic1)
    ImageView iv_image_show_pic1;
    @BindView(R.id.tv_image_show_pic2)
    ImageView iv_image_show_pic2;
    @BindView(R.id.tv_image_show_pic3)
    ImageView iv_image_show_pic3;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.ll_best1)
    LinearLayout mLlBest1;
    @BindView(R.id.ll_best2)
    LinearLayout mLlBest2;
    @BindView(R.id.ll_best3)
    LinearLayout mLlBest3;


    /**
     * Null until getBanner succeeds. onClick returns early on a banner click while this is null.
     */
    private ShowPicBanner showPicBanner;
    /**
     * Request parameters for the category call. getCosList overwrites its only key, userId, on
     * each call, so entries never pile up.
     */
    private Map<String, Object> mapClassify = new HashMap<>();
    /**
     * Replaced as a whole on each category success, together with a new adapter built from it.
     * List positions therefore index straight into it.
     */
    private List<ClassifyBeen> classifyList;
    /**
     * Null until getWeekBest succeeds, and it may hold fewer than three entries.
     */
    private List<WeekBestBeen> weekBestList;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_cos;
    }

    @Override
    public void setUpView() {

        //下拉刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Load-more is disabled, so only pull-to-refresh sends requests from this page.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sends all three requests again. The banner callback finishes the
                // spinner on success and on failure, and the category callback finishes it on
                // failure.
                getBanner();
                getWeekBest();
                getCosList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        //listView点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes classifyList directly. This works because the current adapter
                // was built from that same list in getCosList.
                Intent intent = new Intent(getActivity(), CosListActivity.class);
                intent.putExtra("classify",classifyList.get(i).getKey());
                intent.putExtra("title",classifyList.get(i).getName());
                startActivity(intent);
            }
        });

        // All seven views share the fragment's onClick, where each pic view and its row fall into
        // the same case.
        mLlBest1.setOnClickListener(this);
        mLlBest3.setOnClickListener(this);
        mLlBest2.setOnClickListener(this);
        mIvBanner.setOnClickListener(this);
        iv_image_show_pic1.setOnClickListener(this);
        iv_image_show_pic2.setOnClickListener(this);
        iv_image_show_pic3.setOnClickListener(this);
    }


    /**
     * Every handled view whose data has loaded opens PictureMessageActivity; an id not in the
     * switch still starts it, but with no "showPicId" extra.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(getActivity(),PictureMessageActivity.class);
        switch (view.getId()){
            case R.id.iv_banner:
                if (showPicBanner == null) return;
                intent.putExtra("showPicId", showPicBanner.getShowId());
                break;
            case R.id.tv_image_show_pic1:
            case R.id.ll_best1:
                if (weekBestList == null || weekBestList.size() < 1) return;
                intent.putExtra("showPicId", weekBestList.get(0).getId());
                break;
            case R.id.tv_image_show_pic2:
            case R.id.ll_best2:
                if (weekBestList == null || weekBestList.size() < 2) return;
                intent.putExtra("showPicId", weekBestList.get(1).getId());
                break;
            case R.id.tv_image_show_pic3:
            case R.id.ll_best3:
                // Example: with a two-entry list, the third row or pic fails the size() < 3 check
                // and returns, while the first two open indexes 0 and 1.
                if (weekBestList == null || weekBestList.size() < 3) return;
                intent.putExtra("showPicId", weekBestList.get(2).getId());
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void setUpData() {
        // The three requests are independent and may complete in any order.
        getBanner();
        getWeekBest();
        getCosList();
    }

    //获取轮播图
    public void getBanner(){
        // Sends an empty parameter map.
        BaseOkGoUtils.getOkGo(new HashMap<String, Object>(), "https://www.service.example/api/ShowPic/GetBanner", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("LOG","获取晒图页面的轮播图 --- "+object);
                // The parsed banner is kept because clicking the banner reads its show id; a click
                // before this success arrives does nothing.
                showPicBanner = JsonUtils.parseJsonWithGson(object,ShowPicBanner.class);
                GlideUtils.showPic(getContext(),showPicBanner.getUrl(), mIvBanner);
                // The isRefreshing check lets one callback serve both cases: the first load from
                // setUpData, where no refresh is running, and a pull-to-refresh.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(String failed) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onErr(String err) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }
        });
    }
    //获取上周热门
    public void getWeekBest(){
        // Uses the overload that takes no parameter map.
        BaseOkGoUtils.getOkGo("https://www.service.example/api/ShowPic/GetLastWeekBest", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                // The list is stored even if it has fewer than three entries; the click handler
                // checks its size before indexing 0 to 2 into it.
                weekBestList = JsonUtils.objBeanToList(object,WeekBestBeen.class);
                // All nine view updates share one try block, so an exception stops every update
                // after it. For example, a two-entry list fills avatars 1 and 2, then get(2)
                // throws and no names or pictures are set.
                try {
                    //头像
                    GlideUtils.showPicPlaceholderAndError(getContext(),weekBestList.get(0).getAvatar(),R.mipmap.pic_system,R.mipmap.pic_system,iv_user_image1);
                    GlideUtils.showPicPlaceholderAndError(getContext(),weekBestList.get(1).getAvatar(),R.mipmap.pic_system,R.mipmap.pic_system,iv_user_image2);
                    GlideUtils.showPicPlaceholderAndError(getContext(),weekBestList.get(2).getAvatar(),R.mipmap.pic_system,R.mipmap.pic_system,iv_user_image3);

                    //nike name
                    tv_nike_name1.setText(weekBestList.get(0).getNickName());
                    tv_nike_name2.setText(weekBestList.get(1).getNickName());
                    tv_nike_name3.setText(weekBestList.get(2).getNickName());

                    //所有图片
                    GlideUtils.showPicPlaceholderAndError(getMContext(),weekBestList.get(0).getPic().get(0).getPath(),R.mipmap.default_image,R.mipmap.default_image,iv_image_show_pic1);
                    GlideUtils.showPicPlaceholderAndError(getMContext(),weekBestList.get(1).getPic().get(0).getPath(),R.mipmap.default_image,R.mipmap.default_image,iv_image_show_pic2);
                    GlideUtils.showPicPlaceholderAndError(getMContext(),weekBestList.get(2).getPic().get(0).getPath(),R.mipmap.default_image,R.mipmap.default_image,iv_image_show_pic3);

                }catch (Exception e){

                }
            }
            @Override
            public void onFailed(String failed) {
            }

            @Override
            public void onErr(String err) {
            }
        });
    }
    //获取cos类别列表
    public void getCosList(){
        // Reads getUserId on every call, so a refresh sends whatever id it returns at that moment.
        int userId = FileIOUtils.getInstance().getUserId();
        mapClassify.put("userId",userId);
        BaseOkGoUtils.getOkGo(mapClassify, "https://www.service.example/api/ShowPic/GetClassify", getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("log","cos列表 -- "+object);
                classifyList = JsonUtils.objBeanToList(object,ClassifyBeen.class);
                // A new adapter is set on each success rather than notifying the old one, which
                // keeps the adapter and classifyList in step.
                listview.setAdapter(new ClassifyAdapter(getMContext(),classifyList));
            }

            @Override
            public void onFailed(String failed) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onErr(String err) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }
        });
    }
}
