/*
 * Lets background code post messages to handler and have the page's callBack override handle them
 * on the main thread. It also gives every page a class-name TAG and AppManager registration for
 * its lifetime.
 */
package cn.jalnera.miaoji.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.jalnera.miaoji.common.util.AppManager;

/**
 * 所有页面的基类：TAG 为类名；handler 在主线程上把消息交给 callBack，子类重写 callBack 处理自己的消息；
 * 页面创建时登记到 AppManager，销毁时移除。
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            callBack(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * handler 收到的消息，子类按 msg.what 处理
     */
    public void callBack(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page after super.onDestroy, pairing with the add in onCreate.
        AppManager.getAppManager().removeActivity(this);
    }
}
