/*
 * Plain stand-in for Umeng analytics' MobclickAgent (the served 7.5.3 can't be loaded under
 * Robolectric, and statistics are a service that can't be had here): page events are dropped.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
