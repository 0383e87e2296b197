/*
 * Stand-in for okhttputils' L (com.zhy:okhttputils, not served): error logging under tag "OkHttp".
 */
package com.zhy.http.okhttp.utils;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("OkHttp", msg);
    }
}
