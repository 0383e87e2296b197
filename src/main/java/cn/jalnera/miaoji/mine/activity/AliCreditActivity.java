/*
 * Screen for opening and returning a deposit-free credit arrangement. Every onResume refreshes the
 * user's permissions, writing the changed fields back to the stored user info, and queries the
 * status, which decides which button and expiry text are visible. The open button needs a
 * logged-in user whose member grade is not 40. It requests a URL, stores it in url and posts
 * message GETALICREDITURLSUCCESSFUL; callBack then launches the payment app with that URL. The other button calls the
 * return endpoint, and on success posts 565, which brings the open button back.
 */
package cn.jalnera.miaoji.mine.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.mine.bean.AliCreditUrlBean;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;
import cn.jalnera.miaoji.mine.bean.ZhiMaBeen;

import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class AliCreditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_ali_img)
    ImageView head_left_img;
    @BindView(R.id.activity_ali_credit_open_bt)
    TextView open_credit_bt;
    @BindView(R.id.activity_ali_credit_opened_bt)
    TextView opened_credit_bt;
    @BindView(R.id.tv_time)
    TextView mTvTiem;
    /**
     * Read from FileIOUtils in onCreate and read again when the open button is tapped; a value of
     * zero or below is treated as not logged in.
     */
    private int userId;
    /**
     * Written only by the success callback of getAliCreditUrl and read by callBack case GETALICREDITURLSUCCESSFUL, so
     * GETALICREDITURLSUCCESSFUL must not be posted before a URL has arrived.
     */
    private String url;
    /**
     * Shared by the open and return requests; returnAliCreditUrl replaces it with a new map before
     * filling it.
     */
    private Map<String,Object> urlMap = new HashMap<>();
    private Map<String,Object> perMap = new HashMap<>();
    private int noDeposit;
    private UserInfoDatasBean userInfoDatasBean;
    private String TAG = "AliCreditActivity";
    private Map<String,Object> urlZhiMa = new HashMap<>();
    private String endTime;
    /**
     * Only 0, 20 and 25 change the screen in getZhiMaStatus; any other value leaves the views as
     * they were.
     */
    private int state;

    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        switch (msg.what) {
            case InterSuccessfulConstant.GETALICREDITURLSUCCESSFUL: // 打开蚂蚁信用界面
                // The whole URL is percent-encoded so it fits as a single query value of the
                // scheme URI; for example an "&" inside it becomes "%26" and cannot split the
                // outer query.
                String urlStr = Uri.encode(url);
                L.e(TAG, "encode=" + urlStr);
                // The check runs before any launch, so a missing app produces a toast instead of a
                // failed startActivity.
                if (!checkAliPayInstalled(this)){
                    CommonUtils.showToast("请安装支付宝！", this);
                    return;
                }
                try {
                    // With URI_INTENT_SCHEME the string is parsed as an intent URI; a malformed
                    // string throws URISyntaxException, which is only logged, and nothing is
                    // opened.
                    Intent intent2 = Intent.parseUri("alipays://platformapi/startapp?appId=20000067&url=" + urlStr, Intent.URI_INTENT_SCHEME);
                    this.startActivity(intent2);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    L.e(TAG, "跳转芝麻信用界面 错误=" + e);
                }
                break;
            case 565:
                // Posted after a successful return; it swaps the buttons back and hides the
                // expiry text.
                open_credit_bt.setVisibility(View.VISIBLE);
                opened_credit_bt.setVisibility(View.GONE);
                mTvTiem.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_ali_credit);
        ButterKnife.bind(this);
        // onResume re-reads this stored value before both status requests.
        userId = FileIOUtils.getInstance().getUserId();
        initView();
    }

    private void initView() {
        head_left_img.setOnClickListener(this);
        open_credit_bt.setOnClickListener(this);
        opened_credit_bt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the payment app or the login
        // screen refreshes the buttons; the two responses may arrive in either order.
        userId = FileIOUtils.getInstance().getUserId();
        getPermission(userId);
        getZhiMaStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_ali_img:
                finish();
                break;

            case R.id.activity_ali_credit_open_bt: // 开通免押
                userId = FileIOUtils.getInstance().getUserId();
                // With no logged-in user, the tap only opens the login screen; the resume that
                // follows re-queries the status.
                if (userId <= 0){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // A member grade of 40 stops the request with a toast, and no URL is fetched.
                if (FileIOUtils.getInstance().getMemberGrade() == 40){
                    CommonUtils.showToast("您已是年度会员，无需开通",this);
                    return;
                }
                getAliCreditUrl(userId);
                break;

            case R.id.activity_ali_credit_opened_bt: // 归还免押
                // Uses the current field value without re-reading it and without a login check.
                returnAliCreditUrl(userId);
                break;

        }
    }

    public void getPermission(int userId){
        // perMap is reused across resumes; put replaces the earlier "userid" value, so only one
        // key is ever sent.
        perMap.put("userid",userId);
        String url = "https://www.shop.example/api/User/GetUserPermission";
        BaseOkGoUtils.getOkGo(perMap,url, new ResultListener() {
            @Override
            public void onSucceeded(Object Info) {
                L.e(TAG,"开通信用界面 获取用户权限 接口成功 = " + Info);
                UserPermissionBean permissionBean = JsonUtils.parseJsonWithGson(Info,UserPermissionBean.class);
                // string2Int is used here as in the calls below, so a missing or non-numeric
                // value does not throw.
                noDeposit = CommonUtils.string2Int(permissionBean.getUser().getNoDeposit());
                userInfoDatasBean = FileIOUtils.getInstance().getUserInfoBean();
                userInfoDatasBean.setMaxCellNo(CommonUtils.string2Int(permissionBean.getCell().getMaxCellNo()));
                userInfoDatasBean.setNoDeposit(CommonUtils.string2Int(permissionBean.getUser().getNoDeposit())+"");
                userInfoDatasBean.setFreeExpress(CommonUtils.string2Int(permissionBean.getUser().getFreeExpress())+"");
                userInfoDatasBean.setMemberGrade(CommonUtils.string2Int(permissionBean.getUser().getMemberGrade()));
                userInfoDatasBean.setMemberEndTime(permissionBean.getUser().getMemberEndTime());
                // The updated bean is saved as JSON and also set as the in-memory copy, so later
                // reads through FileIOUtils see the new permissions and membership.
                String json = new Gson().toJson(userInfoDatasBean);
                L.e(TAG, "登录成功后写入的用户信息  = " + json);
                FileIOUtils.getInstance().write(json);
                FileIOUtils.getInstance().setUserInfoBean(userInfoDatasBean);
            }

            @Override
            public void onFailed(String Message) {
                L.e(TAG,"开通信用界面 获取用户权限 接口失败 = " + Message);
            }

            @Override
            public void onErr(String Message) {
                L.e(TAG,"开通信用界面 获取用户权限 接口错误 = " + Message);
            }
        });
    }

    public void getAliCreditUrl(int userId){
        urlMap.put("userid",userId);
        String url = "https://www.shop.example/api/Pay/BuyNoDeposit";
        BaseOkGoUtils.getOkGo(urlMap,url, this, new ResultListener() {
            @Override
            public void onSucceeded(Object Info) {
                L.e(TAG,"开通信用界面 获取芝麻信用地址 接口成功 = " + Info);
                AliCreditUrlBean urlBean = JsonUtils.parseJsonWithGson(Info,AliCreditUrlBean.class);
                // The outer field is qualified because the local variable url in this method holds
                // the endpoint.
                AliCreditActivity.this.url = urlBean.getUrl();
                // callBack case GETALICREDITURLSUCCESSFUL performs the launch with the URL just stored.
                handler.sendEmptyMessage(InterSuccessfulConstant.GETALICREDITURLSUCCESSFUL);
            }

            @Override
            public void onFailed(String Message) {
                L.e(TAG,"开通信用界面 获取芝麻信用地址 接口失败 = " + Message);
            }

            @Override
            public void onErr(String Message) {
                L.e(TAG,"开通信用界面 获取芝麻信用地址 接口错误 = " + Message);
            }
        });
    }

    public void returnAliCreditUrl(int userId){

        // This request sends the key "UserId" in a JSON body through upJsonOkGo, while the other
        // requests use getOkGo with "userid".
        urlMap = new HashMap<String,Object>();
        urlMap.put("UserId",userId);
        String url = "https://www.shop.example/api/Pay/ReturnNoDepositByUserId";
        BaseOkGoUtils.upJsonOkGo(urlMap,url, this, new ResultListener() {
            @Override
            public void onSucceeded(Object Info) {
                L.e(TAG,"开通信用界面 归还信用 接口成功 = " + Info);
                handler.sendEmptyMessage(565);
            }

            @Override
            public void onFailed(String Message) {
                L.e(TAG,"开通信用界面 归还信用 接口失败 = " + Message);
                // Only a failure shows the server's message to the user; an error is only logged.
                CommonUtils.showToast(Message,AliCreditActivity.this);
            }

            @Override
            public void onErr(String Message) {
                L.e(TAG,"开通信用界面 归还信用 接口错误 = " + Message);
            }
        });
    }

    /**
     * 支付宝是否已安装
     */
    public boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the scheme, and any
        // handler counts as installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public void getZhiMaStatus() {
        urlZhiMa.put("userid", userId);
        String url = "https://www.shop.example/api/Pay/GetZhiMaResult";
        BaseOkGoUtils.getOkGo(urlZhiMa, url, AliCreditActivity.this, new ResultListener() {
            @Override
            public void onSucceeded(Object Info) {
                L.e(TAG, "开通信用界面 获取芝麻信用结果 接口成功 = " + Info);
                ZhiMaBeen been = JsonUtils.parseJsonWithGson(Info, ZhiMaBeen.class);
                endTime = been.getNoDepositEndTime();
                state = been.getState();
                // State 0 shows the open button; 20 relabels and shows the other button together
                // with the expiry time; 25 shows the same views without relabelling. For 0 the
                // expiry text is hidden.
                if (state == 0){
                    open_credit_bt.setVisibility(View.VISIBLE);
                    opened_credit_bt.setVisibility(View.GONE);
                    mTvTiem.setVisibility(View.GONE);
                }else if (state == 20){
                    opened_credit_bt.setText("借用中");
                    open_credit_bt.setVisibility(View.GONE);
                    opened_credit_bt.setVisibility(View.VISIBLE);
                    mTvTiem.setText("有效时间：" + endTime);
                    mTvTiem.setVisibility(View.VISIBLE);
                }else if (state == 25){
                    open_credit_bt.setVisibility(View.GONE);
                    opened_credit_bt.setVisibility(View.VISIBLE);
                    mTvTiem.setVisibility(View.VISIBLE);
                    mTvTiem.setText("有效时间：" + endTime);
                }
            }

            @Override
            public void onFailed(String Message) {
                L.e(TAG, "开通信用界面 获取芝麻信用地址 接口失败 = " + Message);
            }

            @Override
            public void onErr(String Message) {
                L.e(TAG, "开通信用界面 获取芝麻信用地址 接口错误 = " + Message);
            }
        });
    }
}
