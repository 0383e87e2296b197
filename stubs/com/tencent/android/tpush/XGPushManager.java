/*
 * Stand-in for XG push's XGPushManager (com.tencent.android.tpush; the push service can't be had
 * here): registering an account answers onSuccess at once with a device token made from it.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        String token = UUID.nameUUIDFromBytes(("xg:" + account).getBytes()).toString().replace("-", "");
        callback.onSuccess(token, 0);
    }
}
