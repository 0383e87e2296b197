/*
 * Binds each row of a market feed list to one post, choosing which parts of a shared row layout to
 * show by the post's type: day-common, clothes, skill, question or picture-show posts. getView
 * inflates the row once, caches its views in a ViewHolder, and on every bind resets some views,
 * fills the branch for the type, then applies the like state, image strip and click handlers
 * common to all types. Like, follow, chat and share taps go from the row's listeners to postLike,
 * postAttention or helper utilities. Like and follow change the bound MarketBeen as well as the
 * row, so the same state comes back when that row is rebound.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.ChatUtil;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.jishi.been.MarketBeen;

import java.util.HashMap;
import java.util.List;

/**
 * 集市列表数据
 */
public class MarketAdapter extends MyBaseAdapter<MarketBeen> {
    /**
     * Kept as an Activity, not only as the base class's context, because the share listeners pass
     * it to ShareUtil.openShare.
     */
    Activity activity;

    /**
     * The same object is stored twice: the base class keeps it as the context used for inflating
     * and resources, and this class keeps it as an Activity for sharing.
     */
    public MarketAdapter(Activity context, List<MarketBeen> data) {
        super(context, data);
        this.activity = context;
    }

    /**
     * Rows are recycled, so every bind has to set each view's visibility, text and listeners
     * again. A value left from the previous post would otherwise show in this row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is looked up through the view tag, so findViewById runs only when a row is
        // first inflated, not on each scroll.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_market, null);
            holder.mLlSkillOrClothes = (LinearLayout) convertView.findViewById(R.id.ll_skill_or_clothes);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mLlShowPic = (LinearLayout) convertView.findViewById(R.id.ll_show_pic);
            holder.mIvUserImage = (RoundImageView) convertView.findViewById(R.id.iv_user_image);
            holder.tv_rent_type = (TextView) convertView.findViewById(R.id.tv_rent_type);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
            holder.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
            holder.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
            holder.tv_see_num = (TextView) convertView.findViewById(R.id.tv_see_num);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.ll_image1 = (LinearLayout) convertView.findViewById(R.id.ll_image1);
            holder.ll_image2 = (LinearLayout) convertView.findViewById(R.id.ll_image2);
            holder.ll_image3 = (LinearLayout) convertView.findViewById(R.id.ll_image3);
            holder.ll_add_q = (LinearLayout) convertView.findViewById(R.id.ll_add_q);
            holder.ll_go_chat = (LinearLayout) convertView.findViewById(R.id.ll_go_chat);
            holder.ll_tags = (LinearLayout) convertView.findViewById(R.id.ll_tags);
            holder.f_home_show_pic_user_icon = (RoundImageView) convertView.findViewById(R.id.f_home_show_pic_user_icon);
            holder.f_home_show_pic_user_name = (TextView) convertView.findViewById(R.id.f_home_show_pic_user_name);
            holder.tv_cn = (TextView) convertView.findViewById(R.id.tv_cn);
            holder.iv_content_one = (ImageView) convertView.findViewById(R.id.iv_content_one);
            holder.iv_content_image1 = (ImageView) convertView.findViewById(R.id.iv_content_image1);
            holder.iv_content_image2 = (ImageView) convertView.findViewById(R.id.iv_content_image2);
            holder.iv_content_image3 = (ImageView) convertView.findViewById(R.id.iv_content_image3);
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.tv_cos = (TextView) convertView.findViewById(R.id.tv_cos);
            holder.tv_image_num = (TextView) convertView.findViewById(R.id.tv_image_num);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.ll_content_image3 = (LinearLayout) convertView.findViewById(R.id.ll_content_image3);
            holder.tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);
            holder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.ll_show_pic_bottom = (LinearLayout) convertView.findViewById(R.id.ll_show_pic_bottom);
            // Storing the holder as the tag is what the else branch below depends on to get the
            // cached views back from a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the type-specific header views before branching. Each branch then turns on only
        // what its type needs, and a type that matches no branch leaves these views hidden.
        holder.mLlShowPic.setVisibility(View.GONE);
        holder.mLlSkillOrClothes.setVisibility(View.GONE);
        holder.mIvUserImage.setVisibility(View.GONE);
        holder.tv_rent_type.setVisibility(View.GONE);
        holder.mTvTitle.setVisibility(View.GONE);
        holder.tv_time.setVisibility(View.GONE);
        holder.tv_price.setVisibility(View.GONE);
        holder.tv_user_name.setVisibility(View.GONE);
        holder.ll_tags.setVisibility(View.GONE);

        // The final copy is needed because the click listeners below capture this post and change
        // it when liked or followed.
        final MarketBeen info = data.get(position);
        String type = info.getType();
        // Type strings are compared with the literal first, so a null type falls through every
        // branch without throwing and shows only the common like and image parts.
        if ("daycommon".equals(type)) {
            holder.mLlSkillOrClothes.setVisibility(View.VISIBLE);
            holder.mLlShowPic.setVisibility(View.GONE);
            // The header text set here is replaced by the poster's nickname a few lines down, so
            // the row header shows the nickname.
            holder.mTvTitle.setText("日常");
            holder.ll_show_pic_bottom.setVisibility(View.VISIBLE);
            holder.ll_go_chat.setVisibility(View.GONE);
            holder.ll_add_q.setVisibility(View.GONE);
            holder.tv_content.setText(info.getTitle());
            GlideUtils.showPicPlaceholderAndError(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
            holder.mTvTitle.setText(info.getNickName());
            holder.tv_time.setText(info.getCreateDateTimeDesc());
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mIvUserImage.setVisibility(View.VISIBLE);
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_see_num.setVisibility(View.VISIBLE);
            holder.tv_city.setVisibility(View.GONE);
            holder.tv_rent_type.setVisibility(View.VISIBLE);
            holder.tv_rent_type.setText("日常");
            holder.tv_rent_type.setBackgroundResource(R.drawable.shape_attention_main_color);
            holder.tv_rent_type.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            // The view count is put in a fixed template, so a count of 15 shows as "浏览：15次".
            holder.tv_see_num.setText("浏览：" + info.getViewCount() + "次");

            // Sharing a day-common post builds the link from the post's code, not its id, and
            // passes the title with a blank description and no image.
            holder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = "https://www.app.example/wap" + "/share" + "/DayCommon.html?code=" + info.getCode();
                    ShareUtil.openShare(activity, uri, info.getTitle(), "  ", null);
                }
            });

        } else if ("clothes".equals(type)) {
            holder.mTvTitle.setText("衣服");
            holder.mLlSkillOrClothes.setVisibility(View.VISIBLE);
            holder.mLlShowPic.setVisibility(View.GONE);
            holder.ll_show_pic_bottom.setVisibility(View.GONE);
            holder.ll_go_chat.setVisibility(View.VISIBLE);
            holder.ll_add_q.setVisibility(View.GONE);
            holder.mIvUserImage.setVisibility(View.VISIBLE);
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_rent_type.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_see_num.setVisibility(View.VISIBLE);
            holder.tv_city.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(info.getTitle());
            // Province and city are joined with no separator, so the city label reads as one
            // string.
            holder.tv_city.setText(info.getProvice() + info.getCity());
            holder.tv_see_num.setText("浏览：" + info.getViewCount() + "次");
            GlideUtils.showPicPlaceholderAndError(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
            // Only the exact value "rent" gets the rent label and the main-color style. Any other
            // value, including null, is shown as a sale with the red style.
            if ("rent".equals(info.getRentType())) {
                holder.tv_rent_type.setText("出租");
                holder.tv_price.setText(info.getPriceDesc());
                holder.tv_rent_type.setBackgroundResource(R.drawable.shape_attention_main_color);
                holder.tv_rent_type.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.tv_rent_type.setText("出售");
                holder.tv_price.setText(info.getPriceDesc());
                holder.tv_rent_type.setBackgroundResource(R.drawable.shape_attention_red_color);
                holder.tv_rent_type.setTextColor(mContext.getResources().getColor(R.color.text_red));
            }
            holder.tv_time.setText(info.getCreateDateTimeDesc());
            holder.tv_user_name.setVisibility(View.GONE);
            holder.tv_content.setText(info.getTitle());
        } else if ("skill".equals(type)) {
            holder.mTvTitle.setText("技能");
            holder.ll_show_pic_bottom.setVisibility(View.GONE);
            holder.ll_go_chat.setVisibility(View.VISIBLE);
            holder.ll_add_q.setVisibility(View.GONE);
            holder.mLlSkillOrClothes.setVisibility(View.VISIBLE);
            holder.mLlShowPic.setVisibility(View.GONE);
            holder.mIvUserImage.setVisibility(View.VISIBLE);
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.tv_user_name.setVisibility(View.VISIBLE);
            holder.tv_rent_type.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_see_num.setVisibility(View.VISIBLE);
            holder.tv_city.setVisibility(View.VISIBLE);
            holder.ll_tags.setVisibility(View.VISIBLE);
            // The skill names come as one semicolon-separated string and each becomes a tag chip.
            // The tag area is cleared when there are none, so chips from a recycled row do not
            // stay.
            if (CommonUtils.strNNCheck(info.getSkillName()))
                setUserTags(holder.ll_tags, info.getSkillName().split(";"));
            else
                holder.ll_tags.removeAllViews();
            holder.tv_city.setText(info.getProvice() + info.getCity());
            holder.tv_see_num.setText("浏览：" + info.getViewCount() + "次");
            holder.tv_content.setText(info.getDescription());
            GlideUtils.showPicPlaceholderAndError(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
            holder.mTvTitle.setText(info.getTitle());
            holder.tv_user_name.setText(info.getNickName());
            holder.tv_price.setText(info.getPriceDesc());
            // These two views are turned on above and hidden again here, so skill rows end up with
            // no time or rent label.
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_rent_type.setVisibility(View.GONE);

        } else if ("question".equals(type)) {
            // This header text is replaced by the nickname below, like the day-common branch. The
            // question row differs by showing the add-question area instead of the chat area.
            holder.mTvTitle.setText("问答");
            holder.mLlSkillOrClothes.setVisibility(View.VISIBLE);
            holder.mLlShowPic.setVisibility(View.GONE);
            holder.ll_show_pic_bottom.setVisibility(View.GONE);
            holder.ll_go_chat.setVisibility(View.GONE);
            holder.ll_add_q.setVisibility(View.VISIBLE);
            holder.tv_content.setText(info.getTitle());
            GlideUtils.showPicPlaceholderAndError(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
            holder.mTvTitle.setText(info.getNickName());
            holder.tv_time.setText(info.getCreateDateTimeDesc());
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.mIvUserImage.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_see_num.setVisibility(View.VISIBLE);
            holder.tv_city.setVisibility(View.GONE);
            holder.tv_rent_type.setVisibility(View.VISIBLE);
            holder.tv_rent_type.setText("问答");
            holder.tv_rent_type.setBackgroundResource(R.drawable.shape_attention_main_color);
            holder.tv_rent_type.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_see_num.setText("浏览：" + info.getViewCount() + "次");
        } else if ("picshow".equals(type)) { //美图秀
            holder.mLlShowPic.setVisibility(View.VISIBLE);
            holder.mLlSkillOrClothes.setVisibility(View.GONE);
            holder.ll_show_pic_bottom.setVisibility(View.VISIBLE);
            holder.ll_go_chat.setVisibility(View.GONE);
            holder.ll_add_q.setVisibility(View.GONE);
            // The avatar is loaded at the screen width by a height of 45dp, converted to pixels
            // for this context.
            GlideUtils.showPicPlaceholderAndErrorAndSize(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, MyApplication.windowwidth, TransitionUtils.dp2px(mContext, 45), holder.f_home_show_pic_user_icon);
            holder.f_home_show_pic_user_name.setText(info.getUserNickName());
            holder.tv_cn.setText("CN:" + info.getNickName());
            // With three or more images the first three go into the grid, and the badge shows the
            // total count, so 7 images show "+7". With fewer than three, only the first image is
            // shown in the single large view, so this branch reads index 0 of a non-empty list.
            if (info.getQiNius().size() >= 3) {
                GlideUtils.showPic(mContext, info.getQiNius().get(0).getPath(), holder.iv_content_image1);
                GlideUtils.showPic(mContext, info.getQiNius().get(1).getPath(), holder.iv_content_image2);
                GlideUtils.showPic(mContext, info.getQiNius().get(2).getPath(), holder.iv_content_image3);
                holder.iv_content_one.setVisibility(View.GONE);
                holder.ll_content_image3.setVisibility(View.VISIBLE);
                holder.tv_image_num.setText("+" + info.getQiNius().size());
                holder.tv_image_num.setVisibility(View.VISIBLE);
            } else {
                holder.tv_image_num.setVisibility(View.GONE);
                holder.iv_content_one.setVisibility(View.VISIBLE);
                holder.ll_content_image3.setVisibility(View.GONE);
                if (info.getQiNius().size() > 0)
                    GlideUtils.showPic(mContext, info.getQiNius().get(0).getPath(), holder.iv_content_one);
            }
            // Stored tags are semicolon-separated and shown space-separated, so "cos;lolita" shows
            // as "cos lolita".
            String tag = info.getTag().replace(";", " ");
            holder.tv_label.setText(tag);
            holder.tv_cos.setText(info.getRole());
            // A picture-show post is shared by its id, with its first image as the share picture.
            holder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = "https://www.app.example" + "/coser" + "/DetailPic/" + info.getId();
                    ShareUtil.openShare(activity, uri, "美图 " + info.getNickName(),
                            "各位小姐姐小哥哥快来看呀，好喜欢这套美图！", info.getQiNius().get(0).getPath());
                }
            });
            // An isWatch of 0 means the viewer does not follow the poster. Any other value is
            // shown as already followed.
            if (info.getIsWatch() == 0) {
                holder.tv_attention.setText("关注");
                holder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                holder.tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg));
            } else {
                holder.tv_attention.setText("已关注");
                holder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.gray1));
                holder.tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg_ck));
            }

            // The holder is copied to a final local so the anonymous listener can capture it.
            final ViewHolder finalHolder1 = holder;
            holder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postAttention(info, finalHolder1.tv_attention);
                }
            });

            // The follow button's visibility is set here only for a logged-in viewer, where a user
            // id above 0 means logged in. It is hidden on the viewer's own posts.
            if (FileIOUtils.getInstance().getUserId() > 0) {
                //如果自己发布的美图则 不显示 关注
                if (FileIOUtils.getInstance().getUserId() == info.getUserId()) {
                    holder.tv_attention.setVisibility(View.GONE);
                } else {
                    holder.tv_attention.setVisibility(View.VISIBLE);
                }
            }
        }
        // A final copy of the holder lets the like listener update this row after the tap.
        final ViewHolder finalHolder = holder;

        // Like state and count are read as strings and turned into ints, so a missing or
        // non-numeric value goes through CommonUtils.string2Int the same way as a real number.
        final int isLike = CommonUtils.string2Int(info.getIsLike());
        final int likeCount = CommonUtils.string2Int(info.getLikeCount());
        // A liked row is drawn highlighted and its like area disabled. Each viewer can like a post
        // only once from this list, and a recycled row gets enabled again for an unliked post.
        if (isLike == 1) {
            holder.ll_like.setEnabled(false);
            holder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
            holder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
        } else {
            holder.ll_like.setEnabled(true);
            holder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.common_textcolor_black));
            holder.iv_like.setImageResource(R.mipmap.dz_icon);
        }

        // A count of 0 shows the word "赞" in place of a number. For example, a count of 12 shows
        // as "12".
        if (CommonUtils.string2Int(likeCount) == 0) {
            holder.tv_like_num.setText("赞");
        } else {
            holder.tv_like_num.setText("" + CommonUtils.string2Int(likeCount));
        }
        // The bottom image strip shows three thumbnails when a post has at least three images,
        // only the first when it has one or two, and none when the list is empty. Each thumbnail
        // uses the default image while loading and on error.
        if (info.getQiNius().size() >= 3) {
            GlideUtils.showPicPlaceholderAndError(mContext, info.getQiNius().get(0).getPath(), R.mipmap.default_image,
                    R.mipmap.default_image, holder.iv_image1);
            GlideUtils.showPicPlaceholderAndError(mContext, info.getQiNius().get(1).getPath(), R.mipmap.default_image,
                    R.mipmap.default_image, holder.iv_image2);
            GlideUtils.showPicPlaceholderAndError(mContext, info.getQiNius().get(2).getPath(), R.mipmap.default_image,
                    R.mipmap.default_image, holder.iv_image3);
            holder.ll_image1.setVisibility(View.VISIBLE);
            holder.ll_image2.setVisibility(View.VISIBLE);
            holder.ll_image3.setVisibility(View.VISIBLE);
        } else if (info.getQiNius().size() < 3 && info.getQiNius().size() > 0) {
            GlideUtils.showPicPlaceholderAndError(mContext, info.getQiNius().get(0).getPath(), R.mipmap.default_image,
                    R.mipmap.default_image, holder.iv_image1);
            holder.ll_image1.setVisibility(View.VISIBLE);
            holder.ll_image2.setVisibility(View.GONE);
            holder.ll_image3.setVisibility(View.GONE);
        } else {
            holder.ll_image1.setVisibility(View.GONE);
            holder.ll_image2.setVisibility(View.GONE);
            holder.ll_image3.setVisibility(View.GONE);
        }


        // Opens a one-to-one chat with the poster's UUID. The listener is set on every row, but
        // the area can only be seen on clothes and skill rows.
        holder.ll_go_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil.goChatActivityForC2C(mContext, info.getUUID());
            }
        });

        // Picture-show posts are liked by id and all other types by code. postLike sends a guest
        // to the login screen and returns early, so the user-id check below then skips the update
        // on screen.
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("picshow")) {
                    postLike(info.getId(), type);
                } else {
                    postLike(info.getCode(), type);
                }
                if (FileIOUtils.getInstance().getUserId() <= 0) return;
                // The like is recorded on the post and the row before the server answers, and the
                // request's outcome only reaches the logs. Disabling the like area stops a second
                // tap from sending again.
                info.setIsLike(1);
                info.setLikeCount(info.getLikeCount() + 1);
                finalHolder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
                finalHolder.tv_like_num.setText("" + CommonUtils.string2Int(info.getLikeCount()));
                finalHolder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
                finalHolder.ll_like.setEnabled(false);
            }
        });
        return convertView;
    }

    /**
     * Rebuilds the tag chips from scratch, skipping blank entries. For example, "A;;B" split on
     * ";" gives "A", "" and "B", which makes two chips. Each chip has 12sp text, a 5dp right
     * margin and 5dp by 2dp padding.
     */
    public void setUserTags(LinearLayout tv, String[] tags) {
        tv.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].toString().trim().equals("")) continue;
            TextView tv2 = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = TransitionUtils.dp2px(mContext, 5);
            tv2.setPadding(TransitionUtils.dp2px(mContext, 5), TransitionUtils.dp2px(mContext, 2), TransitionUtils.dp2px(mContext, 5), TransitionUtils.dp2px(mContext, 2));
            tv2.setLayoutParams(layoutParams);
            tv2.setTextSize(12);
            tv2.setBackground(mContext.getResources().getDrawable(R.drawable.show_pic_tag));
            tv2.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            tv2.setText(tags[i]);
            tv.addView(tv2);
        }
    }

    /**
     * 喜欢
     */
    private void postLike(String userId, String type) {
        // A user id of 0 or less means no one is logged in, so the login screen is opened and
        // nothing is sent.
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        HashMap map = new HashMap<>();
        map.put("userId", FileIOUtils.getInstance().getUserId() + "");
        // The first argument is the post's id or code, sent as the liked "Object".
        map.put("Object", userId);
        String url;
        // Only the "daycommon" type uses the day-common like endpoint. Every other type,
        // picture-show included, is sent to the picture-show like endpoint.
        if ("daycommon".equals(type))
            url = "https://www.app.example/api/Like/LikeDayCommon";
        else
            url = "https://www.app.example/api/Like/LikePicShow";

        // Each callback only logs, so a failed like leaves the change already made on screen by
        // the row's listener.
        BaseOkGoUtils.putOkGo(map, url, new ResultListener() {
            @Override
            public void onSucceeded(Object obj) {
                L.e("MarketAdapter", "喜欢 成功=");

            }

            @Override
            public void onFailed(String error) {
                L.e("MarketAdapter", "喜欢 失败=" + error);
            }

            @Override
            public void onErr(String e) {
                L.e("MarketAdapter", "喜欢 错误=" + e);
            }
        });
    }

    /**
     * 关注
     */
    private void postAttention(MarketBeen info, final TextView mTvAttention) {
        // The numeric user id is turned into a string for the request and read back as an int for
        // the login check. Any id of 0 or less opens the login screen.
        String userId = FileIOUtils.getInstance().getUserId() + "";
        int id = CommonUtils.string2Int(userId);
        if (id <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        HashMap<String, Object> map = new HashMap();
        map.put("userId", userId);
        // The target of a follow is the poster's user id. The same request follows or unfollows,
        // and the reply's content tells which one happened.
        map.put("Object", info.getUserId());
        BaseOkGoUtils.putOkGo(map, "https://www.app.example/api/Like/LikeUser", new ResultListener() {
            @Override
            public void onSucceeded(Object obj) {
                BaseBean baseBean = (BaseBean) obj;
                String content = baseBean.getContent();
                // A reply content of "已取消" means the follow was cancelled, so the button goes back
                // to the "关注" state. Any other successful reply is treated as followed. The post's
                // isWatch is updated either way so a rebind shows the same state.
                if ("已取消".equals(content)) {//取消了
                    mTvAttention.setText("关注");
                    info.setIsWatch(0);
                    mTvAttention.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    mTvAttention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg));
                } else {
                    info.setIsWatch(1);
                    mTvAttention.setText("已关注");
                    mTvAttention.setTextColor(mContext.getResources().getColor(R.color.gray1));
                    mTvAttention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg_ck));
                }
            }

            @Override
            public void onFailed(String error) {
                L.e("MarketAdapter", "关注 失败=" + error);

            }

            @Override
            public void onErr(String e) {
                L.e("MarketAdapter", "关注 错误=" + e);

            }
        });

        //如果自己发布的美图则 不显示 关注
        if (FileIOUtils.getInstance().getUserId() == info.getUserId()) {
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the views found once at inflation for every post type. Each bind shows or hides the
     * groups that fit the post's type.
     */
    class ViewHolder {
        LinearLayout mLlSkillOrClothes;
        TextView mTvTitle;
        LinearLayout mLlShowPic;
        RoundImageView mIvUserImage;
        TextView tv_rent_type;
        TextView tv_price;
        TextView tv_time;
        TextView tv_user_name;
        TextView tv_content;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        TextView tv_see_num;
        TextView tv_city;
        LinearLayout ll_image1;
        LinearLayout ll_image2;
        LinearLayout ll_image3;
        LinearLayout ll_add_q;
        LinearLayout ll_go_chat;
        LinearLayout ll_tags;
        RoundImageView f_home_show_pic_user_icon;
        TextView f_home_show_pic_user_name;
        TextView tv_cn;
        ImageView iv_content_one;
        ImageView iv_content_image1;
        ImageView iv_content_image2;
        ImageView iv_content_image3;
        TextView tv_label;
        TextView tv_cos;
        TextView tv_image_num;
        LinearLayout ll_share;
        LinearLayout ll_content_image3;
        TextView tv_like_num;
        TextView tv_attention;
        ImageView iv_like;
        LinearLayout ll_like;
        LinearLayout ll_show_pic_bottom;
    }
}
