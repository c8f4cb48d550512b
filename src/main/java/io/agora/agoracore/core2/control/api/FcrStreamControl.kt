/*
 * Declares the abstract stream API for a room. It covers adding, binding and removing local and
 * screen streams, changing publish privileges, remote audio playback and video rendering, querying
 * stream info, and audio raw data and encoder settings. FcrStreamObserver registration is
 * inherited from AbsAgoraObserver, while audio raw data observers have their own add and remove
 * pair. Calls that add, remove or change streams take a nullable FcrCallback, while several
 * playback and query calls return their result directly.
 */
package io.agora.agoracore.core2.control.api

import android.view.View
import io.agora.agoracore.core2.bean.FcrUpdateStreamPrivilegeScope
import io.agora.agoracore.core2.control.observer.FcrAudioRawDataOutputObserver
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataOutputPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

/**
 * This extends the abstract class AbsAgoraObserver, so an implementation must subclass it rather
 * than implement an interface.
 */
abstract class FcrStreamControl: AbsAgoraObserver<FcrStreamObserver>() {

    /**
     * Takes a list of configs, so several local streams are added in one call and reported through
     * a single callback.
     */
    abstract fun addLocalStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?)

    /**
     * Screen sharing has its own single-config entry point, and removeScreenStream, its
     * counterpart, needs no stream id.
     */
    abstract fun addLocalScreenStream(config: AgoraRteLocalStreamCreateConfig, callback: FcrCallback<Any>?)

    abstract fun bindLocalStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?)

    /**
     * Removes a batch of streams by id, with one callback for the whole list.
     */
    abstract fun removeStreams(streamIds: List<String>, callback: FcrCallback<Any>?)

    abstract fun removeScreenStream(callback: FcrCallback<Any>?)

    /**
     * Applies one privilege to the streams chosen by the scope.
     */
    abstract fun updatePublishPrivilegeOfStreams(privilege: AgoraRteUpdateStreamPrivilege, scope: FcrUpdateStreamPrivilegeScope, callback: FcrCallback<Any>?)

    /**
     * This overload gives each String key its own privilege, so different entries can get
     * different privileges in one call.
     */
    abstract fun updatePublishPrivilegeOfStreams(privileges: Map<String, AgoraRteUpdateStreamPrivilege>, callback: FcrCallback<Any>?)

    /**
     * Takes no callback and returns a nullable AgoraRteError directly, unlike the add, remove and
     * privilege calls above.
     */
    abstract fun startPlayRemoteAudioStream(streamId: String): AgoraRteError?

    abstract fun startRenderRemoteVideoStream(streamId: String, videoView: View, config: AgoraRteVideoRenderConfig? =null,type: AgoraRteVideoStreamType ,listener: AgoraRemoteRenderListener?=null)

    /**
     * Use `stopRenderRemoteVideoStream(streamId: String, videoView: View)` instead.
     */
    @Deprecated(message = "please use stopRenderRemoteVideoStreamOnAllCanvas or stopRenderRemoteVideoStream(streamId,videoView)")
    abstract fun stopRenderRemoteVideoStream(streamId: String): AgoraRteError?

    abstract fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): AgoraRteError?

    abstract fun stopRenderRemoteVideoStream(streamId: String, videoView: View): AgoraRteError?

    abstract fun stopPlayRemoteAudioStream(streamId: String): AgoraRteError?

    abstract fun getStreamsByUserId(userId: String): List<AgoraRteStreamInfo>?

    abstract fun getStreamList(): List<AgoraRteStreamInfo>

    /**
     * Returns the streams grouped in lists under String keys, whereas getStreamList returns them
     * as one flat list.
     */
    abstract fun getStreams(): Map<String, List<AgoraRteStreamInfo>>

    /**
     * The result is nullable, so callers must handle an id that matches no stream.
     */
    abstract fun getStreamByStreamId(streamId: String): AgoraRteStreamInfo?

    abstract fun adjustRemoteAudioStreamVolume(streamId: String, volume: Int): AgoraRteError?

    abstract fun addAudioRawDataObserver(observer: FcrAudioRawDataOutputObserver)

    /**
     * Pairs with addAudioRawDataObserver; these observers are registered apart from the
     * FcrStreamObserver set of the base class.
     */
    abstract fun removeAudioRawDataObserver(observer: FcrAudioRawDataOutputObserver)

    /**
     * Needs both the config and an output position, and returns a nullable error instead of taking
     * a callback.
     */
    abstract fun setAudioRawDataConfig(config: AgoraRteAudioRawDataConfig, position: AgoraRteAudioRawDataOutputPosition): AgoraRteError?

    abstract fun setVideoEncoderConfig(streamId: String, config:  AgoraRteVideoEncoderConfig ,type: AgoraRteVideoStreamType)

    /**
     * The only method in this class whose callback is non-null and typed, delivering an
     * AgoraRtcSnapshotInfo.
     */
    abstract fun takeSnapshot(streamId: String,filePath: String,callback: FcrCallback<AgoraRtcSnapshotInfo>)
}
