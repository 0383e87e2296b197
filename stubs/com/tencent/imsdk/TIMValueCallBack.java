/*
 * Stand-in for the Tencent IM SDK's TIMValueCallBack (com.tencent.imsdk, v2/v3 API; the IM service
 * can't be had here): the answer of a call that gives back a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
