/*
 * Shows a web page inside a JsBridge WebView under a toolbar with back and share buttons, taking
 * its title, address, type and id from the shared MyApplication.intentMap rather than from the
 * launching intent. onCreate reads that map and styles the toolbar, then initView builds the final
 * address, loads it and registers named handlers. The page's JavaScript calls those handlers to
 * open native screens such as clothes details, lists, membership, coupons, instalments and picture
 * details. For the "shaitu" type the loaded address gains activity and user ids, while the shared
 * address gains only the activity id.
 */
package cn.jalnera.miaoji.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.clothes.activity.ParticularsActivity;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.ShareUtil;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.activity.AliCreditActivity;
import cn.jalnera.miaoji.mine.activity.DiscountsActivity;
import cn.jalnera.miaoji.mine.activity.VIPActivity;
import cn.jalnera.miaoji.mine.activity.VipInstallmentActivity;
import cn.jalnera.miaoji.picture.activity.PictureMessageActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

public class ThemeH5Activity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String url;
    private String TAG="ThemeH5Activity";
    private String activityType;
    private String activityId;
    /**
     * Starts equal to url but, for shaitu pages, gets only the activity id appended, so a shared
     * link never carries the current user's id.
     */
    private String shareUrl;
    private Map<String, Object> h5Map;
    private SerializableMap sMap;

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;//标题
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;

    @BindView(R.id.common_toolbar_right_img)
    ImageView common_toolbar_right_img;

    @BindView(R.id.a_theme_h5_webView)
    BridgeWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.layout_activity_theme_h5);
        ButterKnife.bind(this);

        // The caller must fill intentMap before starting this screen. A missing "title" or "url"
        // key makes toString throw, while "type" and "id" are joined with "", so an absent key
        // becomes the text "null" and the shaitu branch below is skipped.
        h5Map = MyApplication.intentMap;
        if (h5Map != null) {
            title = h5Map.get("title").toString();
            url = h5Map.get("url").toString();
            shareUrl=url;
            activityType = h5Map.get("type")+"";
            activityId=h5Map.get("id")+"";

        }

        L.e(TAG, "加載界面地址url=" + url);

        // The title styling is applied only when a title exists; the background image and left
        // margin are applied either way.
        if (!TextUtils.isEmpty(title)) {
            CommonHeadUtils.allDone(ThemeH5Activity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, title);
        }
        common_head.setBackgroundResource(R.mipmap.title_bg);
        ViewUtils.setMargins(head_left_img, 5, 0, 0, 0);
        initView();
    }

    private void initView() {

        common_toolbar_right_img.setImageResource(R.mipmap.share);
        common_toolbar_right_img.setVisibility(View.VISIBLE);
        common_toolbar_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares shareUrl, not the loaded url, so the user id added for shaitu pages is
                // left out.
                ShareUtil.openShare(ThemeH5Activity.this, shareUrl, title, "  ",null);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        head_left_img.setOnClickListener(this);

        // 晒图活动：页面地址带上活动id和用户id，分享地址只带活动id
        if("shaitu".equals(activityType)){
            // Picks the separator from whether a query already exists. Example: url "p?a=1",
            // activityId "7", user 42 gives "p?a=1&activityId=7&uId=42" and shareUrl
            // "p?a=1&activityId=7"; "p" would give "p?activityId=7&uId=42".
            if(url.contains("?")){
                url=url+"&activityId="+activityId+"&uId="+ FileIOUtils.getInstance().getUserId();
                shareUrl=shareUrl+"&activityId="+activityId;
            }else{
                url=url+"?activityId="+activityId+"&uId="+ FileIOUtils.getInstance().getUserId();;
                shareUrl=shareUrl+"?activityId="+activityId;
            }
        }
        // Loaded only after the query is extended, so the page receives the ids on its first
        // request.
        webView.loadUrl(BaseOkGoUtils.serverUrl(url));

        webView.registerHandler("openClothesDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("qpf","js傳過來的值 Detail = "+ data);

                // Takes the second-to-last piece between double quotes as the id. Example:
                // {"id":"123"} splits into {, id, :, 123, }, and index 3 gives "123". The data
                // must contain at least two quote characters, or the index becomes negative and
                // throws.
                String[] split = data.split("\"");
                String clothesId = split[split.length-2];
                CommonUtils.jumpActivityOnlyOne(ThemeH5Activity.this,ParticularsActivity.class,"clothesId",clothesId);
            }
        });

        webView.registerHandler("openClothesList", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("qpf","js傳過來的值 List = "+ data);
                String[] split = data.split("\"");
                String original= split[split.length-2];

                // Same quote-splitting as openClothesDetail; the value is passed to
                // SpecialActivity under the "original" extra.
                CommonUtils.jumpActivityOnlyOne(ThemeH5Activity.this,SpecialActivity.class,"original",original);
            }
        });

        // 注册会员请求打开会员页面
        webView.registerHandler("openRegisterMember", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("qpf","会员界面 -- > "+data);
                startActivity(new Intent(ThemeH5Activity.this,VIPActivity.class));
            }
        });

        webView.registerHandler("showClothesListView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Sends empty message 1 to the application-wide main handler before finishing, so
                // that handler's owner is told before this screen closes.
                MyApplication.mainHandler.sendEmptyMessage(1);
                ThemeH5Activity.this.finish();
            }
        });

        // 優惠劵
        webView.registerHandler("openCouponView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(ThemeH5Activity.this, DiscountsActivity.class));

            }
        });

        // 淘寶授信
        webView.registerHandler("openCreaditView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(ThemeH5Activity.this, AliCreditActivity.class));
            }
        });

        // 分期列表
        webView.registerHandler("openMemberStageView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(ThemeH5Activity.this, VipInstallmentActivity.class));
            }
        });

        webView.registerHandler("openPicShowDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(ThemeH5Activity.this,PictureMessageActivity.class);

                String[] split = data.split("\"");
                // Same quote-splitting rule as openClothesDetail; the piece is forwarded as the
                // showPicId extra.
                String showPicId= split[split.length-2];

                intent.putExtra("showPicId",showPicId);
                startActivity(intent);
            }
        });

        //設置默認的handler操作,由於處理全部的web的事件調用
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG,"DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
        }
    }
}
