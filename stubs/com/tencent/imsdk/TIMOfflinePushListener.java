/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushListener (com.tencent.imsdk, v2/v3 API; the IM
 * service can't be had here): kept by TIMManager; this stand-in raises no offline pushes.
 */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
