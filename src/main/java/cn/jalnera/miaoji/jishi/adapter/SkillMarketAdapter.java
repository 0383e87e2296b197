/*
 * Binds skill listing rows from SkillMarkent items. Each row shows the nickname in two text views,
 * the avatar, description, location, view count, title, price, up to three pictures, and a row of
 * tags built from the skill names. Tags are rebuilt by setUserTags on every bind, and picture
 * slots are shown or hidden according to how many QiNius entries the item has. The chat area opens
 * a one-to-one chat with the item's UUID through ChatUtil.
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
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.jishi.been.SkillMarkent;

import java.util.List;

public class SkillMarketAdapter extends MyBaseAdapter<SkillMarkent> {

    public SkillMarketAdapter(Context context, List<SkillMarkent> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Every child lookup is done once for a new row and cached in the holder on the view's
        // tag.
        if(convertView==null){
            holder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_skill_jishi,null);
            holder.mTvShowName=view.findViewById(R.id.tv_shop_name);
            holder. mTvUserName=view.findViewById(R.id.tv_user_name);
            holder. mTvContent=view.findViewById(R.id.tv_content);
            holder. mTvCityAndTime=view.findViewById(R.id.tv_city);
            holder. mIvUserImage=view.findViewById(R.id.f_home_show_pic_user_icon);
            holder. mIvImage1 =(ImageView) view.findViewById(R.id.iv_image1);
            holder.mIvImage2 =(ImageView) view.findViewById(R.id.iv_image2);
            holder.mIvImage3 =(ImageView) view.findViewById(R.id.iv_image3);
            holder.mTvRentType =(TextView) view.findViewById(R.id.tv_rent_type);
            holder.mTvSeeNum =(TextView) view.findViewById(R.id.tv_see_num);
            holder.mTvTitle =(TextView) view.findViewById(R.id.title);
            holder.mTvPrice =(TextView) view.findViewById(R.id.tv_price);
            holder.mLlGoChat =(LinearLayout)view.findViewById(R.id.ll_go_chat);
            holder.mLlTags=view.findViewById(R.id.ll_tags);
            holder.mLlImage1=view.findViewById(R.id.ll_image1);
            holder.mLlImage2=view.findViewById(R.id.ll_image2);
            holder.mLlImage3=view.findViewById(R.id.ll_image3);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
            view=convertView;
        }
        // Final so the chat listener can capture it. The listener is replaced on every bind, so a
        // recycled row chats with its current item.
        final SkillMarkent info=data.get(position);

        // Skill names are separated by ';'. For example, "a;;b" splits into a, an empty string and
        // b; setUserTags drops the empty one and shows two tags.
        setUserTags(holder.mLlTags,info.getSkillName().split(";"));
        holder.mTvShowName.setText(info.getNickName());
        holder.mTvUserName.setText(info.getNickName());
        GlideUtils.showPicPlaceholderAndError(mContext,info.getAvatar(),R.mipmap.pic_system,R.mipmap.pic_system,holder.mIvUserImage);
        holder.mTvContent.setText(info.getDescription());
        // Province and city are joined with no separator, so "X" and "Y" show as "XY".
        holder.mTvCityAndTime.setText(info.getProvice()+info.getCity());
        holder.mTvSeeNum.setText("浏览："+info.getViewCount()+"次");

        holder.mTvTitle.setText(info.getTitle());

        holder.mTvPrice.setText(info.getPriceDesc());
        // Three or more pictures fill all three slots with the first three paths; any further
        // pictures are not shown.
        if (info.getQiNius().size() >= 3) {
            GlideUtils.showPicPlaceholderAndError(mContext,info.getQiNius().get(0).getPath(),R.mipmap.default_image,R.mipmap.default_image,holder.mIvImage1);
            GlideUtils.showPicPlaceholderAndError(mContext,info.getQiNius().get(1).getPath(),R.mipmap.default_image,R.mipmap.default_image,holder.mIvImage2);
            GlideUtils.showPicPlaceholderAndError(mContext,info.getQiNius().get(2).getPath(),R.mipmap.default_image,R.mipmap.default_image,holder.mIvImage3);
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.VISIBLE);
            holder.mLlImage3.setVisibility(View.VISIBLE);
        } else if (!info.getQiNius().isEmpty()) {
            GlideUtils.showPicPlaceholderAndError(mContext,info.getQiNius().get(0).getPath(),R.mipmap.default_image,R.mipmap.default_image,holder.mIvImage1);
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        } else {
            holder.mLlImage1.setVisibility(View.GONE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        }

        holder.mLlGoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ChatUtil.goChatActivityForC2C(mContext,info.getUUID());
            }
        });

        return view;
    }

    /**
     * Cached children of item_skill_jishi. mTvCityAndTime holds the province and city text set in
     * getView.
     */
    class ViewHolder {
        ImageView mIvUserImage;
        TextView mTvShowName;
        TextView mTvUserName;
        TextView mTvContent;
        TextView mTvCityAndTime;
        ImageView mIvImage1;
        ImageView mIvImage2;
        ImageView mIvImage3;
        TextView mTvRentType;
        TextView mTvSeeNum;
        TextView mTvTitle;
        TextView mTvPrice;
        LinearLayout mLlGoChat;
        LinearLayout mLlTags;
        LinearLayout mLlImage1;
        LinearLayout mLlImage2;
        LinearLayout mLlImage3;
    }

    /**
     * Clears the container first, because a recycled row still holds the previous item's tags and
     * new ones would pile up behind them. Each non-blank string becomes a TextView with a 5dp
     * right margin and 5dp horizontal and 2dp vertical padding, converted by
     * TransitionUtils.dp2px, on the show_pic_tag background.
     */
    public void setUserTags(LinearLayout llTags, String[] strings) {
        llTags.removeAllViews();
        for (int j = 0; j < strings.length; j++) {
            // trim makes whitespace-only entries count as blank, but the text set on the tag is
            // the untrimmed string.
            if (!strings[j].toString().trim().equals("")) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = TransitionUtils.dp2px(mContext, 5);
                textView.setPadding(TransitionUtils.dp2px(mContext, 5), TransitionUtils.dp2px(mContext, 2), TransitionUtils.dp2px(mContext, 5), TransitionUtils.dp2px(mContext, 2));
                textView.setLayoutParams(params);
                // setTextSize with a single float uses scaled pixels, so this is 12sp.
                textView.setTextSize(12);
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.show_pic_tag));
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
                textView.setText(strings[j]);
                llTags.addView(textView);
            }

        }
    }
}
