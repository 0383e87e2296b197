/*
 * Stand-in for the Tencent IM demo module's FriendshipManagerPresenter
 * (com.tencent.qcloud.presentation; the IM service can't be had here): adding a friend answers
 * onAddFriend(TIM_FRIEND_STATUS_SUCC) at once.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;

public class FriendshipManagerPresenter {
    private final FriendshipManageView friendshipManageView;

    public FriendshipManagerPresenter(FriendshipManageView view) {
        friendshipManageView = view;
    }

    public void addFriend(String id, String remark, String group, String message) {
        friendshipManageView.onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_SUCC);
    }
}
