/*
 * Stand-in for the Tencent IM SDK's TIMConversationType (com.tencent.imsdk, v2/v3 API; the IM
 * service can't be had here).
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
