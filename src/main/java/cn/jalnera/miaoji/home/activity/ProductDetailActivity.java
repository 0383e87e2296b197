/*
 * Shows one product fetched by the itemId extra. onCreate binds the views, sets up the header and
 * click handlers, then calls getProductDetail; when the request succeeds, setProduct fills the
 * title, prices, monthly sales, a rotating banner and an image grid from the first returned goods
 * entry. The shop name comes straight from the shopName extra, not from the response. The detail,
 * shop and buy buttons all call showDetail, which opens the item's page through the Alibaba trade
 * SDK, while back and home close the screen. Banner auto-play follows onStart and onStop, and the
 * view bindings are released in onDestroy.
 */
package cn.jalnera.miaoji.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.view.NoScrollGridView;
import cn.jalnera.miaoji.home.adapter.ProductDetailAdapter;
import cn.jalnera.miaoji.home.bean.TaoBaoBeen;
import cn.jalnera.miaoji.home.utils.GlideImageLoader;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 淘宝商品详情: 图片, 标题, 价格, 销量, 店铺; 去淘宝查看 / 购买
 * extras: itemId 商品id, shopName 店铺名
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ll_go_taobao_detail)
    LinearLayout mLlGoDetail;
    @BindView(R.id.ll_go_shop)
    LinearLayout mLlGoShop;
    @BindView(R.id.ll_go_home)
    LinearLayout mLlGoHome;
    @BindView(R.id.iv_banner)
    Banner banner;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_baoyou)
    TextView tv_baoyou;
    @BindView(R.id.ll_go_bus)
    LinearLayout mLlGoBus;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;

    /**
     * Holds the binding created in onCreate; onDestroy calls unbind on it, so onCreate must have
     * reached the bind call.
     */
    private Unbinder bind;
    /**
     * Read once from the intent and used both as the request parameter and as the page id in
     * showDetail, so a missing extra leaves it null in both places.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_product_detail);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout; every @BindView field is null before this line.
        bind = ButterKnife.bind(this);
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "商品详情");
        common_head.setBackgroundResource(R.mipmap.title_bg);
        head_right_img.setVisibility(View.GONE);

        itemId = getIntent().getStringExtra("itemId");
        mTvShopName.setText(getIntent().getStringExtra("shopName"));

        head_left_img.setOnClickListener(this);
        mLlGoHome.setOnClickListener(this);
        mLlGoDetail.setOnClickListener(this);
        mLlGoShop.setOnClickListener(this);
        mLlGoBus.setOnClickListener(this);

        // Runs on each onCreate. The views keep their layout defaults until onSucceeded calls
        // setProduct, and stay that way if the request fails or returns no goods.
        getProductDetail();
    }

    private void getProductDetail() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("itemId", itemId);
        BaseOkGoUtils.getOkGo(paramMap, "https://www.shop.example/api/Common/GetTaoBaoProductDetail", this, new ResultListener() {
            @Override
            public void onSucceeded(Object result) {
                TaoBaoBeen taoBaoBeen = JsonUtils.parseJsonWithGson(result, TaoBaoBeen.class);
                // A null or empty goods list is treated as an item no longer on sale: a toast is
                // shown and no field is filled. When several entries come back, only the first is
                // used.
                if (taoBaoBeen.getGoods() == null || taoBaoBeen.getGoods().size() == 0) {
                    CommonUtils.showToast("商品已下架", ProductDetailActivity.this);
                    return;
                }
                setProduct(taoBaoBeen.getGoods().get(0));
            }

            // onFailed shows the message it receives as is; onErr below logs the error and shows
            // the fixed failure_link text instead.
            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(msg, ProductDetailActivity.this);
            }

            @Override
            public void onErr(String msg) {
                L.e("qpf", "商品详情 --- 错误 --- " + msg);
                CommonUtils.showToast(R.string.failure_link, ProductDetailActivity.this);
            }
        });
    }

    private void setProduct(TaoBaoBeen.GoodsBean goods) {
        mTvProductTitle.setText(goods.getTitle());
        // The same final price feeds both the top price and the bottom bar, so a price of 19.9
        // shows as ¥19.9 in both places.
        mTvPrice.setText("¥" + goods.getZkFinalPrice());
        tv_bottom_price.setText("¥" + goods.getZkFinalPrice());
        mTvNum.setText("月销" + goods.getVolume() + "件");

        // Uses smallImages and falls back to the single main picture only when that list gives
        // nothing. With smallImages null or empty and pictUrl "a.jpg" the list is ["a.jpg"]; with
        // smallImages ["x","y"] it is ["x","y"] and pictUrl is ignored.
        List<String> images = new ArrayList<>();
        if (goods.getSmallImages() != null) {
            images.addAll(goods.getSmallImages());
        }
        if (images.size() == 0) {
            images.add(goods.getPictUrl());
        }
        // The loader is set before start, which then shows the images. The same list goes to the
        // grid adapter below, so the banner and the grid show the same pictures.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();

        gridview.setAdapter(new ProductDetailAdapter(this, images));
    }

    /**
     * 用淘宝打开商品详情页
     */
    private void showDetail() {
        // Asks the SDK for a native open with client type taobao_scheme; the empty map passes no
        // extra parameters.
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        alibcShowParams.setClientType("taobao_scheme");
        HashMap<String, String> map = new HashMap<>();
        AlibcTrade.show(this, new AlibcDetailPage(itemId), alibcShowParams, null, map, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                L.e("qpf", "打开详情页面成功 --- " + alibcTradeResult);
            }

            @Override
            public void onFailure(int i, String s) {
                L.e("qpf", "打开详情页面失败 --- " + i + "," + s);
                CommonUtils.showToast("打开淘宝失败: " + s, ProductDetailActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow and home share one branch and the three shopping buttons share another;
        // any other id falls through with no action.
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
            case R.id.ll_go_home:
                finish();
                break;
            case R.id.ll_go_taobao_detail:
            case R.id.ll_go_shop:
            case R.id.ll_go_bus:
                showDetail();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play starts here and stops in onStop, so the banner does not keep cycling while the
        // screen is hidden.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy has run.
        bind.unbind();
    }
}
