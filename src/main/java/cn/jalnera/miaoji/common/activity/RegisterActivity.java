/*
 * Runs the account registration screen. It checks the user name, phone, password and code fields,
 * asks the server to text a verification code, and submits the registration. Network results come
 * back through listener callbacks, which post the TIME or REGISTE_ACCOUNT message codes. callBack
 * turns those into a resend countdown on the get-code button, or a jump to LoginActivity carrying
 * the phone and password. The registration parameters live in the map shared through
 * MyApplication.intentMap: that one map is filled, sent, and then read back for the login
 * hand-off.
 */
package cn.jalnera.miaoji.common.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件描述：注册账号界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    //消息定义区************************************************************************************
    private static final int TIME = 441, REGISTE_ACCOUNT = 442;
    //UI区*****************************************************************************************
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.common_toolbar_right_img)
    ImageView head_right_img;
    @BindView(R.id.activity_register_et_user)
    EditText user_et;
    @BindView(R.id.activity_register_et_phone)
    EditText tel_et;
    @BindView(R.id.activity_register_et_psw)
    EditText psw_et;
    @BindView(R.id.activity_register_et_verification_code)
    EditText v_code_et;
    @BindView(R.id.activity_register_tv_get_verification_code)
    TextView get_v_code_tv;
    @BindView(R.id.activity_register_tv_register)
    TextView register_bt;
    @BindView(R.id.activity_register_iv_delete_phone)
    ImageView delete_tel;
    @BindView(R.id.activity_register_iv_diaplay_psw)
    ImageView psw_visible_switch;
    //Field区**************************************************************************************
    private String userName, phone, psw, v_code;
    /**
     * When true, the next tap on psw_visible_switch switches the password field to plain text, and
     * each tap flips the flag.
     */
    private boolean pswIsVisible = true;
    //相关任务的Field区
    private Timer timer;
    /**
     * Recreated for every countdown in callBack, because a java.util.Timer cannot schedule again
     * once it is cancelled. It is cancelled in onDestroy so its background thread stops with the
     * screen.
     */
    private TimerTask task;
    /**
     * Start value passed to CommonUtils.countDown each time a code has been sent.
     */
    private int seconds = 60;
    private String TAG = "RegisterActivity";
    private SerializableMap initMap;
    /**
     * Reused for every send-code request. put replaces the phone and type keys, so the map only
     * ever carries the latest number.
     */
    private Map<String, Object> getVCodeMap = new HashMap<>();
    private Map<String, Object> toLoginmap;
    /**
     * Holds the same reference as MyApplication.intentMap, not a copy. The register tap writes
     * CName, Phone, Password and Code into it, and the success path reads Phone back from it.
     */
    private Map<String, Object> registerParameterMap;



    //callBack 回调区域**********************************************************************************************
    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        // Dispatches on the codes posted through handler by the network listeners below; any other
        // code gets only the base handling.
        switch (msg.what) {
            case TIME:// 定时器
                // Cancels any countdown still running, so a second successful send restarts from
                // seconds instead of running two tasks against one button.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                task = CommonUtils.countDown(this, timer, seconds, get_v_code_tv);
                if (task != null) {
                    // The first tick runs immediately, then every 1000 ms. When countDown returns
                    // null, the fresh timer stays idle.
                    timer.schedule(task, 0, 1000);
                }
                break;

            case REGISTE_ACCOUNT:// 注册成功，带上手机号和密码跳转登录界面
                // Phone is read from the parameter map rather than the field, so the login screen
                // gets exactly the value that was submitted.
                toLoginmap.put("phone", registerParameterMap.get("Phone"));
                // psw is the trimmed plain-text entry, whereas the server received its MD5 under
                // Password.
                toLoginmap.put("psw", psw);
                CommonUtils.jumpActivity(RegisterActivity.this, LoginActivity.class, "loginMap", toLoginmap);
                // Closing this screen after the jump means Back from the login screen does not
                // return to a finished registration form.
                finish();
                break;
        }
    }

    //生命周期相关的回调方法*****************************************************************************************
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        toLoginmap = new HashMap<>();
        // Shares the application-wide map by reference. If it is null, a fully valid register tap
        // does nothing at all and shows no toast.
        registerParameterMap = MyApplication.intentMap;
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "注册账号");
        ViewUtils.setMargins(head_left_img, 13, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);
        initView();
        // callBack cancels and replaces this timer before the first countdown, so this instance
        // only matters for the cancel in onDestroy.
        timer = new Timer();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //初始化控件**********************************************************************************************************
    private void initView() {
        head_left_img.setOnClickListener(this);
        get_v_code_tv.setOnClickListener(this);
        register_bt.setOnClickListener(this);
        psw_visible_switch.setOnClickListener(this);
        delete_tel.setOnClickListener(this);
    }

    //控件点击事件区域**********************************************************************************************************
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:// 关闭本界面
                finish();
                break;
            case R.id.activity_register_tv_get_verification_code: {// 获取验证码
                // This local phone shadows the field, so requesting a code does not change the
                // values the register tap reads.
                String phone = tel_et.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空哦!", this);
                    return;
                }
                // The empty check comes first, so the format check only sees non-empty strings; a
                // malformed number gets its own toast and no request is sent.
                if (CommonUtils.isMobileNO(phone)) {
                    getVCode(phone);
                } else {
                    CommonUtils.showToast("手机号不对哦!", this);
                    return;
                }
                break;
            }
            case R.id.activity_register_tv_register:// 点击注册
                userName = user_et.getText().toString().trim();
                phone = tel_et.getText().toString().trim();
                psw = psw_et.getText().toString().trim();
                v_code = v_code_et.getText().toString().trim();
                // Checks run in a fixed order: user name, phone present, phone format, password
                // present, password length, code present. The first failure shows one toast and
                // returns without sending anything.
                if (TextUtils.isEmpty(userName)) {
                    CommonUtils.showToast("用户名不能为空哦!", this);
                    return;
                }
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isMobileNO(phone)) {// 电话正确
                        if (!TextUtils.isEmpty(psw)) {
                            // Length is counted after trim, and both limits are inclusive. For
                            // example, "abc12" (5 chars) hits the too-short toast, "abc123"
                            // passes, and a 17-char entry hits the too-long toast.
                            if (psw.length() >= 6 && psw.length() <= 16) {
                                if (TextUtils.isEmpty(v_code)) {
                                    CommonUtils.showToast("验证码不能为空哦!", this);
                                    return;
                                }

                                if (registerParameterMap != null) {
                                    registerParameterMap.put("CName", userName);
                                    registerParameterMap.put("Phone", phone);
                                    // Only the MD5 of the trimmed password is put into the
                                    // request.
                                    registerParameterMap.put("Password", CommonUtils.md5(psw));
                                    registerParameterMap.put("Code", v_code);
                                    registerAccount(registerParameterMap);
                                }

                            } else {
                                // Reached only for lengths outside 6..16, so any length not below
                                // 6 is above 16.
                                if (psw.length() < 6) {
                                    CommonUtils.showToast("密码长度不能小于6位哦!", this);
                                } else {// 超过16位
                                    CommonUtils.showToast("密码长度不能大于16位哦!", this);
                                }
                                return;
                            }
                        } else {// 密码为空
                            CommonUtils.showToast("密码不能为空哦!", this);
                            return;
                        }
                    } else {
                        CommonUtils.showToast("手机号不对哦!", this);
                        return;
                    }
                } else {
                    CommonUtils.showToast("手机号不能为空哦!", this);
                    return;
                }
                break;
            case R.id.activity_register_iv_delete_phone:
                // Clears only the phone field; the other inputs keep their text.
                tel_et.setText("");
                break;
            case R.id.activity_register_iv_diaplay_psw:
                if (pswIsVisible) {// 切换为明文显示密码
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    psw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pswIsVisible = false;
                } else {
                    psw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pswIsVisible = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功   能：获取验证码
     */
    public void getVCode(String phone) {
        // type is always register on this screen, and the phone has already passed the empty and
        // format checks in onClick.
        getVCodeMap.put("phone", phone);
        getVCodeMap.put("type", "register");
        BaseOkGoUtils.getOkGo(getVCodeMap, "https://www.app-server.example/api/Common/SendCode", new ResultListener() {
            @Override
            public void onSucceeded(Object response) {
                CommonUtils.showToast("验证码已发送至您的手机，请注意查收！", RegisterActivity.this);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button as it was.
                handler.sendEmptyMessage(TIME);
                L.e(TAG, "注册界面 发送验证码接口成功=" + response);
            }

            @Override
            public void onFailed(String msg) {
                // onFailed shows the server's own message, while onErr shows the generic
                // failure_link string resource.
                CommonUtils.showToast(msg, RegisterActivity.this);
                L.e(TAG, "注册界面 发送验证码接口失败=" + msg);
            }

            @Override
            public void onErr(String msg) {
                CommonUtils.showToast(R.string.failure_link, RegisterActivity.this);
                L.e(TAG, "注册界面 发送验证码接口错误=" + msg);
            }
        });
    }

    /**
     * 功   能：注册账号接口
     */
    public void registerAccount(Map<String, Object> parameter) {
        // Sent as a PUT with the same map instance the screen keeps, so the submitted values are
        // still readable when callBack builds the login hand-off.
        BaseOkGoUtils.putOkGo(parameter, "https://www.app-server.example/api/User/Register", new ResultListener() {
            @Override
            public void onSucceeded(Object response) {
                L.e(TAG, "注册界面 注册接口成功=" + response);
                // The response is parsed as a BaseBean, and its content is shown as the success
                // toast before the screen moves on.
                String content = JsonUtils.parseJsonWithGson(response, BaseBean.class).getContent();
                CommonUtils.showToast(content, RegisterActivity.this);
                handler.sendEmptyMessage(REGISTE_ACCOUNT);
            }

            @Override
            public void onFailed(String msg) {
                L.e(TAG, "注册界面 注册接口失败=" + msg);
                CommonUtils.showToast(msg, RegisterActivity.this);
            }

            @Override
            public void onErr(String msg) {
                L.e(TAG, "注册界面 注册接口错误=" + msg);
                CommonUtils.showToast(R.string.failure_link, RegisterActivity.this);
            }
        });
    }
}
