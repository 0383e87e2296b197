/*
 * Opens a one-to-one chat with a user, sending the caller to LoginActivity when the stored user id
 * is negative. Otherwise it sends a friend request and navigates to the chat only from the
 * callback, when the request succeeds or the two are already friends.
 */
package cn.jalnera.miaoji.common.util;

import android.content.Context;
import android.content.Intent;

import cn.jalnera.miaoji.chat.ui.ChatActivity;
import cn.jalnera.miaoji.common.activity.LoginActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;

public class ChatUtil {
    public static void goChatActivityForC2C(Context context, String userId) {
        if (FileIOUtils.getInstance().getUserId() < 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        L.e("qpf", "获取userId -- " + userId);
        //发起添加好友请求
        FriendshipManagerPresenter managerPresenter = new FriendshipManagerPresenter(new FriendshipManageView() {
            @Override
            public void onAddFriend(TIMFriendStatus status) {
                // Any other status leaves the user on the current screen with no chat opened.
                if (TIMFriendStatus.TIM_FRIEND_STATUS_SUCC == status || TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND == status) {
                    ChatActivity.navToChat(context, userId, TIMConversationType.C2C);
                }
            }

            @Override
            public void onDelFriend(TIMFriendStatus status) {
                L.e("qpf", "添加好友 -- onDelFriend -- " + status);
            }

            @Override
            public void onChangeGroup(TIMFriendStatus status, String groupName) {
                L.e("qpf", "添加好友 -- onChangeGroup -- " + status);
            }
        });
        // 加好友
        managerPresenter.addFriend(userId, "", "", "");
    }
}
