package io.agora.agoracore.rte2.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * Maps each scene id to its AgoraUserStreamData in a concurrent map, so the create, get and remove
 * calls can come from different threads.
 */
object AgoraUserAndStreamManager {

    private val userStreamMap = ConcurrentHashMap<String, AgoraUserStreamData>()

    /**
     * Any existing entry for the same sceneId is replaced with the new empty instance.
     */
    fun createUserAndStream(sceneId: String): AgoraUserStreamData {
        return AgoraUserStreamData().also {
            userStreamMap[sceneId] = it
        }
    }

    fun getUserAndStream(sceneId: String): AgoraUserStreamData? {
        return userStreamMap[sceneId]
    }

    fun remove(sceneId: String) {
        userStreamMap.remove(sceneId)
    }

}
