package io.agora.agoracore.rte2.pub.api

import android.content.Context
import io.agora.agoracore.rte2.observer.AgoraRteEngineObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.track.api.AgoraRteMediaControl
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback

/**
 * Api: RTE Engine.
 */
abstract class AgoraRteEngine constructor(
    val context: Context,
    val config: AgoraRteEngineConfig,
): AbsAgoraObserver<AgoraRteEngineObserver>() {

    /**
     * Get Monitor.
     */
    abstract fun getMonitor(): AgoraRteMonitor

    /**
     * Get MediaControl.
     */
    abstract fun getMediaControl(): AgoraRteMediaControl

    /**
     * Rtm login.
     * @param callback
     */
    abstract fun login(callback: AgoraCallback<Unit>?)

    /**
     * Rtm logout.
     * @param callback
     */
    abstract fun logout(callback: AgoraCallback<Unit>?)

    /**
     * Send rtm peer message
     */
    abstract fun sendPeerMessage(data: Map<String, Any?>,
                                 cmd: String,
                                 receiverId: String,
                                 callback: AgoraCallback<Any>? = null
    )

    /**
     * Create a Scene.
     */
    abstract fun createScene(sceneConfig: AgoraRteSceneConfig): AgoraRteScene?

    /**
     * Get a Scene.
     */
    abstract fun getScene(sceneId: String):AgoraRteScene?

    /**
     * Set various configuration parameters.
     *
     * @param parameters 键值对参数。
     * @return int
     */
    abstract fun setParameters(parameters: Map<String, Any?>): Int

    /** Get the Rte SDK version.
     * @return The Rte SDK version.
     */
    abstract fun getVersion(): String
}
