/*
 * Stand-in for the Tencent IM SDK's TIMCallBack (com.tencent.imsdk, v2/v3 API; the IM service
 * can't be had here).
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
