/*
 * Turns the RTC engine's callbacks for one channel into notifications for this module's observers,
 * tagging each one with `channelId` and, for local streams, `streamId`. Stats reports are
 * converted into the module's own stats beans and passed to `list.forEachObserver` on the thread
 * that delivered them. Errors, volume indications and first-frame render notices are posted to the
 * main thread through `CoroutinesHelper.runMainThread`. Per-uid remote video state lives in
 * `remoteVideoFrame`, and uids whose `getFirstRemoteVideoFrame` call came too early go into a
 * waiting set, which the video callbacks check so that a render notice can follow. Snapshot
 * callbacks are stored by file path and each one is taken out when `onSnapshotTaken` reports that
 * path.
 */
package io.agora.agoracore.rte2.observer.impl

import android.util.ArrayMap
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.internal.utils.AgoraRteEngineUtils
import io.agora.agoracore.rte2.observer.AgoraRtcChannelClientObserver
import io.agora.agoracore.rte2.observer.IAgoraRtcChannelEventHandler
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraVideoFrame
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 频道handler
 */
class AgoraRtcChannelEventHandler(
    var list: AbsAgoraObserver<AgoraRtcChannelClientObserver>,
    val onRenderListener: AgoraRemoteRenderListener,
    val channelId: String,
    val streamId: String,
    private val onJoinChannelListener: ((Boolean, String, AgoraRteError) -> Unit)? = null,
    private val onAudioVolumeIndication: ((Array<IRtcEngineEventHandler.AudioVolumeInfo>?, Int) -> Unit)? = null
) : IAgoraRtcChannelEventHandler() {

    val TAG = "AgoraRtcChannelEventHandler"

    /**
     * Used only when a video state change arrives for a uid with no recorded frame; such a frame
     * gets 360x640 until `onFirstRemoteVideoFrame` records real dimensions.
     */
    private val defaultWidth = 360
    private val defaultHeight = 640

    /**
     * Keyed by uid as a decimal string. Entries are created by the two remote video callbacks and
     * removed on `onUserJoined` and `onUserOffline`, so a user who comes back does not carry over
     * an old frame state.
     */
    private val remoteVideoFrame = ArrayMap<String, AgoraVideoFrame>()
    /**
     * Keyed by snapshot file path. Registering the same path again replaces the earlier callback,
     * so only the latest one gets the result.
     */
    private val onSnapshotListener = ConcurrentHashMap<String, AgoraCallback<AgoraRtcSnapshotInfo>>()
    /**
     * Uids whose caller asked for a first frame before one was ready. As a set, repeated calls for
     * the same uid leave a single entry.
     */
    private val waitingFirstRemoteVideoFrameCallUidList = CopyOnWriteArraySet<String>()

    /**
     * Forwards the raw speaker array and total volume to the constructor callback on the main
     * thread. When no callback was given, only the super call has any effect.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        CoroutinesHelper.runMainThread {
            onAudioVolumeIndication?.invoke(speakers, totalVolume)
        }
    }

    /**
     * Returns the recorded frame only when its state is 1 or 2. Otherwise it returns null and
     * marks the uid as waiting. For example, uid "7" with no frame returns null and adds "7"; a
     * later state-2 change for uid 7 then sees "7" waiting and fires a render notice.
     */
    override fun getFirstRemoteVideoFrame(uid: String): AgoraVideoFrame? {
        var ret = false
        var frame = remoteVideoFrame[uid]
        // a frame in state 1 or 2 is already available to the caller
        when (frame?.state) {
            1 -> {
                ret = true
            }
            2 -> {
                ret = true
            }
        }
        // A ready frame clears any earlier waiting mark, so a later state-2 change for this uid
        // will not send a second notice.
        if (ret) {
            //rm 首帧信息
            waitingFirstRemoteVideoFrameCallUidList.remove(uid)
            return frame
        } else {
            //add 首帧信息
            waitingFirstRemoteVideoFrameCallUidList.add(uid)
            return null
        }
    }

    /**
     * Observers receive the description from `RtcEngine.getErrorDescription` on the main thread.
     * The log line below runs at once and uses `AgoraRteEngineUtils` for its text, so it can
     * appear before observers see the error.
     */
    override fun onError(err: Int) {
        super.onError(err)
        //事件回调切换ui线程
        CoroutinesHelper.runMainThread {
            list.forEachObserver(action = {
                var desc = RtcEngine.getErrorDescription(err)
                it.onChannelErrorOccured(
                    channelId = channelId,
                    code = err,
                    errorMessage = desc
                )
            })
        }

        LogX.e(
            TAG,
            "onChannelError->channel:$channelId, err->$err, errStr = ${AgoraRteEngineUtils.getErrorDescription(err)}"
        )
    }

    /**
     * Null reports are dropped. Each observer gets two calls per report: first a compact network
     * stats bean, then the raw engine stats. Both run synchronously on the callback thread, not on
     * the main thread.
     */
    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onRtcStats(stats)
        var s = stats
        if(s != null){
            list.forEachObserver(action = {
                it.onNetworkStatsUpdated(
                    AgoraRtcNetworkStats(
                        s.txKBitRate,
                        s.rxKBitRate,
                        s.txPacketLossRate,
                        s.rxPacketLossRate,
                        s.gatewayRtt
                    ),
                    channelId
                )
                it.onChannelStats(channelId = channelId, stats = s)
            })
        }
    }

    /**
     * The bean is built inside the loop, so each observer gets its own instance. The stream id is
     * the constructor's `streamId` because these stats describe the local stream.
     */
    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        var s = stats
        if(s != null){
            list.forEachObserver(action = {
                var stats = AgoraRteLocalAudioStats(
                    s.sentBitrate,
                    s.txPacketLossRate,
                    s.sentSampleRate,
                    s.numChannels
                )
                it.onLocalAudioStatsUpdated(
                    sceneId = channelId,
                    streamId = streamId,
                    stats = stats
                )
            })
        }
    }

    /**
     * Unlike its neighbours, this does not call super and ignores `source`. The reported size is
     * the encoded frame size, not the capture size.
     */
    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: IRtcEngineEventHandler.LocalVideoStats?) {
        var s = stats
        if(s != null){
            list.forEachObserver(action = {
                var size = AgoraRteVideoSize(s.encodedFrameWidth, s.encodedFrameHeight)
                var stats = AgoraRteLocalVideoStats(
                    s.sentBitrate,
                    s.sentFrameRate,
                    s.txPacketLossRate,
                    size,
                    s.captureFrameRate,
                    s.encodedBitrate
                )
                it.onLocalVideoStatsUpdated(
                    sceneId = channelId,
                    streamId = streamId,
                    stats = stats
                )
            })
        }
    }

    /**
     * Here the stream id is the remote uid as a decimal string, not the constructor's `streamId`.
     * Null stats are ignored and no super call is made.
     */
    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        var s = stats
        if(s != null){
            list.forEachObserver(action = {
                var stats = AgoraRteRemoteAudioStats(
                    s.receivedBitrate,
                    s.receivedSampleRate,
                    s.numChannels
                )
                it.onRemoteAudioStatsUpdated(
                    sceneId = channelId,
                    streamId = "${s.uid}",
                    stats = stats
                )
            })
        }
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
        var s = stats
        if(s != null){
            // the dispatch is built here and run below
            val function: () -> Unit = {
                list.forEachObserver(action = {
                    var size = AgoraRteVideoSize(s.width, s.height)
                    var stats = AgoraRteRemoteVideoStats(
                        s.receivedBitrate,
                        size,
                        s.decoderOutputFrameRate
                    )
                    it.onRemoteVideoStatsUpdated(
                        sceneId = channelId,
                        streamId = "${s.uid}",
                        stats = stats
                    )
                })
            }
            // The lambda is invoked directly rather than posted, so observers run on the thread
            // that delivered the stats.
            function()
        }
    }

    /**
     * The uid is passed on as a decimal string, matching the stream ids used elsewhere. The
     * quality values are forwarded unchanged.
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        list.forEachObserver(action = {
            it.onNetworkQualityUpdated("$uid", txQuality, rxQuality, channelId)
        })
    }

    /**
     * Only the audience latency level from the options is logged. Observers receive the old and
     * new roles but not the options.
     */
    override fun onClientRoleChanged(
        oldRole: Int,
        newRole: Int,
        newRoleOptions: ClientRoleOptions
    ) {
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
        LogX.i(
            TAG,
            "onClientRoleChanged->channel:$channelId, oldRole:$oldRole, newRole:$newRole, newRoleOptions:${newRoleOptions.audienceLatencyLevel}"
        )
        list.forEachObserver(action = {
            it.onClientRoleChanged(
                channelId = channelId,
                oldRole = oldRole,
                newRole = newRole
            )
        })
    }

    /**
     * It means the SDK is rejoining a channel with your user ID after the connection was lost.
     */
    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        // A rejoin is only logged; observers and the join listener are not told, so the join
        // listener sees only the first join.
        LogX.w(
            TAG,
            "onRejoinChannelSuccess->channel = $channel" +
                    ", uid:$uid" +
                    ", elapsed:$elapsed"
        )
    }

    /**
     * It means the local user has joined the channel.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        LogX.i(TAG, "onJoinChannelSuccess->channel = $channel" + ", uid:$uid" + ", elapsed:$elapsed")
        // Error code 0 signals success, and the channel name comes from the engine. The listener
        // is called on the callback thread, not posted to the main thread.
        onJoinChannelListener?.invoke(true, channel, AgoraRteError(0, "join channel success"))
    }

    /**
     * Occurs when the connection state changes; reports join success or failure.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        LogX.i(TAG, "onConnectionStateChanged->channel = $channelId, state->$state, reason=$reason")
        // Join failure is detected from the reason code and reported with an empty channel name
        // and the reason as the error code. A join-success reason is only logged, because
        // `onJoinChannelSuccess` reports success.
        when (reason) {
            Constants.CONNECTION_CHANGED_JOIN_SUCCESS -> {
                LogX.i(TAG, "onConnectionStateChanged -> join channel success")
            }
            Constants.CONNECTION_CHANGED_JOIN_FAILED -> {
                LogX.e(TAG, "onConnectionStateChanged -> join channel error")
                onJoinChannelListener?.invoke(false, "", AgoraRteError(reason, "join channel error"))
            }
            else -> {
                // do nothing
            }
        }
        // A failed connection state is only logged here; no observer or listener hears of it.
        when (state) {
            Constants.CONNECTION_STATE_FAILED -> {
                LogX.w(TAG, "rtc onConnectionStateChanged->channel = $channelId, CONNECTION_STATE_FAILED")
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * The remote user or the host joined the channel.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // Clearing the frame means a joining user has to produce a new first frame before
        // `getFirstRemoteVideoFrame` returns anything. The waiting set is left as it is.
        remoteVideoFrame.remove("$uid")
        list.forEachObserver(action = {
            it.onRemoteStreamJoined(
                streamId = "$uid",
                channelId = channelId
            )
        })
    }

    /**
     * The remote user or the host left the channel.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        // The leaving user's frame state is dropped so that a later `getFirstRemoteVideoFrame`
        // returns null until new video arrives.
        remoteVideoFrame.remove("$uid")
        list.forEachObserver(action = {
            it.onRemoteStreamLeft(
                streamId = "$uid",
                channelId = channelId
            )
        })
    }

    /**
     * A remote audio stream has been muted or unmuted.
     */
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        // Mute changes are only logged; observers are not notified.
        LogX.i(TAG, "onUserMuteAudio->channel:$channelId, uid:$uid, muted:$muted")
    }

    /**
     * A remote video stream has been muted or unmuted.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        super.onUserMuteVideo(uid, muted)
        LogX.i(TAG, "onUserMuteVideo->channel:$channelId, uid:$uid, muted:$muted")
    }

    /**
     * The specified remote video stream is being decoded on a frame-by-frame basis.
     */
    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        LogX.i(TAG, "onFirstRemoteVideoFrame uid:$uid width:$width height:$height")
        // Stored with state 1 and the real dimensions, so `getFirstRemoteVideoFrame` returns this
        // frame from now on.
        remoteVideoFrame["$uid"] = AgoraVideoFrame(uid, width, height, 1)
        // The render notice below is sent whether or not anyone was waiting, so the waiting mark
        // is no longer needed.
        waitingFirstRemoteVideoFrameCallUidList.remove("$uid")
        //回调切换ui线程
        CoroutinesHelper.runMainThread {
            onRenderListener.onFirstRemoteVideoFrameRendered("$uid", width, height)
        }
    }

    /**
     * Occurs when the specified remote video stream has changed status.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        // With no recorded frame, one is created with the default size and the new state.
        // Otherwise only the state is updated and any real dimensions are kept.
        var f = remoteVideoFrame["$uid"]
        if (f == null) {
            f = AgoraVideoFrame(uid, defaultWidth, defaultHeight, state)
            remoteVideoFrame["$uid"] = f
        } else {
            f.state = state
        }
        // `remove` returns true only if a caller was waiting. The mark is cleared on every state
        // change, including ones that send no notice.
        val b = waitingFirstRemoteVideoFrameCallUidList.remove("$uid")
        // State 1 always triggers a notice, while state 2 does so only for a waiting uid. For
        // example, state 2 after a null `getFirstRemoteVideoFrame` sends 360x640 once, and a
        // repeated state 2 stays silent.
        if (state == 1 || (b && state == 2)) {
            LogX.i(TAG, "onRemoteVideoStateChanged onFirstRemoteVideoFrame uid:$uid")
            //回调切换ui线程
            CoroutinesHelper.runMainThread {
                onRenderListener.onFirstRemoteVideoFrameRendered("$uid", f.width, f.height)
            }
        }
    }

    /**
     * Occurs when the specified remote audio stream has changed status.
     */
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Remote audio state changes are passed to super only and reach no observer.
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
    }

    /**
     * Must be registered under the exact path string the engine later reports; otherwise the
     * result finds no callback and is dropped.
     */
    override fun addSnapshotListener(path: String, callback: AgoraCallback<AgoraRtcSnapshotInfo>) {
        onSnapshotListener[path] = callback
    }

    /**
     * Drops all pending callbacks, so results that arrive later are logged but not delivered.
     */
    override fun cleanupSnapshotListener() {
        onSnapshotListener.clear()
    }

    /**
     * Reports the result of taking a video snapshot.
     */
    override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
        super.onSnapshotTaken(uid, filePath, width, height, errCode)
        LogX.eAPIReturn(TAG, "takeSnapshot result:$errCode filePath=$filePath")
        //不同用户获得用户截图
        val callback = onSnapshotListener.remove("" + filePath)
        // The callback is removed before the result is checked, so each registration fires at most
        // once. A null `filePath` becomes the key "null" through the string concatenation.
        when (errCode) {
            // Code 0 is success. The snapshot info records the uid as a decimal string together
            // with the reported path and size.
            0 -> {
                val snapshot = AgoraRtcSnapshotInfo()
                snapshot.channelId = channelId
                snapshot.streamUuid = "" + uid
                snapshot.filePath = filePath
                snapshot.width = width
                snapshot.height = height
                callback?.onSuccess(snapshot)
            }
            else -> {
                // Any non-zero code is passed through unchanged as the error code.
                callback?.onFailure(AgoraRteError(errCode, "takeSnapshot error"))
            }
        }
    }
}
