/*
 * Runs the password-reset screen, in which the user asks for an SMS code by phone number and then
 * submits a new password with that code. Getting a code starts a countdown on the code button
 * through a Timer and sends a GET with the phone and a reset type. Submitting checks the inputs in
 * a fixed order, hashes the password with MD5 and POSTs phone, hash and code. Network listeners
 * send message codes to the inherited handler, which routes them to callBack, where a successful
 * reset shows a toast and closes the screen. onDestroy cancels any countdown Timer started by
 * getVCode.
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
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_forget_psw_et_phone)
    EditText tel_et;//手机号码
    @BindView(R.id.activity_forget_psw_et_psw)
    EditText psw_et;//密码
    private String phone;
    private String psw;
    private String v_code;
    @BindView(R.id.activity_forget_psw_et_verification_code)
    EditText v_code_et;//验证码
    @BindView(R.id.activity_forget_psw_tv_get_verification_code)
    TextView get_v_code_tv;//获取验证码
    @BindView(R.id.activity_forget_psw_tv_refresh_psw)
    TextView refresh_psw_bt;//覆盖密码
    @BindView(R.id.activity_forget_psw_iv_delete_phone)
    ImageView delete_tel;//删除手机号码
    @BindView(R.id.activity_forget_psw_iv_diaplay_psw)
    ImageView psw_visible_switch;//密码可见性切换开关
    /**
     * Toggled on every click of the eye icon: while true, the next click shows the password as
     * plain text and sets this to false; while false, the next click masks it again and sets it to
     * true.
     */
    private boolean pswIsVisible = true;

    //标题栏
    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;


    private TimerTask task;
    private Timer timer;
    /**
     * Passed to CommonUtils.countDown as the countdown length; the task it returns is scheduled to
     * run once every 1000 ms.
     */
    private int seconds = 60;

    private String TAG = "ForgetPswActivity";

    /**
     * Created in onCreate and reused for every submission; the same three keys are overwritten
     * each time, so it holds only the latest values.
     */
    private Map<String, Object> parameterMap;

    /**
     * Reused for every code request; its "phone" and "type" keys are overwritten on each call.
     */
    private Map<String, Object> getVCodeMap = new HashMap<>();


    @Override
    public void callBack(Message msg) {
        super.callBack(msg);
        switch (msg.what) {
            case InterSuccessfulConstant.SENDVCODESUCCESSFUL:    //获取验证码成功
                break;
            case InterSuccessfulConstant.FORGETPSWSUCCESSFUL://修改密码成功
                CommonUtils.showToast("修改密码成功！", this);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_forget_psw);
        // This must follow setContentView and come before allDone and initView, because those
        // calls use the bound view fields, which are null until binding runs.
        ButterKnife.bind(this);
        parameterMap = new HashMap<>();
        CommonHeadUtils.allDone(this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "忘记密码");
        ViewUtils.setMargins(head_left_img, 10, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);

        initView();
    }


    /**
     * 设置监听
     */
    private void initView() {
        head_left_img.setOnClickListener(this);
        get_v_code_tv.setOnClickListener(this);
        refresh_psw_bt.setOnClickListener(this);
        psw_visible_switch.setOnClickListener(this);
        delete_tel.setOnClickListener(this);
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toolbar_left_img:
                finish();
                break;
            case R.id.activity_forget_psw_iv_diaplay_psw: //切换密码可见性
                if (pswIsVisible) {
                    psw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pswIsVisible = false;
                } else {
                    psw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pswIsVisible = true;
                }
                break;
            case R.id.activity_forget_psw_tv_get_verification_code: {//获取验证码
                // This local variable shadows the phone field, so requesting a code leaves the
                // value used by a reset submission unchanged.
                String phone = tel_et.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isMobileNO(phone)) {
                        getVCode(phone);
                    } else {
                        CommonUtils.showToast("手机号不对哦!", this);
                    }
                } else {
                    CommonUtils.showToast("手机号不能为空哦!", this);
                }
                break;
            }
            case R.id.activity_forget_psw_iv_delete_phone:
                tel_et.setText("");
                break;
            case R.id.activity_forget_psw_tv_refresh_psw:
                phone = tel_et.getText().toString().trim();
                psw = psw_et.getText().toString().trim();
                v_code = v_code_et.getText().toString().trim();
                // Checks run in this order: phone empty, phone format, password empty, password
                // length, code empty. The first one that fails shows its toast and nothing is
                // sent. For example, phone valid and password "abc" gives a trimmed length of 3,
                // which is less than 6, so the short-password toast appears and no request is
                // made.
                if (!TextUtils.isEmpty(phone)) {

                    if (CommonUtils.isMobileNO(phone)) {
                        if (!TextUtils.isEmpty(psw)) {

                            // The length counts chars after trim, so 6 to 16 inclusive passes. A
                            // 17-char password reaches the final else and shows the too-long
                            // toast.
                            if (psw.length() >= 6 && psw.length() <= 16) {
                                if (!TextUtils.isEmpty(v_code)) {
                                    if (null != parameterMap) {
                                        parameterMap.put("Phone", phone);
                                        // Only the MD5 digest from CommonUtils.md5 goes into the
                                        // request, never the typed text.
                                        parameterMap.put("PassWord", CommonUtils.md5(psw));
                                        parameterMap.put("Code", v_code);
                                        forgetPswLink(parameterMap);
                                    }

                                } else {
                                    CommonUtils.showToast("验证码不能为空哦!", this);
                                }
                            } else if (psw.length() < 6) {
                                CommonUtils.showToast("密码长度不能小于6位哦!", this);
                            } else {
                                CommonUtils.showToast("密码长度不能大于16位哦!", this);
                            }
                        } else {
                            CommonUtils.showToast("密码不能为空哦!", this);
                        }
                    } else {
                        CommonUtils.showToast("手机号不对哦!", this);
                    }

                } else {
                    CommonUtils.showToast("手机号不能为空哦!", this);
                }
                break;


        }
    }


    /**
     * 获取验证码  重置密码  传验证码类型为 forget_password
     */
    public void getVCode(String phone) {
        // Each call makes a new Timer. The task is scheduled only when countDown returns one,
        // first running at once and then every 1000 ms. The code request below is sent whether or
        // not a task was returned.
        timer = new Timer();
        task = CommonUtils.countDown(this, timer, seconds, get_v_code_tv);
        if (task != null) {
            timer.schedule(task, 0, 1000);
        }
        getVCodeMap.put("phone", phone);
        getVCodeMap.put("type", "forget_password");
        BaseOkGoUtils.getOkGo(getVCodeMap, "https://www.shop.example/api/Common/SendCode", new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                L.e(TAG, "忘记密码界面 发送验证码接口成功=" + object);
                CommonUtils.showToast("验证码已发送至您的手机，请注意查收！", ForgetPswActivity.this);
                // Only the handler message remains after the success toast, and callBack ignores
                // that message.
                handler.sendEmptyMessage(InterSuccessfulConstant.SENDVCODESUCCESSFUL);
            }

            @Override
            public void onFailed(String erro) {
                L.e(TAG, "忘记密码界面 发送验证码接口失败=" + erro);
                // On onFailed the toast shows the message text passed in, while onErr below shows
                // the generic failure_link string.
                CommonUtils.showToast(erro, ForgetPswActivity.this);

            }

            @Override
            public void onErr(String erro) {
                L.e(TAG, "忘记密码界面 发送验证码接口错误=" + erro);
                CommonUtils.showToast(R.string.failure_link, ForgetPswActivity.this);

            }
        });
    }


    /**
     * 忘记密码接口
     */
    public void forgetPswLink(Map<String, Object> parameterMap) {
        BaseOkGoUtils.postOkGo(parameterMap, "https://www.shop.example/api/User/ForgetPassword", this, new ResultListener() {
            @Override
            public void onSucceeded(Object object) {
                // Success sends only the message code; callBack then shows the toast and calls
                // finish, which triggers onDestroy and its Timer cleanup.
                handler.sendEmptyMessage(InterSuccessfulConstant.FORGETPSWSUCCESSFUL);
            }

            @Override
            public void onFailed(String erro) {
                L.e(TAG, "忘记密码界面 更新密码接口失败=" + erro);
                CommonUtils.showToast(erro, ForgetPswActivity.this);
            }

            @Override
            public void onErr(String erro) {
                L.e(TAG, "忘记密码界面 更新密码接口错误=" + erro);
                CommonUtils.showToast(R.string.failure_link, ForgetPswActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because timer exists only once getVCode has run. Cancelling
        // stops the countdown task from running after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
