/*
 * Stand-in for iFlytek MSC's SpeechUtility (not served; the speech service can't be had here):
 * createUtility accepts the app id and gives an instance that does nothing.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
