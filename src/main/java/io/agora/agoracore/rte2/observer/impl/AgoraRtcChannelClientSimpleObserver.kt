/*
 * Gives every callback of AgoraRtcChannelClientObserver an empty body, so a subclass overrides
 * only the channel, stream and statistics events it cares about and ignores the rest.
 */
package io.agora.agoracore.rte2.observer.impl

import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.observer.AgoraRtcChannelClientObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * It is abstract though it declares no abstract members, so it can only be used through a
 * subclass. A method later added to the interface without a default body must also get an empty
 * override here, or every concrete subclass would have to implement it.
 */
abstract class AgoraRtcChannelClientSimpleObserver : AgoraRtcChannelClientObserver {
    override fun onChannelErrorOccured(channelId: String, code: Int, errorMessage: String) {

    }

    /**
     * stats is nullable, so an override must handle a missing RtcStats.
     */
    override fun onChannelStats(channelId: String, stats: IRtcEngineEventHandler.RtcStats?) {

    }

    override fun onClientRoleChanged(channelId: String, oldRole: Int, newRole: Int) {

    }

    override fun onLocalAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalAudioStats) {

    }

    override fun onLocalVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalVideoStats) {

    }

    /**
     * Here channelId comes last, while the per-stream stats callbacks lead with sceneId.
     */
    override fun onNetworkQualityUpdated(streamId: String, txQuality: Int, rxQuality: Int, channelId: String) {

    }

    override fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, channelId: String) {

    }

    override fun onRemoteAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteAudioStats) {

    }

    override fun onRemoteAudioVolumeUpdated(streamId: String, volume: Int, channelId: String) {

    }

    override fun onRemoteStreamJoined(streamId: String, channelId: String) {

    }

    override fun onRemoteStreamLeft(streamId: String, channelId: String) {

    }

    override fun onRemoteVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteVideoStats) {

    }
}
