/*
 * Lets a logged-in user exchange a 喵币 product for delivery. The product arrives as a serialized
 * MBBeen extra. initData shows its price and the user's coin figure and lists its pictures, and
 * tapping a picture opens it in WatchImageActivity. Tapping the submit view runs verifyEdt, which
 * either redirects to login or reads and checks the name, phone and address. Only after that does
 * convertProduct post them with the user and goods ids. The bottom menu hides while the soft
 * keyboard is shown.
 */
package cn.jalnera.miaoji.jishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.activity.WatchImageActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SoftKeyBoardListener;
import cn.jalnera.miaoji.common.view.NoScrollListView;
import cn.jalnera.miaoji.home.adapter.ProductDetailAdapter;
import cn.jalnera.miaoji.jishi.been.MBBeen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换喵币商品页面
 */
public class MBProductActivity extends BaseActivity {

    @BindView(R.id.listview)
    NoScrollListView listView; //商品介绍
    @BindView(R.id.tv_sale_price)
    TextView mTvTotalPrice; //原价
    @BindView(R.id.tv_my_price)
    TextView mTvMyPrice; //喵币

    @BindView(R.id.edt_address)
    TextView mEdtAddress;
    @BindView(R.id.edt_name)
    TextView mEdtName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;

    @BindView(R.id.tv_push)
    TextView mTvPush;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Read from the "productDetail" extra in onCreate. initData and convertProduct dereference it
     * without a check, so the extra must be present.
     */
    private MBBeen productDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_product);
        ButterKnife.bind(this);
        productDetail = (MBBeen) getIntent().getSerializableExtra("productDetail");
        initView();
        initClick();
        initData();
    }

    private void initClick() {
        mTvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // convertProduct sends the name, phone and address fields that verifyEdt fills, so
                // it runs only after a true result.
                if (verifyEdt()) {
                    convertProduct();
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ll_bottom_menu is looked up on each keyboard change rather than bound. It is hidden
        // while the keyboard shows and restored when the keyboard hides, and the height argument
        // is unused.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                findViewById(R.id.ll_bottom_menu).setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                findViewById(R.id.ll_bottom_menu).setVisibility(View.VISIBLE);
            }
        });
    }

    private void convertProduct() {
        // The request keys are the field names the server expects. The values come from
        // verifyEdt's trimmed input and from productDetail's id.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", FileIOUtils.getInstance().getUserId());
        map.put("GoodsId", productDetail.getId());
        map.put("ReceiveAddress", address);
        map.put("ReceiveBy", name);
        map.put("ReceivePhone", phone);
        // On success the screen shows a toast and closes, and onFailed shows the server's message.
        // onErr only logs, leaving the user on the page with no toast.
        BaseOkGoUtils.postOkGo(map, "https://www.shop.example/api/Market/ExchangeGoods", MBProductActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                CommonUtils.showToast("兑换成功！", MBProductActivity.this);
                finish();
            }

            @Override
            public void onFailed(String s) {
                CommonUtils.showToast(s, MBProductActivity.this);
            }

            @Override
            public void onErr(String s) {
                L.e("qpf", "兑换商品错误" + s.toString());
            }
        });
    }

    /**
     * Trimmed input stored by verifyEdt for convertProduct. These stay null until a validation
     * gets past the login check.
     */
    String name;
    String phone;
    String address;

    // 验证
    private boolean verifyEdt() {
        // A negative user id is treated as not logged in: the login screen opens, and validation
        // fails without reading the fields.
        if (FileIOUtils.getInstance().getUserId() < 0) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        name = mEdtName.getText().toString().trim();
        phone = mEdtPhone.getText().toString().trim();
        address = mEdtAddress.getText().toString().trim();
        // The checks run in the order name, phone, address and stop at the first field that
        // strNNCheck rejects, so only one toast shows. For example, an empty name and an empty
        // phone give just the name prompt.
        if (!CommonUtils.strNNCheck(name)) {
            CommonUtils.showToast("请输入收货人姓名！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(phone)) {
            CommonUtils.showToast("请输入手机号！", this);
            return false;
        }
        if (!CommonUtils.strNNCheck(address)) {
            CommonUtils.showToast("请输入收货地址！", this);
            return false;
        }


        return true;
    }

    /**
     * The amount is joined with an empty string so that setText receives a string.
     */
    private void initData() {
        //原价
        mTvTotalPrice.setText(productDetail.getAmount() + "");
        //我的喵币
        mTvMyPrice.setText(productDetail.getMyMB());

        setImageDetail();
    }

    /**
     * 展示图片详情
     */
    private void setImageDetail() {
        // Without a picture value, neither the image list nor its click listener is set up.
        if (productDetail.getPicture() == null) return;
        final List<String> imagePaths = new ArrayList<>();
        // The picture field holds one path or several joined by ';'. For example, "a.jpg;b.jpg"
        // gives two entries, and "a.jpg;b.jpg;" also gives two because String.split drops trailing
        // empty strings.
        if (productDetail.getPicture().contains(";")) {
            String[] split = productDetail.getPicture().split(";");
            for (String s : split) {
                imagePaths.add(s);
            }
        } else {
            imagePaths.add(productDetail.getPicture());
        }


        ProductDetailAdapter adapter = new ProductDetailAdapter(this, imagePaths);
        listView.setAdapter(adapter);

        // The tapped position and the whole path list are passed so the viewer can open at that
        // image. The cast to Serializable holds because imagePaths is the ArrayList built above.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MBProductActivity.this, WatchImageActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("imagePaths", (Serializable) imagePaths);
                startActivity(intent);
            }
        });

    }

    private void initView() {

    }
}
