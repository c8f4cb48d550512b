/*
 * Declares room-setup hooks that FcrBaseRoomControl inherits: injecting the chat connection, and
 * joining the RTE scene from an entry snapshot.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.core.common.obs.FcrCallback

interface FcrPrivateRoomControl {
    /**
     * 注入IM连接
     */
    fun injectChatConnection(chatConnection: FcrChatConnection)

    /**
     * rteJoin进房间
     */
    fun joinRteScene(snapshot: AgoraEntryRes, options: FcrRoomJoinOptions, time: Long, callback: FcrCallback<Unit>?)
}
