/*
 * Fills a ListView with the user's posted DayBeen entries, showing title and posting time per row.
 * The delete and refresh icons call endpoints keyed by the entry's code through BaseOkGoUtils.
 * Their success callbacks change the inherited data list and call notifyDataSetChanged. Failures
 * change nothing, and only refresh failures are logged.
 */
package cn.jalnera.miaoji.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.MyBaseAdapter;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.jishi.been.DayBeen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPushDayAdapter extends MyBaseAdapter<DayBeen> {

    public MyPushDayAdapter(Context context, List<DayBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only when none is offered for reuse; the holder rides on the tag so
        // recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_push_day, null);
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_product_title);
            viewHolder.mTvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.mIvRefresh = convertView.findViewById(R.id.iv_refresh);
            viewHolder.mIvDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text and both click handlers are set on every bind, since a recycled row keeps those of
        // the item it showed before.
        final DayBeen info = data.get(position);
        viewHolder.mTvTitle.setText(info.getTitle());
        viewHolder.mTvTime.setText(info.getCreateDateTimeDesc());
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除
                deleteMyPush(info);
            }
        });

        // Both handlers use the bean captured at bind time, so a tap acts on the entry shown when
        // the row was bound.
        viewHolder.mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 刷新
                refresh(info, position);
            }
        });

        return convertView;
    }

    //刷新
    private void refresh(final DayBeen dayBeen, final int position) {
        // Sends a PUT with an empty body and the code in the query; on success the time text
        // becomes 刚刚 and the entry moves to the top.
        BaseOkGoUtils.putOkGo(new HashMap<>(), "https://www.shop.example/api/Market/RefreshCommon?code=" + dayBeen.getCode(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "刷新 -- onSucceeded " + result);
                // The item is removed by object and then put back at index 0.
                // If it is no longer in the list, nothing is changed.
                if (!data.remove(dayBeen)) return;
                dayBeen.setCreateDateTimeDesc("刚刚");
                // Index 0 makes the refreshed entry the first row once notifyDataSetChanged
                // redraws the list.
                data.add(0,dayBeen);
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(String result) {
                L.e("qpf", "刷新 onFailed -- " + result);
            }

            @Override
            public void onErr(String result) {
                L.e("qpf", "刷新 onErr -- " + result);
            }
        });
    }


    //删除
    public void deleteMyPush(final DayBeen dayBeen) {
        // The code is the only parameter of the DELETE request.
        String code = dayBeen.getCode();
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        BaseOkGoUtils.deleteOkGo(map, "https://www.shop.example/api/Market/DeleteCommon", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Removal is by object, so the entry goes even if its row has moved; the redraw
                // and the success toast follow either way.
                data.remove(dayBeen);
                notifyDataSetChanged();
                CommonUtils.showToast("删除成功！", mContext);
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onErr(String result) {

            }
        });
    }


    class ViewHolder {
        TextView mTvTitle;
        ImageView mIvDelete;
        TextView mTvTime;
        ImageView mIvRefresh;
    }

}
