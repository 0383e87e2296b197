/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushNotification (com.tencent.imsdk, v2/v3 API; the
 * IM service can't be had here): an offline message notice; doNotify shows nothing.
 */
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    private final String senderIdentifier;
    private final String content;
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    public TIMOfflinePushNotification(String senderIdentifier, String content, TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        this.senderIdentifier = senderIdentifier;
        this.content = content;
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public String getContent() {
        return content;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    public void doNotify(Context context, int iconId) {
    }
}
