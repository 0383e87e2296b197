/*
 * Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk, v2/v3 API; the IM service
 * can't be had here, and the served 5.1.62 needs Tencent's native libraries): login answers
 * onSuccess when the identifier and the signature (the one our app server gives) are both
 * non-empty, else onError, and keeps the logged-in identifier (getLoginUser, null when logged
 * out). Answers come at once, on the caller's thread. Conversations are kept in memory per
 * logged-in identifier (one per peer); message listeners get every message sent. The offline push
 * listener is accepted but never called (no push here).
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser;
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private long seq;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callback.onError(6017, "invalid identifier or userSig");
            return;
        }
        loginUser = identifier;
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        callback.onSuccess();
    }

    /** The identifier logged in, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    /** The conversation of the logged-in user with peer, made on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = mine();
        TIMConversation conversation = mine.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            mine.put(peer, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations that hold messages, the latest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : mine().values()) {
            if (conversation.getLastMsg() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().seq, a.getLastMsg().seq));
        return list;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    long nextSeq() {
        return ++seq;
    }

    void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onNewMessages(msgs);
        }
    }

    private Map<String, TIMConversation> mine() {
        String key = loginUser == null ? "" : loginUser;
        Map<String, TIMConversation> mine = conversations.get(key);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(key, mine);
        }
        return mine;
    }
}
