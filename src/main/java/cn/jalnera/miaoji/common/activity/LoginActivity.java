/*
 * Runs the phone-and-password login screen and the setup that follows a successful login. A shared
 * parameter map collects a random device id, the device type and a geocoded or saved location, and
 * later the phone number and hashed password, before it is posted to the login endpoint. Network
 * callbacks only store their results in fields and send a message code to the inherited handler;
 * callBack then acts on that code. The order is fixed: login sets userId, xgAccount and
 * userInfoDatasBean. That leads to the permission fetch, the push binding and the IM signature
 * request. The IM signature leads to IM login and the profile update.
 */
package cn.jalnera.miaoji.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.ImSign;
import cn.jalnera.miaoji.common.bean.MessageEvenBus;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.home.activity.ThemeH5Activity;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * LoginActivityPermissionsDispatcher calls getLocationAndUUID and showRationaleForLocation on this
 * class directly, so those methods must stay visible to the package.
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_login_et_phone)
    EditText phone_et;
    @BindView(R.id.activity_login_et_psw)
    EditText psw_et;
    @BindView(R.id.activity_login_tv_forget_pwd)
    TextView forget_pwd_tv;
    @BindView(R.id.activity_login_tv_login)
    TextView login_tv;
    @BindView(R.id.activity_login_tv_v_code)
    TextView v_code_tv;
    @BindView(R.id.activity_login_tv_register)
    TextView register_tv;
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    /**
     * tv_protocol : 协议
     **/
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    private String phone;
    private String psw;
    private String linkToken;
    /**
     * This one map is reused for every login attempt. It is also handed to the verification-code
     * and register screens, so whatever it holds then goes with it: UUID, DeviceType, the location
     * keys and, after a login tap, Phone and Password.
     */
    private Map<String, Object> parameterMap = new HashMap<>();
    private Map<String, Object> loginMap;
    /**
     * Three CommonUtils.getRandomNum values concatenated as strings, made once in initView and
     * sent as UUID.
     */
    private String device_id;
    private Bundle bundles;
    private String province;
    private String city;
    private String district;
    /**
     * These hold the CommonUtils.strNNCheck results that afterLoginJudge uses. When all three are
     * true, that set of province, city and district is used for login.
     */
    private boolean provinceIsNull;
    private boolean cityIsNull;
    private boolean districtIsNull;
    private String latiAndLongiStr;
    private Geocoder geocoder;
    private String TAG = "LoginActivity";
    /**
     * Parsed from the login response's Id. callBack only does its post-login work when this is
     * above zero.
     */
    private int userId;
    private UserInfoDatasBean userInfoDatasBean;
    private Map<String, Object> perMap = new HashMap<>();
    private UserPermissionBean userPermissionBean;
    /**
     * Taken from the login response's UUID and used to bind the push account. callBack copies the
     * same UUID into uuid, which getImSig needs.
     */
    private String xgAccount;
    private String uuid;
    /**
     * toH5Map : 跳往H5map集合
     **/
    private Map<String, Object> toH5Map = new HashMap<>();
    /**
     * Intent extra "tag". The value "main" makes the activity return result code 100 when
     * permissions load.
     */
    private String tag;
    /**
     * sMap : 序列化map
     **/
    private SerializableMap sMap;
    /**
     * Passed to the geocoder in latiAndLongiStrJudge as the coordinates to look up.
     */
    private double longitude;
    private double latitude;

    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        // Message codes arrive here after the login and permission callbacks have already filled
        // the fields they need.
        switch (msg.what) {
            case InterSuccessfulConstant.LOGINSUCCESSFUL:
                // A parsed id of zero or below skips every step, so nothing is written locally and
                // no follow-up request is made.
                if (userId > 0) {
                    ///写入用户信息
                    String userInfoStr = new Gson().toJson(userInfoDatasBean);
                    L.e(TAG, "登录成功后写入的用户信息  = " + userInfoStr);
                    // Writes the user JSON, caches the bean and refreshes request headers. These
                    // run before getPermission, which later overwrites the same stored JSON with
                    // permission fields added.
                    FileIOUtils.getInstance().write(userInfoStr);
                    FileIOUtils.getInstance().setUserInfoBean(userInfoDatasBean);
                    FileIOUtils.getInstance().updateRequestHeader();
                    FileIOUtils.getInstance().getClothesNum();
                    ///获取用户权限
                    getPermission(userId);
                    ///绑定信鸽账号
                    if (xgAccount != null && !TextUtils.isEmpty(xgAccount)) {
                        L.e(TAG, "xgAccount=" + xgAccount);
                        managerXG(xgAccount);
                    }
                    // uuid must be set before getImSig, which reads this field as the IM account.
                    uuid = userInfoDatasBean.getUUID();
                    getImSig();
                }

                break;
            // Reached only after getPermission has parsed userPermissionBean, and always after the
            // login branch has filled userInfoDatasBean.
            case InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL:
                userInfoDatasBean.setMaxCellNo(CommonUtils.string2Int(userPermissionBean.getCell().getMaxCellNo()));
                // NoDeposit and FreeExpress go through string2Int and back to a string, for
                // example "1" becomes 1 and then "1".
                userInfoDatasBean.setNoDeposit(CommonUtils.string2Int(userPermissionBean.getUser().getNoDeposit()) + "");
                userInfoDatasBean.setFreeExpress(CommonUtils.string2Int(userPermissionBean.getUser().getFreeExpress()) + "");
                userInfoDatasBean.setMemberGrade(CommonUtils.string2Int(userPermissionBean.getUser().getMemberGrade()));
                userInfoDatasBean.setMemberEndTime(userPermissionBean.getUser().getMemberEndTime());
                ///写入用户信息
                String userInfoStr = new Gson().toJson(userInfoDatasBean);
                L.e(TAG, "登录成功后写入的用户信息  = " + userInfoStr);
                FileIOUtils.getInstance().write(userInfoStr);
                FileIOUtils.getInstance().setUserInfoBean(userInfoDatasBean);

                // With tag "main", result 100 is set before finishing. The second finish below
                // closes the screen for any other tag, leaving the default result.
                if ("main".equals(tag)) {
                    setResult(100, new Intent());
                    finish();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The check avoids registering twice with EventBus. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();

        Intent intent = getIntent();
        // tag is read after initView, which does not use it.
        tag = intent.getStringExtra("tag");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseNotification(MessageEvenBus messageEvenBus) {
        // A TOLOGINFORCLOSE event posted anywhere in the app closes this screen.
        if (messageEvenBus.getMessage().equals(InterSuccessfulConstant.TOLOGINFORCLOSE)) {
            L.e(TAG, "关闭了!");
            finish();
        }
    }

    private void initView() {
        common_head.setBackgroundColor(Color.TRANSPARENT);
        CommonHeadUtils.setImgSrc(head_left_img, R.mipmap.close);
        ViewUtils.setMargins(head_left_img, 13, 0, 0, 0);
        head_center_title.setVisibility(View.GONE);
        // The runtime request runs only on API 23 and above. The geocoding below does not wait for
        // its answer, because the granted callback getLocationAndUUID has an empty body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LoginActivityPermissionsDispatcher.getLocationAndUUIDWithPermissionCheck(this);
        }
        ///经纬度
        geocoder = new Geocoder(this, Locale.getDefault());
        if (parameterMap == null)
            parameterMap = new HashMap<>();
        // A fresh random id on every creation, so it differs each time the screen opens.
        device_id = CommonUtils.getRandomNum() + CommonUtils.getRandomNum() + CommonUtils.getRandomNum();
        parameterMap.put("UUID", device_id);
        parameterMap.put("DeviceType", "android");
        forget_pwd_tv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        v_code_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        head_left_img.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        // Runs synchronously, so the location keys are in parameterMap before any button can be
        // tapped.
        latiAndLongiStrJudge();
    }

    public void managerXG(String xgAccount) {
        if (xgAccount != null && !TextUtils.isEmpty(xgAccount)) {
            // Binds the push account. Both outcomes are only logged, and login continues either
            // way.
            XGPushManager.registerPush(MyApplication.getAppContext(), xgAccount, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    L.e(TAG, "信鸽注册加绑定成功  = " + o);
                }

                @Override
                public void onFail(Object o, int i, String s) {
                    L.e(TAG, "信鸽注册加绑定失败，错误码：" + i + ",错误信息：" + s);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The fields are prefilled only when the intent carries extras and
        // MyApplication.intentMap holds both "phone" and "psw".
        bundles = getIntent().getExtras();
        if (bundles != null) {
            loginMap = MyApplication.intentMap;
            if (loginMap != null && loginMap.get("phone") != null && loginMap.get("psw") != null) {
                phone_et.setText(loginMap.get("phone") + "");
                psw_et.setText(loginMap.get("psw") + "");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a repeated key-down, meaning Back is held, closes the screen here. A single press
        // (repeat count 0) goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 1) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_tv_forget_pwd:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.activity_login_tv_login:
                // The checks run in order: empty phone, bad phone format, empty password. The
                // first failure shows a toast and stops, so no request is sent.
                phone = phone_et.getText().toString().trim();
                psw = psw_et.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空哦!", this);
                    return;
                }
                if (!CommonUtils.isMobileNO(phone)) {
                    CommonUtils.showToast("手机号不对哦!", this);
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    CommonUtils.showToast("密码不能为空哦!", this);
                    return;
                }

                parameterMap.put("Phone", phone);
                // Only the MD5 hash of the trimmed password is put in the map and sent.
                parameterMap.put("Password", CommonUtils.md5(psw));

                afterLoginJudge(parameterMap);
                break;
            case R.id.activity_login_tv_v_code:
                // Hands over the shared map. After a failed login tap it already contains Phone
                // and Password.
                CommonUtils.jumpActivity(this, VCodeLoginActivity.class, "vParameterMap", parameterMap);
                break;
            case R.id.activity_login_tv_register:
                CommonUtils.jumpActivity(this, RegisterActivity.class, "rParameterMap", parameterMap);
                break;
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.tv_protocol:
                ///租赁协议对应的H5地址
                toH5Map.put("title", "租赁协议");
                // toH5Map is a reused field, so title and url are overwritten on each tap.
                toH5Map.put("url", "https://www.rental.example/wap/RentAgreement.aspx");
                CommonUtils.jumpActivity(this, ThemeH5Activity.class, "toH5", toH5Map);
                break;
            default:
                break;
        }
    }

    public void latiAndLongiStrJudge() {
        L.e("latitude -- " + latitude + "longitude -- " + longitude);

        List<Address> fromLocation = null;
        try {
            // maxResults is 1, so the list holds at most one address, and the logging loop below
            // runs at most once.
            fromLocation = geocoder.getFromLocation(latitude,
                    longitude, 1);
            if (fromLocation != null && fromLocation.size() > 0) {
                Address address = fromLocation.get(0);
                String country = address.getCountryName();//获取国家
                String myProvinceN = address.getAdminArea();
                String cityName = address.getLocality();
                String districtN = address.getSubLocality();
                // If any of the four parts is missing, all four are replaced by the values saved
                // in FileIOUtils rather than mixing sources.
                if (country == null || myProvinceN == null || cityName == null || districtN == null) {
                    parameterMap.put("Nation", FileIOUtils.getInstance().getNation());
                    parameterMap.put("Province", FileIOUtils.getInstance().getProvince());
                    parameterMap.put("City", FileIOUtils.getInstance().getCity());
                    parameterMap.put("District", FileIOUtils.getInstance().getDistrict());
                } else {
                    parameterMap.put("Nation", country);
                    parameterMap.put("Province", myProvinceN);
                    parameterMap.put("City", cityName);
                    parameterMap.put("District", districtN);
                }
            }
        } catch (IOException e) {
            // On IOException, or when no address comes back, parameterMap keeps whatever location
            // keys it already had.
            e.printStackTrace();
            L.e("获取位置信息失败 -- " + e.toString());
        }
        StringBuilder builder = new StringBuilder();
        if (fromLocation != null && fromLocation.size() > 0) {
            for (int i = 0; i < fromLocation.size(); i++) {
                Address location = fromLocation.get(i);
                builder.append("\n");
                builder.append(location.getCountryName() + ";" + location.getLocality());

            }
        }
        L.e("您当前的位置是:\n" + builder);
    }

    /**
     * The dispatcher calls this after permission is granted. It does nothing, so location still
     * comes only from the latitude and longitude fields.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void getLocationAndUUID() {
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        // Non-cancelable, so the user must choose. "好的" re-requests through the dispatcher's
        // PermissionRequest, and "取消" calls its cancel, which does nothing.
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("为了不影响您的功能使用，应用将要申请位置权限和文件权限")
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        Toast.makeText(this, "获取位置权限被拒绝", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForLocation() {
        Toast.makeText(this, "为了不影响您的功能使用,请手动打开位置权限", Toast.LENGTH_SHORT).show();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
    void showDeniedForRead() {
        Toast.makeText(this, "获取读取权限被拒绝", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    void showNeverAskForRead() {
        Toast.makeText(this, "为了不影响您的功能使用,请手动打开读取权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match request code 0 and call
        // getLocationAndUUID once every permission is granted.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void afterLoginJudge(Map<String, Object> map) {
        // These casts expect the values latiAndLongiStrJudge stored as strings.
        province = (String) map.get("Province");
        city = (String) map.get("City");
        district = (String) map.get("District");
        provinceIsNull = CommonUtils.strNNCheck(province);
        cityIsNull = CommonUtils.strNNCheck(city);
        districtIsNull = CommonUtils.strNNCheck(district);
        // First choice: location from the current map, which is also saved to file for later
        // logins.
        if (provinceIsNull && cityIsNull && districtIsNull) {
            ///更新文件中的省市区
            FileIOUtils.getInstance().modifyProvince(province);
            FileIOUtils.getInstance().modifyCity(city);
            FileIOUtils.getInstance().modifyDistrict(district);
            loginLink(map);
        } else {
            // Fallback: if any current value fails the check, the saved values are tried. If all
            // three pass, they replace the map's location keys.
            province = FileIOUtils.getInstance().getProvince();
            city = FileIOUtils.getInstance().getCity();
            district = FileIOUtils.getInstance().getDistrict();
            provinceIsNull = CommonUtils.strNNCheck(province);
            cityIsNull = CommonUtils.strNNCheck(city);
            districtIsNull = CommonUtils.strNNCheck(district);
            if (provinceIsNull && cityIsNull && districtIsNull) {
                ///使用文件中保存的省市区登录
                map.put("Nation", FileIOUtils.getInstance().getNation());
                map.put("Province", province);
                map.put("City", city);
                map.put("District", district);
                loginLink(map);
            } else {
                // If neither set passes, login still proceeds with whatever location the map
                // holds. Every path calls loginLink exactly once.
                loginLink(map);
            }
        }
    }

    public void loginLink(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // the password hash is not written to the log
            Object value = "Password".equals(entry.getKey()) ? "***" : entry.getValue();
            L.e(TAG, "登录接口的参数map Key=" + entry.getKey() + "---Value=" + value);
        }
        BaseOkGoUtils.postOkGo(map, "https://www.rental.example/api/User/Login", this, new ResultListener() {
            @Override
            public void onSucceeded(Object app) {
                L.e(TAG, "登录界面登录 接口成功=" + app);
                // The fields are set before the message is sent, so callBack sees the token, id
                // and push account from this response.
                userInfoDatasBean = JsonUtils.parseJsonWithGson(app, UserInfoDatasBean.class);
                linkToken = userInfoDatasBean.getToken();
                userId = CommonUtils.string2Int(userInfoDatasBean.getId());
                xgAccount = userInfoDatasBean.getUUID();
                handler.sendEmptyMessage(InterSuccessfulConstant.LOGINSUCCESSFUL);
            }

            @Override
            public void onFailed(String response) {
                L.e(TAG, "登录界面登录 接口失败=" + response);
                // A server rejection shows the server's text. A transport error, below, shows the
                // generic failure_link string.
                CommonUtils.showToast(response, LoginActivity.this);
            }

            @Override
            public void onErr(String err) {
                L.e(TAG, "登录界面登录 接口错误=" + err);
                CommonUtils.showToast(R.string.failure_link, LoginActivity.this);
            }
        });
    }

    public void getPermission(int user_id) {
        // perMap is a reused field, so each call overwrites userId and sends only the latest one.
        perMap.put("userId", user_id);
        BaseOkGoUtils.getOkGo(perMap, "https://www.rental.example/api/User/GetUserPermission", new ResultListener() {
            @Override
            public void onSucceeded(Object app) {
                L.e(TAG, "登录界面 获取用户权限 接口成功 = " + app);
                // Parsed before the message so the GETUSERPERMISSIONSUCCESSFUL branch can read it.
                userPermissionBean = JsonUtils.parseJsonWithGson(app, UserPermissionBean.class);
                handler.sendEmptyMessage(InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL);
            }

            @Override
            public void onFailed(String response) {
                L.e(TAG, "登录界面 获取用户权限 接口失败 = " + response);
                CommonUtils.showToast(response, LoginActivity.this);
            }

            @Override
            public void onErr(String err) {
                L.e(TAG, "登录界面 获取用户权限 接口错误 = " + err);
                CommonUtils.showToast(R.string.failure_link, LoginActivity.this);
            }
        });
    }

    /**
     * 释放内存
     */
    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();
    }

    ///登录成功之后登录IM
    public void loginIM(String identifier, String userSig) {
        L.e(TAG, "identifier -- " + identifier);
        // identifier is the user's UUID, matching the account that the signature was requested
        // for.
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "login succ");
                // The profile is pushed only after IM login succeeds.
                setIMUserInfo();
            }
        });
    }

    public void getImSig() {
        Map<String, Object> imSigMap = new HashMap<>();
        // uuid comes from callBack. Without it the request carries a null account.
        imSigMap.put("account", uuid);
        BaseOkGoUtils.getOkGo(imSigMap, "https://www.rental.example/api/Comment/GetIMSign", this, new ResultListener() {
            @Override
            public void onSucceeded(Object app) {
                ImSign imSign = JsonUtils.parseJsonWithGson(app, ImSign.class);
                String sig = imSign.getSig();
                loginIM(uuid, sig);
            }

            // Failure and error are ignored, so IM login and the profile update are simply not
            // attempted.
            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onErr(String err) {

            }
        });
    }

    private void setIMUserInfo() {
        // Reads the user saved by callBack. A stored id of zero or below skips the profile update.
        if (FileIOUtils.getInstance().getUserId() <= 0) {
            return;
        }

        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        //昵称
        param.setNickname(FileIOUtils.getInstance().getUserInfoBean().getNickName());
        //头像
        param.setFaceUrl(FileIOUtils.getInstance().getUserInfoBean().getAvatar());
        Log.e(TAG, "用户名称 -- " + FileIOUtils.getInstance().getUserInfoBean().getNickName());
        Log.e(TAG, "用户头像 -- " + FileIOUtils.getInstance().getUserInfoBean().getAvatar());
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("setIMUserInfo", "modifyProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("setIMUserInfo", "modifyProfile succ");

            }
        });
    }
}
