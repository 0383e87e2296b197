/*
 * Stand-in for the Tencent IM SDK's TIMConversation (com.tencent.imsdk, v2/v3 API; the IM service
 * can't be had here): the messages with one peer, kept in memory by TIMManager for the logged-in
 * user. sendMessage needs a login and a message with an element (else onError); it keeps the
 * message, answers onSuccess and hands it to the registered TIMMessageListeners, all at once on
 * the caller's thread. Nothing is delivered to the peer.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> msgs = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            callback.onError(6001, "empty message");
            return;
        }
        msg.sender = user;
        msg.conversation = this;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.seq = TIMManager.getInstance().nextSeq();
        msgs.add(msg);
        callback.onSuccess(msg);
        TIMManager.getInstance().deliver(Collections.singletonList(msg));
    }

    /** Up to count messages before lastMsg (null: the newest), newest first, as the SDK gives them. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = lastMsg == null ? msgs.size() : msgs.indexOf(lastMsg);
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(msgs.get(i));
        }
        callback.onSuccess(page);
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }
}
