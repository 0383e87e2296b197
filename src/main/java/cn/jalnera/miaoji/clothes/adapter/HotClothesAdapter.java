/*
 * Binds a list of SelectClothesListBean items into ListView-style rows on top of MyBaseAdapter.
 * getView reuses rows through a holder stored as the view tag. It fills the image, title, tags,
 * price, stock label and like/favorite icons from the item. Tapping the like or favorite icon
 * sends a request via BaseOkGoUtils, then flips the item's flag and icon locally. The icons are
 * read back from those same item flags, so a rebind shows the toggled state. Both request methods
 * open LoginActivity instead when no user id is stored.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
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

/**
 * 描述:  最热服装
 */
public class HotClothesAdapter extends MyBaseAdapter<SelectClothesListBean> {

    public HotClothesAdapter(Context context, List<SelectClothesListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up views only for a new row; reused rows get their holder back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // No parent is passed, so the layout attributes on the XML root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_clothes_rec_item, null);
            viewHolder.item_clothes_ll_main = (LinearLayout) convertView.findViewById(R.id.item_clothes_ll_main);
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.item_clothes_img);
            viewHolder.item_title = (TextView) convertView.findViewById(R.id.item_clothes_title);
            viewHolder.tag_one = (TextView) convertView.findViewById(R.id.item_clothes_tag_one);
            viewHolder.tag_two = (TextView) convertView.findViewById(R.id.item_clothes_tag_two);
            viewHolder.item_price = (TextView) convertView.findViewById(R.id.item_clothes_price);
            viewHolder.item_img_like = (MyRadioButton) convertView.findViewById(R.id.item_clothes_like);
            viewHolder.item_clothes_collect = (MyRadioButton) convertView.findViewById(R.id.item_clothes_collect);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.mIvLike = (ImageView) convertView.findViewById(R.id.iv_like);
            viewHolder.mIvCollect = (ImageView) convertView.findViewById(R.id.iv_collect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SelectClothesListBean item = data.get(position);
        String newPicture = item.getNewPicture();
        L.e("qpf", "最热衣服的images -- " + item.getNewPicture());
        // The picture field may hold several entries split by ';', and only the first is kept.
        // Example: "a.jpg;b.jpg" becomes "a.jpg". A null value or one with no ';' is used as is.
        if (newPicture != null && newPicture.contains(";")) {
            newPicture = newPicture.substring(0, newPicture.indexOf(";"));
        }
        L.e("qpf", "最热衣服裁剪后的image -- " + newPicture);
        ViewGroup.LayoutParams layoutParams = viewHolder.item_img.getLayoutParams();
        // Width is half of the window width minus 32dp, for two cells side by side. Example at
        // density 3: 1080 px wide and 32dp = 96 px gives (1080-96)/2 = 492, and height 492*1.25 =
        // 615 after the int cast.
        layoutParams.width = (MyApplication.windowwidth - TransitionUtils.dp2px(mContext, 32.0F)) / 2;
        layoutParams.height = (int) (layoutParams.width * 1.25);
        viewHolder.item_img.setLayoutParams(layoutParams);
        //图片
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext, newPicture, R.mipmap.default_image, R.mipmap.default_image,
                layoutParams.width, layoutParams.height, viewHolder.item_img);
        //简述
        viewHolder.item_title.setText(item.getTitle());
        //标签
        viewHolder.tag_one.setText(item.getRole());
        // Like count and rent price go through CommonUtils parsing before display. The price gets
        // a fixed suffix.
        viewHolder.tag_two.setText(CommonUtils.string2Int(item.getLikeCount()) + "人喜欢");
        viewHolder.item_price.setText(CommonUtils.string2Double(item.getRentPrice()) + "米/日");

        //状态
        if (CommonUtils.string2Int(item.getAvailableNumber()) <= 0) {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_status.setVisibility(View.GONE);
        }
        //是否喜欢
        if (item.getIsLike() == 0)
            viewHolder.mIvLike.setImageResource(R.mipmap.dz_icon);
        else
            viewHolder.mIvLike.setImageResource(R.mipmap.dz_icon_ck);

        //是否收藏
        if (item.getIsFavorite() == 0)
            viewHolder.mIvCollect.setImageResource(R.mipmap.collection_icon);
        else
            viewHolder.mIvCollect.setImageResource(R.mipmap.collection_icon_ck);

        // A final copy is needed for the anonymous listeners. The listeners are replaced on each
        // bind, so they act on the item at this position.
        final ViewHolder finalViewHolder = viewHolder;
        finalViewHolder.mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the local flag is flipped. The icon and flag change
                // at once and are not rolled back when the request fails; when login is required
                // they do not change.
                postLikeClothes(item.getId());
                // When no user is stored, postLikeClothes has already opened LoginActivity, and
                // this return leaves the icon and flag unchanged.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }
                // An isLike of 0 means not liked, and any other value counts as liked, as in the
                // binding above.
                if (item.getIsLike() == 0) {
                    finalViewHolder.mIvLike.setImageResource(R.mipmap.dz_icon_ck);
                    item.setIsLike(1);
                } else {
                    finalViewHolder.mIvLike.setImageResource(R.mipmap.dz_icon);
                    item.setIsLike(0);
                }
            }
        });

        finalViewHolder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the like handler: request first, then the login check, then the
                // local toggle.
                joinFavorite(item.getId());//收藏
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }
                if (item.getIsFavorite() == 0) {
                    finalViewHolder.mIvCollect.setImageResource(R.mipmap.collection_icon_ck);
                    item.setIsFavorite(1);
                } else {
                    finalViewHolder.mIvCollect.setImageResource(R.mipmap.collection_icon);
                    item.setIsFavorite(0);
                }
            }
        });

        return convertView;
    }

    /**
     * 加入收藏
     */
    private void joinFavorite(String clothesId) {
        // A user id of 0 or less is treated as not logged in.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The favorite request names the user, the object type and the clothes id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("Type", "clothes");
        params.put("ObjectId", clothesId);
        L.e("qpf", "加入收藏 --- " + new Gson().toJson(params));
        // Every callback only logs, and none of them changes the icon or the item flag.
        BaseOkGoUtils.putOkGo(params, "https://www.shop.example/api/User/Favorite", new ResultListener() {
            @Override
            public void onSucceeded(Object bean) {
                L.e("qpf", "加入收藏 --- 成功 --- " + bean);
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf", "加入收藏 --- 失败 --- " + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "加入收藏 --- 错误 --- " + msg);
            }
        });
    }

    /**
     * 喜欢
     */
    private void postLikeClothes(String clothesId) {
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The like request sends only the user and clothes ids, under different keys from the
        // favorite request and with no type field.
        params.put("userId", userId);
        params.put("Object", clothesId);
        L.e("qpf", "userId --> " + userId + "       衣服id -- > " + clothesId);
        BaseOkGoUtils.putOkGo(params, "https://www.shop.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object bean) {
                L.e("qpf", "喜欢 成功=");
            }

            @Override
            public void onFailed(String msg) {
                L.e("qpf", "喜欢 失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "喜欢 错误=" + msg);
            }
        });
    }

    /**
     * Holds the views looked up once for each inflated row, so reused rows skip findViewById.
     */
    class ViewHolder {
        public LinearLayout item_clothes_ll_main;
        public ImageView item_img;
        public TextView item_title;
        public TextView tag_one;
        public TextView tag_two;
        public TextView item_price;
        public MyRadioButton item_img_like;
        public MyRadioButton item_clothes_collect;
        public TextView tv_status;
        public ImageView mIvLike;
        public ImageView mIvCollect;
    }
}
