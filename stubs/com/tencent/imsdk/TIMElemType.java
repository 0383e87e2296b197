/*
 * Stand-in for the Tencent IM SDK's TIMElemType (com.tencent.imsdk, v2/v3 API; the IM service
 * can't be had here): this stand-in only carries text elements.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text
}
