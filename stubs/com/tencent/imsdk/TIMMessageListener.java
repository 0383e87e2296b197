/*
 * Stand-in for the Tencent IM SDK's TIMMessageListener (com.tencent.imsdk, v2/v3 API; the IM
 * service can't be had here): registered with TIMManager.addMessageListener; this stand-in hands it
 * every message sent through a TIMConversation.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
