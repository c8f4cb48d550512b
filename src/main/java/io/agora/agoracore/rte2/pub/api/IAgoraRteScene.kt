/*
 * Contract a scene object fulfils: the plain getters read what the scene already holds, while
 * fetchUserList and join deliver their results later through AgoraCallback. Lookups by id or key
 * path return null when nothing matches.
 */
package io.agora.agoracore.rte2.pub.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneJoinSnapshotOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageParams
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.core.common.obs.AgoraCallback

interface IAgoraRteScene {
    // basic
    fun getSceneInfo(): AgoraRteSceneInfo?
    fun getCallId(): String
    fun getSessionId(): String
    fun getLocalUser(): AgoraRteLocalUser?
    fun fetchUserList(params: AgoraRteUserPageParams, callback: AgoraCallback<AgoraRteUserPageResponse>)
    fun getAllUserCount(): Int
    fun getUserList(): List<AgoraRteUserInfo>
    fun getUser(userId: String): AgoraRteUserInfo?
    fun getStreamList(): List<AgoraRteStreamInfo>
    fun getStreamsByUserId(userId: String): List<AgoraRteStreamInfo>?
    fun getStreamByStreamId(streamId: String): AgoraRteStreamInfo?
    fun getUsers(): Map<String, AgoraRteUserInfo>
    /**
     * Keyed by user id, as AgoraRteScene reads it, with each entry holding that user's streams.
     */
    fun getStreams(): Map<String, List<AgoraRteStreamInfo>>

    // player
    fun getStreamPlayer(): AgoraRteStreamPlayer?

    fun getSyncTimestamp(): Long

    // scene
    fun getSceneProperties(): Map<String, Any>?

    fun getScenePropertiesByKeyPath(keyPath: String): Any?

    fun getUserProperties(userId: String): Map<String, Any>?

    fun getUserPropertiesByKeyPath(keyPath: String, userId: String): Any?

    fun join(options: AgoraRteSceneJoinSnapshotOptions, callback: AgoraCallback<Unit>?)

    /**
     * Takes no callback, unlike join, so callers get no result of leaving from this call.
     */
    fun leave()
}
