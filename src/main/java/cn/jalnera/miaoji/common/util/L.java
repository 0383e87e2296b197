/*
 * Logging wrapper around android.util.Log that drops every call unless isDebug is true. The
 * overloads without a tag log under one fixed tag.
 */
package cn.jalnera.miaoji.common.util;

import android.util.Log;

public class L {

    /**
     * Only the static methods are meant to be used, so construction always throws.
     */
    private L(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Defaults to false, so nothing is logged until some code sets it.
     */
    public static boolean isDebug;

    private static final String TAG = "Log------";

    public static void i(String msg) {
        if(isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if(isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if(isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if(isDebug)
            Log.v(TAG, msg);
    }


    public static void i(String tag, String msg) {
        if(isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if(isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if(isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if(isDebug)
            Log.v(tag, msg);
    }
}
