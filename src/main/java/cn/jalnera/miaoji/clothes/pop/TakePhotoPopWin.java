/*
 * A bottom pop-up that lets the user pick one size of a garment and any number of its accessories,
 * then posts them together as one join request. The constructor reads sizes and accessories from
 * the given SelectClothesListBean. It then inflates and fills the layout, wires the buttons and
 * configures the window, in that order, because initData and initClick use the views that initView
 * finds. A size click stores its size in SizeReturn, and accessory clicks add to or remove from
 * listComRetuen. Confirm builds combinationsList from both and posts it; on success message 469
 * goes to the caller's Handler.
 */
package cn.jalnera.miaoji.clothes.pop;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.adapter.ParticularsClothesPartsRecAdapter;
import cn.jalnera.miaoji.clothes.bean.JoinBagParameterBean;
import cn.jalnera.miaoji.clothes.bean.SelectClothesListBean;
import cn.jalnera.miaoji.common.custom_view.FlowLayout;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.GlideUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.TransitionUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoPopWin extends PopupWindow {

    private TextView btn_cancel, btn_confirm;
    private View view;
    private Activity mContext;
    /**
     * The size checkbox clicked most recently, kept so the next click can restyle it; it starts
     * null, so the first click skips that step.
     */
    public CheckBox mLastCkCheckedClothesSize;
    private LinearLayout mLlDefault;
    public RecyclerView parts_rec;
    private FlowLayout mFlClothesSize;
    private ImageView imageView;
    private TextView mTvClothesTitle;
    private final Handler handler;
    private int userId;
    //衣服尺码
    private List<SelectClothesListBean.BasicCombinationSizeNumberBean> listSize;
    /**
     * 当前选中的衣服尺码
     */
    private String SizeReturn;
    //配件
    private List<SelectClothesListBean.CombinationsBean> listCom;
    /**
     * Accessories the user has picked; this class never clears it, so picks persist for as long as
     * the window lives.
     */
    private List<SelectClothesListBean.CombinationsBean> listComRetuen = new ArrayList<>();//调整列表返回匹配的配饰，

    /**
     * Request payload, rebuilt from scratch on every confirm by afterJoinBagJudge.
     */
    private List<JoinBagParameterBean> combinationsList = new ArrayList<>();
    private final SelectClothesListBean clothesDetails;

    /**
     * clothesDetails must be non-null and have a non-null picture string, since both are read
     * without checks before the window is shown.
     */
    public TakePhotoPopWin(Activity mContext, Handler handler, SelectClothesListBean clothesDetails) {
        super();
        this.clothesDetails = clothesDetails;
        this.listSize = clothesDetails.getBasicCombinationSizeNumber();
        this.listCom = clothesDetails.getCombinations();
        this.mContext = mContext;
        this.handler = handler;

        initView();

        initData();

        initClick();

        initPop();
    }

    private void initPop() {
        // Focusable lets the window take key and touch input while shown.
        this.setContentView(this.view);
        // 设置弹出窗体的宽和高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    private void initClick() {
        // 设置按钮监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置按钮监听
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until a size has been clicked, SizeReturn is unassigned, so the check fails, a
                // toast asks for a size, and the window stays open.
                if (!CommonUtils.strNNCheck(SizeReturn)) {
                    CommonUtils.showToast("请选择衣服尺码", mContext);
                    return;
                }

                //加入衣柜
                afterJoinBagJudge();

                // The window closes right after the request is started, without waiting for its
                // result; the result toasts use mContext.
                dismiss();
            }
        });

        // 设置外部可点击
        this.setOutsideTouchable(true);
        // 添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Releasing a touch above the top of pop_layout, measured in the root view's
                // coordinates, closes the window; returning true consumes every touch on the root.
                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });


    }

    private void initData() {
        setClothesSize(listSize);
        setPartsRecDatas(listCom);
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_pop, null);
        btn_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        btn_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        mFlClothesSize = (FlowLayout) view.findViewById(R.id.fl_clothes_size);

        imageView = (ImageView) view.findViewById(R.id.iv_image_clothes);
        mTvClothesTitle = (TextView) view.findViewById(R.id.tv_clothes_title);

        parts_rec = (RecyclerView) view.findViewById(R.id.a_particulars_parts_rec);
        mLlDefault = (LinearLayout) view.findViewById(R.id.ll_default);

        mTvClothesTitle.setText(clothesDetails.getTitle());

        // The picture field is a semicolon-separated list, and only its first entry is loaded, at
        // 80x100 dp, with default_image as both placeholder and error image.
        String[] newPictures = clothesDetails.getNewPicture().split(";");
        GlideUtils.showPicPlaceholderAndErrorAndSize(mContext, newPictures[0], R.mipmap.default_image, R.mipmap.default_image, TransitionUtils.dp2px(mContext, 80), TransitionUtils.dp2px(mContext, 100), imageView);
    }

    /**
     * 尺寸适配器
     */
    public void setClothesSize(List<SelectClothesListBean.BasicCombinationSizeNumberBean> list) {
        //动态移除掉之前
        mFlClothesSize.removeAllViews();

        // Entries whose size fails strNNCheck get no checkbox; the rest are inflated one by one
        // into the flow layout.
        for (int i = 0; i < list.size(); i++) {
            final String clothesSize = list.get(i).getSize();//尺寸

            if (CommonUtils.strNNCheck(clothesSize)) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.size_rec_item, null);
                final CheckBox cb_store_size = (CheckBox) item.findViewById(R.id.item_size_cb);
                cb_store_size.setText(clothesSize);
                //判断有无库存，无库存的不可点击
                String AvailableNumber = ""+list.get(i).getAvailableNumber();

                // A stock count of zero or less greys the box and disables it, so that size can
                // never be chosen.
                int size = CommonUtils.string2Int(AvailableNumber);
                if (size <= 0) {//无库存不可点击
                    cb_store_size.setBackgroundColor(mContext.getResources().getColor(R.color.common_textcolor));
                    cb_store_size.setEnabled(false);
                }

                //尺码列表点击事件
                cb_store_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //选中尺寸列表里上个单选按钮处理
                        if (mLastCkCheckedClothesSize != null) {
                            if (mLastCkCheckedClothesSize.isChecked()) {

                                mLastCkCheckedClothesSize.setChecked(false);
                                mLastCkCheckedClothesSize.setBackgroundResource(R.drawable.size_bg_normal);
                                mLastCkCheckedClothesSize.setTextColor(mContext.getResources().getColor(R.color.common_textcolor_black));
                            } else {
                                mLastCkCheckedClothesSize.setChecked(true);
                                cb_store_size.setBackgroundResource(R.drawable.size_bg_selected);
                                cb_store_size.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }

                        //当前按钮颜色变化
                        if (cb_store_size.isChecked()) {
                            cb_store_size.setBackgroundResource(R.drawable.size_bg_selected);
                            cb_store_size.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            cb_store_size.setBackgroundResource(R.drawable.size_bg_normal);
                            cb_store_size.setTextColor(mContext.getResources().getColor(R.color.common_textcolor_black));
                        }

                        mLastCkCheckedClothesSize = cb_store_size;
                        // The clicked box's size is stored on every click, whether or not the box
                        // ends up checked.
                        SizeReturn = clothesSize; //选中的尺码回传
                    }
                });

                mFlClothesSize.addView(item);
            }
        }

    }

    /**
     * 加载配件列表数据
     *
     * @param list
     */
    public void setPartsRecDatas(final List<SelectClothesListBean.CombinationsBean> list) {
        // A non-empty list hides the placeholder and shows the recycler; otherwise only the
        // placeholder is made visible.
        if (list != null && list.size() > 0) {
            mLlDefault.setVisibility(View.GONE);
            parts_rec.setVisibility(View.VISIBLE);

            parts_rec.setNestedScrollingEnabled(false);
            parts_rec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The callbacks index list by adapter position; they match because initData passes
            // listCom itself as list.
            final ParticularsClothesPartsRecAdapter adapter = new ParticularsClothesPartsRecAdapter(mContext, listCom);
            parts_rec.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnRentBtClickListener(new ParticularsClothesPartsRecAdapter.OnRentBtClickListener() {
                @Override
                public void onRentBtNormalClick(TextView tv_rent_bt_selected, TextView tv_rent_bt_normal, TextView tv_broken, final int position) {
                    L.e("dev_a", "选择配件");
                    tv_rent_bt_selected.setVisibility(View.VISIBLE);
                    tv_rent_bt_normal.setVisibility(View.GONE);
                    //返回选择的配件
                    listComRetuen.add(list.get(position));
                }

                @Override
                public void onRentBtSelectedClick(TextView tv_rent_bt_selected, TextView tv_rent_bt_normal, TextView tv_broken, int position) {
                    L.e("dev_a", "取消选择配件");
                    tv_rent_bt_selected.setVisibility(View.GONE);
                    tv_rent_bt_normal.setVisibility(View.VISIBLE);
                    // Deselecting removes entries from listComRetuen whose ClothCombCode equals
                    // that of the accessory at this position.
                    String clothCombCode = list.get(position).getClothCombCode();
                    for (int i = 0; i < listComRetuen.size(); i++) {
                        if (clothCombCode.equals(listComRetuen.get(i).getClothCombCode())) {
                            listComRetuen.remove(i);
                        }
                    }
                }
            });
        } else {
            mLlDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加入衣柜
     */
    public void afterJoinBagJudge() {
        // Cleared first so that a repeated confirm does not resend earlier entries.
        combinationsList.clear();

        //选择的尺寸，当前衣服
        JoinBagParameterBean bag = new JoinBagParameterBean(clothesDetails.getBasicCombinationCode(), clothesDetails.getId(), SizeReturn);
        // The garment always sits at index 0, with its BasicCombinationCode, Id and chosen size.
        // Each accessory follows with its own ClothCombCode and size but the garment's Id. For
        // example, a size plus two accessories gives three entries.
        combinationsList.add(0, bag);

        //选择的配件
        if (listComRetuen != null && listComRetuen.size() > 0) {
            for (int i = 0; i < listComRetuen.size(); i++) {
                JoinBagParameterBean parBag = new JoinBagParameterBean(listComRetuen.get(i).getClothCombCode(), clothesDetails.getId(), listComRetuen.get(i).getSize());
                combinationsList.add(parBag);
            }
        }

        joinClothesBag(combinationsList);
    }

    /**
     * 加入衣柜(调整列表)
     */
    public void joinClothesBag(List<JoinBagParameterBean> combinations) {
        // The user id is read at send time, not when the window is built.
        userId = FileIOUtils.getInstance().getUserId();

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("Combinations", combinations);

        L.e("dev_b", "加入衣袋数据 = 衣服和配件一共有 = " + combinations.size() + "件 ==== " + new Gson().toJson(map));

        // The map is posted as JSON with keys UserId and Combinations. Success shows a toast and
        // sends empty message 469 to the caller's handler, failure shows the returned text, and an
        // error shows a network message.
        BaseOkGoUtils.upJsonOkGo(map, "https://www.shop.example/api/Clothes/JoinCell", mContext, new ResultListener() {
            @Override
            public void onSucceeded(Object obj) {
                CommonUtils.showToast("加入衣袋成功", mContext);
                handler.sendEmptyMessage(469);
            }

            @Override
            public void onFailed(String result) {
                CommonUtils.showToast(result, mContext);
                L.e("dev_b", "衣服详情 加入衣袋 接口返回字段=" + result);

            }

            @Override
            public void onErr(String result) {
                CommonUtils.showToast("当前网络异常,请稍后重试!", mContext);
                L.e("dev_b", "衣服详情 加入衣袋 接口失败=" + result);
            }
        });
    }

}
