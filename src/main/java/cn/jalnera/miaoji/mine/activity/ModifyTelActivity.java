/*
 * Lets the signed-in user change the phone number on their account in two steps: request an SMS
 * code for the typed number, then submit the number together with that code. getVCode checks the
 * number, sends it with the type "change_phone", and only on success starts a countdown on the
 * code button through startCountDown. modifyTel first runs verifyEdt, which re-reads both inputs
 * into the shared tel and code fields, then posts user id, phone and code. The two click entry
 * points vCodeClick and confirmTelClick are reached through the @OnClick bindings that
 * ButterKnife.bind attaches in onCreate.
 */
package cn.jalnera.miaoji.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyTelActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    RelativeLayout common_head;
    @BindView(R.id.common_toolbar_left_img)
    ImageView head_left_img;
    @BindView(R.id.common_toolbar_center_title)
    TextView head_center_title;
    @BindView(R.id.confirm_modify_tel_bt)
    TextView confirm_tel;
    @BindView(R.id.v_code_tv)
    TextView v_code_tv;//获取验证码
    @BindView(R.id.tel_et)
    EditText tel_et;//修改手机号
    @BindView(R.id.v_code_et)
    EditText v_code_et;//输入验证码
    //获取验证码 需要的参数
    private Map<String, Object> getVCodeMap = new HashMap<>();
    private String TAG = "ModifyTelActivity";
    /**
     * Reused for every submission; each call overwrites the same three keys, so no stale entries
     * build up.
     */
    private Map<String, Object> mapTel = new HashMap<>();//提交修改的手机号

    /**
     * Written by getVCode and verifyEdt and read by modifyTel, so the values submitted are the
     * ones verifyEdt just read, not the ones from the code request.
     */
    private String tel, code;
    /**
     * Start value handed to CommonUtils.countDown; the task is scheduled every 1000 ms, so each
     * step is one second.
     */
    private int seconds = 60;
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHeadUtils.fullScreen(this);//沉浸式状态栏
        setContentView(R.layout.activity_modify_tel);
        // Must follow setContentView so the views exist; it fills the @BindView fields and wires
        // the @OnClick methods.
        ButterKnife.bind(this);
        //初始化头部
        CommonHeadUtils.allDone(
                this,
                common_head,
                R.color.white,
                head_left_img,
                R.mipmap.back_white,
                head_center_title,
                "修改手机号"
        );
        ViewUtils.setMargins(head_left_img, 10, 0, 0, 0);
        common_head.setBackgroundResource(R.mipmap.title_bg);

        //销毁当前页
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    private void initView() {
    }

    @OnClick(R.id.v_code_tv)//获取验证码
    public void vCodeClick() {
        getVCode();
    }

    @OnClick(R.id.confirm_modify_tel_bt)//修改手机号
    public void confirmTelClick() {
        modifyTel();
    }

    /**
     * 获取验证码
     *
     * @method getVCode
     */
    public void getVCode() {
        // Trimming makes an input of only spaces count as empty and keeps surrounding spaces out
        // of the request.
        tel = tel_et.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            CommonUtils.showToast("手机号不能为空哦!", this);
            return;
        }
        // The format check runs only after the empty check, so each case gets its own toast.
        if (!CommonUtils.isMobileNO(tel)) {
            CommonUtils.showToast("手机号不对哦!", this);
            return;
        }
        // Same map is reused; both keys are overwritten on each request.
        getVCodeMap.put("phone", tel);
        getVCodeMap.put("type", "change_phone");
        BaseOkGoUtils.getOkGo(getVCodeMap, "https://www.app.example/api/Common/SendCode", new ResultListener() {
            @Override
            public void onSucceeded(Object objects) {
                L.e(TAG, "修改手机界面 发送验证码接口成功=" + objects);
                CommonUtils.showToast("验证码发送成功!", ModifyTelActivity.this);
                // The countdown starts only after the server reports success; onFailed and onErr
                // only log and show a toast.
                startCountDown();

            }

            @Override
            public void onFailed(String strings) {
                L.e(TAG, "修改手机界面 发送验证码接口失败=" + strings);
                // onFailed shows the text passed back by the request, while onErr below shows a
                // fixed resource string.
                CommonUtils.showToast(strings, ModifyTelActivity.this);
            }

            @Override
            public void onErr(String strings) {
                L.e(TAG, "修改手机界面 发送验证码接口错误=" + strings);
                CommonUtils.showToast(R.string.failure_link, ModifyTelActivity.this);
            }
        });
    }

    /**
     * 修改手机号
     */
    public void modifyTel() {
        // Re-reads the number here, so a number edited after requesting the code is what gets
        // submitted.
        if (!verifyEdt()) {
            return;
        }
        // The account to change is taken from the user id held by the FileIOUtils singleton.
        mapTel.put("UserId", FileIOUtils.getInstance().getUserId());
        mapTel.put("Phone", tel);
        mapTel.put("Code", code);
        BaseOkGoUtils.upJsonOkGo(mapTel, "https://www.app.example/api/User/ModifyPhone", this, new ResultListener() {
            @Override
            public void onSucceeded(Object objects) {
                CommonUtils.showToast("修改手机号成功!", ModifyTelActivity.this);
            }

            @Override
            public void onErr(String strings) {
                L.e(TAG, "修改手机界面 修改手机号接口错误=" + strings);
                CommonUtils.showToast(R.string.failure_link, ModifyTelActivity.this);
            }

            @Override
            public void onFailed(String strings) {
                L.e(TAG, "修改手机界面 修改手机号接口失败=" + strings);
                CommonUtils.showToast(strings, ModifyTelActivity.this);
            }
        });
    }

    //判断输入手机号和验证码是否为空
    private boolean verifyEdt() {
        tel = tel_et.getText().toString().trim();
        code = v_code_et.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            CommonUtils.showToast("手机号不能为空哦!", this);
            return false;
        }
        if (!CommonUtils.isMobileNO(tel)) {
            CommonUtils.showToast("手机号不对哦!", this);
            return false;
        }
        // The code is only checked for being non-empty; its length and content are left to the
        // server.
        if (code.equals("")) {
            CommonUtils.showToast("验证码不能为空哦!", this);
            return false;
        }
        return true;
    }

    //获取验证码倒计时
    public void startCountDown() {
        // A new Timer is created on each start, so every code request gets its own timer thread.
        timer = new Timer();
        task = CommonUtils.countDown(this, timer, seconds, v_code_tv);
        if (task != null) {
            // Nothing is scheduled when countDown returns null; otherwise the first run is
            // immediate (delay 0) and then once per 1000 ms.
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
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        task = null;
    }
}
