/*
 * Stand-in for the Tencent IM demo module's FriendshipManageView (com.tencent.qcloud.presentation;
 * the IM service can't be had here): answers of FriendshipManagerPresenter.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

public interface FriendshipManageView {
    void onAddFriend(TIMFriendStatus status);

    void onDelFriend(TIMFriendStatus status);

    void onChangeGroup(TIMFriendStatus status, String groupName);
}
