/*
 * Lists the user's own skill posts in a ListView-style adapter and lets each row be refreshed to
 * the top or deleted through the server. getView binds one SkillMarkent per row, caches the child
 * views in a ViewHolder stored as the row's tag, and wires the refresh and delete icons to refresh
 * and deleteMyPush. Both network calls change the shared data list only in their success callbacks
 * and then call notifyDataSetChanged, so the list and what is shown stay in step; failures leave
 * the list as it was.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.jishi.been.SkillMarkent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPushSkillAdapter extends MyBaseAdapter<SkillMarkent> {

    public MyPushSkillAdapter(Context context, List<SkillMarkent> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once; recycled rows reuse the holder saved with setTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_push_skill, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mTvSize = (TextView) convertView.findViewById(R.id.tv_size);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mIvRefresh = (ImageView) convertView.findViewById(R.id.iv_refresh);
            holder.mIvProduct = (ImageView) convertView.findViewById(R.id.iv_product_image);
            holder.mIvDelete = (ImageView) convertView.findViewById(R.id.iv_delete);

            holder.mLlTags = (LinearLayout) convertView.findViewById(R.id.ll_tags);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is fetched on every call because a recycled row may have shown a different
        // item; this final copy is what the click listeners close over.
        final SkillMarkent info = data.get(position);

        // Skill names arrive as one ";"-separated string; for example "A;;B" splits into "A", ""
        // and "B", and setUserTags drops the blank one. String.split also drops trailing empty
        // parts, so "A;" yields only "A".
        setUserTags(holder.mLlTags, info.getSkillName().split(";"));

        holder.mTvTitle.setText(info.getTitle());
        holder.mTvPrice.setText("¥" + info.getPriceDesc());

        // Only the first uploaded image is shown, so each item needs at least one entry in
        // getQiNius; default_image shows while loading and pic_system shows if loading fails.
        GlideUtils.showPicPlaceholderAndError(mContext,
                info.getQiNius().get(0).getPath(),
                R.mipmap.default_image,
                R.mipmap.pic_system,
                holder.mIvProduct);

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMyPush(info);
            }
        });

        // The position is captured at bind time and passed to refresh; removal there is by
        // object.
        holder.mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(info, position);
            }
        });

        return convertView;
    }

    /**
     * 刷新交易
     *
     * @param jishiBeen
     */
    private void refresh(final SkillMarkent jishiBeen, final int position) {

        // The request sends no body fields; the item's code travels in the query string instead.
        Map<String, Object> params = new HashMap<>();

        String url = "https://www.rental.example/api/Market/RefreshSkill?code=" + jishiBeen.getCode();
        BaseOkGoUtils.putOkGo(params, url, new ResultListener() {
            @Override
            public void onSucceeded(Object success) {

                //调至前列
                L.e("qpf", "刷新 -- onSucceeded " + success);
                // Removal is by object, not index, so it holds even if positions shifted while the
                // request was in flight; an item deleted meanwhile is not added back.
                if (data.remove(jishiBeen)) {
                    data.add(0, jishiBeen);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errCode) {
                L.e("qpf", "刷新 onFailed -- " + errCode);
            }

            @Override
            public void onErr(String err) {
                L.e("qpf", "刷新 onErr -- " + err);
            }

        });

    }

    /**
     * Sends an HTTP DELETE with the item's code as a parameter. Only on success is the item
     * removed from data and a toast shown; the failure callbacks do nothing, so a failed delete
     * leaves the row in place with no message.
     */
    public void deleteMyPush(final SkillMarkent jishiBeen) {

        String code = jishiBeen.getCode();

        String url = "https://www.rental.example/api/Market/DeleteSkill";
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);


        BaseOkGoUtils.deleteOkGo(params, url, new ResultListener() {
            @Override
            public void onSucceeded(Object success) {

                // Removal is by object, so it finds the right entry even if positions changed
                // while the request was pending.
                data.remove(jishiBeen);
                notifyDataSetChanged();

                CommonUtils.showToast("删除成功！", mContext);
            }

            @Override
            public void onFailed(String errCode) {
            }

            @Override
            public void onErr(String err) {
            }

        });


    }

    /**
     * Holds the row's child views so getView can skip repeated findViewById calls on recycled
     * rows.
     */
    class ViewHolder {
        TextView mTvTitle; //标题
        TextView mTvPrice; //价格
        TextView mTvSize; //码数
        TextView mTvTime; //发布时间

        ImageView mIvProduct; //商品图片
        ImageView mIvRefresh; //刷新图标
        ImageView mIvDelete; //删除图标

        LinearLayout mLlTags;

    }

    /**
     * 设置标签的方法
     *
     * @param mLlTags
     * @param tags
     */
    public void setUserTags(LinearLayout mLlTags, String[] tags) {
        // Clearing first is needed because the layout comes from a recycled row and would
        // otherwise keep the previous item's tags.
        mLlTags.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            // Entries that are empty or only whitespace are skipped, so they make no empty chips.
            if (!tags[i].toString().trim().equals("")) {
                TextView tag = new TextView(mContext);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Margin and padding are given in dp and turned into pixels, so chips keep the
                // same size across screen densities.
                llp.rightMargin = TransitionUtils.dp2px(mContext, 5); // 设置标签间的间距

                tag.setPadding(
                        TransitionUtils.dp2px(mContext, 5),
                        TransitionUtils.dp2px(mContext, 2),
                        TransitionUtils.dp2px(mContext, 5),
                        TransitionUtils.dp2px(mContext, 2)); // 设置标签内部文字与其边框的上下左右间距

                tag.setLayoutParams(llp);
                tag.setTextSize(12);
                tag.setBackground(mContext.getResources().getDrawable(R.drawable.show_pic_tag));
                tag.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
                tag.setText(tags[i]);
                mLlTags.addView(tag); // 这一步忘了的话，什么都不会添加出来
            }
        }
    }

}
