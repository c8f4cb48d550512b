/*
 * Tracks which local video and audio sources are published on which RTC connection, keeping one
 * item per stream id in a concurrent map. Publish calls create or reuse an item, set its source
 * fields and ChannelMediaOptions, and pick the connection: the main connection when the stream id
 * equals its local uid, otherwise a second RtcConnection on the same channel using the stream id
 * as uid. Each change is handed to the inherited observer list as a join, option-update or leave
 * callback, so the actual engine work happens in observers. Unpublish calls clear flags and drop
 * an item once neither its audio nor its video is published. Update calls only switch a known
 * source's track on or off.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.internal.api.IAgoraRtcStreamPublishPool
import io.agora.agoracore.rte2.internal.bean.AgoraRtcStreamPublishItem
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.log.LogX
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * mainConnection supplies both the channel id for secondary connections and the uid that marks a
 * stream as the main one; latencyLevel is written into every option set that a publish call
 * touches.
 */
class AgoraRtcStreamPublishPool(var mainConnection: RtcConnection,
                                var latencyLevel: Int): IAgoraRtcStreamPublishPool() {
    private val tag = "AgoraRtcStreamPublishPool"

    // 发布管理池
    private val items = ConcurrentHashMap<String, AgoraRtcStreamPublishItem>()

    override fun publishVideo(token: String?,
                              streamId: String,
                              sourceId: String,
                              type: AgoraRteVideoSourceType,
                              state: AgoraRteMediaSourceState) {
        // While the main connection has uid 0, the call returns before anything is stored or any
        // observer is notified, so the request is not kept for later.
        if (mainConnection.localUid == 0) {
            return
        }

        var item = items[streamId]
        LogX.i(tag, "publishVideo need=${isNeedPublishVideo(item, state)} streamId = $streamId, sourceId = $sourceId, type = $type, state = $state")
        // A repeat request is dropped here, for example a second OPEN for a camera already
        // published with executeSuccess true.
        if (!isNeedPublishVideo(item, state)) {
            return
        }

        // 创建item
        if (item == null) {
            item = AgoraRtcStreamPublishItem()
        }
        // Unlike publishAudio, the item is put back into the map on every accepted call, new or
        // existing.
        items[streamId] = item

        // 更新资源状态
        item.videoSourceId = sourceId
        item.videoSourceType = type
        item.videoSourceState = state
        item.videoHasPublished = true

        // 更新token
        if (token != null) {
            item.token = token
        }

        // 默认配置
        if (item.mediaOption == null) {
            item.mediaOption = ChannelMediaOptions()
        }
        // The broadcaster role and latency are applied even when state is not OPEN, so a CLOSE
        // publish still leaves the item as a broadcaster.
        item.mediaOption?.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER

        // 默认延迟
        item.mediaOption?.audienceLatencyLevel = latencyLevel

        // 处理资源
        val publish = state == AgoraRteMediaSourceState.OPEN
        when(item.videoSourceType) {
            AgoraRteVideoSourceType.CAMERA -> {
                item.mediaOption?.publishCameraTrack = publish
            }
            // Screen sharing ignores the requested state: screen video is forced on, and camera
            // and microphone are cleared on this shared option set, which also turns off any
            // microphone publish on the same stream id.
            AgoraRteVideoSourceType.SCREEN -> {
                item.mediaOption?.publishScreenCaptureVideo = true
                item.mediaOption?.publishCameraTrack = false
                item.mediaOption?.publishMicrophoneTrack = false
                item.mediaOption?.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                item.mediaOption?.audienceLatencyLevel = latencyLevel
            }
            else -> {}
        }

        // 处理Connection
        if (mainConnection.localUid == streamId.toInt()) {
            // 主channel
            item.isMainConnection = true
            item.connectionIsJoin = true
            item.connection = mainConnection
        } else {
            // 分发发布流通道
            item.isMainConnection = false
            item.connectionIsJoin = item.connectionIsJoin
            // The secondary connection is built only once per item and reused on later publishes,
            // so a changed main channel id is not picked up.
            if (item.connection == null) {
                item.connection = RtcConnection()
                item.connection?.channelId = mainConnection.channelId
                item.connection?.localUid = streamId.toInt()
            }

            // 只发布 自己流
            item.mediaOption?.autoSubscribeAudio = false
            item.mediaOption?.autoSubscribeVideo = false
        }

        // 更新
        if (item.isMainConnection) {
            // The main connection is already joined, so it only gets new options. A secondary
            // connection that is already joined also gets new options.
            forEachObserver {
                it.onUpdateChannelOptions(item)
            }
        } else {
            // This class never sets connectionIsJoin for a secondary item, so this branch depends
            // on whatever value the item already carries.
            if (!item.connectionIsJoin) {
                forEachObserver {
                    it.onConnectionJoinChannel(item)
                }
            } else {
                forEachObserver {
                    it.onUpdateChannelOptions(item)
                }
            }
        }
    }

    /**
     * Same flow as publishVideo, with two differences: the item is stored only when first created,
     * and a secondary connection that is not joined gets a join callback followed by an option
     * update.
     */
    override fun publishAudio(token: String?,
                              streamId: String,
                              sourceId: String,
                              type: AgoraRteAudioSourceType,
                              state: AgoraRteMediaSourceState) {
        if (mainConnection.localUid == 0) {
            return
        }

        var item = items[streamId]
        LogX.i(tag, "publishAudio need=${isNeedPublishAudio(item, state)} streamId = $streamId, sourceId = $sourceId, type = $type, state = $state")
        if (!isNeedPublishAudio(item, state)) {
            return
        }

        // 创建item
        if (item == null) {
            item = AgoraRtcStreamPublishItem()
            items[streamId] = item
        }

        // 更新资源状态
        item.audioSourceId = sourceId
        item.audioSourceType = type
        item.audioSourceState = state
        item.audioHasPublished = true

        // 更新token
        if (token != null) {
            item.token = token
        }

        // 默认配置
        if (item.mediaOption == null) {
            item.mediaOption = ChannelMediaOptions()
        }
        item.mediaOption?.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER

        // 默认延迟
        item.mediaOption?.audienceLatencyLevel = latencyLevel

        // 处理资源
        val publish = state == AgoraRteMediaSourceState.OPEN
        when(item.audioSourceType) {
            AgoraRteAudioSourceType.MIC -> {
                item.mediaOption?.publishMicrophoneTrack = publish
            }
            // Loopback audio is forced on regardless of state and clears camera and microphone
            // publishing on the shared option set.
            AgoraRteAudioSourceType.LOOPBACK -> {
                item.mediaOption?.publishScreenCaptureAudio = true
                item.mediaOption?.publishCameraTrack = false
                item.mediaOption?.publishMicrophoneTrack = false
            }
            else -> {}
        }

        // 处理Connection
        if (mainConnection.localUid == streamId.toInt()) {
            // 主channel
            item.isMainConnection = true
            item.connectionIsJoin = true
            item.connection = mainConnection
        } else {
            // 分发发布流通道
            item.isMainConnection = false
            item.connectionIsJoin = item.connectionIsJoin
            if (item.connection == null) {
                item.connection = RtcConnection()
                item.connection?.channelId = mainConnection.channelId
                item.connection?.localUid = streamId.toInt()
            }

            // 只发布 自己流
            item.mediaOption?.autoSubscribeAudio = false
            item.mediaOption?.autoSubscribeVideo = false
        }

        // 创建connection
        if (!item.connectionIsJoin) {
            forEachObserver {
                it.onConnectionJoinChannel(item)
            }
        }

        // 更新connection
        forEachObserver {
            it.onUpdateChannelOptions(item)
        }
    }

    /**
     * The stored source type decides which track flag is cleared; the type and state arguments do
     * not take part.
     */
    override fun unpublishVideo(streamId: String, type: AgoraRteVideoSourceType, state: AgoraRteMediaSourceState) {
        val item = items[streamId] ?: return

        // 更新源
        item.videoHasPublished = false
        item.videoSourceState = AgoraRteMediaSourceState.CLOSE
        when(item.videoSourceType) {
            AgoraRteVideoSourceType.CAMERA -> {
                item.mediaOption?.publishCameraTrack = false
            }
            AgoraRteVideoSourceType.SCREEN -> {
                item.mediaOption?.publishScreenCaptureVideo = false
            }
            else -> {}
        }

        // 资源都没有再发布
        if (!item.videoHasPublished && !item.audioHasPublished) {
            item.mediaOption?.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
            items.remove(streamId)
        }

        // 更新
        if (item.isMainConnection) {
            forEachObserver {
                it.onUpdateChannelOptions(item)
            }
        } else {
            // Secondary connections with audio still published receive updated options; otherwise they are told to leave.
            if (item.audioHasPublished) {
                forEachObserver {
                    it.onUpdateChannelOptions(item)
                }
            } else if (item.connectionIsJoin) {
                forEachObserver {
                    it.onConnectionLeaveChannel(item)
                }
            }
        }
    }

    /**
     * Mirrors unpublishVideo, but the leave decision for a secondary connection looks at whether
     * video is still published.
     */
    override fun unpublishAudio(streamId: String, type: AgoraRteAudioSourceType, state: AgoraRteMediaSourceState) {
        val item = items[streamId] ?: return

        // 更新源
        item.audioHasPublished = false
        item.audioSourceState = AgoraRteMediaSourceState.CLOSE
        when(item.audioSourceType) {
            AgoraRteAudioSourceType.MIC -> {
                item.mediaOption?.publishMicrophoneTrack = false
            }
            AgoraRteAudioSourceType.LOOPBACK -> {
                item.mediaOption?.publishScreenCaptureAudio = false
            }
            else -> {}
        }

        // 资源都没有再发布
        if (!item.videoHasPublished && !item.audioHasPublished) {
            item.mediaOption?.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
            items.remove(streamId)
        }

        // 更新
        // A secondary connection with nothing left published is told to leave.
        if (!item.isMainConnection && !item.videoHasPublished && item.connectionIsJoin) {
            forEachObserver {
                it.onConnectionLeaveChannel(item)
            }
        } else {
            // Reached for the main connection, for a secondary connection that still publishes
            // video, or for one that is not marked joined.
            forEachObserver {
                it.onUpdateChannelOptions(item)
            }
        }
    }

    /**
     * The item is found by a linear scan for the first one whose video source id matches; an
     * unknown source id does nothing. Only the track flag changes: the role, token and connection
     * stay as they are.
     */
    override fun updateVideoSource(sourceId: String, type: AgoraRteVideoSourceType, state: AgoraRteMediaSourceState) {
        // 查找item
        var item: AgoraRtcStreamPublishItem? = null
        for ((key, value) in items) {
            if (value.videoSourceId == sourceId) {
               item = value
                break
            }
        }
        if (item == null) return

        // 更新源状态
        item.videoSourceState = state
        val publish = state == AgoraRteMediaSourceState.OPEN
        when(item.videoSourceType) {
            AgoraRteVideoSourceType.CAMERA -> {
                item.mediaOption?.publishCameraTrack = publish
            }
            AgoraRteVideoSourceType.SCREEN -> {
                // Unlike publishVideo, here the screen flag follows the state, so CLOSE turns
                // screen video off.
                item.mediaOption?.publishScreenCaptureVideo = publish
            }
            else -> {}
        }

        // 更新
        forEachObserver {
            it.onUpdateChannelOptions(item)
        }
    }

    /**
     * Same lookup and behaviour as updateVideoSource, keyed on the audio source id; loopback audio
     * follows the state here too.
     */
    override fun updateAudioSource(sourceId: String, type: AgoraRteAudioSourceType, state: AgoraRteMediaSourceState) {
        // 查找item
        var item: AgoraRtcStreamPublishItem? = null
        for ((key, value) in items) {
            if (value.audioSourceId == sourceId) {
                item = value
                break
            }
        }
        if (item == null) return

        // 更新源状态
        item.audioSourceState = state
        val publish = state == AgoraRteMediaSourceState.OPEN
        when(item.audioSourceType) {
            AgoraRteAudioSourceType.MIC -> {
                item.mediaOption?.publishMicrophoneTrack = publish
            }
            AgoraRteAudioSourceType.LOOPBACK -> {
                item.mediaOption?.publishScreenCaptureAudio = publish
            }
            else -> {}
        }

        // 更新
        forEachObserver {
            it.onUpdateChannelOptions(item)
        }
    }

    /**
     * The live map itself is returned, so callers see later additions and removals.
     */
    fun getPublishedStreams(): Map<String, AgoraRtcStreamPublishItem> {
        return items
    }

    /**
     * Returns true when there is no item, when the state differs, for any screen source, when
     * video is not marked published, or when executeSuccess is false. Example: camera OPEN,
     * published, executeSuccess true, asked OPEN again gives false; asked CLOSE gives true.
     */
    private fun isNeedPublishVideo(
        item: AgoraRtcStreamPublishItem?, state: AgoraRteMediaSourceState
    ): Boolean {
        return if (item == null) {
            true
        } else {
            (item.videoSourceState != state
                    || item.videoSourceType == AgoraRteVideoSourceType.SCREEN
                    || !item.videoHasPublished
                    || !item.executeSuccess
                    )
        }
    }

    /**
     * The same rule for audio, with loopback taking the place of screen as the type that always
     * goes through.
     */
    private fun isNeedPublishAudio(
        item: AgoraRtcStreamPublishItem?, state: AgoraRteMediaSourceState
    ): Boolean {
        return if (item == null) true else
            (item.audioSourceState !== state
                    || item.audioSourceType == AgoraRteAudioSourceType.LOOPBACK
                    || !item.audioHasPublished
                    || !item.executeSuccess
                    )
    }


}
