/*
 * Binds clothing listings that are either for rent or for sale to rows of item_rent_clothes_jishi.
 * For each item, getView picks a badge label, background and text colour from the rent type. It
 * then fills in the title, poster name, avatar, description, view count, price, time and place,
 * and shows up to three listing images. It also wires the chat area to ChatUtil with the item's
 * UUID. Rows are recycled through a holder kept in the view tag, so every branch sets all the
 * texts, styles and visibilities it touches.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.jishi.been.ClothesMarkent;

import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

import java.util.List;

public class ClothesMarketAdapter extends MyBaseAdapter<ClothesMarkent> {
    private FriendshipManagerPresenter presenter;

    public ClothesMarketAdapter(Context context, List<ClothesMarkent> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClothesMarketAdapter.ViewHolder holder;
        // The layout is inflated and its sixteen child views are looked up only when no recycled
        // row is offered; on reuse the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ClothesMarketAdapter.ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_rent_clothes_jishi, null);
            holder.mTvShowName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.mTvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mTvCity = (TextView) convertView.findViewById(R.id.tv_city);
            holder.mIvUserImage = (ImageView) convertView.findViewById(R.id.f_home_show_pic_user_icon);
            holder.mIvImage1 = (ImageView) convertView.findViewById(R.id.iv_image1);
            holder.mIvImage2 = (ImageView) convertView.findViewById(R.id.iv_image2);
            holder.mIvImage3 = (ImageView) convertView.findViewById(R.id.iv_image3);
            holder.mTvRentType = (TextView) convertView.findViewById(R.id.tv_rent_type);
            holder.mLlGoChat = (LinearLayout) convertView.findViewById(R.id.ll_go_chat);
            holder.mLlImage1 = (LinearLayout) convertView.findViewById(R.id.ll_image1);
            holder.mLlImage2 = (LinearLayout) convertView.findViewById(R.id.ll_image2);
            holder.mLlImage3 = (LinearLayout) convertView.findViewById(R.id.ll_image3);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mTvSeeNum = (TextView) convertView.findViewById(R.id.tv_see_num);
            convertView.setTag(holder);
        } else {
            holder = (ClothesMarketAdapter.ViewHolder) convertView.getTag();
        }

        // Declared final so the chat click listener below can capture the item for this position.
        final ClothesMarkent info = this.data.get(position);
        // Only the exact string "rent" gets the rent badge; any other value, including null, falls
        // to the sale branch, because the constant is the receiver of equals.
        if ("rent".equals(info.getRentType())) {
            holder.mTvRentType.setText("出租");
            holder.mTvPrice.setText(info.getPriceDesc());
            // Each branch sets the badge text, background and colour, so a recycled row never
            // keeps the other type's styling.
            holder.mTvRentType.setBackgroundResource(R.drawable.shape_attention_main_color);
            holder.mTvRentType.setTextColor(this.mContext.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            holder.mTvRentType.setText("出售");
            holder.mTvPrice.setText(info.getPriceDesc());
            holder.mTvRentType.setBackgroundResource(R.drawable.shape_attention_red_color);
            holder.mTvRentType.setTextColor(this.mContext.getResources().getColor(R.color.text_red));
        }

        // The count is placed between fixed labels; for example, a view count of 12 is displayed
        // as 浏览：12次.
        holder.mTvSeeNum.setText("浏览：" + info.getViewCount() + "次");
        holder.mTvShowName.setText(info.getTitle());
        holder.mTvUserName.setText(info.getNickName());
        GlideUtils.showPicPlaceholderAndError(this.mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        holder.mTvContent.setText(info.getDescription());
        // This province-plus-city text is replaced further down by the place description, so the
        // later value is what the row ends up showing.
        holder.mTvCity.setText(info.getProvice() + info.getCity());
        // With three or more images only the first three are shown; with one or two, only the first; with none, none.
        if (info.getQiNius().size() >= 3) {
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((ClothesMarkent.QiNiusBean) info.getQiNius().get(0)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage1);
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((ClothesMarkent.QiNiusBean) info.getQiNius().get(1)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage2);
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((ClothesMarkent.QiNiusBean) info.getQiNius().get(2)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage3);
            // Each branch sets the visibility of all three image containers, because a recycled
            // row may still have them shown or hidden from a previous item.
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.VISIBLE);
            holder.mLlImage3.setVisibility(View.VISIBLE);
        } else if (!info.getQiNius().isEmpty()) {
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((ClothesMarkent.QiNiusBean) info.getQiNius().get(0)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage1);
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        } else {
            holder.mLlImage1.setVisibility(View.GONE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row passes the UUID of its current
        // item to ChatUtil.goChatActivityForC2C rather than that of an earlier item.
        holder.mLlGoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil.goChatActivityForC2C(mContext, info.getUUID());
            }
        });
        holder.mTvTime.setText(info.getCreateDateTimeDesc());
        // Overwrites the province and city text set above.
        holder.mTvCity.setText(info.getPlaceDesc());
        return convertView;
    }

    /**
     * Holds the eight text views, four image views and four containers of one row, cached in the
     * view tag.
     */
    class ViewHolder {
        TextView mTvShowName;
        TextView mTvUserName;
        TextView mTvContent;
        TextView mTvRentType;
        TextView mTvCity;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvSeeNum;
        ImageView mIvImage1;
        ImageView mIvImage2;
        ImageView mIvImage3;
        ImageView mIvUserImage;
        LinearLayout mLlGoChat;
        LinearLayout mLlImage1;
        LinearLayout mLlImage2;
        LinearLayout mLlImage3;

        ViewHolder() {
        }
    }
}
