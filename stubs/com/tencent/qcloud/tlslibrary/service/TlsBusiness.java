/*
 * Stand-in for the Tencent IM demo module's TlsBusiness (com.tencent.qcloud.tlslibrary; the login
 * service can't be had here): init does nothing; logging in goes through TIMManager.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {
    public static void init(Context context) {
    }
}
