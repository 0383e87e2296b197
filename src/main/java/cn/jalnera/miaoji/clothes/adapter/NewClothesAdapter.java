/*
 * Fills a list with clothing items. Each row shows the item's first picture, title, daily rent
 * price, role tag, like count and like and favorite icons. Rows reuse their inflated views through
 * a ViewHolder kept in the view's tag. Tapping the like or favorite icon sends a request for the
 * logged-in user and flips the item's local flag and icon; with no logged-in user the login screen
 * opens instead. The beans in data are the shared state: their flags change in place, so a row
 * that is bound again shows the flipped icon.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds rows from mContext and data, which come from MyBaseAdapter.
 */
public class NewClothesAdapter extends MyBaseAdapter<SelectClothesListBean> {


    public NewClothesAdapter(Context context, List<SelectClothesListBean> data) {
        super(context, data);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so the row is inflated and its child
        // views are looked up once and stored in the tag; later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_clothes, null);
            holder.mIvClothesImg = convertView.findViewById(R.id.iv_clothes_img);
            holder.mTvClothesTitle = convertView.findViewById(R.id.tv_clothes_title);
            holder.mTvClothesPrice = convertView.findViewById(R.id.tv_clothes_price);
            holder.tag_one = convertView.findViewById(R.id.item_clothes_tag_one);
            holder.tag_two = convertView.findViewById(R.id.item_clothes_tag_two);
            holder.iv_collection = convertView.findViewById(R.id.iv_collection);
            holder.iv_like = convertView.findViewById(R.id.iv_like);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // info is final so the click listeners below change the same bean this row shows.
        final SelectClothesListBean info = data.get(position);

        String images = info.getNewPicture();

        L.e("qpf","最热衣服的images -- " + info.getNewPicture());
        // NewPicture may hold several addresses separated by ';' and only the text before the
        // first one is loaded, so "a.jpg;b.jpg" becomes "a.jpg". A null value or one without ';'
        // passes through unchanged.
        if (images != null && images.contains(";")){
            images = images.substring(0,images.indexOf(";"));
        }
        L.e("qpf","最热衣服裁剪后的image -- " + images);

        // default_image is both the placeholder and the error image, so a null or failed address
        // still leaves a picture in the row.
        GlideUtils.showPicPlaceholderAndError(mContext, images, R.mipmap.default_image, R.mipmap.default_image, holder.mIvClothesImg);


        holder.mTvClothesTitle.setText(info.getTitle());

        // The rent price text is parsed by string2Double and wrapped as ¥ … 米/日.
        holder.mTvClothesPrice.setText("¥" + CommonUtils.string2Double(info.getRentPrice()) + "米/日");

        holder.tag_one.setText(info.getRole());
        // The like count text is built only here, so flipping the like flag below does not change
        // the number shown.
        holder.tag_two.setText(CommonUtils.string2Int(info.getLikeCount()) + "人喜欢");

        // 0 means not liked and any other value counts as liked. Both branches set an icon, so a
        // reused row never keeps the previous item's icon.
        if (info.getIsLike() == 0) {
            holder.iv_like.setImageResource(R.mipmap.dz_icon);
        } else {
            holder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
        }
        if (info.getIsFavorite() == 0) {
            holder.iv_collection.setImageResource(R.mipmap.collection_icon);
        } else {
            holder.iv_collection.setImageResource(R.mipmap.collection_icon_ck);
        }

        // Final copy of the holder for the anonymous listeners. Each bind sets new listeners,
        // which replace the ones from the row's previous item.
        final ViewHolder finalHolder = holder;
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before the local flag is flipped, and the icon and flag
                // change whatever the server answers. When nobody is logged in, the login screen
                // opens and the local state stays as it was.
                postLikeClothes(info.getId());
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }
                if (info.getIsLike() == 0) {
                    finalHolder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
                    info.setIsLike(1);

                }else {
                    finalHolder.iv_like.setImageResource(R.mipmap.dz_icon);
                    info.setIsLike(0);

                }
            }
        });
        holder.iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入收藏
                joinFavorite(info.getId());
                // Same order as the like icon: the request or the login screen comes first, and
                // the favorite flag and icon flip only when a user is logged in.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }
                if (info.getIsFavorite() == 0) {
                    finalHolder.iv_collection.setImageResource(R.mipmap.collection_icon_ck);
                    info.setIsFavorite(1);

                }else {
                    finalHolder.iv_collection.setImageResource(R.mipmap.collection_icon);
                    info.setIsFavorite(0);

                }
            }
        });

        return convertView;
    }

    /**
     * 加入收藏
     * 取消收藏
     */
    private void joinFavorite(String clothesId){
        // The same request is used for adding and for removing a favorite. It carries UserId, Type
        // fixed to "clothes", and ObjectId. A user id of zero or less means nobody is logged in.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0){
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("UserId",userId);
            paramMap.put("Type","clothes");
            paramMap.put("ObjectId",clothesId);
            L.e("qpf","加入收藏 --- " + new Gson().toJson(paramMap));
            // The callbacks only log, so a failed request does not undo the flag and icon that the
            // click handler has already flipped.
            BaseOkGoUtils.putOkGo(paramMap, "https://www.clothes-rental.example/api/User/Favorite", new ResultListener() {
                @Override
                public void onSucceeded(Object object) {
                    L.e("qpf","加入收藏 --- 成功 --- " + object);

                }

                @Override
                public void onFailed(String msg) {
                    L.e("qpf","加入收藏 --- 失败 --- " + msg);

                }

                @Override
                public void onErr(String msg) {
                    L.e("qpf","加入收藏 --- 错误 --- " + msg);

                }
            });

        }else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }

    }


    /**
     * 点赞
     */
    private void postLikeClothes(String clothesId) {
        // Unlike joinFavorite, the keys here are "userId" and "Object", and there is no type
        // field.
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId > 0) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("userId", userId);
            paramMap.put("Object", clothesId);
            L.e("qpf", "userId --> " + userId + "       衣服id -- > " + clothesId);
            // As with favorites, the result is only logged and the local like flag stays as the
            // click set it.
            BaseOkGoUtils.putOkGo(paramMap, "https://www.clothes-rental.example/api/Like/LikeClothes", new ResultListener() {
                @Override
                public void onSucceeded(Object object) {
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
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }


    /**
     * Holds the row's child views. They are found once when the row is inflated and reused on
     * every later bind.
     */
    class ViewHolder {
        ImageView mIvClothesImg;
        TextView mTvClothesTitle;
        TextView mTvClothesPrice;
        TextView tag_one;
        TextView tag_two;
        ImageView iv_collection;
        ImageView iv_like;

    }
}
