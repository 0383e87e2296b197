/*
 * Binds each FHomeShowPicBean to a reused item_show_pic row: getView fills the avatar, names,
 * tags, role and either one or three images, then wires the share, like and follow actions. Like
 * and follow taps first read the user id stored in FileIOUtils and open LoginActivity when it is
 * zero or less. A like updates the bean and the row at once and sends postLike in the background.
 * A follow changes the button only when postAttention's server reply arrives. The follow button
 * carries its bean as a tag, so a late reply can tell whether the row still shows the same item.
 */
package cn.jalnera.miaoji.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;

import java.util.HashMap;
import java.util.List;

public class ShowPicAdapter extends MyBaseAdapter<FHomeShowPicBean> {
    /**
     * Host passed to ShareUtil when sharing. Only the three-argument constructor sets it.
     */
    private Activity activity;

    public ShowPicAdapter(Context context, List<FHomeShowPicBean> data) {
        super(context, data);
    }

    public ShowPicAdapter(Activity activity, Context context, List<FHomeShowPicBean> data) {
        super(context, data);
        this.activity = activity;
    }

    /**
     * Uses the ViewHolder pattern. A new row is inflated once, its views are looked up once and
     * the holder is stored as the row's tag. A recycled row reuses that holder. Every visible
     * state is set again on each call, because a reused row still shows the previous item's
     * values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_show_pic, null);
            viewHolder.user_icon = (RoundImageView) view.findViewById(R.id.f_home_show_pic_user_icon);
            viewHolder.user_name = (TextView) view.findViewById(R.id.f_home_show_pic_user_name);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_label = (TextView) view.findViewById(R.id.tv_label);
            viewHolder.user_city = (TextView) view.findViewById(R.id.f_home_show_pic_user_city);
            viewHolder.publish_time = (TextView) view.findViewById(R.id.f_home_show_pic_publish_time);
            viewHolder.iv_content_image1 = (ImageView) view.findViewById(R.id.iv_content_image1);
            viewHolder.iv_content_image2 = (ImageView) view.findViewById(R.id.iv_content_image2);
            viewHolder.iv_content_image3 = (ImageView) view.findViewById(R.id.iv_content_image3);
            viewHolder.tv_image_num = (TextView) view.findViewById(R.id.tv_image_num);
            viewHolder.iv_content_one = (ImageView) view.findViewById(R.id.iv_content_one);
            viewHolder.ll_content_image3 = view.findViewById(R.id.ll_content_image3);
            viewHolder.ll_share = view.findViewById(R.id.ll_share);
            //赞
            viewHolder.ll_like = view.findViewById(R.id.ll_like);
            viewHolder.tv_attention = view.findViewById(R.id.tv_attention);
            viewHolder.tv_like_num = view.findViewById(R.id.tv_like_num);
            viewHolder.tv_cos = view.findViewById(R.id.tv_cos);
            viewHolder.iv_like = view.findViewById(R.id.iv_like);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final FHomeShowPicBean fHomeShowPicBean = data.get(position);
        // The avatar uses pic_system both while loading and on error. It is requested at the
        // window width by 45dp.
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext,
                fHomeShowPicBean.getAvatar(),
                R.mipmap.pic_system,
                R.mipmap.pic_system,
                MyApplication.windowwidth,
                TransitionUtils.dp2px(mContext, 45),
                viewHolder.user_icon);
        viewHolder.user_name.setText(fHomeShowPicBean.getUserNickName());

        // The content line shows the poster's nickname with a "CN:" prefix, not a caption.
        viewHolder.tv_content.setText("CN:" + fHomeShowPicBean.getUserNickName());

        // With three or more images, the first three go into the strip and the badge shows the
        // total count. For example, five images give "+5". With fewer, only the first image is
        // shown in the single large view, and the strip and badge are hidden.
        if (fHomeShowPicBean.getQiNius().size() >= 3) {
            GlideUtils.showPic(mContext, fHomeShowPicBean.getQiNius().get(0).getPath(), viewHolder.iv_content_image1);
            GlideUtils.showPic(mContext, fHomeShowPicBean.getQiNius().get(1).getPath(), viewHolder.iv_content_image2);
            GlideUtils.showPic(mContext, fHomeShowPicBean.getQiNius().get(2).getPath(), viewHolder.iv_content_image3);
            viewHolder.iv_content_one.setVisibility(View.GONE);
            viewHolder.ll_content_image3.setVisibility(View.VISIBLE);
            viewHolder.tv_image_num.setText("+" + fHomeShowPicBean.getQiNius().size());
            viewHolder.tv_image_num.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_image_num.setVisibility(View.GONE);
            viewHolder.iv_content_one.setVisibility(View.VISIBLE);
            viewHolder.ll_content_image3.setVisibility(View.GONE);
            GlideUtils.showPic(mContext, fHomeShowPicBean.getQiNius().get(0).getPath(), viewHolder.iv_content_one);
        }
        // The tag string is stored separated by semicolons and is shown separated by spaces. For
        // example, "a;b" is shown as "a b".
        String s = fHomeShowPicBean.getTag().replace(";", " ");
        viewHolder.tv_label.setText(s);
        viewHolder.tv_cos.setText(fHomeShowPicBean.getRole());


        viewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is built from the item id. The share title uses getNickName, and
                // the first image is the thumbnail.
                String shareUrl = "https://www.app-host.example/coser/DetailPic/" + fHomeShowPicBean.getId();
                ShareUtil.openShare(activity,
                        shareUrl,
                        "美图 " + fHomeShowPicBean.getNickName(),
                        "各位小姐姐小哥哥快来看呀，好喜欢这套美图！",
                        fHomeShowPicBean.getQiNius().get(0).getPath());
            }
        });
        int like = CommonUtils.string2Int(fHomeShowPicBean.getIsLike());
        int likeCount = CommonUtils.string2Int(fHomeShowPicBean.getLikeCount());

        // An isLike of 1 means the viewer already liked the item. The row then shows the filled
        // icon and highlighted count, and the like area is disabled so it cannot be liked twice.
        // Any other value re-enables it, which matters on recycled rows.
        if (like == 1) {
            viewHolder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
            viewHolder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
            //禁止点击
            viewHolder.ll_like.setEnabled(false);
        } else {
            viewHolder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.common_textcolor_black));
            viewHolder.iv_like.setImageResource(R.mipmap.dz_icon);
            //可以点击
            viewHolder.ll_like.setEnabled(true);
        }


        // An effectively final copy that the anonymous listener can capture.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored user id of zero or less means nobody is logged in. The tap then opens
                // login and sends nothing.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // The request is sent first, and the bean and views are then updated without
                // waiting for the reply. postLike's callbacks only log, so a failed request leaves
                // the row showing the item as liked. Updating the bean keeps that state when the
                // row is rebound later.
                postLike(fHomeShowPicBean);
                fHomeShowPicBean.setIsLike(1);
                fHomeShowPicBean.setLikeCount(fHomeShowPicBean.getLikeCount() + 1);
                finalViewHolder.tv_like_num.setTextColor(mContext.getResources().getColor(R.color.tabSelectFontColor));
                finalViewHolder.tv_like_num.setText(CommonUtils.string2Int(fHomeShowPicBean.getLikeCount()) + "");
                finalViewHolder.iv_like.setImageResource(R.mipmap.dz_icon_ck);
                //禁止点击
                finalViewHolder.ll_like.setEnabled(false);
            }
        });

        // A count of zero shows the "赞" label instead of a number. For example, a count of 12
        // shows "12".
        if (CommonUtils.string2Int(likeCount) == 0) {
            viewHolder.tv_like_num.setText("赞");
        } else {
            viewHolder.tv_like_num.setText(CommonUtils.string2Int(likeCount) + "");
        }


        // An isWatch of 0 means the viewer does not follow the poster. Any other value shows the
        // followed style.
        if (fHomeShowPicBean.getIsWatch() == 0) {
            viewHolder.tv_attention.setText("关注");
            viewHolder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg));

        } else {
            viewHolder.tv_attention.setText("已关注");
            viewHolder.tv_attention.setTextColor(mContext.getResources().getColor(R.color.gray1));
            viewHolder.tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.item_show_pic_like_bg_ck));
        }

        //关注
        final ViewHolder finalViewHolder1 = viewHolder;
        // The bean set as this tag is what postAttention's reply compares against to detect that
        // the row now shows another item.
        viewHolder.tv_attention.setTag(fHomeShowPicBean);
        viewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAttention(fHomeShowPicBean, finalViewHolder1.tv_attention);
            }
        });

        // The follow button is hidden on the viewer's own posts. It is shown on other posters'
        // items only when a user id above zero is stored.
        if (FileIOUtils.getInstance().getUserId() > 0) {
            if (FileIOUtils.getInstance().getUserId() == fHomeShowPicBean.getUserId()) {
                viewHolder.tv_attention.setVisibility(View.GONE);
            } else {
                viewHolder.tv_attention.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Sends the viewer's id as a string and the picture id as "Object" through
     * BaseOkGoUtils.putOkGo. The reply, failure or error is only logged, and no UI state is
     * changed or rolled back here.
     */
    private void postLike(FHomeShowPicBean fHomeShowPicBean) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        String s = FileIOUtils.getInstance().getUserId() + "";
        stringObjectHashMap.put("userId", s);
        stringObjectHashMap.put("Object", fHomeShowPicBean.getId());
        L.e("qpf", "userId --> " + s + "       Object -- > " + fHomeShowPicBean.getUserId());
        BaseOkGoUtils.putOkGo(stringObjectHashMap, "https://www.app-host.example/api/Like/LikePicShow", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                L.e("qpf", "喜欢 成功=");
            }

            @Override
            public void onFailed(String errMsg) {
                L.e("qpf", "喜欢 失败=" + errMsg);
            }

            @Override
            public void onErr(String errMsg) {
                L.e("qpf", "喜欢 错误=" + errMsg);
            }
        });
    }

    /**
     * Follows or unfollows the poster of info. No current state is sent. The code reads the
     * resulting state from the reply content: "已取消" means unfollowed, and any other content means
     * followed. The bean's isWatch is updated in both cases, and the view too if it still shows
     * info.
     */
    private void postAttention(FHomeShowPicBean info, final TextView mTvAttention) {
        String s = FileIOUtils.getInstance().getUserId() + "";
        int userId = CommonUtils.string2Int(s);
        if (userId <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("userId", s);
        // Here "Object" is the poster's user id, whereas postLike sends the picture id under the
        // same key.
        stringObjectHashMap.put("Object", info.getUserId());
        BaseOkGoUtils.putOkGo(stringObjectHashMap, "https://www.app-host.example/api/Like/LikeUser", new ResultListener() {
            @Override
            public void onSucceeded(Object data) {
                // This runs later on the TextView captured at click time; if the row has been
                // recycled for another item by then, only the bean is updated.
                String content = ((BaseBean) data).getContent();
                if (mTvAttention.getTag() != info) {
                    info.setIsWatch("已取消".equals(content) ? 0 : 1);
                    return;
                }
                if ("已取消".equals(content)) {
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
            public void onFailed(String errMsg) {
                L.e("qpf", "关注 失败=" + errMsg);
            }

            @Override
            public void onErr(String errMsg) {
                L.e("qpf", "关注 错误=" + errMsg);
            }
        });
        // This runs right after the request is queued, not in its callback, so the button's
        // visibility does not depend on the reply.
        if (FileIOUtils.getInstance().getUserId() == info.getUserId()) {
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the row's views, found once when the row is inflated and kept as the row's tag.
     * getView and the click listeners write to them.
     */
    class ViewHolder {
        public RoundImageView user_icon;
        public TextView user_name;
        public TextView tv_content, tv_label;
        public TextView user_city;
        public TextView publish_time;
        public ImageView iv_content_image1, iv_content_image2, iv_content_image3, iv_content_one;
        public LinearLayout ll_content_image3;
        public TextView tv_image_num;      //图片数量
        public LinearLayout ll_share;      //分享

        public LinearLayout ll_like;       //赞
        public TextView tv_attention;      //关注
        public TextView tv_like_num;       //赞数
        public TextView tv_cos;            //cos 
        public ImageView iv_like;             //赞
    }
}
