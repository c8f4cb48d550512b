/*
 * Abstract scene base that holds the RTC and RTM clients and the scene config, and answers the
 * user and stream queries of IAgoraRteScene from one per-scene store, userData, built from the
 * scene id at construction. Subclasses supply the rest of the interface, such as getLocalUser,
 * join and leave. Subclasses also fill scenePropertiesX, which getSceneProperties returns as is.
 */
package io.agora.agoracore.rte2.pub.api

import android.os.Handler
import android.os.Looper
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcChannelClient
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtmClient
import io.agora.agoracore.rte2.internal.api.IAgoraRtmChannelClient
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.utils.AgoraUserAndStreamManager
import io.agora.agoracore.rte2.utils.AgoraUserStreamData
import io.agora.core.common.obs.AbsAgoraObserver

abstract class AgoraRteScene constructor(
        val rtcClient: AbsAgoraRtcClient,
        val rtmClient: AbsAgoraRtmClient,
        val sceneConfig: AgoraRteSceneConfig,
): AbsAgoraObserver<AgoraRteSceneObserver>(), IAgoraRteScene {
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var isJoinSuccess: Boolean = false

    /**
     * Created once per scene from sceneConfig.sceneId; every user and stream getter below reads
     * from this store.
     */
    var userData: AgoraUserStreamData = AgoraUserAndStreamManager.createUserAndStream(sceneConfig.sceneId)
    var latencyLevel: AgoraRteStreamLatencyLevel = AgoraRteStreamLatencyLevel.ULTRALOW
    var userTotalCount = 1//总人数
    var rtcChannelClient: AbsAgoraRtcChannelClient? = null
    var rtmChannelClient: IAgoraRtmChannelClient? = null
    /**
     * Stays null until a subclass sets it, so getSceneProperties returns null before then.
     */
    protected var scenePropertiesX: Map<String, Any>? = null

    /**
     * Null whenever getLocalUser returns null.
     */
    open fun getCurLocalUser():AgoraRteUserInfo? {return getLocalUser()?.userInfo}
    open fun getSceneId():String {return sceneConfig.sceneId}
    /*************************************** Scene Basic ***************************************/
    /**
     * 获取本场景下的所有用户 (不包含本地用户 以及 不包含segment用户)
     */
    override fun getUserList() = userData.getUserList()

    /**
     * 获取本场景下的所有媒体流 (不包含本地流)
     */
    override fun getStreamList() = userData.getStreamList()

    override fun getUsers() = userData.getUserMap()

    override fun getStreams() = userData.getStreamMap()

    /**
     * Reads the user-keyed stream map; null when the user has no entry.
     */
    override fun getStreamsByUserId(userId: String): List<AgoraRteStreamInfo>? {
        return getStreams()[userId]
    }

    /**
     * Linear scan in list order that returns the first stream whose id matches, or null when none
     * does.
     */
    override fun getStreamByStreamId(streamId: String): AgoraRteStreamInfo? {
        getStreamList().forEach {
            if (it.streamId == streamId) {
                return it
            }
        }
        return null
    }

    override fun getSceneProperties(): Map<String, Any>? {
        return scenePropertiesX
    }
}
