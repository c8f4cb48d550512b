/*
 * Plays or stops the remote audio streams of one room and skips streams owned by the local user.
 * An observer registered in init handles stream add, update and remove events: it starts playback
 * when a remote stream has mic or screen audio and stops it otherwise, and the isSubscribed flag
 * gates only the starts. subscribe and unSubscribe flip that flag and at once sweep the room's
 * current stream list. adjustVolumePrioritized sets remote volumes to the low or normal level, and
 * release detaches the observer.
 */
package cn.jalvilia.stream

import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrStreamControl
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent

class FcrAudioStream constructor(
    var coreEngine: FcrCoreEngine,
    val roomId: String,
) {
    //  房间控制接口
    private val roomControl = FcrRoomControlManager.getRoomControl(roomId)
    //  本地用户 Id
    private val localUserId = roomControl?.getUserControl()?.getLocalUser()?.userId ?: ""
    //  流相关功能接口
    private val streamControl: FcrStreamControl? = roomControl?.getStreamControl()
    //  是否订阅音频流
    private var isSubscribed = true

    private val streamObserver = object : FcrStreamObserver {

        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            updatePlayStream(roomId, event)
        }

        override fun onStreamsRemoved(
            roomId: String,
            event: List<AgoraRteStreamEvent>
        ) {
            // Stops every removed stream without checking isSubscribed or the owner.
            event.forEach { it ->
                FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.stopPlayRemoteAudioStream(
                    it.modifiedStream.streamId
                )
            }
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            updatePlayStream(roomId, event)
        }

        // Shared by add and update events; it looks up stream control through the event's roomId
        // rather than the cached streamControl.
        fun updatePlayStream(
            roomId: String,
            event: List<AgoraRteStreamEvent>?
        ) {
            event?.forEach { streamEvent ->
                val isLocalUser = streamEvent.modifiedStream.owner.userId == coreEngine.config.userId
                if (isLocalUser) {
                    return@forEach
                }
                val streamId = streamEvent.modifiedStream.streamId
                if (streamEvent.modifiedStream.isMicAudioEnable() || streamEvent.modifiedStream.isScreenAudioEnable()) {
                    // Only starting is gated by the flag; a stream with no audio is stopped even
                    // while unsubscribed. Example: mic off but screen audio on plays the stream if
                    // subscribed.
                    if (isSubscribed) {
                        FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.startPlayRemoteAudioStream(streamId)
                    }
                } else {
                    FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()?.stopPlayRemoteAudioStream(streamId)
                }
            }
        }
    }

    init {
        streamControl?.addObserver(streamObserver)
    }

    /** 订阅音频流 */
    fun subscribe() {
        isSubscribed = true
        // Re-applies the current state to streams already in the room, since the observer only
        // sees later events.
        streamControl?.getStreamList()?.forEach { stream ->
            if (coreEngine.config.userId == stream.owner.userId) {
                return@forEach
            } else if (stream.isMicAudioEnable() || stream.isScreenAudioEnable()) {
                streamControl?.startPlayRemoteAudioStream(stream.streamId)
            } else {
                streamControl?.stopPlayRemoteAudioStream(stream.streamId)
            }
        }
    }

    /** 取消订阅音频流 */
    fun unSubscribe() {
        isSubscribed = false
        streamControl?.getStreamList()?.forEach { stream ->
            if (stream.owner.userId != localUserId) {
                streamControl?.stopPlayRemoteAudioStream(stream.streamId)
            }
        }
    }

    /** 调整音量优先级
     *
     *  开启时：其他用户音量以 25 播放
     *
     *  关闭时：其他用户音量恢复到 100 播放
     * */
    fun adjustVolumePrioritized(enable: Boolean) {
        // Touches only streams in the current list; the setting is not stored, so stream events do
        // not reapply it.
        streamControl?.getStreamList()?.forEach { stream ->
            if (stream.owner.userId != localUserId) {
                if (enable) {
                    streamControl?.adjustRemoteAudioStreamVolume(stream.streamId, VOLUME_LOW)
                } else {
                    streamControl?.adjustRemoteAudioStreamVolume(stream.streamId, VOLUME_NORMAL)
                }
            }
        }
    }

    fun release() {
        // Until this runs the observer stays registered and keeps starting and stopping playback.
        streamControl?.removeObserver(streamObserver)
    }

    companion object {
        /** 调低音量 */
        private const val VOLUME_LOW = 25
        /** 正常音量 */
        private const val VOLUME_NORMAL = 100
    }
}
