/*
 * Shows coupons in a list and lets the user claim one from each row. getView fills each recycled
 * row from a coupon bean and wires its claim button to takeCoupon. takeCoupon opens the login
 * screen when no user id is stored; otherwise it posts the user id and coupon type to the server.
 * On success the type is remembered in takenTypes, so every row of that type, including rows
 * rebuilt later, shows as claimed and disabled. Failures and errors are only logged.
 */
package cn.jalnera.miaoji.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.bean.NewCoupon;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.pop.CenterPopWindow;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponAdapter extends MyBaseAdapter<NewCoupon.CouponBean>{
    private CenterPopWindow pop;
    private Activity activity;
    /**
     * Coupon types claimed successfully while this adapter lives, shared by all rows, so two
     * coupons with the same type both show as claimed once either is taken. It starts empty, so
     * nothing shows as claimed until a claim succeeds in this instance.
     */
    private Set<String> takenTypes = new HashSet<>();

    public void setPop(CenterPopWindow pop) {
        this.pop = pop;
    }

    public CouponAdapter(Activity activity, List<NewCoupon.CouponBean> data){
        super(activity, data);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_new, null);
            holder = new ViewHolder();
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.mTvHint = (TextView) convertView.findViewById(R.id.hint);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.time);
            holder.mTvTake = (TextView) convertView.findViewById(R.id.tv_take);
            // The button's text from the layout is saved once per inflated row, so a recycled row
            // that showed the claimed text can be reset to its original label.
            holder.mTakeText = holder.mTvTake.getText();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewCoupon.CouponBean info = data.get(position);
        holder.mTvTitle.setText(info.getName());
        holder.mTvHint.setText(info.getDescription());
        holder.mTvTime.setText("有效期"+info.getValidityTerm()+"天");
        // Checked on every bind because rows are recycled: a view that last showed a claimed
        // coupon may be reused for an unclaimed one, and the text and enabled state must both be
        // reset.
        boolean taken = takenTypes.contains(info.getType());
        holder.mTvTake.setText(taken ? "已领取" : holder.mTakeText);
        holder.mTvTake.setEnabled(!taken);
        // The listener is replaced on every bind so a click uses the coupon at this position, not
        // the one the recycled view held before.
        holder.mTvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCoupon(info.getType(), holder.mTvTake);
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView mTvTitle;
        TextView mTvHint;
        TextView mTvTime;
        TextView mTvTake;
        CharSequence mTakeText;
    }

    /**
     * 领取优惠券
     * @param type
     */
    private void takeCoupon(String type, final TextView view) {
        // An id of zero or below counts as not logged in, so the claim is not sent.
        int userId = FileIOUtils.getInstance().getUserId();
        if(userId<=0){
            Intent intent=new Intent(mContext, LoginActivity.class);
            intent.putExtra("tag", "main");
            // Login is started for a result with request code 100, and this tap ends without
            // claiming; the user must tap again after logging in.
            activity.startActivityForResult(intent, 100);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("Type", type);

        BaseOkGoUtils.putOkGo(map, "https://www.shop.example/api/User/TakeNewCoupon", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Recording the type makes rows bound later show as claimed, and the passed view
                // is updated directly so the tapped row changes at once without a data refresh.
                takenTypes.add(type);
                view.setText("已领取");
                view.setEnabled(false);
                L.e("qpf", "领取优惠券 --- 成功 --- "+result);
            }

            @Override
            public void onFailed(String msessage) {
                // Nothing changes on screen here, so the button stays enabled and the user can try
                // again.
                L.e("qpf", "领取优惠券 --- 失败 --- "+msessage);
            }

            @Override
            public void onErr(String error) {
                L.e("qpf", "领取优惠券 --- 错误 --- "+error);
            }
        });
    }
}
