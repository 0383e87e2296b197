/*
 * Handles each broadcast it is registered for by passing only the intent's action, under a fixed
 * tag, to L.e; extras are not read.
 */
package cn.jalnera.miaoji.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jalnera.miaoji.common.util.L;

/**
 * 首页注册的本地消息广播接收者，收到的消息只记录日志
 */
public class LocalMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.e("qpf", "收到本地消息 -- " + intent.getAction());
    }
}
