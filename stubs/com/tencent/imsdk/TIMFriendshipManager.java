/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (com.tencent.imsdk, v3 API; the IM
 * service can't be had here): modifyProfile keeps the nickname given (readable with getNickname)
 * when a user is logged in (onSuccess), else answers onError. The face URL is accepted but not kept.
 */
package com.tencent.imsdk;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private String nickname;

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        if (param.nickname != null) {
            nickname = param.nickname;
        }
        callback.onSuccess();
    }

    public String getNickname() {
        return nickname;
    }

    public static class ModifyUserProfileParam {
        private String nickname;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFaceUrl(String faceUrl) {
        }
    }
}
