/*
 * Defines the abstract chat room API that implementations fill in. init receives the chat room id,
 * room id and optional local user through FcrChatRoomInitOptions. Most operations report their
 * outcome through a nullable FcrValueCallback rather than a return value; getConnectionState is
 * the one method that returns a value directly. Room events are typed by FcrChatRoomObserver, the
 * observer type the AbsAgoraObserver base is bound to.
 */
package io.agora.agoracore.core2.control.chat

import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.obs.AbsAgoraObserver

abstract class FcrChatRoom : AbsAgoraObserver<FcrChatRoomObserver>() {

    abstract fun init(options: FcrChatRoomInitOptions)

    abstract fun deInit()

    abstract fun join(callback: FcrValueCallback<Void?>?)

    abstract fun leave()

    abstract fun getChatRoomDetails(callback: FcrValueCallback<Any?>?)

    abstract fun setAnnouncement(announcement: String?, callback: FcrValueCallback<Void?>?)

    abstract fun deleteAnnouncement(callback: FcrValueCallback<Void?>?)

    abstract fun getAnnouncement(callback: FcrValueCallback<String?>?)

    abstract fun getConnectionState(): FcrChatRoomConnectionState

    abstract fun updateLocalUserInfo(localUser: AgoraRteUserInfo)

    /**
     * Both the message and its callback may be null; on success the callback is typed to receive a
     * FcrChatRoomReceiveBaseMessage.
     */
    abstract fun sendMessage(
        message: FcrChatRoomSendBaseMessage?,
        callback: FcrValueCallback<FcrChatRoomReceiveBaseMessage>?
    )

    abstract fun getHistoryMessageList(
        pageSize: Int,
        startedMessageId: String?,
        callback: FcrValueCallback<List<FcrChatRoomReceiveBaseMessage>>?
    )

    abstract fun muteUserList(userIds: MutableList<String>, callback: FcrValueCallback<Void?>?)

    abstract fun unMuteUserList(userIds: MutableList<String>, callback: FcrValueCallback<Void?>?)

    abstract fun muteAllUsers(callback: FcrValueCallback<Void?>?)

    abstract fun unMuteAllUsers(callback: FcrValueCallback<Void?>?)

    @Deprecated("This method is deprecated.")
    abstract fun getMutedUserList(callback: FcrValueCallback<Array<String>>?)
}
