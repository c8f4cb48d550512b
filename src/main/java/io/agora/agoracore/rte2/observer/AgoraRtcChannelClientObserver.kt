/*
 * Per-channel RTC callbacks: channel errors, channel and network stats, network quality per
 * stream, role changes, remote stream join and leave, remote volume, and local and remote audio
 * and video stats per stream.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.rtc2.IRtcEngineEventHandler

interface AgoraRtcChannelClientObserver {
    fun onChannelErrorOccured(channelId: String, code: Int, errorMessage: String)
    /**
     * Stats is nullable, so implementers must handle a null value.
     */
    fun onChannelStats(channelId: String, stats: IRtcEngineEventHandler.RtcStats?)
    /**
     * Network callbacks put the channel id last.
     */
    fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, channelId: String)
    fun onNetworkQualityUpdated(streamId: String, txQuality: Int, rxQuality: Int, channelId: String)

    fun onClientRoleChanged(channelId: String, oldRole: Int, newRole: Int)

    fun onRemoteStreamJoined(streamId: String, channelId: String)
    fun onRemoteStreamLeft(streamId: String, channelId: String)
    fun onRemoteAudioVolumeUpdated(streamId: String, volume: Int, channelId: String)

    /**
     * Stats callbacks instead put a scene id first, then the stream id.
     */
    fun onLocalVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalVideoStats)
    fun onRemoteVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteVideoStats)

    fun onLocalAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalAudioStats)
    fun onRemoteAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteAudioStats)
}
