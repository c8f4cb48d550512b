/*
 * Routes incoming channel and peer command strings to two separate AgoraMessageSync instances.
 * Each instance tracks its own sequence, and both report to the same AgoraHandleSceneCMD.
 * initSequence must be called with the starting sequences before any message is accepted.
 * fetchLostSequence asks both streams to catch up on what they missed. The companion turns custom
 * messages straight into AgoraRteMessage objects, without any sequence ordering.
 */
package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraUserRes
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.pub.AgoraRteSceneImpl
import io.agora.agoracore.rte2.pub.bean.AgoraCustomMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.utils.GsonUtil

internal class AgoraMessageSyncController(scene: AgoraRteSceneImpl, sceneCMD: AgoraHandleSceneCMD) {

    private var cmdChannelDispatch: AgoraMessageSync
    private var cmdPeerDispatch: AgoraMessageSync


    init {
        cmdChannelDispatch =
            AgoraMessageSync(scene, true, sceneCMD)
        cmdPeerDispatch =
            AgoraMessageSync(scene, false, sceneCMD)
    }

    /**
     * Until this runs, both instances hold -1 and drop every message.
     */
    fun initSequence(channelSequence: Int, peerSequence: Int) {
        cmdChannelDispatch.setSequenceId(channelSequence)
        cmdPeerDispatch.setSequenceId(peerSequence)
    }

    fun receiveChannelMessage(channelId: String, message: String) {
        cmdChannelDispatch.dispatchMessage(message)
    }

    fun receivePeerMessage(userId: String, message: String) {
        cmdPeerDispatch.dispatchMessage(message)
    }

    fun fetchLostSequence() {
        cmdChannelDispatch.fetchSequence()
        cmdPeerDispatch.fetchSequence()
    }

    companion object {

        /**
         * Only items whose cmd is CustomMsgReceived produce a callback, one per item. A message
         * that fails to parse yields an empty list and no callback. The sender is the given userId
         * when present, otherwise the fromUser uuid inside the payload.
         */
        fun parseChannelPeerMessage(
            userId: String? = null,
            message: String,
            callback: (AgoraRteMessage) -> Unit
        ) {
            val cmdAllBody = AgoraMessageSync.getCMDALLBody(message)
            val cmdList = AgoraMessageSync.getCMDListBody(cmdAllBody)
            if (cmdList != null) {
                for (cmdItem in cmdList) {
                    if (cmdItem.cmd == AgoraCMDId.CustomMsgReceived.value) {
                        val json = GsonUtil.toJson(cmdItem.data)
                        val customMessage = GsonUtil.parseToObject(json, AgoraCustomMessage::class.java)
                        if (customMessage != null) {
                            val cmdRteMsg = AgoraRteMessage(message)
                            cmdRteMsg.timestamp = cmdItem.ts
                            cmdRteMsg.senderId = userId ?: customMessage.fromUser.userUuid
                            cmdRteMsg.fromUser = getUser(customMessage.fromUser)
                            cmdRteMsg.data = customMessage.payload.data
                            cmdRteMsg.cmd = customMessage.payload.cmd
                            callback(cmdRteMsg)
                        }
                    }
                }
            }

        }

        /**
         * A null user maps to null, and a missing name maps to an empty string. Role and connector
         * type are converted by their enum helpers.
         */
        private fun getUser(info: AgoraUserRes?): AgoraRteUserInfo? {
            if (info == null) {
                return null
            }
            return AgoraRteUserInfo(
                info.userUuid,
                info.userName ?: "",
                AgoraRteRole.getRole(info.role),
                AgoraRteRoomConnectorType.getConnectorType(info.connectorType)
            )
        }

    }
}
