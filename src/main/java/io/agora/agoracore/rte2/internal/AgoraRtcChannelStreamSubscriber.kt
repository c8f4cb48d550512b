/*
 * Applies per-channel subscriptions to remote audio and video through the engine's Ex calls, all
 * bound to one RtcConnection, and records them. Each subscribe or unsubscribe call turns the
 * string stream id into a uid and mutes or unmutes that stream in the engine. It then updates
 * subscribedStreams, the map of what this channel wants from each remote stream. When a remote
 * stream joins this channel, onRemoteStreamJoined mutes both media and replays the recorded wishes
 * through the same subscribe methods, so the stream gets back its earlier audio, video and stream
 * type. The mute-all calls act on the engine only and leave the map unchanged.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.log.LogX
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx

class AgoraRtcChannelStreamSubscriber(
    private val kit: RtcEngineEx,
    private val channel: RtcConnection
) {
    private val tag = "AgoraRtcChannelStreamSubscriber"
    /**
     * Returned by every per-stream method when the stream id is empty. In that case no engine call
     * is made and the map is not touched.
     */
    private val errCode = -1
    /**
     * Keyed by stream id. An entry exists only while video or audio is subscribed, because the
     * unsubscribe helpers remove it once both flags are false. resubscribeStream reads it to
     * rebuild a joined stream.
     */
    private val subscribedStreams = mutableMapOf<String, AgoraRtcSubscribedStream>()

    /**
     * Unmutes first, then picks the high or low layer. The returned value is the stream-type
     * call's code; the unmute code is only logged. The map is updated whatever either code is.
     */
    fun subscribeRemoteVideoStream(streamId: String, streamType: AgoraRteVideoStreamType): Int {
        if (streamId.isEmpty()) {
            return errCode
        }
        val uid = AgoraRteResult.uidConvert(streamId)
        val muteStreamCode = kit.muteRemoteVideoStreamEx(uid, false, channel)
        LogX.iAPICallMessage(tag,
            "subscribe remote video stream streamId:$streamId streamType:$streamType code:$muteStreamCode",
        )
        val streamTypeMapped = when (streamType){
            AgoraRteVideoStreamType.HIGH -> Constants.VideoStreamType.VIDEO_STREAM_HIGH
            AgoraRteVideoStreamType.LOW -> Constants.VideoStreamType.VIDEO_STREAM_LOW
        }
        val setupStreamCode = kit.setRemoteVideoStreamTypeEx(uid, streamTypeMapped, channel)
        LogX.iAPICallMessage(tag,
            "setup remote video stream type streamId:$streamId streamType:$streamType code:$setupStreamCode"
        )
        updateSubscribedStreamVideoState(streamId, streamType)
        return setupStreamCode
    }

    /**
     * Returns the unmute code, and marks the entry audio-subscribed whatever that code is.
     */
    fun subscribeRemoteAudioStream(streamId: String): Int {
        if (streamId.isEmpty()) {
            return errCode
        }
        val uid = AgoraRteResult.uidConvert(streamId)
        val muteStreamCode = kit.muteRemoteAudioStreamEx(uid, false, channel)
        LogX.iAPICallMessage(tag,
            "subscribe remote audio stream streamId:$streamId code:$muteStreamCode",
        )
        updateSubscribedStreamAudioState(streamId)
        return muteStreamCode
    }

    fun unsubscribeRemoteVideoStream(streamId: String): Int {
        if (streamId.isEmpty()) {
            return errCode
        }
        val uid = AgoraRteResult.uidConvert(streamId)
        val muteStreamCode = kit.muteRemoteVideoStreamEx(uid, true, channel)
        LogX.iAPICallMessage(
            tag,
            "unsubscribe remote video stream streamId:$streamId code:$muteStreamCode",
        )
        updateUnsubscribedStreamVideoState(streamId)
        return muteStreamCode
    }

    fun unsubscribeRemoteAudioStream(streamId: String): Int {
        if (streamId.isEmpty()) {
            return errCode
        }
        val uid = AgoraRteResult.uidConvert(streamId)
        val muteStreamCode = kit.muteRemoteAudioStreamEx(uid, true, channel)
        LogX.iAPICallMessage(
            tag,
            "unsubscribe remote audio stream streamId:$streamId code:$muteStreamCode",
        )
        updateUnsubscribedStreamAudioState(streamId)
        return muteStreamCode
    }

    /**
     * Returns the engine's code, because apply runs the log with this as the Int result and hands
     * that result back. subscribedStreams is not changed, so a later rejoin still replays
     * per-stream wishes.
     */
    fun muteAllRemoteVideoStreams(mute: Boolean) = kit.muteAllRemoteVideoStreamsEx(mute, channel).apply {
        LogX.iAPICallMessage(
            tag, "mute all remote video streams mute:$mute code:$this"
        )
    }

    fun muteAllRemoteAudioStreams(mute: Boolean) = kit.muteAllRemoteAudioStreamsEx(mute, channel).apply {
        LogX.iAPICallMessage(
            tag, "mute all remote audio streams, mute:$mute code:$this"
        )
    }

    private fun updateSubscribedStreamVideoState(streamId: String, streamType: AgoraRteVideoStreamType): AgoraRtcSubscribedStream {
        return getOrCreateSubscribedObject(streamId).also {
            it.videoStream = true
            it.videoStreamType = streamType
        }
    }

    /**
     * An unknown stream id returns null and changes nothing. Example: with video and audio both
     * on, unsubscribing video keeps the entry with audio true; unsubscribing audio afterwards
     * removes it.
     */
    private fun updateUnsubscribedStreamVideoState(streamId: String): AgoraRtcSubscribedStream? {
        return subscribedStreams[streamId]?.also {
            it.videoStream = false
            if (!it.audioStream) {
                subscribedStreams.remove(streamId)
            }
        }
    }

    private fun updateSubscribedStreamAudioState(streamId: String): AgoraRtcSubscribedStream {
        return getOrCreateSubscribedObject(streamId).also {
            it.audioStream = true
        }
    }

    private fun updateUnsubscribedStreamAudioState(streamId: String): AgoraRtcSubscribedStream? {
        return subscribedStreams[streamId]?.also {
            it.audioStream = false
            if (!it.videoStream) {
                subscribedStreams.remove(streamId)
            }
        }
    }

    /**
     * getOrPut keeps an existing entry, so subscribing audio after video leaves the video flag and
     * type intact.
     */
    private fun getOrCreateSubscribedObject(streamId: String): AgoraRtcSubscribedStream {
        return subscribedStreams.getOrPut(streamId) { AgoraRtcSubscribedStream() }
    }

    fun onRemoteStreamJoined(streamId: String, channelId: String) {
        val uid = AgoraRteResult.uidConvert(streamId)
        // A join for another channel is logged and ignored, with no mute. Otherwise both media are
        // muted before the replay, so a stream with no entry in the map stays muted.
        if (channelId != channel.channelId) {
            LogX.e(tag, "remote stream joined with wrong channel:$channelId")
            return
        }
        // unsubscribe old stream at first
        kit.muteRemoteAudioStreamEx(uid, true, channel)
        kit.muteRemoteVideoStreamEx(uid, true, channel)
        resubscribeStream(streamId)
    }

    private fun resubscribeStream(streamId: String){
        // No entry means nothing was subscribed, and the stream stays muted. Replaying through the
        // public methods rewrites the same entry with the same values and logs each call again.
        val stream = subscribedStreams[streamId] ?: return
        LogX.i(tag, "resubscribe stream start")
        if (stream.videoStream) {
            subscribeRemoteVideoStream(streamId, stream.videoStreamType)
        }
        if (stream.audioStream) {
            subscribeRemoteAudioStream(streamId)
        }
        LogX.i(tag, "resubscribe stream end")
    }
}
