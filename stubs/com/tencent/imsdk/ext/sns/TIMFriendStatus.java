/*
 * Stand-in for the Tencent IM SDK's TIMFriendStatus (com.tencent.imsdk.ext.sns; the IM service
 * can't be had here): the outcome of a friend request.
 */
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND
}
