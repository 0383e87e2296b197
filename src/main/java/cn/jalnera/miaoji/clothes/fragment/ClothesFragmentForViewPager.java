/*
 * Builds a horizontal strip of clothing cells inside a pager page, one cell per item of the list
 * passed to the constructor. onCreateView inflates the page, binds mFlClothes through ButterKnife
 * and calls initView. initView inflates each cell and has initItemView fill in the cell's picture,
 * title, role, like count, daily price and sold-out badge. Tapping a cell opens the detail screen
 * with the item id. Tapping the like or favourite icon sends a request through
 * BaseOkGoUtils.putOkGo and, only when it succeeds, flips the item's flag and swaps the icon.
 * Either toggle sends a user whose id is zero or below to the login screen instead.
 */
package cn.jalnera.miaoji.clothes.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用描述：商品 - 租衣界面
 */
@SuppressLint("ValidFragment")
public class ClothesFragmentForViewPager extends Fragment {
    /**
     * Items to show, one cell per entry; null when built with the no-argument constructor, and
     * initView then adds no cells.
     */
    private List<SelectClothesListBean> list;
    private View view;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy to set mFlClothes back to
     * null.
     */
    private Unbinder bind;

    private Map<String ,Object> postParameterMap=new HashMap<>();
    /**
     * Holds the item cells; it is looked up as a required view, so fragment_clothes_for_viewpager
     * must contain fl_clothes or binding fails.
     */
    @BindView(R.id.fl_clothes)
    LinearLayout mFlClothes;

    /**
     * Leaves list null, so initView returns at once and the page shows no cells; the framework
     * needs this public no-argument form to re-create fragments.
     */
    public ClothesFragmentForViewPager() {
    }

    /**
     * Keeps the caller's list by reference, so the flag changes made by the like and favourite
     * toggles are visible to whoever holds the same beans.
     */
    public ClothesFragmentForViewPager(List<SelectClothesListBean> list) {
        this.list = list;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout attributes on the layout's root element are not
        // resolved against container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_clothes_for_viewpager,null);
        // Binding must happen before initView, which adds the cells to mFlClothes.
        bind = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View itemVi2 = LayoutInflater.from(getActivity()).inflate(R.layout.f_clothes_rec_item,null);
            // Each cell is half of windowwidth wide and fills the container's height; with
            // windowwidth 1080 every cell is 540 px, so three or more items make the strip wider
            // than windowwidth.
            itemVi2.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.windowwidth/2,LinearLayout.LayoutParams.MATCH_PARENT));
            initItemView(itemVi2,i);
            mFlClothes.addView(itemVi2);
        }
    }

    /**
     * 初始化item界面
     */
    public void initItemView(final View helper, final int i) {
        LinearLayout ll_main = helper.findViewById(R.id.item_clothes_ll_main);
        ImageView img = helper.findViewById(R.id.item_clothes_img);
        TextView title = helper.findViewById(R.id.item_clothes_title);
        TextView tagOne = helper.findViewById(R.id.item_clothes_tag_one);
        TextView tagTwo = helper.findViewById(R.id.item_clothes_tag_two);
        TextView price = helper.findViewById(R.id.item_clothes_price);
        MyRadioButton like = helper.findViewById(R.id.item_clothes_like);
        ImageView iv_collect = helper.findViewById(R.id.iv_collect);
        ImageView iv_like = helper.findViewById(R.id.iv_like);
        // The picture is half of windowwidth less 20 dp wide and 1.25 times that high; with
        // windowwidth 1080 and 20 dp equal to 60 px, the width is 510 and the height truncates
        // from 637.5 to 637.
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = (MyApplication.windowwidth - TransitionUtils.dp2px(getActivity(),20)) / 2;
        params.height = (int) (params.width*1.25);
        img.setLayoutParams(params);

        TextView tv_status = helper.findViewById(R.id.tv_status);
        // Captured by the three click listeners below, which act on this same bean instance.
        final SelectClothesListBean clothesBean = list.get(i);

        // Opens the detail screen, passing the item id under the key clothesId.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.jumpActivityOnlyOne(getActivity(), ParticularsActivity.class,"clothesId",clothesBean.getId());
            }
        });

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postLikeClothes(clothesBean,iv_like);
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFavorite(clothesBean,iv_collect);
            }
        });
        // Only the text before the first semicolon is loaded, so "a.jpg;b.jpg" becomes "a.jpg"; a
        // null value or one with no semicolon passes through unchanged.
        String picStr = list.get(i).getNewPicture();
        if (picStr!=null&&picStr.contains(";")){
            int index = picStr.indexOf(";");
            picStr = picStr.substring(0,index);
        }

        // Loaded at the size computed above, with default_image passed as both the placeholder and
        // the error image.
        GlideUtils.showPicPlaceholderAndErrorAndSize(getActivity(),picStr,R.mipmap.default_image,R.mipmap.default_image,params.width,params.height,img);

        title.setText(list.get(i).getTitle());
        tagOne.setText(list.get(i).getRole());
        // The like count and the rent price are converted with string2Int and string2Double before
        // their unit text is appended.
        tagTwo.setText(CommonUtils.string2Int(list.get(i).getLikeCount())+"人喜欢");
        price.setText(CommonUtils.string2Double(list.get(i).getRentPrice())+"米/日");

        // The sold-out badge shows when the available number converts to zero or below.
        if (CommonUtils.string2Int(clothesBean.getAvailableNumber())<=0){
            tv_status.setVisibility(View.VISIBLE);
        }else {
            tv_status.setVisibility(View.GONE);
        }

        // Only a flag equal to 1 shows the checked icon; any other value shows the plain one.
        if (clothesBean.getIsFavorite() == 1){
            iv_collect.setImageResource(R.mipmap.collection_icon_ck);
        }else {
            iv_collect.setImageResource(R.mipmap.collection_icon);
        }
        if (clothesBean.getIsLike() == 1){
            iv_like.setImageResource(R.mipmap.dz_icon_ck);
        }else {
            iv_like.setImageResource(R.mipmap.dz_icon);
        }
    }
    /**
     * 加入收藏
     */
    private void joinFavorite(SelectClothesListBean data, final ImageView imageView) {
        // A user id of zero or below counts as signed out: the login screen opens and no request
        // is sent.
        final int  userId=FileIOUtils.getInstance().getUserId();
        if (userId <= 0){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Type is fixed to clothes, and ObjectId carries the item id.
        HashMap<String ,Object> params = new HashMap<>();
        params.put("UserId",userId);
        params.put("Type","clothes");
        params.put("ObjectId",data.getId());
        L.e("dev","加入收藏 --- " + new Gson().toJson(params));
        final SelectClothesListBean bean = data;
        BaseOkGoUtils.putOkGo(params, "https://www.rental.example/api/User/Favorite", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("dev","加入收藏 --- 成功 --- " + result);
                // The flag is flipped from its local value rather than from the result, so the
                // same call both adds and removes a favourite; onFailed and onErr only log, and
                // the icon stays as it was.
                if (bean.getIsFavorite() == 0){
                    bean.setIsFavorite(1);
                    imageView.setImageResource(R.mipmap.collection_icon_ck);
                }else {
                    bean.setIsFavorite(0);
                    imageView.setImageResource(R.mipmap.collection_icon);
                }
            }

            @Override
            public void onFailed(String msg) {
                L.e("dev","加入收藏 --- 失败 --- " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("dev","加入收藏 --- 错误 --- " + msg);
            }
        });
    }

    /**
     * 喜欢衣服
     */
    private void postLikeClothes(SelectClothesListBean data,final ImageView imageView) {
        // Uses the same signed-out rule as joinFavorite: an id of zero or below opens the login
        // screen instead of sending a request.
        final int  userId=FileIOUtils.getInstance().getUserId();
        if (userId <= 0){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // The keys here are userId and Object, spelled differently from the UserId and ObjectId
        // that joinFavorite sends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("Object", data.getId());
        L.e("dev","userId --> " + userId + "       衣服id -- > " + data.getId());
        final SelectClothesListBean bean=data;
        BaseOkGoUtils.putOkGo(params, "https://www.rental.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Mirrors joinFavorite: on success a flag of 1 becomes 0 and any other value
                // becomes 1, with the icon swapped to match.
                if (bean.getIsLike() == 1){
                    bean.setIsLike(0);
                    imageView.setImageResource(R.mipmap.dz_icon);
                }else {
                    bean.setIsLike(1);
                    imageView.setImageResource(R.mipmap.dz_icon_ck);
                }
                L.e("dev","喜欢 成功=");
            }

            @Override
            public void onFailed(String msg) {
                L.e("dev","喜欢 失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("dev","喜欢 错误=" + msg);
            }
        });
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets mFlClothes to null; calling unbind a second time on the same binding throws.
        bind.unbind();
    }
}
