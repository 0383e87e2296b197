/*
 * Feeds a RecyclerView with posted-picture entries, which two header rows may precede. When the
 * first header is set, positions 0 and 1 are headers and list item i sits at position i+2.
 * Otherwise positions map straight to list indices. Each row shows the poster, the first image,
 * the description, tags in two views, and like and comment counts. Toggling the like box updates
 * the bean in place and sends the change through postLike. Both boxes send users without a
 * positive user id to LoginActivity. Tapping a row opens PictureMessageActivity with that row's
 * bean.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.custom_view.MyRadioButton;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.home.bean.FHomeShowPicBean;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FHomeShowPicRecAdapter extends RecyclerView.Adapter<FHomeShowPicRecAdapter.MyViewHolder> {

    public static final int TYPE_HEADER = 0;  //定义三种显示类型(根据需要添加)
    /**
     * The three type values only need to differ from one another; getItemViewType and
     * onCreateViewHolder compare against these constants.
     */
    public static final int TYPE_TWO_HEADER = 2;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;  //头部View
    private View mTwoHeaderView;
    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor's list, so the adapter reads the
     * caller's list directly and must not be given null, since getItemCount calls size().
     */
    private List<FHomeShowPicBean> list = new ArrayList<>();

    public FHomeShowPicRecAdapter(Context context, List<FHomeShowPicBean> list) {
        mContext = context;
        this.list = list;
    }

    //给外部提供设置头部View的方法
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * Position 1 is treated as this second header only when the first header is set too, because
     * getItemViewType checks mHeaderView alone.
     */
    public void setTwoHeaderView(View twoHeaderView) {
        mTwoHeaderView = twoHeaderView;
    }

    public View getTwoHeaderView() {
        return mTwoHeaderView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * function: 重写方法，用来区分头部和普通条目，有头部时 position 0 是头部，1 是第二个头部，其他是普通条目
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with the first header set and three beans, getItemCount is 5; positions 0 and 1
        // are headers and positions 2 to 4 are normal rows.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == 1) {
            //第二个item应该加载第二个Header
            return TYPE_TWO_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Holds the most recently inflated item view; it is only written and read inside
     * onCreateViewHolder.
     */
    private View view;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(mHeaderView);
        }

        if (mTwoHeaderView != null && viewType == TYPE_TWO_HEADER) {
            return new MyViewHolder(mTwoHeaderView);
        }

        // Inflating with a null parent means layout_ attributes on the item layout's root are not
        // applied against the RecyclerView.
        view = LayoutInflater.from(mContext).inflate(R.layout.f_home_show_pic_rec_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        // Non-recyclable holders mean each normal row's listeners and tag views are set up on a
        // holder no other position has used.
        holder.setIsRecyclable(false); //图片错位（加载被覆盖的条目）
        return holder;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Example: with headers, layout position 5 maps to list index 3; without them it stays 5.
        return mHeaderView == null ? position : position - 2;
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the headers whenever the first header is set, matching the positions
        // getItemViewType reports.
        return mHeaderView == null ? list.size() : list.size() + 2;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {
        // Header rows carry no bean data, so binding stops here for them.
        if (getItemViewType(pos) == TYPE_HEADER) return;
        if (getItemViewType(pos) == TYPE_TWO_HEADER) return;
        int position = pos;
        // The two-row offset is subtracted whenever the first header is set; e.g. position 4 then
        // reads list index 2.
        if (mHeaderView != null) {
            position = pos - 2;
        }
        final FHomeShowPicBean info = list.get(position);
        // The avatar is requested at screen width by 400dp, with pic_system shown while loading
        // and on error.
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext,
                info.getAvatar(),
                R.mipmap.pic_system,
                R.mipmap.pic_system,
                MyApplication.windowwidth,
                TransitionUtils.dp2px(mContext, 400),
                holder.user_icon
        );
        holder.user_name.setText(info.getUserNickName());
        holder.user_city.setText(info.getCity());
        holder.publish_time.setText(info.getPublishTimeDesc());
        // Only the first image is shown; with a null or empty image list nothing is loaded into
        // publish_big_img.
        if (info.getQiNius() != null && info.getQiNius().size() > 0) {
            GlideUtils.showPic(mContext, ((QiNiusBean) info.getQiNius().get(0)).getPath(), holder.publish_big_img);
        }
        // Only an exactly empty description hides the text; a null description is still passed to
        // setText and the view stays visible.
        if ("".equals(info.getDescription())) {
            holder.publish_introduce.setVisibility(View.GONE);
        } else {
            holder.publish_introduce.setText(info.getDescription());
            holder.publish_introduce.setVisibility(View.VISIBLE);
        }
        // The label is shown only when there is more than one image; a null list counts as none.
        if (info.getQiNius() == null || info.getQiNius().size() <= 1) {
            holder.publish_many_img_label.setVisibility(View.GONE);
        } else {
            holder.publish_many_img_label.setVisibility(View.VISIBLE);
        }
        // counts holds the like count after CommonUtils.string2Int; zero shows the word 赞 instead
        // of a number.
        int counts = CommonUtils.string2Int(info.getLikeCount());
        /**
         * function:注意，在设置点赞时，一定要先设置状态，再设置显示，因为在列表中，条目会被覆盖，所以如果发生先设置显示，再设置状态
         * 就会造成错误的显示
         */
        if (CommonUtils.string2Int(Integer.valueOf(info.getIsLike())) == 1) {
            holder.publish_like.setChecked(true);
        } else {
            holder.publish_like.setChecked(false);
        }
        if (CommonUtils.string2Int(Integer.valueOf(counts)) == 0) {
            holder.publish_like.setText("赞");
        } else {
            holder.publish_like.setText("" + CommonUtils.string2Int(Integer.valueOf(counts)));
        }
        // Tags are separated by ';': "a;b;" gives ["a", "b"], since Java drops trailing empty
        // parts, while an empty string gives one empty tag. A null tag string throws here.
        final String[] tags = info.getTag().split(";");
        holder.size_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The same tags array feeds both the horizontal list and the flow layout below.
        TagAdapter adapter = new TagAdapter(mContext, tags);
        holder.size_rec.setAdapter(adapter);
        // Clearing first keeps a rebind from stacking a second copy of the tags.
        holder.mFlTag.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            final TextView mTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.show_pic_tag, holder.mFlTag, false);
            mTextView.setText(tags[i]);
            holder.mFlTag.addView(mTextView);
        }
        holder.mFlTag.specifyLines(1);
        // The listener captures the list index computed above, not the adapter position, so it
        // reads the right bean even with headers.
        holder.itemView.setOnClickListener(new InnerOnClickListener(position));
        if (CommonUtils.string2Int(Integer.valueOf(info.getCommentCount())) == 0) {
            holder.publish_comment.setText("评论");
        } else {
            holder.publish_comment.setText("" + CommonUtils.string2Int(Integer.valueOf(info.getCommentCount())));
        }
        // Logged-in users (id above 0) get no action here; others are sent to login, and the box
        // keeps its new checked state.
        holder.publish_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (FileIOUtils.getInstance().getUserId() > 0) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // Attached after setChecked above, so setting the initial state does not fire this
        // listener and post a like.
        holder.publish_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a positive user id the toggle goes to login; the bean's count and like
                // flag stay unchanged, though the box stays toggled.
                if (FileIOUtils.getInstance().getUserId() <= 0) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (isChecked) {
                        // The count changes locally before the request: a count of 3, once
                        // checked, becomes 4 and shows "4"; unchecking from 1 gives 0 and shows 赞.
                        info.setLikeCount(info.getLikeCount() + 1);
                        info.setIsLike(1);
                    } else {
                        info.setLikeCount(info.getLikeCount() - 1);
                        info.setIsLike(0);
                    }
                    if (CommonUtils.string2Int(Integer.valueOf(info.getLikeCount())) == 0) {
                        holder.publish_like.setText("赞");
                    } else {
                        holder.publish_like.setText("" + CommonUtils.string2Int(Integer.valueOf(info.getLikeCount())));
                    }
                    // The request is not awaited; its result is only logged, so the local count
                    // and flag are kept even if the server call fails.
                    postLike(info);
                }
            }
        });
    }


    /**
     * Sends the current user id as a string and the bean's id under "Object". Like and unlike send
     * the same map, with no field telling them apart.
     */
    private void postLike(FHomeShowPicBean info) {
        HashMap<String, Object> map = new HashMap<>();
        String userId = FileIOUtils.getInstance().getUserId() + "";
        map.put("userId", userId);
        map.put("Object", info.getId());
        L.e("dev", "userId --> " + userId + "       Object -- > " + info.getUserId());
        BaseOkGoUtils.putOkGo(map, "https://www.app.example/api/Like/LikePicShow", new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e("dev", "喜欢 成功=");
            }

            @Override
            public void onFailed(String msg) {
                L.e("dev", "喜欢 失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                L.e("dev", "喜欢 错误=" + msg);
            }
        });
    }

    /**
     * Only the first header view skips the lookups; the second header view is searched too, and
     * any id it lacks leaves that field null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView user_icon;
        public TextView user_name;
        public TextView user_city;
        public TextView publish_time;
        public ImageView publish_big_img;
        public TextView publish_introduce;
        public CheckBox publish_like;
        public MyRadioButton publish_comment;
        public TextView publish_many_img_label;
        public RecyclerView size_rec;
        public FlowLayout mFlTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            user_icon = (RoundImageView) itemView.findViewById(R.id.f_home_show_pic_user_icon);
            user_name = (TextView) itemView.findViewById(R.id.f_home_show_pic_user_name);
            publish_many_img_label = (TextView) itemView.findViewById(R.id.f_home_show_pic_publish_many_img_label);
            user_city = (TextView) itemView.findViewById(R.id.f_home_show_pic_user_city);
            publish_time = (TextView) itemView.findViewById(R.id.f_home_show_pic_publish_time);
            publish_big_img = (ImageView) itemView.findViewById(R.id.f_home_show_pic_publish_img);
            publish_introduce = (TextView) itemView.findViewById(R.id.f_home_show_pic_publish_introduce);
            publish_like = (CheckBox) itemView.findViewById(R.id.f_home_show_pic_publish_like);
            publish_comment = (MyRadioButton) itemView.findViewById(R.id.f_home_show_pic_publish_comment);
            size_rec = (RecyclerView) itemView.findViewById(R.id.a_particulars_size_rec);
            mFlTag = (FlowLayout) itemView.findViewById(R.id.flow_layout_tag);
        }

    }

    /**
     * position is a list index, already adjusted for headers. The bean is cast to Serializable for
     * the intent extra, so it must implement that interface or the click throws.
     */
    class InnerOnClickListener implements View.OnClickListener {

        int position;

        public InnerOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, PictureMessageActivity.class);
            intent.putExtra("FHomeShowPicBean", (Serializable) list.get(position));
            mContext.startActivity(intent);
        }
    }
}
