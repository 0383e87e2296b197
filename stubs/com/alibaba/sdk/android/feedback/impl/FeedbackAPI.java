/*
 * Stand-in for Alibaba feedback's FeedbackAPI (not served; the feedback service can't be had
 * here): there is no feedback screen to open, so openFeedbackActivity only counts the requests
 * (openedTimes(), for tests; init starts the count again).
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    private static int openedTimes;

    public static void init(Application application, String appKey, String appSecret) {
        openedTimes = 0;
    }

    public static void setBackIcon(int resId) {
    }

    public static void openFeedbackActivity() {
        openedTimes++;
    }

    /** How many times the feedback screen was asked for since init. */
    public static int openedTimes() {
        return openedTimes;
    }
}
