/*
 * Binds daily posts and question entries to rows of item_day and handles the share and like
 * actions on each row. getView fills in the poster, title, view count, time and up to three
 * images, then chooses one of two footers by item type. Daily posts show share and like controls,
 * while any other type shows the ll_add_q area. Tapping like calls postLike, which either opens
 * LoginActivity or sends a PUT through BaseOkGoUtils. For a logged-in user, the tap also updates
 * the item and the row at once.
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
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.jishi.been.DayBeen;

import java.util.HashMap;
import java.util.List;

public class DayAdapter extends MyBaseAdapter<DayBeen> {
    /**
     * Holds the same object passed to the constructor as mContext, kept with its Activity type
     * because ShareUtil.openShare is given an Activity.
     */
    private Activity activity;

    public DayAdapter(Activity context, List<DayBeen> data) {
        super(context, data);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the layout and looks up its children only when no recycled row is offered; the
        // holder is stored in the tag and read back on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_day, null);
            holder.mIvUserImage = (ImageView) convertView.findViewById(R.id.iv_user_image);
            holder.mTvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mTvSeeNum = (TextView) convertView.findViewById(R.id.tv_see_num);
            holder.tv_rent_type = (TextView) convertView.findViewById(R.id.tv_rent_type);
            holder.mIvImage1 = (ImageView) convertView.findViewById(R.id.iv_image1);
            holder.mIvImage2 = (ImageView) convertView.findViewById(R.id.iv_image2);
            holder.mIvImage3 = (ImageView) convertView.findViewById(R.id.iv_image3);
            holder.mLlImage1 = (LinearLayout) convertView.findViewById(R.id.ll_image1);
            holder.mLlImage2 = (LinearLayout) convertView.findViewById(R.id.ll_image2);
            holder.mLlImage3 = (LinearLayout) convertView.findViewById(R.id.ll_image3);
            holder.ll_add_q = (LinearLayout) convertView.findViewById(R.id.ll_add_q);
            holder.ll_share_and_comm_like = (LinearLayout) convertView.findViewById(R.id.ll_share_and_comm_like);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);

            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);

            holder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the share and like listeners can capture the item for this position.
        final DayBeen info = this.data.get(position);

        // A fresh listener on every bind keeps a recycled row sharing its current item; the link
        // is built from that item's code and sent with its title.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = "https://www.app.example/wap/share/DayCommon.html?code=" + info.getCode();
                ShareUtil.openShare(activity, url, info.getTitle(), "  ", null);
            }
        });

        holder.mTvUserName.setText(info.getNickName());
        GlideUtils.showPicPlaceholderAndError(this.mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        holder.mTvContent.setText(info.getTitle());
        holder.mTvSeeNum.setText("浏览：" + info.getViewCount() + "次");
        holder.mTvTime.setText(info.getCreateDateTimeDesc());

        // Three or more images fill all three slots, one or two fill only the first, and none
        // hides all three; every branch sets all three visibilities because the row may be
        // recycled.
        if (info.getQiNius().size() >= 3) {
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((QiNiusBean) info.getQiNius().get(0)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage1);
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((QiNiusBean) info.getQiNius().get(1)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage2);
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((QiNiusBean) info.getQiNius().get(2)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage3);
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.VISIBLE);
            holder.mLlImage3.setVisibility(View.VISIBLE);
        } else if (info.getQiNius().size() > 0) {
            GlideUtils.showPicPlaceholderAndError(this.mContext, ((QiNiusBean) info.getQiNius().get(0)).getPath(), R.mipmap.default_image, R.mipmap.default_image, holder.mIvImage1);
            holder.mLlImage1.setVisibility(View.VISIBLE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        } else {
            holder.mLlImage1.setVisibility(View.GONE);
            holder.mLlImage2.setVisibility(View.GONE);
            holder.mLlImage3.setVisibility(View.GONE);
        }

        // Only the exact type "daycommon" counts as a daily post; any other value, including null,
        // is shown as a question entry with the share and like footer hidden.
        if ("daycommon".equals(info.getType())) {
            //日常
            holder.ll_add_q.setVisibility(View.GONE);
            holder.ll_share_and_comm_like.setVisibility(View.VISIBLE);
            holder.tv_rent_type.setText("日常");
        } else {
            //问答
            holder.tv_rent_type.setText("问答");
            holder.ll_add_q.setVisibility(View.VISIBLE);
            holder.ll_share_and_comm_like.setVisibility(View.GONE);
        }


        // The like flag and the like count are both stored as strings on the item and are
        // converted here with CommonUtils.string2Int.
        int isPraise = CommonUtils.string2Int(info.getIsLike());
        int praiseNum = CommonUtils.string2Int(info.getLikeCount());

        // A liked item disables its like container so it cannot be tapped again; the else branch
        // re-enables it and restores the plain icon and colour, which a recycled row needs.
        if (isPraise == 1) {
            //已赞
            holder.ll_like.setEnabled(false);
            holder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
            holder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
        } else {
            holder.ll_like.setEnabled(true);
            holder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.common_textcolor_black));
            holder.iv_like.setImageResource(R.mipmap.dz_icon);
        }

        // A count of zero shows the word 赞 in place of a number, while a count of 3 shows 3.
        if (CommonUtils.string2Int(praiseNum) == 0) {
            holder.tv_like_num.setText("赞");
        } else {
            holder.tv_like_num.setText(CommonUtils.string2Int(praiseNum) + "");
        }


        // The holder is copied into a final local so the anonymous listener can update this row's
        // views.
        final ViewHolder finalHolder = holder;
        // Updates the item and the row at once, before any server reply, so the like shows even if
        // the request fails; a user who is not logged in is only sent to the login screen.
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postLike runs first and itself starts LoginActivity for a negative user id; the
                // check below then skips the local update for that same case.
                postLike(info.getCode());
                if (FileIOUtils.getInstance().getUserId() < 0) {
                    return;
                }

                info.setIsLike("1");
                // Example: a stored count of "4" becomes "5", and a count that fails strNNCheck is
                // set to "1".
                if (CommonUtils.strNNCheck(info.getLikeCount())) {
                    int i = Integer.valueOf(info.getLikeCount());
                    info.setLikeCount((i + 1) + "");
                } else {
                    info.setLikeCount("1");
                }

                // Applies the same liked styling the bind step would draw from the updated item,
                // so the row and the item agree until the next bind.
                finalHolder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
                finalHolder.tv_like_num.setText(CommonUtils.string2Int(info.getLikeCount()) + "");
                finalHolder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
                finalHolder.ll_like.setEnabled(false);
            }
        });

        return convertView;
    }

    /**
     * A negative user id from FileIOUtils starts LoginActivity from mContext. Otherwise the user
     * id and the item code, sent under the key "Object", go to the LikeDayCommon endpoint through
     * BaseOkGoUtils.putOkGo. All three callbacks only log, so neither the item nor the row changes
     * when the request fails.
     */
    private void postLike(String code) {
        long userId = FileIOUtils.getInstance().getUserId();
        if (userId < 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            final HashMap<String, String> map = new HashMap<>();
            map.put("userId", FileIOUtils.getInstance().getUserId() + "");
            map.put("Object", code);
            final String url = "https://www.app.example/api/Like/LikeDayCommon";
            BaseOkGoUtils.putOkGo(map, url, new ResultListener() {
                @Override
                public void onSucceeded(Object o) {
                    L.e("qpf", "喜欢 成功=");
                }

                @Override
                public void onFailed(String erroStr) {
                    L.e("qpf", "喜欢 失败=" + erroStr);
                }

                @Override
                public void onErr(String erroStr) {
                    L.e("qpf", "喜欢 错误=" + erroStr);
                }
            });
        }
    }

    /**
     * Holds the child views of one row, including the like icon, the like count and the two footer
     * containers switched by item type.
     */
    class ViewHolder {
        TextView mTvUserName;
        TextView mTvContent;
        TextView tv_rent_type;
        TextView mTvTime;
        TextView mTvSeeNum;
        ImageView iv_like;
        TextView tv_like_num;

        ImageView mIvImage1;
        ImageView mIvImage2;
        ImageView mIvImage3;
        ImageView mIvUserImage;
        LinearLayout mLlImage1;
        LinearLayout mLlImage2;
        LinearLayout mLlImage3;
        LinearLayout ll_add_q;
        LinearLayout ll_share_and_comm_like;
        LinearLayout ll_like;
        LinearLayout ll_share;

        ViewHolder() {
        }
    }
}
