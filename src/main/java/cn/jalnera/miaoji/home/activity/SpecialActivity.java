/*
 * Shows a two-column grid of clothes from a paged list request filtered by the "original" value
 * passed in the Intent, with pull-down refresh and pull-up load-more. The network callbacks parse
 * the response into clothesList or clothesMoreList and send a message code through the inherited
 * handler, and callBack switches on those codes to build or update the adapter and stop the
 * spinners. pageIndex is shared by the refresh and load-more listeners and the failure path. Views
 * are bound in onCreate and unbound in onDestroy, and the header bag icon and each item's like
 * icon both send users without a stored user id to login.
 */
package cn.jalnera.miaoji.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.adapter.SelectClothesRecAdapter;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.activity.MyClothesBagActivity;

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

public class SpecialActivity extends BaseActivity {

    /**
     * Log tag used for the list, like and badge-count messages.
     */
    public String TAG = "qpf";

    private Unbinder bind;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.f_clothes_rec)
    RecyclerView f_clothes_rec;
    /**
     * Result of the last type-1 request (first load or refresh), replaced as a whole on each
     * success.
     */
    private List<SelectClothesListBean> clothesList;
    /**
     * Holds only the most recent load-more page, not the accumulated list; appending happens
     * inside the adapter.
     */
    public List<SelectClothesListBean> clothesMoreList;

    private SelectClothesRecAdapter adapter;

    /**
     * One-based page number sent with each request; refresh resets it to 1, load-more adds 1
     * before asking, and a failed load-more subtracts 1.
     */
    private int pageIndex = 1;
    private Map<String,Object> map;
    private Map<String, Object> parameterMap = new HashMap<>();
    private AnimationDrawable anim;

    @BindView(R.id.a_particulars_head_right_rl)
    RelativeLayout mRlMyClothesBag;
    //消息数量
    @BindView(R.id.a_particulars_head_clothes_bag_msg_num)
    TextView mTvNum;
    /**
     * Value of the "original" Intent extra, sent as the "original" filter on every list request;
     * it is null if the extra is absent.
     */
    private String original;

    @Override
    public void callBack(Message message) {
        super.callBack(message);
        switch (message.what){
            case InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL:
                // Nothing is drawn while clothesList is still null.
                if (clothesList != null){
                    // During a pull-down refresh the existing adapter receives the new list, or
                    // the grid is built if none exists yet, and the refresh spinner is closed.
                    if (refreshLayout.isRefreshing()){
                        if (adapter != null){
                            setRefreshClothesList(clothesList);
                        }else {
                            setClothesRec(clothesList);
                        }
                        refreshLayout.finishRefresh();
                    }
                    // This call runs on every list success, refreshing or not, so the grid always
                    // ends with a fresh adapter over clothesList.
                    setClothesRec(clothesList);
                }
                //延时停止动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (anim != null){
                            anim.stop();
                        }
                    }
                },500);
                break;
            case InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL:
                // The result is applied only while the load-more spinner is still active;
                // otherwise the page is ignored.
                if (refreshLayout.isLoading()){
                    // An empty page shows a "no more data" toast and leaves the grid unchanged.
                    // With a page size of 10, a last page of 4 items is appended and the next
                    // pull-up gets 0 items.
                    if (clothesMoreList.size() > 0){
                        if (adapter != null){
                            setMoreClothesList(clothesMoreList);
                        }else {
                            setClothesRec(clothesMoreList);
                        }
                    }else {
                        CommonUtils.showToast("没有更多数据了!",SpecialActivity.this);
                    }
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is set before the content view is inflated.
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_special);
        // Binding must follow setContentView so that the ids exist, and the Unbinder is kept for
        // onDestroy.
        bind = ButterKnife.bind(this);

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        //是否在滑到底部时自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        //是否启用越界回弹功能,true：启用越界回弹功能，false：不启用越界回弹功能
        refreshLayout.setEnableOverScrollDrag(true);

        // The listeners read original only when a gesture fires, so assigning it further down in
        // onCreate is early enough.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which returns the list through message
                // GETCLOTHESLISTSUCCESSFUL.
                pageIndex = 1;
                getClothesList(initParamterMap(pageIndex,"","","",original,""),1);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the request and is rolled back when the
                // request fails, so the next pull-up asks for the same page again.
                pageIndex++;
                getClothesList(initParamterMap(pageIndex,"","","",original,""),2);
            }
        });

        findViewById(R.id.a_particulars_head_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        original = getIntent().getStringExtra("original");
        // The first page is loaded as type 1, so it arrives via message GETCLOTHESLISTSUCCESSFUL while not refreshing
        // and builds the adapter.
        getClothesList(initParamterMap(1, "", "", "",original, ""), 1);

        mRlMyClothesBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored user id of zero or less counts as not logged in, and the login screen
                // opens instead of the bag.
                if(FileIOUtils.getInstance().getUserId() <=0){
                    Intent i = new Intent(SpecialActivity.this,LoginActivity.class);
                    startActivity(i);
                }else{
                    Intent i = new Intent(SpecialActivity.this,MyClothesBagActivity.class);
                    // Passes position 0 to the bag screen.
                    i.putExtra("position",0);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a bag count changed on another screen shows up on return.
        updateMsgNum();
    }

    /**
     * Each call replaces the layout manager and the adapter. The click handlers look up item ids
     * by adapter position in the list passed here, so positions must match that list.
     */
    public void setClothesRec(final List<SelectClothesListBean> list) {
        f_clothes_rec.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new SelectClothesRecAdapter(this, list);
        f_clothes_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new SelectClothesRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = list.get(position).getId();
                // Opens the detail screen with the item id under the "clothesId" extra.
                CommonUtils.jumpActivityOnlyOne(SpecialActivity.this,ParticularsActivity.class,"clothesId",id);
            }
        });

        adapter.setOnImgLikeListener(new SelectClothesRecAdapter.OnImgLikeClickListener() {
            @Override
            public void onImgLikeClick(View view, int position) {
                L.e(TAG, "position=" + position);
                String id = list.get(position).getId();
                // A like from a user who is not logged in opens the login screen and sends no
                // request.
                postLikeClothes(id);
            }
        });

    }

    /**
     * Builds a new map on each call with six keys. For example, initParamterMap(2, "", "", "",
     * "x", "") gives pageIndex=2, original="x" and empty strings for keys, role, style and size.
     * Each value is also logged.
     */
    public Map<String, Object> initParamterMap(int pageInde,String keys,String role,String style,String original,String size) {
        Map<String, Object> map0 = new HashMap<>();
        map0.put("pageIndex", pageInde);
        map0.put("keys", keys);
        map0.put("role", role);
        map0.put("style", style);
        map0.put("original", original);
        map0.put("size", size);

        L.e("pageIndex="+map0.get("pageIndex"));
        L.e("keys="+map0.get("keys"));
        L.e("role="+map0.get("role"));
        L.e("style="+map0.get("style"));
        L.e("original="+map0.get("original"));
        L.e("size="+map0.get("size"));
        return map0;
    }

    /**
     * 下拉刷新
     * @param list
     */
    public void setRefreshClothesList(final List<SelectClothesListBean> list){

        adapter.refreshList(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * 上拉加载更多
     * @param list
     */
    public void setMoreClothesList(final List<SelectClothesListBean> list){

        adapter.loadMoreList(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * 从接口获取衣服列表
     * @param map
     */
    public void getClothesList(final Map<String,Object> map, final int type) {

        // The type chooses the message: 1 replaces clothesList (GETCLOTHESLISTSUCCESSFUL) and anything else sets
        // clothesMoreList (GETCLOTHESMORELISTSUCCESSFUL). Failures and errors are logged and end the refresh or load-more
        // spinner.
        BaseOkGoUtils.getOkGo(map,"https://www.shop.example/api/Clothes/GetList",this,new ResultListener() {

            @Override
            public void onSucceeded(Object t) {
                // The parsed list is stored in a field before the message is sent, so callBack
                // reads the data from that field.
                L.e(TAG, "选衣fragment 获取衣服列表 接口成功=" + t);
                if (type == 1){
                    clothesList = JsonUtils.objBeanToList(t, SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL);
                }else {
                    clothesMoreList = JsonUtils.objBeanToList(t, SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL);
                }
            }

            @Override
            public void onFailed(String t) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + t);
                onListFailed(type);
            }

            @Override
            public void onErr(String t) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + t);
                onListFailed(type);
            }
        });

    }

    /**
     * The spinner updates are posted to the handler so they run where callBack runs. The null
     * checks cover a response that arrives after onDestroy has unbound refreshLayout.
     */
    private void onListFailed(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    if (refreshLayout != null) refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Shows the stored bag count as a badge. For example, num = 3 shows "3", and a count of 0 or
     * less hides the view with GONE so it takes no space. The null checks cover calls made after
     * unbinding.
     */
    public void updateMsgNum(){
        int num = FileIOUtils.getInstance().getItemNum();
        L.e(TAG,"num="+num);
        if(num > 0){
            if(mTvNum != null){
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(""+num);
            }
        }else{
            if(mTvNum != null){
                mTvNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clothes id is sent under the key "Object" together with the user id. Every outcome is
     * only logged, and the screen does not change.
     */
    private void postLikeClothes(String id) {
        int i = FileIOUtils.getInstance().getUserId();
        if(i<=0){
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId",i);
        map.put("Object",id);

        Log.e("qpf","userId --> "+i+"       衣服id -- > "+id);
        BaseOkGoUtils.putOkGo(map, "https://www.shop.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object t) {
                L.e("qpf", "喜欢 成功=");

            }

            @Override
            public void onFailed(String t) {
                L.e("qpf", "喜欢 失败=" + t);

            }

            @Override
            public void onErr(String t) {
                L.e("qpf", "喜欢 错误=" + t);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so callbacks that arrive later must check them
        // for null, as onListFailed and updateMsgNum do.
        bind.unbind();
    }
}
