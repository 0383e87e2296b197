/*
 * Shows the corporation the current user created: its name, logo, tags, a blurred copy of the logo
 * as background, and a paged member list, with edit and close actions. getMyJoin fetches the
 * corporation, stores it in corporationBeen and starts getPeopleList with pageIndex. Load-more
 * raises pageIndex and fetches the next member page, while pull-to-refresh and onResume reset it
 * to 1 and start over. Members accumulate in peopleAllList, which the single adapter reads.
 * Closing goes through a confirmation popup to closeCorporation, which finishes the host activity
 * on success.
 */
package cn.jalnera.miaoji.mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.jishi.activity.CreateCorporationActivity;
import cn.jalnera.miaoji.jishi.adapter.MyCreatePeopleAdapter;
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

public class MyCreateCorporationFragment extends BaseFragmentNew {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.clothes_list_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until getMyJoin succeeds; load-more, the edit button and closeCorporation all read it.
     */
    private CorporationBeen corporationBeen;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.iv_edt)
    ImageView iv_edt;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Page of members last requested: refresh and onResume reset it to 1, load-more increments it,
     * and onPeopleListFailed steps it back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Created on the first member response and reused after that, always bound to peopleAllList.
     */
    private BaseAdapter adapter;
    /**
     * Holds the most recent confirmation popup so its buttons can dismiss it.
     */
    private PopupWindow cancelOrderPop;
    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_corporation_my_create;
    }

    @Override
    public void setUpView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(Color.RED));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(Color.RED));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1, so getPeopleList replaces the member list instead
                // of appending to it.
                pageIndex = 1;
                getMyJoin();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a loaded corporation there is no group id to page through, so the footer
                // spinner is stopped and pageIndex is left unchanged.
                if (corporationBeen == null) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Incremented before the request, for example from 2 to 3; if page 3 fails,
                // onPeopleListFailed puts it back to 2.
                pageIndex++;
                getPeopleList(corporationBeen.getId()+"",pageIndex);
            }
        });
        iv_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the loaded corporation to CreateCorporationActivity under the
                // "corporationDetail" key.
                Intent intent = new Intent(getActivity(), CreateCorporationActivity.class);
                intent.putExtra("corporationDetail",corporationBeen);
                startActivity(intent);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so returning from the edit screen
        // shows the current data.
        pageIndex = 1;
        getMyJoin();
    }

    public void showPop(){
        // ViewUtils.showPop returns the inflated popup view at index 0 and the PopupWindow at
        // index 1, as the casts below take them.
        List<Object> objectList = ViewUtils.showPop(getActivity(), R.layout.pop_dilatation, mTvName, 250, 0,Gravity.CENTER,0,0,0.5f);
        View view = (View) objectList.get(0);
        cancelOrderPop = (PopupWindow) objectList.get(1);
        TextView cancelOrderContent = (TextView) view.findViewById(R.id.cancel_order_content);
        TextView title = (TextView) view.findViewById(R.id.cancel_order_title);
        // Title and message ask the user to confirm closing the corporation.
        title.setText("提示");
        cancelOrderContent.setText("您确定关闭社团吗?");
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderPop.dismiss();
            }
        });
        View confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the request, so the popup is gone whether or not the close
                // succeeds.
                cancelOrderPop.dismiss();
                closeCorporation();
            }
        });

    }

    /**
     * Does nothing until corporationBeen is loaded; the close button can be tapped before
     * getMyJoin returns.
     */
    public void closeCorporation(){
        if (corporationBeen == null) {
            return;
        }
        Map<String ,Object> map = new HashMap<>();
        map.put("GroupId",corporationBeen.getId());
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.upDeleteOkGo(map,"https://www.app-host.example/api/Corporation/Close", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // On success the host activity is finished, leaving the screen that showed the
                // closed corporation.
                CommonUtils.showToast("删除成功！",getActivity());
                getActivity().finish();
            }

            @Override
            public void onErr(String msg) {
                // Errors are only logged; the screen stays as it is and no message is shown.
                L.e("qpf","关闭社团 --- "+msg);
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf","关闭社团 --- "+msg);
            }
        });
    }

    @Override
    public void setUpData() {
        // First load; onResume also calls getMyJoin.
        getMyJoin();
    }

    public void getMyJoin(){
        Map<String ,Object> map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(map, "https://www.app-host.example/api/Corporation/GetMyCreate",getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                try {
                    // Takes the first item of the response list; an empty list makes get(0) throw,
                    // and the catch below turns that into the empty-state layout.
                    corporationBeen = JsonUtils.objBeanToList(data,CorporationBeen.class).get(0);
                    if (corporationBeen != null){
                        mTvName.setText(corporationBeen.getName());
                        GlideUtils.showPicPlaceholderAndError(getActivity(),corporationBeen.getIcon(), R.mipmap.default_image,R.mipmap.default_image,mIvLogo);
                        // Uses the current pageIndex, which is 1 after a refresh or resume, so
                        // this request is also what stops the refresh spinner.
                        getPeopleList(corporationBeen.getId()+"",pageIndex);
                        // Tags arrive as one semicolon-separated string, for example "a;b;" splits
                        // to ["a","b"]; a null tags value leaves the tags as they are.
                        if (corporationBeen.getTags() != null) {
                            setUserTags(ll_tags,corporationBeen.getTags().split(";"));
                        }
                        // Decodes the icon a second time as an RGB_565 bitmap at half the window
                        // width by half of 150dp, for example 540 pixels wide on a 1080-pixel
                        // window, which keeps the bitmap small before ImageUtils.doBlur blurs it
                        // for the background.
                        Glide.with(getActivity()).load(corporationBeen.getIcon()).asBitmap().centerCrop().format(DecodeFormat.PREFER_RGB_565).
                                override(MyApplication.windowwidth/2, TransitionUtils.dp2px(getActivity(), 150)/2).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                L.e("qpf","glide获取的图片大小 -- "+resource.getByteCount());
                                Bitmap bitmap = ImageUtils.doBlur(resource, 20, false);
                                L.e("qpf","模糊化处理后的图片大小 -- "+bitmap.getByteCount());
                                iv_bg.setImageBitmap(bitmap);
                            }
                        });
                    }else {
                        getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    L.e("获取社团错误 -- "+e.toString());
                    getContentView().findViewById(R.id.ll_null_layout).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErr(String msg) {
                // The spinner is stopped here because getPeopleList, which would otherwise stop
                // it, is never reached on this path.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                CommonUtils.showToast(msg, getActivity());
            }

            @Override
            public void onFailed(String msg) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                CommonUtils.showToast(msg, getActivity());
            }
        });
    }

    public void setUserTags(LinearLayout linearLayout, String[] arr) {
        // Old tags are removed first, so repeated loads replace the row instead of adding to it.
        linearLayout.removeAllViews();
        for (int i = 0; i < arr.length; i++) {
            // Blank entries are skipped, for example "a;;b" splits to ["a","","b"] and shows two
            // tags.
            if (arr[i].toString().trim().equals(""))
                continue;
            // Each tag is a 12sp TextView with 5dp to its right and 5dp by 2dp padding, white text
            // on the shape_white_kuan background.
            TextView textView = new TextView(getMContext());
            //设置控件大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = TransitionUtils.dp2px(getMContext(), 5);
            textView.setPadding(TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2),
                    TransitionUtils.dp2px(getMContext(), 5), TransitionUtils.dp2px(getMContext(), 2));
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            //设置文字背景
            textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_white_kuan));
            textView.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView.setText(arr[i]);
            linearLayout.addView(textView);
        }
    }


    private List<PeopleBeen> peopleNewAllList = new ArrayList<>();     //最新加载数据
    private List<PeopleBeen> peopleAllList = new ArrayList<>();        //全部已加载数据
    /**
     * The pageIndex parameter shadows the field, so the callbacks act on the page this request
     * asked for even if the field has changed since.
     */
    public void getPeopleList(String groupId,int pageIndex){
        Map<String ,Object> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("pageIndex",pageIndex);
        map.put("userId", FileIOUtils.getInstance().getUserId());
        BaseOkGoUtils.getOkGo(map, "https://www.app-host.example/api/Corporation/GetMemberList",getActivity(), new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf","社团成员 -- "+data.toString());
                try {
                    if (data != null){
                        L.e("qpf", "成团成员 --- " + data.toString());
                        // Page 1 replaces peopleAllList and later pages append to it; the list is
                        // cleared and filled, not reassigned, because the adapter keeps a
                        // reference to it.
                        peopleNewAllList = JsonUtils.objBeanToList(data, PeopleBeen.class);
                        if (pageIndex == 1) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                            peopleAllList.clear();
                            peopleAllList.addAll(peopleNewAllList);
                        } else {
                            refreshLayout.finishLoadmore();
                            // An empty later page means the end of the list: a toast is shown and
                            // the return skips notifying the adapter.
                            if (peopleNewAllList.size() == 0) {
                                CommonUtils.showToast("无更多数据！", getActivity());
                                return;
                            }
                            peopleAllList.addAll(peopleNewAllList);
                        }
                    }
                    if (adapter == null) {
                        adapter = new MyCreatePeopleAdapter(getActivity(), peopleAllList);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    // Stops the refresh or load-more spinner on a parse error.
                    if (pageIndex == 1) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onErr(String msg) {
                // Both failure callbacks share onPeopleListFailed with the requested page.
                onPeopleListFailed(pageIndex);
            }

            @Override
            public void onFailed(String msg) {
                onPeopleListFailed(pageIndex);
            }
        });
    }

    /**
     * Undoes a failed load-more: if page 3 fails while pageIndex is still 3, pageIndex goes back
     * to 2 so the next load-more asks for page 3 again; if a refresh has already reset pageIndex,
     * it is left alone. A failed page 1 only stops the refresh spinner.
     */
    private void onPeopleListFailed(int page) {
        if (page > 1) {
            if (pageIndex == page) {
                pageIndex = page - 1;
            }
            refreshLayout.finishLoadmore();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }


}
