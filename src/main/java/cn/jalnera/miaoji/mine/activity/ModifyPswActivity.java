/*
 * Lets the logged-in user change their password with an SMS code. Tapping "get code" starts a
 * countdown on that button and sends the stored phone number with type modify_password. Tapping
 * confirm runs verifyEdt, which reads and checks the two inputs into the password and code fields;
 * modificationPassword then posts user id, code and the md5 result of the password as JSON. On
 * success the screen shows a toast and closes; server or connection failures show a toast and
 * leave the input in place. The eye icon toggles whether the password is shown, and onDestroy
 * cancels the countdown timer.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both maps live as long as the activity and are reused; each request overwrites the same
     * keys.
     */
    private Map<String, Object> mapPassword = new HashMap<>();
    private Map<String, Object> mapCode = new HashMap<>();
    private String password;
    private String code;
    private String phone;
    private int userId;
    /**
     * false means the next tap on the eye icon reveals the password; every tap flips the flag
     * together with the transformation method.
     */
    private boolean pswIsVisible = false;

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_confirm_modify_password)
    TextView mTvModifyPassword;
    @BindView(R.id.iv_watch_password)
    ImageView mTvWatchPassword;
    /**
     * Created in startCountDown, so it stays null until the user asks for a code; onDestroy checks
     * for that.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Starting value for the countdown, passed to CommonUtils.countDown.
     */
    private int seconds = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);
        setContentView(R.layout.activity_modify_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 标题设置
        CommonHeadUtils.allDone(this,common_head,R.color.white,head_left_img,R.mipmap.back_white,
                head_center_title,"修改密码");
        // 修改图片距离左边距
        ViewUtils.setMargins(head_left_img,10,0,0,0);
        // 设置背景图片
        common_head.setBackgroundResource(R.mipmap.title_bg);

        // 监听
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvGetCode.setOnClickListener(this);
        mTvModifyPassword.setOnClickListener(this);
        mTvWatchPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_confirm_modify_password:
                modificationPassword();
                break;
            case R.id.iv_watch_password:
                if(!pswIsVisible) {
                    //如果选中，显示密码
                    mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    pswIsVisible = true;
                } else {
                    //否则隐藏密码
                    mEdtPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    pswIsVisible  = false;
                }
                break;
            default:
                break;
        }
    }

    private void modificationPassword() {
        // Checks before anything is sent; verifyEdt also stores the trimmed password and code that
        // the map below reads.
        if (!verifyEdt()) {
            return;
        }
        // The user id is read fresh from storage on each submit rather than kept from an earlier
        // call.
        userId = FileIOUtils.getInstance().getUserId();
        mapPassword.put("UserId", userId);
        mapPassword.put("Code", code);
        mapPassword.put("PassWord", CommonUtils.md5(password));
        // onSucceeded shows a toast and closes the screen; onFailed shows the message string
        // passed back; onErr shows the generic connection-failure resource.
        BaseOkGoUtils.upJsonOkGo(mapPassword, "https://www.app-backend.example/api/User/ModifyPassword", this, new ResultListener() {
            @Override
            public void onSucceeded(Object s) {
                CommonUtils.showToast("修改密码成功!", ModifyPswActivity.this);
                finish();
            }

            @Override
            public void onFailed(String s) {
                CommonUtils.showToast(s, ModifyPswActivity.this);
            }

            @Override
            public void onErr(String s) {
                CommonUtils.showToast(R.string.failure_link, ModifyPswActivity.this);
            }
        });
    }

    private boolean verifyEdt() {
        // Trimming first means spaces at either end do not count toward the length rules.
        password = mEdtPassword.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        // Rules are checked in order and only the first failure is shown. The allowed length is 6
        // to 16 after trimming: "abc12" (5) fails as too short, 17 characters fail as too long,
        // and a valid password with an empty code fails on the last check.
        if (!CommonUtils.strNNCheck(password)) {
            CommonUtils.showToast("密码不能为空哦!", this);
            return false;
        } else if (password.length() < 6) {
            CommonUtils.showToast("密码长度不能小于6位哦!", this);
            return false;
        } else if (password.length() > 16) {
            CommonUtils.showToast("密码长度不能大于16位哦!", this);
            return false;
        } else if (!CommonUtils.strNNCheck(code)) {
            CommonUtils.showToast("验证码不能为空哦!", this);
            return false;
        }
        return true;
    }

    public void getCode() {
        // The countdown starts before the request is sent, whatever the request's outcome.
        startCountDown();
        phone = FileIOUtils.getInstance().getUserInfoBean().getPhone();
        mapCode.put("type", "modify_password");
        mapCode.put("phone", phone);
        BaseOkGoUtils.getOkGo(mapCode, "https://www.app-backend.example/api/Common/SendCode", this, new ResultListener() {
            @Override
            public void onSucceeded(Object s) {
                CommonUtils.showToast("验证码已发送!", ModifyPswActivity.this);
            }

            @Override
            public void onFailed(String s) {
                CommonUtils.showToast(s, ModifyPswActivity.this);
            }

            @Override
            public void onErr(String s) {

            }
        });
    }

    public void startCountDown() {
        //设置倒计时
        timer = new Timer();
        // The task comes from CommonUtils.countDown using seconds and the button; it is scheduled
        // only when non-null, first run at once and then every 1000 ms.
        task = CommonUtils.countDown(this, timer, seconds, mTvGetCode);
        if (task != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown task so it does not run after the screen is gone; the
        // null check covers a screen where no code was requested.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        task = null;
    }
}
