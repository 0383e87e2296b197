/*
 * Fills a ListView with the user's posted clothes, one row per MyJishiBeen in the inherited data
 * list, showing title, size, price, first image and posting time. The delete and refresh icons
 * send requests keyed by the item's code through BaseOkGoUtils. Their success callbacks edit data
 * and call notifyDataSetChanged so the list redraws, while failures leave data untouched.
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
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.home.bean.QiNiusBean;
import cn.jalnera.miaoji.mine.bean.MyJishiBeen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyJiShiAdapter extends MyBaseAdapter<MyJishiBeen> {

    public MyJiShiAdapter(Context context, List<MyJishiBeen> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated only when ListView offers no view to recycle; the holder is stored as
        // the view's tag so recycled rows reuse their looked-up child views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_push, null);
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_product_title);
            viewHolder.mTvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.mTvSize = convertView.findViewById(R.id.tv_size);
            viewHolder.mTvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.mIvRefresh = convertView.findViewById(R.id.iv_refresh);
            viewHolder.mIvProduct = convertView.findViewById(R.id.iv_product_image);
            viewHolder.mIvDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind reassigns all texts and listeners, because a recycled view still carries the
        // previous row's content and click handlers.
        final MyJishiBeen info = data.get(position);
        viewHolder.mTvTitle.setText(info.getTitle());
        viewHolder.mTvSize.setText(info.getSize());
        if ("rent".equals(info.getRentType())) {
            viewHolder.mTvPrice.setText("¥" + info.getPriceDesc());
        } else {
            viewHolder.mTvPrice.setText("¥" + info.getPriceDesc());
        }
        // Only the first entry of getQiNius is loaded into the product image, so get(0) needs a
        // non-empty list; the cast is needed because the getter's element type is not QiNiusBean.
        GlideUtils.showPicPlaceholderAndError(mContext, ((QiNiusBean) info.getQiNius().get(0)).getPath(),
                R.mipmap.default_image, R.mipmap.pic_system, viewHolder.mIvProduct);
        viewHolder.mTvTime.setText(info.getCreateDateTimeDesc());
        // The delete handler captures this row's bean, so the request targets the item shown when
        // the row was bound.
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除
                deleteMyPush(info);
            }
        });

        // Unlike delete, refresh looks the bean up with data.get(position) when tapped, using the
        // position captured at bind time.
        viewHolder.mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 刷新
                refresh(data.get(position), position);
            }
        });

        return convertView;
    }


    private void refresh(final MyJishiBeen jishiBeen, final int position) {
        // Sends a PUT with an empty body and the item's code in the query string; on success the
        // item moves to index 0 with its time text set to 刚刚.
        BaseOkGoUtils.putOkGo(new HashMap<>(), "https://www.shop.example/api/Market/RefreshClothes?code=" + jishiBeen.getCode(), new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                L.e("qpf", "刷新 -- onSucceeded " + result);
                // The item is removed by object rather than by the index captured at bind time and
                // then moved to the top, so rows that moved before the response arrives are kept.
                // If it is no longer in the list, nothing is changed.
                if (!data.remove(jishiBeen)) return;
                jishiBeen.setCreateDateTimeDesc("刚刚");
                data.add(0,jishiBeen);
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


    /**
     * 删除我发布的产品
     */
    public void deleteMyPush(final MyJishiBeen info){
        // The code is the only parameter of the DELETE request.
        String code = info.getCode();
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        BaseOkGoUtils.deleteOkGo(map, "https://www.shop.example/api/Market/DeleteClothes", new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                // Removal is by object, so the right row goes even if it has shifted since
                // binding; if it is already gone, the list still redraws and the toast still
                // shows.
                data.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast("删除成功！",mContext);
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
        TextView mTvPrice;
        ImageView mIvDelete;
        TextView mTvSize;
        TextView mTvTime;
        ImageView mIvRefresh;
        ImageView mIvProduct;
    }

}
