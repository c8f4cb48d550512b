package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize

/**
 * Every callback has an empty default body, so an implementer overrides only what it needs and
 * every other event is dropped silently. Additions, removals and updates arrive as lists, so one
 * call may carry several events for the same room. The stats, first-frame and volume callbacks
 * each report one stream, identified by roomId and streamId.
 */
interface FcrStreamObserver {

    /**
     * 房间内流增加
     */
    fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {}
    /**
     * 房间内流移除
     */
    fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {}
    /**
     * 房间内流更新
     */
    fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {}

    /**
     * 远端音频数据统计信息，用于报告远端用户的音频数据
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param audioStats 远端用户的音频状态
     */
    fun onRemoteAudioStatsUpdated(roomId: String, streamId: String, audioStats: AgoraRteRemoteAudioStats) {}

    /**
     * 远端视频数据统计回调
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param videoStats 远端视频统计
     */
    fun onRemoteVideoStatsUpdated(roomId: String, streamId: String, videoStats: AgoraRteRemoteVideoStats) {}

    /**
     * 首帧远端视频渲染回调
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param size 视频的分辨率
     */
    fun onFirstRemoteVideoFrameRendered(roomId: String, streamId: String, size: AgoraRteVideoSize) {}

    /**
     * 本地音频数据统计信息，用于报告本地用户的音频发送数据
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param audioStats 音频流的统计信息
     */
    fun onLocalAudioStatsUpdated(roomId: String, streamId: String, audioStats: AgoraRteLocalAudioStats) {}

    /**
     * 本地视频数据统计回调
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param videoStats 视频数据统计
     */
    fun onLocalVideoStatsUpdated(roomId: String, streamId: String, videoStats: AgoraRteLocalVideoStats) {}

    /**
     * 房间内流的音量提示回调
     *
     * @param roomId 房间ID
     * @param streamId 流ID
     * @param volume 音量
     */
    fun onStreamVolumeIndicationUpdated(roomId: String, streamId: String, volume: Int) {}
}
