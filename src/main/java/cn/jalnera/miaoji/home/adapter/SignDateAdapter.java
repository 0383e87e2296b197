/*
 * Renders one cell of a sign-in calendar grid for each DateBeen. Each cell shows the day number
 * and an optional "+money" reward, styled by the entry's status. A day of 0 is an empty padding
 * cell. Recycled cells reuse a ViewHolder that also keeps the reward view's original background.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.home.bean.DateBeen;

import java.util.List;

public class SignDateAdapter extends MyBaseAdapter<DateBeen> {
    public SignDateAdapter(Context context, List<DateBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_sign_date, null);
            viewHolder.mTvDate = view.findViewById(R.id.tv_date);
            viewHolder.mTvMoney = view.findViewById(R.id.tv_money);
            // The reward view's background from the layout is captured once, at inflate. Status 1
            // puts it back after a reused cell was given the red background.
            viewHolder.mMoneyBg = viewHolder.mTvMoney.getBackground();

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DateBeen dateBeen = data.get(position);
        //设置日
        if (dateBeen.getDay() == 0) {
            viewHolder.mTvDate.setText("");
            viewHolder.mTvMoney.setVisibility(View.INVISIBLE);
        } else if (dateBeen.getDay() > 0) {
            viewHolder.mTvDate.setText(dateBeen.getDay() + "");
            // A reward above zero shows as, for example, "+5". Otherwise it is made INVISIBLE, not
            // GONE, so the cell keeps its layout size.
            if (dateBeen.getMoney()>0) {
                viewHolder.mTvMoney.setText("+" + dateBeen.getMoney());
                viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvMoney.setVisibility(View.INVISIBLE);
            }
        }


        // Status 0 gets the highlight color and red reward background, status 1 gets normal text,
        // and any other status also hides the reward. Status 1 restores the reward's original
        // background on recycled cells.
        if (dateBeen.getStatus() == 0) {
            viewHolder.mTvDate.setTextColor(mContext.getResources().getColor(R.color.sign_text_color));
            viewHolder.mTvMoney.setBackgroundResource(R.drawable.shape_sign_btn_red_bg);
        } else if (dateBeen.getStatus() == 1) {
            viewHolder.mTvDate.setTextColor(mContext.getResources().getColor(R.color.text_color));
            viewHolder.mTvMoney.setBackground(viewHolder.mMoneyBg);
        } else {
            viewHolder.mTvMoney.setVisibility(View.INVISIBLE);
            viewHolder.mTvDate.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }

        return view;
    }

    class ViewHolder {
        TextView mTvDate, mTvMoney;
        Drawable mMoneyBg;

    }
}
