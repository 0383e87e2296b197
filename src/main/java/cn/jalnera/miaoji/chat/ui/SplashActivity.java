/*
 * Entry to chat. A user without a stored user id is sent to LoginActivity instead. Otherwise the
 * stored UUID is sent to the server to get an IM signature, and the UUID and signature are used to
 * log in to the IM manager. Success opens MessageListActivity; every failure shows a toast and
 * finishes, so this screen never stays open after a result.
 */
package cn.jalnera.miaoji.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.activity.LoginActivity;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.ImSign;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.jishi.activity.MessageListActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天入口：用保存的账号（UUID）和服务器给的签名登录 IM，成功后打开会话列表；未登录先去登录
 */
public class SplashActivity extends BaseActivity {

    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_splash);
        // A negative stored user id means no login, and nothing else runs in this case.
        if (FileIOUtils.getInstance().getUserId() < 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        getImSig();
    }

    /**
     * 获取IM签名
     */
    private void getImSig() {
        // Kept in a field so the async callback logs in with the same account that was sent.
        uuid = FileIOUtils.getInstance().getUUID();
        Map<String, Object> map = new HashMap<>();
        map.put("account", uuid);
        BaseOkGoUtils.getOkGo(map, "https://www.shop.example/api/Comment/GetIMSign", this, new ResultListener() {
            @Override
            public void onSucceeded(Object o) {
                // The server reply is parsed into ImSign, and its signature goes with the UUID to
                // the IM login.
                ImSign imSign = JsonUtils.parseJsonWithGson(o, ImSign.class);
                loginIM(uuid, imSign.getSig());
            }

            @Override
            public void onFailed(String msg) {
                // A failure reported by the server shows its message and closes the screen.
                CommonUtils.showToast(msg, SplashActivity.this);
                finish();
            }

            @Override
            public void onErr(String msg) {
                // A request error shows the generic link-failure text and closes the screen.
                CommonUtils.showToast(R.string.failure_link, SplashActivity.this);
                finish();
            }
        });
    }

    private void loginIM(String identifier, String userSig) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "login failed. code: " + code + " errmsg: " + desc);
                CommonUtils.showToast("聊天登录失败", SplashActivity.this);
                finish();
            }

            @Override
            public void onSuccess() {
                // The splash screen is finished, so back from the message list does not return
                // here.
                startActivity(new Intent(SplashActivity.this, MessageListActivity.class));
                finish();
            }
        });
    }
}
