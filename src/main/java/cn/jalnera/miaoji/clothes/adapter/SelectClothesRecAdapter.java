/*
 * Shows clothes beans as cards in a RecyclerView. Each bind picks the first picture URL and sizes
 * the image from the screen width. It then fills title, role, like count and daily price, marks
 * items with no stock, and sets the like and favorite icons from the bean's flags. Tapping the
 * like or favorite icon sends a request through BaseOkGoUtils, or opens LoginActivity when no user
 * id is stored, and flips the bean's flag in place. Taps on the card body and on the MyRadioButton
 * go to the two listener interfaces, set through the four-argument constructor or the setters.
 */
package cn.jalnera.miaoji.clothes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
 * 衣服列表 Rec Adapter
 */
public class SelectClothesRecAdapter extends RecyclerView.Adapter<SelectClothesRecAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * This is the instance the caller passed in, not a copy, so changes the caller makes to it
     * show on the next bind. A null list reads as zero items in getItemCount.
     */
    private List<SelectClothesListBean> list;
    /**
     * Called with the layout position when the card body is tapped; it stays null unless given by
     * the four-argument constructor or setOnItemListener.
     */
    private OnItemClickListener itemListener;

    /**
     * Called when the MyRadioButton in a card is tapped; this is separate from the mIvLike icon,
     * which the adapter handles itself.
     */
    private OnImgLikeClickListener imgLikeListener;

    public void setOnItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnImgLikeListener(OnImgLikeClickListener listener) {
        this.imgLikeListener = listener;
    }

    public SelectClothesRecAdapter(Context mContext, List<SelectClothesListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public SelectClothesRecAdapter(Context mContext, List<SelectClothesListBean> list, OnItemClickListener itemListener, OnImgLikeClickListener imgLikeListener) {
        this.mContext = mContext;
        this.list = list;
        this.itemListener = itemListener;
        this.imgLikeListener = imgLikeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnImgLikeClickListener {
        void onImgLikeClick(View view, int position);
    }

    /**
     * Appends without notifying the RecyclerView, so the caller has to call a notify method
     * afterwards for the new rows to appear.
     */
    public void loadMoreList(List<SelectClothesListBean> list) {
        this.list.addAll(list);
    }

    /**
     * Clears and then copies, keeping the same list object, so passing the adapter's own list
     * leaves it empty. Like loadMoreList, it does not notify the RecyclerView.
     */
    public void refreshList(List<SelectClothesListBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    /**
     * Inflating without a parent means the layout_ attributes on the item's root view are not
     * turned into layout params, so the LayoutManager's defaults apply to the root.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 用 null 代替 parent
        View view = LayoutInflater.from(mContext).inflate(R.layout.f_clothes_rec_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SelectClothesListBean info = list.get(position);
        String imgUrlStr = list.get(position).getNewPicture();

        // Only the text before the first ';' is used, so "a.jpg;b.jpg" becomes "a.jpg"; a value
        // with no ';', or a null, is passed on as is.
        if (imgUrlStr != null) {
            if (imgUrlStr.contains(";")) {
                imgUrlStr = imgUrlStr.substring(0, imgUrlStr.indexOf(";"));
            }
        }

        ViewGroup.LayoutParams params = holder.item_img.getLayoutParams();
        // Image width is half of the screen width less 32dp, and height is 1.25 times that width.
        // At 1080px wide and 3px per dp, (1080 - 96) / 2 = 492 and 492 * 1.25 = 615.
        params.width = (int) ((MyApplication.windowwidth - TransitionUtils.dp2px(mContext, 32)) / 2);
        params.height = (int) (params.width * 1.25);
        holder.item_img.setLayoutParams(params);

        // Loads the image at the computed size, with default_image shown both while loading and on
        // error.
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext, imgUrlStr, R.mipmap.default_image,
                R.mipmap.default_image, params.width, params.height, holder.item_img);
        holder.item_title.setText(list.get(position).getTitle());
        holder.tag_one.setText(list.get(position).getRole());
        // Like count and rent price pass through CommonUtils converters before the suffix is
        // added.
        holder.tag_two.setText(CommonUtils.string2Int(list.get(position).getLikeCount()) + "人喜欢");
        holder.item_price.setText(CommonUtils.string2Double(list.get(position).getRentPrice()) + "米/日");

        // The status label shows when the available number is zero or below, and is hidden
        // otherwise.
        if (CommonUtils.string2Int(info.getAvailableNumber()) <= 0) {
            holder.tv_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }

        // A flag of 0 means not set and any other value shows the checked icon; the click handlers
        // below write back only 0 or 1.
        if (info.getIsLike() == 0) {
            holder.mIvLike.setImageResource(R.mipmap.dz_icon);
        } else {
            holder.mIvLike.setImageResource(R.mipmap.dz_icon_ck);
        }
        if (info.getIsFavorite() == 0) {
            holder.mIvCollect.setImageResource(R.mipmap.collection_icon);
        } else {
            holder.mIvCollect.setImageResource(R.mipmap.collection_icon_ck);
        }
        // The icon and flag flip at once, before the server replies, and a failed request is only
        // logged. A user who is not logged in is sent to the login screen and sees no flip.
        holder.mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // info is the same object held in the list, so the flag changed here is what the
                // next bind of this row reads.
                postLikeClothes(info.getId());
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }
                if (info.getIsLike() == 0) {
                    holder.mIvLike.setImageResource(R.mipmap.dz_icon_ck);
                    info.setIsLike(1);
                } else {
                    holder.mIvLike.setImageResource(R.mipmap.dz_icon);
                    info.setIsLike(0);
                }
            }
        });

        holder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the like icon: joinFavorite either starts the request or opens
                // LoginActivity, and the icon flips only when a user id is stored.
                joinFavorite(info.getId());
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    return;
                }

                if (info.getIsFavorite() == 0) {
                    holder.mIvCollect.setImageResource(R.mipmap.collection_icon_ck);
                    info.setIsFavorite(1);
                } else {
                    holder.mIvCollect.setImageResource(R.mipmap.collection_icon);
                    info.setIsFavorite(0);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card's views and registers itself on only the card body and the MyRadioButton,
     * routing their taps to the adapter's listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout item_clothes_ll_main;
        public ImageView item_img;
        public TextView item_title;
        public TextView tag_one;
        public TextView tag_two;
        public TextView item_price;
        public MyRadioButton item_img_like;

        public TextView tv_status;
        public ImageView mIvCollect;//收藏
        public ImageView mIvLike;//点赞

        public MyViewHolder(View view) {
            super(view);
            item_clothes_ll_main = view.findViewById(R.id.item_clothes_ll_main);
            item_img = view.findViewById(R.id.item_clothes_img);
            item_title = view.findViewById(R.id.item_clothes_title);
            tag_one = view.findViewById(R.id.item_clothes_tag_one);
            tag_two = view.findViewById(R.id.item_clothes_tag_two);
            item_price = view.findViewById(R.id.item_clothes_price);
            item_img_like = view.findViewById(R.id.item_clothes_like);

            tv_status = (TextView) view.findViewById(R.id.tv_status);
            mIvCollect = (ImageView) view.findViewById(R.id.iv_collect);
            mIvLike = (ImageView) view.findViewById(R.id.iv_like);

            item_img_like.setOnClickListener(this);
            item_clothes_ll_main.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id and passes getLayoutPosition, which is the row's position at
            // tap time rather than the one it was bound with.
            switch (view.getId()) {
                case R.id.item_clothes_like:
                    imgLikeListener.onImgLikeClick(view, getLayoutPosition());
                    break;
                case R.id.item_clothes_ll_main:
                    itemListener.onItemClick(view, getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加入收藏
     */
    private void joinFavorite(String objectId) {
        // Reads the stored user id; a value of zero or below sends the user to LoginActivity and
        // no request is made.
        int userId = FileIOUtils.getInstance().getUserId();

        if (userId <= 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // Keys go out exactly as written: capitalized here, but a lower-case userId in
        // postLikeClothes. Type is always "clothes".
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("Type", "clothes");
        map.put("ObjectId", objectId);
        L.e("qpf", "加入收藏 --- " + new Gson().toJson(map));
        BaseOkGoUtils.putOkGo(map, "https://api.shop.example/api/User/Favorite", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "加入收藏 --- 成功 --- " + data);
            }

            @Override
            public void onFailed(String error) {
                L.e("qpf", "加入收藏 --- 失败 --- " + error);
            }

            @Override
            public void onErr(String error) {
                L.e("qpf", "加入收藏 --- 错误 --- " + error);
            }
        });
    }

    /**
     * 喜欢
     */
    private void postLikeClothes(String clothesId) {
        int userId = FileIOUtils.getInstance().getUserId();
        if (userId <= 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        // Sends the user id under "userId" and the clothes id under "Object".
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("Object", clothesId);
        L.e("qpf", "userId --> " + userId + "       衣服id -- > " + clothesId);

        BaseOkGoUtils.putOkGo(map, "https://api.shop.example/api/Like/LikeClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "喜欢 成功=");
            }

            @Override
            public void onFailed(String error) {
                L.e("qpf", "喜欢 失败=" + error);
            }

            @Override
            public void onErr(String error) {
                L.e("qpf", "喜欢 错误=" + error);
            }
        });
    }

}
