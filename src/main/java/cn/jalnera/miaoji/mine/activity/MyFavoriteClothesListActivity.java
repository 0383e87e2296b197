/*
 * Lists the signed-in user's favourite clothes in a two-column grid paged from the server:
 * pull-to-refresh reloads page 1 and pull-up loads the next page. getClothesList sends the map
 * from initParamterMap, and its success callback stores the parsed list in clothesList or
 * clothesMoreList and sends a message code. callBack then builds or updates the adapter and ends
 * the pending refresh or load-more. pageIndex is shared between the two pull listeners and the
 * failure path. The header's bag button and badge lead to MyClothesBagActivity, and each item's
 * heart sends a like request.
 */
package cn.jalnera.miaoji.mine.activity;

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
 * 我的收藏 (喜欢的衣服)
 */
public class MyFavoriteClothesListActivity extends BaseActivity{

    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.f_clothes_rec)
    RecyclerView f_clothes_rec;

    @BindView(R.id.a_particulars_head_right_rl)
    RelativeLayout mRlMyClothesBag;
    @BindView(R.id.a_particulars_head_clothes_bag_msg_num)
    TextView mTvNum;
    @BindView(R.id.a_particulars_head_center_title)
    TextView mTvTitle;

    /**
     * Holds the most recent replace load's result; callBack reads it when handling
     * GETCLOTHESLISTSUCCESSFUL.
     */
    private List<SelectClothesListBean> clothesList;
    /**
     * Holds only the most recent appended page, not the whole list.
     */
    public List<SelectClothesListBean> clothesMoreList;
    private SelectClothesRecAdapter adapter;
    public String TAG = "qpf";

    /**
     * Refresh resets it to 1; the first load in onCreate passes 1 directly without touching it.
     */
    private int pageIndex = 1;//页数 默认为1
    private Map<String, Object> map;

    private Unbinder bind;
    private String original;
    private AnimationDrawable anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);//去掉状态栏
        setContentView(R.layout.activity_special);
        bind = ButterKnife.bind(this);

        mTvTitle.setText("我的收藏");

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(Color.RED));
        // Auto load-more is off, so the next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getClothesList(initParamterMap(pageIndex), 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Bumped before the request and rolled back when it fails, so the next load-more
                // asks for the same page again.
                pageIndex += 1;
                getClothesList(initParamterMap(pageIndex), 2);
            }
        });

        findViewById(R.id.a_particulars_head_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        original = getIntent().getStringExtra("original");

        // The first load uses loadType 1 while no refresh is running, so callBack skips the
        // refresh branch and goes straight to setClothesRec.
        getClothesList(initParamterMap(1), 1);

        //我的衣袋  购物车tv
        mRlMyClothesBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored userId of 0 or below counts as signed out, and the login screen opens
                // instead.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    Intent intent = new Intent(MyFavoriteClothesListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyFavoriteClothesListActivity.this, MyClothesBagActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so the badge shows the current stored count after returning from
        // another screen.
        updateMsgNum();
    }

    /**
     * 设置 衣服展示列表
     *
     * @param clothesList
     */
    public void setClothesRec(final List<SelectClothesListBean> clothesList) {

        // Creates a new adapter over clothesList each time it is called. The click and like
        // listeners look positions up in this same list, so position 4 means clothesList.get(4) of
        // the list passed here.
        f_clothes_rec.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new SelectClothesRecAdapter(this, clothesList);
        f_clothes_rec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new SelectClothesRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = clothesList.get(position).getId();
                CommonUtils.jumpActivityOnlyOne(MyFavoriteClothesListActivity.this, ParticularsActivity.class, "clothesId", id);
            }
        });
        //喜欢的🖐
        adapter.setOnImgLikeListener(new SelectClothesRecAdapter.OnImgLikeClickListener() {
            @Override
            public void onImgLikeClick(View view, int position) {
                L.e(TAG, "position=" + position);
                postLikeClothes(clothesList.get(position).getId());
            }
        });
    }

    /**
     * 初始化 各属性
     */
    public Map<String, Object> initParamterMap(int pageIndex) {
        //    pageIndex   是   int    页数
        //    userId  是   int    当前用户编号

        int userId = FileIOUtils.getInstance().getUserId();
        // Both keys are always sent, and userId goes out as stored, including 0 or below when
        // signed out; page 2 for user 7 gives {pageIndex=2, userId=7}.
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("pageIndex", pageIndex);
        parameterMap.put("userId", userId);
        return parameterMap;
    }

    /**
     * Replaces the adapter's data in place instead of creating a new adapter; it needs a non-null
     * adapter, which callBack checks first.
     */
    public void setRefreshClothesList(List<SelectClothesListBean> clothesList) {
        adapter.refreshList(clothesList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page to the existing adapter's data; callBack also checks the adapter first.
     */
    public void setMoreClothesList(List<SelectClothesListBean> clothesList) {
        adapter.loadMoreList(clothesList);
        adapter.notifyDataSetChanged();
    }

    /**
     * loadType 1 replaces the list (message GETCLOTHESLISTSUCCESSFUL), any other value appends (GETCLOTHESMORELISTSUCCESSFUL). Failures log
     * and finish a pending refresh or load-more.
     */
    public void getClothesList(Map<String, Object> map, final int loadType) {
        BaseOkGoUtils.getOkGo(map, "https://api.shop.example/api/User/GetMyFavoriteClothes", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口成功=" + result);
                // The parsed list is stored before the message is sent, so callBack reads the new
                // data when it handles the code.
                if (loadType == 1) {
                    clothesList = JsonUtils.objBeanToList(result, SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL);
                    // A null or empty first page shows the blank placeholder and a non-empty one
                    // hides it; load-more results never change it.
                    if (clothesList != null && clothesList.size() > 0) {
                        findViewById(R.id.blank_rl).setVisibility(View.GONE);

                    }else {
                        findViewById(R.id.blank_rl).setVisibility(View.VISIBLE);

                    }
                } else {
                    clothesMoreList = JsonUtils.objBeanToList(result, SelectClothesListBean.class);
                    handler.sendEmptyMessage(InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL);
                }
            }

            @Override
            public void onFailed(String result) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口失败=" + result);
                onClothesListFailed(loadType);
            }

            @Override
            public void onErr(String result) {
                L.e(TAG, "选衣fragment 获取衣服列表 接口错误=" + result);
                onClothesListFailed(loadType);
            }
        });
    }

    /**
     * The rollback runs before the null check, so pageIndex is corrected even after unbind in
     * onDestroy has cleared refreshLayout; after that, the spinner matching loadType is stopped.
     */
    private void onClothesListFailed(int loadType) {
        if (loadType != 1) {
            pageIndex -= 1;
        }
        if (refreshLayout == null) {
            return;
        }
        if (loadType == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        switch (msg.what) {
            //展示衣服列表
            case InterSuccessfulConstant.GETCLOTHESLISTSUCCESSFUL:
                if (null != clothesList) {
                    // During a pull-to-refresh, the existing adapter gets the new list and the
                    // spinner is stopped; afterwards setClothesRec runs in every case, installing
                    // a fresh adapter over clothesList.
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

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (anim != null) {
                            anim.stop();
                        }
                    }
                }, 500);
                break;
            case InterSuccessfulConstant.GETCLOTHESMORELISTSUCCESSFUL:
                // Acts only while a load-more is pending. An empty page shows a toast and leaves
                // pageIndex at the value just requested; with no adapter yet, the grid is built
                // from clothesList instead of the new page.
                if (refreshLayout.isLoading()) {
                    if (clothesMoreList.size() <= 0) {
                        CommonUtils.showToast("没有更多数据了!", MyFavoriteClothesListActivity.this);
                    } else {
                        if (adapter != null) {
                            setMoreClothesList(clothesMoreList);
                        } else {
                            setClothesRec(clothesList);
                        }
                    }
                    refreshLayout.finishLoadmore();
                }
                break;

        }
    }

    /**
     * 更新消息条数
     */
    public void updateMsgNum() {
        // The count comes from FileIOUtils; mTvNum is null-checked because unbind in onDestroy
        // clears it.
        int num = FileIOUtils.getInstance().getItemNum();
        L.e(TAG, "num=" + num);
        // Positive counts show the number on the badge; zero or negative hides it.
        if (num > 0) {
            if (mTvNum != null) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(num + "");
            }
        } else {
            if (mTvNum != null) {
                mTvNum.setVisibility(View.GONE);
            }
        }
    }

    //点赞接口
    private void postLikeClothes(String clothesID) {
        // Liking needs a signed-in user; otherwise the login screen opens and nothing is sent.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // The clothes id travels under the key "Object", next to userId.
        map.put("Object", clothesID);

        Log.e("qpf", "userId --> " + userId + "       衣服id -- > " + clothesID);

        // Outcomes are only logged; nothing in this class changes the list in response.
        BaseOkGoUtils.putOkGo(map, "https://api.shop.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "喜欢 成功=");
            }

            @Override
            public void onFailed(String result) {
                L.e("qpf", "喜欢 失败=" + result);
            }

            @Override
            public void onErr(String result) {
                L.e("qpf", "喜欢 错误=" + result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound fields to null; later callbacks depend on the null checks in
        // onClothesListFailed and updateMsgNum.
        bind.unbind();
    }
}
