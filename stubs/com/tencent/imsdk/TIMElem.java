/*
 * Stand-in for the Tencent IM SDK's TIMElem (com.tencent.imsdk, v2/v3 API; the IM service can't be
 * had here): one part of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
