/*
 * Shows theme cards in a RecyclerView, each with a title, a description and a picture from the
 * path in its theme bean. Clicks on a card's picture all go to the adapter itself. The row
 * position is stored as the image's tag at bind time, and onClick hands it to the registered
 * OnBigImageViewClickListener. imgList only decides whether any rows appear; their content and
 * count come from themeList.
 */
package cn.jalnera.miaoji.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.TransitionUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.bean.FHomeConfigBean;

import java.util.List;

public class FHomeThemeRecAdapter extends RecyclerView.Adapter<FHomeThemeRecAdapter.MyViewHolder> implements View.OnClickListener {
    private List<String> imgList;
    private List<String> descriptionList;


    private String[] titles = {"新品上架", "最热租赁", "精选专辑"};
    private int[] titleLabels = {R.mipmap.ball, R.mipmap.hot, R.mipmap.popular};

    private Context mContext;
    private final List<FHomeConfigBean.ThemeBean> themeList;
    private OnBigImageViewClickListener listener = null;

    public FHomeThemeRecAdapter(Context context, List<String> imgList, List<String> descriptionList, final List<FHomeConfigBean.ThemeBean> themeList) {
        this.mContext = context;
        this.imgList = imgList;
        this.descriptionList = descriptionList;
        this.themeList = themeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.f_home_them_rec_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // A single listener (the adapter) is set once per holder; the row is told apart by the tag
        // set in onBindViewHolder, so a recycled holder reports its current position.
        holder.img.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every row after the first gets a left margin of 7 and ViewUtils.setImgAttr(…, 9) on its
        // title label; row 0 keeps the layout's own values.
        if (0 != position) {
            ViewUtils.setMargins(holder.titleImg, 7, 0, 0, 0);
            ViewUtils.setImgAttr(holder.titleImg, 9);
        }
        FHomeConfigBean.ThemeBean themeBean = themeList.get(position);
        holder.title.setText(themeBean.getTitle());
        // The picture URL is the fixed host prefix followed by the bean's picture path, requested
        // at screen width by 220dp with default_image as placeholder and error image.
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext,
                "https://www.app.example" + themeBean.getPicture(),
                R.mipmap.default_image,
                R.mipmap.default_image,
                MyApplication.windowwidth,
                TransitionUtils.dp2px(mContext, 220),
                holder.img
        );
        holder.description.setText(themeBean.getDescription());
        // Stored as an Integer so onClick can cast the tag back to the row position.
        holder.img.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own view type, so its holders are never shared with the later rows.
        return 0 == position ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null imgList hides all rows; otherwise the count is themeList's size, so themeList
        // must then be non-null.
        return imgList == null ? 0 : themeList.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is registered; the tag cast relies on
        // onBindViewHolder having run for this holder.
        if (listener != null) {
            listener.onBigImageViewClick(view, (Integer) view.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView titleImg;
        public ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.f_home_theme_item_title);
            titleImg = (ImageView) itemView.findViewById(R.id.f_home_theme_item_title_label);
            img = (ImageView) itemView.findViewById(R.id.f_home_theme_item_img);
            description = (TextView) itemView.findViewById(R.id.f_home_theme_item_description);
        }
    }


    /**
     * Replaces any earlier listener; passing null turns picture clicks off again.
     */
    public void setOnBigImageViewClick(OnBigImageViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnBigImageViewClickListener {
        void onBigImageViewClick(View view, int position);
    }

}
