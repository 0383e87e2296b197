/*
 * Stand-in for Alibaba Baichuan's OpenType (alibc_trade_sdk, not served; Taobao can't be reached
 * here).
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
