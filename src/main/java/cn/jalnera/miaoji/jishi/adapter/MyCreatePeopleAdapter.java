/*
 * Binds a group's member rows for the group's manager. Each row shows an avatar, a nickname, and
 * one of three sets of controls chosen by the PeopleBeen's state and type: approve/refuse buttons,
 * a role tag with promote/demote buttons, or a refused mark. Each button calls a private method
 * that posts a JSON map through BaseOkGoUtils.upJsonOkGo. On success the callback edits that same
 * PeopleBeen in place and calls notifyDataSetChanged, so getView redraws the row from the new
 * state and type without reloading the list.
 */
package cn.jalnera.miaoji.jishi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.custom_view.RoundImageView;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.jishi.been.PeopleBeen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCreatePeopleAdapter extends MyBaseAdapter<PeopleBeen> {
    /**
     * Kept beside the base adapter's mContext because upJsonOkGo takes it as its third argument in
     * every request method below.
     */
    Activity activity;
    public MyCreatePeopleAdapter(Activity context, List<PeopleBeen> data) {
        super(context, data);
        this.activity=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated once and its child lookups are cached in the holder on the view's
        // tag, so a reused convertView skips inflate and findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_corporation_my_create, null);
            holder.mIvUserImage = view.findViewById(R.id.iv_user_image);
            holder.mTvUserName = view.findViewById(R.id.tv_user_name);
            holder.mTvTagRight = view.findViewById(R.id.tv_tag_right);
            holder.ll_apply=view.findViewById(R.id.ll_apply);
            holder.tv_remove_shezhang=view.findViewById(R.id.tv_remove_shezhang);
            holder.tv_set_shezhang=view.findViewById(R.id.tv_set_shezhang);
            holder.tv_refuse=view.findViewById(R.id.tv_refuse);
            holder.tv_agree=view.findViewById(R.id.tv_agree);
            holder.tv_jujue=view.findViewById(R.id.tv_jujue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Final so the click listeners can capture it. The listeners are set again on every bind,
        // so a recycled row's buttons act on the item now at this position.
        final PeopleBeen info = data.get(position);
        GlideUtils.showPicPlaceholderAndError(mContext, info.getAvatar(), R.mipmap.pic_system, R.mipmap.pic_system, holder.mIvUserImage);
        holder.mTvUserName.setText(info.getNickName());
        //10 申请中，20 已加入，30 已拒绝
        if("10".equals(""+info.getState())){
            holder.mTvTagRight.setVisibility(View.GONE);
            holder.tv_set_shezhang.setVisibility(View.GONE);
            holder.tv_remove_shezhang.setVisibility(View.GONE);
            holder.ll_apply.setVisibility(View.VISIBLE);
            holder.tv_jujue.setVisibility(View.GONE);
        }else  if ("20".equals(""+info.getState())){
            holder.mTvTagRight.setVisibility(View.VISIBLE);
            holder.tv_jujue.setVisibility(View.GONE);
            holder.ll_apply.setVisibility(View.GONE);
            // Type "10" offers tv_set_shezhang and type "20" offers tv_remove_shezhang, so the two
            // toggles never appear together.
            if ("10".equals(info.getType())) {
                holder.mTvTagRight.setText("社团成员");
                holder.mTvTagRight.setBackgroundResource(R.drawable.shape_blue_color);
                holder.tv_set_shezhang.setVisibility(View.VISIBLE);
                holder.tv_remove_shezhang.setVisibility(View.GONE);
            } else if ("20".equals(info.getType())) {
                holder.mTvTagRight.setText("副社长");
                holder.tv_set_shezhang.setVisibility(View.GONE);
                holder.tv_remove_shezhang.setVisibility(View.VISIBLE);
                holder.mTvTagRight.setBackgroundResource(R.drawable.shape_green_color);
            } else if ("30".equals(info.getType())) {
                holder.mTvTagRight.setText("社长");
                holder.tv_set_shezhang.setVisibility(View.GONE);
                holder.tv_remove_shezhang.setVisibility(View.GONE);
                holder.mTvTagRight.setBackgroundResource(R.drawable.shape_yellow_color);
            }
        }else  if ("30".equals(""+info.getState())){
            holder.mTvTagRight.setVisibility(View.GONE);
            holder.tv_set_shezhang.setVisibility(View.GONE);
            holder.tv_remove_shezhang.setVisibility(View.GONE);
            holder.ll_apply.setVisibility(View.GONE);
            holder.tv_jujue.setVisibility(View.VISIBLE);
        }


        holder.tv_set_shezhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置为副社长
                setSheZhang(info);
            }
        });

        holder.tv_remove_shezhang.setOnClickListener(new View.OnClickListener() {
            //取消副社长
            @Override
            public void onClick(View v) {
                removeSheZhang(info);
            }
        });

        holder.tv_agree.setOnClickListener(new View.OnClickListener() {
            //同意加入
            @Override
            public void onClick(View v) {
                agreejoin(info);
            }
        });

        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            //拒绝加入
            @Override
            public void onClick(View v) {
                refuseJoin(info);
            }
        });
        return view;
    }

    /**
     * Posts to the same endpoint as agreejoin, differing only in IsOk "no". GroupId and MemberId
     * come from the row. On success the state becomes 30, so the next bind takes the refused
     * branch.
     */
    private void refuseJoin(PeopleBeen been) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GroupId", been.getGroupId());
        map.put("MemberId", been.getUserId());
        map.put("IsOk", "no");
        BaseOkGoUtils.upJsonOkGo(map, "https://www.backend.example/api/Corporation/Approve", activity, new ResultListener() {
            @Override
            public void onSucceeded(Object resultBeen) {
                CommonUtils.showToast("已拒绝！", mContext);
                been.setState(30);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failureStr) {
                CommonUtils.showToast(failureStr, mContext);
            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * On success, state 20 and type "10" are both set. A pending row has no role yet, and type
     * "10" makes the joined branch pick the member tag and offer tv_set_shezhang.
     */
    private void agreejoin(PeopleBeen been) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GroupId", been.getGroupId());
        map.put("MemberId", been.getUserId());
        map.put("IsOk", "ok");
        BaseOkGoUtils.upJsonOkGo(map, "https://www.backend.example/api/Corporation/Approve", activity, new ResultListener() {
            @Override
            public void onSucceeded(Object resultBeen) {
                CommonUtils.showToast("已同意！", mContext);
                been.setState(20);
                been.setType("10");
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failureStr) {
                CommonUtils.showToast(failureStr, mContext);
            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * On success, type drops back to "10", which swaps tv_remove_shezhang for tv_set_shezhang on
     * the next bind. State is not touched, so the row stays in the joined branch.
     */
    private void removeSheZhang(PeopleBeen been) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GroupId", been.getGroupId());
        map.put("MemberId", been.getUserId());
        BaseOkGoUtils.upJsonOkGo(map, "https://www.backend.example/api/Corporation/CancelFuSheZhang", activity, new ResultListener() {
            @Override
            public void onSucceeded(Object resultBeen) {
                CommonUtils.showToast("取消成功！", mContext);
                been.setType("10");
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failureStr) {
                CommonUtils.showToast(failureStr, mContext);
            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * Sends only the three ids, with no IsOk flag. On success, type "20" makes the next bind show
     * the green tag and the remove toggle.
     */
    private void setSheZhang(PeopleBeen been) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GroupId", been.getGroupId());
        map.put("MemberId", been.getUserId());
        BaseOkGoUtils.upJsonOkGo(map, "https://www.backend.example/api/Corporation/SetFuSheZhang", activity, new ResultListener() {
            @Override
            public void onSucceeded(Object resultBeen) {
                CommonUtils.showToast("设置成功！", mContext);
                been.setType("20");
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String failureStr) {
                CommonUtils.showToast(failureStr, mContext);
            }

            @Override
            public void onErr(String msg) {

            }
        });
    }

    /**
     * Child views of item_corporation_my_create, found once per inflated row and reused on every
     * later bind of that view.
     */
    class ViewHolder {
        RoundImageView mIvUserImage;
        TextView mTvUserName;
        TextView mTvTagRight;
        LinearLayout ll_apply;
        TextView tv_set_shezhang;
        TextView tv_remove_shezhang;
        TextView tv_agree;
        TextView tv_refuse;
        TextView tv_jujue;
    }
}
