/*
 * Adapts an AgoraRteScene into the FcrStreamControl API. Stream queries, publishing, privilege and
 * encoder calls go to the scene's local user or stream player. Screen sharing first goes through
 * an HTTP request, and only its response supplies the stream uuid and token to publish with.
 * Events flow the other way: three observer objects registered in init pass stream, stats, volume
 * and raw-audio callbacks on to the base-class observers and to audioRawList. renderVideoViewMap
 * tracks which views show which remote stream, so a stream is unsubscribed only once no view still
 * renders it, and release undoes what init registered.
 */
package io.agora.agoracore.core2.control

import android.view.View

import io.agora.agoracore.core2.bean.FcrUpdateStreamPrivilegeScope
import io.agora.agoracore.core2.control.api.FcrStreamControl
import io.agora.agoracore.core2.control.observer.FcrAudioRawDataOutputObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogStreamObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrStreamService
import io.agora.agoracore.core2.http.bean.FcrScreenSharingReq
import io.agora.agoracore.core2.http.bean.FcrScreenSharingResp
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.code.ErrorCode
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.observer.AgoraRteAudioRawDataOutputObserver
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.observer.AgoraRteStreamPlayerObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataOutputPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilegeScope
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.GsonUtil

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds one scene for its whole life and reads it afresh on every call. When getLocalUser or
 * getStreamPlayer returns null, a call does nothing: it returns null and never invokes its
 * callback.
 */
class FcrStreamControlImpl(var scene: AgoraRteScene) : FcrStreamControl() {

    private val TAG = "FcrStreamControlImpl"

    /**
     * Registered in init and removed in release, so it receives every event sent through
     * forEachObserver like any other observer.
     */
    private val logObserver = FcrLogStreamObserver()

    /**
     * Maps a view's hashCode string to the stream id it renders. Each view holds at most one
     * stream, while one stream may appear under several views. Rendering a new stream on the same
     * view overwrites that view's entry.
     */
    private val renderVideoViewMap = ConcurrentHashMap<String, String>()

    /**
     * Most overrides only call the interface default. Only stream added, updated and removed
     * events and the four stats callbacks reach this control's observers, with the room id moved
     * to the first argument.
     */
    val sceneObserver = object : AgoraRteSceneObserver {

        override fun onUsersUpdated(users: List<AgoraRteUserEvent>, roomUuid: String) {
            super.onUsersUpdated(users, roomUuid)
        }

        @Deprecated("\u63a5\u53e3\u4e0d\u4f1a\u518d\u4e0b\u53d1\u8fd9\u79cd\u7ed3\u6784\uff0c\u6709\u7684\u8bdd\uff0c\u8ba9\u63a5\u53e3\u6539")
        override fun onUserListPropertiesUpdated(
            userListEvent: AgoraRteUserListPropertiesUpdatedEvent,
            roomUuid: String
        ) {
            super.onUserListPropertiesUpdated(userListEvent, roomUuid)
        }

        @Deprecated("\u63a5\u53e3\u4e0d\u4f1a\u518d\u4e0b\u53d1\u8fd9\u79cd\u7ed3\u6784\uff0c\u6709\u7684\u8bdd\uff0c\u8ba9\u63a5\u53e3\u6539")
        override fun onUserListPropertiesDeleted(
            userListEvent: AgoraRteUserListPropertiesDeletedEvent,
            roomUuid: String
        ) {
            super.onUserListPropertiesDeleted(userListEvent, roomUuid)
        }

        override fun onUserPropertiesUpdated(userEvent: AgoraRteUserPropertiesUpdatedEvent, roomUuid: String) {
            super.onUserPropertiesUpdated(userEvent, roomUuid)
        }

        override fun onUserPropertiesDeleted(userEvent: AgoraRteUserPropertiesDeletedEvent, roomUuid: String) {
            super.onUserPropertiesDeleted(userEvent, roomUuid)
        }

        override fun onNetworkStatsUpdated(statsInfo: AgoraRtcNetworkStats, roomUuid: String) {
            super.onNetworkStatsUpdated(statsInfo, roomUuid)
        }

        override fun onNetworkQualityUpdated(userId: String, txQuality: Int, rxQuality: Int, roomUuid: String) {
            super.onNetworkQualityUpdated(userId, txQuality, rxQuality, roomUuid)
        }

        override fun onStreamsUpdated(event: List<AgoraRteStreamEvent>, roomId: String) {
            super.onStreamsUpdated(event, roomId)
            forEachObserver { it.onStreamsUpdated(roomId, event) }
        }

        override fun onStreamsAdded(event: List<AgoraRteStreamEvent>, roomId: String) {
            super.onStreamsAdded(event, roomId)
            forEachObserver { it.onStreamsAdded(roomId, event) }
        }

        override fun onStreamsRemoved(event: List<AgoraRteStreamEvent>, roomId: String) {
            super.onStreamsRemoved(event, roomId)
            forEachObserver { it.onStreamsRemoved(roomId, event) }
        }

        override fun onRemoteUsersJoined(users: List<AgoraRteUserEvent>, roomUuid: String) {
            super.onRemoteUsersJoined(users, roomUuid)
        }

        override fun onRemoteUsersLeft(userEvents: List<AgoraRteUserEvent>, roomUuid: String) {
            super.onRemoteUsersLeft(userEvents, roomUuid)
        }

        override fun onUserInfoUpdated(roomUuid: String, userUpdatedEvent: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomUuid, userUpdatedEvent)
        }

        override fun onUserKickedOut(roomUuid: String, userInfo: AgoraRteUserInfo, type: AgoraUserKickOutType) {
            super.onUserKickedOut(roomUuid, userInfo, type)
        }

        override fun onSceneMessageReceived(message: AgoraRteMessage, roomUuid: String) {
            super.onSceneMessageReceived(message, roomUuid)
        }

        override fun onJoinSceneSuccess(roomUuid: String) {
            super.onJoinSceneSuccess(roomUuid)
        }

        override fun onJoinSceneFailure(error: AgoraRteError, roomUuid: String) {
            super.onJoinSceneFailure(error, roomUuid)
        }

        override fun onScenePropertiesUpdated(
            roomUuid: String,
            propertiesEvent: AgoraRteScenePropertiesUpdatedEvent,
            cause: Map<String, Any?>?
        ) {
            super.onScenePropertiesUpdated(roomUuid, propertiesEvent, cause)
        }

        override fun onScenePropertiesDeleted(event: AgoraRteScenePropertiesDeletedEvent, roomUuid: String) {
            super.onScenePropertiesDeleted(event, roomUuid)
        }

        override fun onLocalAudioStatsUpdated(roomUuid: String, streamId: String, stats: AgoraRteLocalAudioStats) {
            super.onLocalAudioStatsUpdated(roomUuid, streamId, stats)
            forEachObserver { it.onLocalAudioStatsUpdated(roomUuid, streamId, stats) }
        }

        override fun onLocalVideoStatsUpdated(roomUuid: String, streamId: String, stats: AgoraRteLocalVideoStats) {
            super.onLocalVideoStatsUpdated(roomUuid, streamId, stats)
            forEachObserver { it.onLocalVideoStatsUpdated(roomUuid, streamId, stats) }
        }

        override fun onRemoteVideoStatsUpdated(roomUuid: String, streamId: String, stats: AgoraRteRemoteVideoStats) {
            super.onRemoteVideoStatsUpdated(roomUuid, streamId, stats)
            forEachObserver { it.onRemoteVideoStatsUpdated(roomUuid, streamId, stats) }
        }

        override fun onRemoteAudioStatsUpdated(roomUuid: String, streamId: String, stats: AgoraRteRemoteAudioStats) {
            super.onRemoteAudioStatsUpdated(roomUuid, streamId, stats)
            forEachObserver { it.onRemoteAudioStatsUpdated(roomUuid, streamId, stats) }
        }
    }

    /**
     * Volume reports for remote audio are passed on as stream volume indications, with the scene
     * id first and the stream id second.
     */
    val streamObserver = object : AgoraRteStreamPlayerObserver {
        override fun onRemoteAudioStreamVolumeUpdated(streamId: String, volume: Int, sceneId: String) {
            forEachObserver {  it.onStreamVolumeIndicationUpdated(sceneId, streamId, volume) }
        }
    }

    /**
     * Raw audio frames go only to audioRawList, not to the base-class observers. Because it is a
     * CopyOnWriteArrayList, observers may be added or removed from another thread during dispatch,
     * and each dispatch iterates a snapshot.
     */
    val audioObserver = object : AgoraRteAudioRawDataOutputObserver {
        override fun onAudioRawDataBeforeMixed(data: AgoraRteAudioRawData, streamUuid: String, roomUuid: String) {
            audioRawList.forEach {
                it.onAudioRawDataBeforeMixed(roomUuid, streamUuid, data)
            }
        }

        override fun onAudioRawDataMixed(roomUuid: String, data: AgoraRteAudioRawData) {
            audioRawList.forEach {
                it.onAudioRawDataMixed(roomUuid, data)
            }
        }
    }

    /**
     * Attaches the player and scene observers and adds the log observer. getStreamPlayer is called
     * for each player registration, and a null result skips it, in which case volume and raw-audio
     * events never arrive.
     */
    init {
        scene.getStreamPlayer()?.addObserver(streamObserver)
        scene.getStreamPlayer()?.addAudioRawDataObserver(audioObserver)
        LogX.d(TAG, "${scene.sceneConfig.sceneId} scene.addObserver:$sceneObserver")
        scene.addObserver(sceneObserver)
        addObserver(logObserver)
    }

    /**
     * removeScreenStream treats the keys as user ids and the values as that user's streams.
     */
    override fun getStreams(): Map<String, List<AgoraRteStreamInfo>> =
        scene.getStreams()

    override fun getStreamList(): List<AgoraRteStreamInfo> {
        return scene.getStreamList()
    }

    override fun getStreamsByUserId(userId: String): List<AgoraRteStreamInfo>? {
        return scene.getStreamsByUserId(userId)
    }

    override fun getStreamByStreamId(streamId: String): AgoraRteStreamInfo? {
        LogX.iAPICallParameters(TAG, "streamId:$streamId")
        return scene.getStreamByStreamId(streamId)
    }

    /**
     * Delegates to the local user; with no local user nothing is sent and callback is never
     * called. Configs are serialized to JSON only for the log line.
     */
    override fun addLocalStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?) {
        LogX.iAPICallParameters(TAG, "configs:" + GsonUtil.toJson(configs))
        scene.getLocalUser()?.addStreams(configs, callback)
    }

    /**
     * Binds instead of adding; the same rule holds when there is no local user.
     */
    override fun bindLocalStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?) {
        LogX.iAPICallParameters(TAG, "configs:" + GsonUtil.toJson(configs))
        scene.getLocalUser()?.bindLocalStreams(configs, callback)
    }

    /**
     * Screen streams are not created locally. For each config a request goes to the server, and
     * only its response carries the stream uuid and RTC token used to publish. The callback is
     * invoked once per config, so n configs give n outcomes; addLocalScreenStream always passes
     * one config.
     */
    private fun addScreenStream(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?) {
        val userId = scene.getCurLocalUser()?.userId
        // Without a local user id no request can be addressed, so the call fails at once with a
        // Rte_LocalUser error code.
        if (userId == null) {
            val code = ErrorCodeManager.getCode(
                ErrorCodeService.Rte_Server,
                ErrorCodeModule.Rte_LocalUser,
                ErrorCode.JsonParsed.value
            )
            val message = ErrorCodeManager.getMessage(ErrorCodeService.Rte_Server, "can not found local uid")
            callback?.onFailure(AgoraRteError(code, message))
            return
        }
        for (config in configs) {
            // The pair holds the audio state first and the video state second. VIDEO yields (Off,
            // Open), so video is published open and audio off; BOTH opens both and NONE closes
            // both.
            val streamPublishState = when (config.streamType) {
                AgoraRteStreamType.BOTH ->{
                    Pair(AgoraMediaState.Open, AgoraMediaState.Open)
                }

                AgoraRteStreamType.VIDEO -> {
                    Pair(AgoraMediaState.Off, AgoraMediaState.Open)
                }

                AgoraRteStreamType.AUDIO -> {
                    Pair(AgoraMediaState.Open, AgoraMediaState.Off)
                }

                AgoraRteStreamType.NONE -> {
                    Pair(AgoraMediaState.Off, AgoraMediaState.Off)
                }
            }
            // The video source is always marked OPEN and the audio source CLOSE here, whatever
            // streamType asks for; only the two publish states vary with the pair.
            val req = FcrScreenSharingReq(
                streamPublishState.second.value,
                AgoraRteMediaSourceState.OPEN.value,
                config.videoSourceType.value,
                config.videoSourceId,
                streamPublishState.first.value,
                AgoraRteMediaSourceState.CLOSE.value,
                config.audioSourceType.value,
                config.videoSourceId
            )
            setScreenSharingState(userId, req, object : HttpCallback<HttpBaseRes<FcrScreenSharingResp>>() {
                override fun onSuccess(res: HttpBaseRes<FcrScreenSharingResp>?) {
                    val uid = res?.data?.streamUuid
                    val token = res?.data?.rtcToken
                    // A response missing either the stream uuid or the token is reported as a
                    // failure, even though the HTTP call itself succeeded.
                    if (uid == null || token == null) {
                        LogX.e(TAG, "failed to add screen stream, uid or token is null")
                        val code = ErrorCodeManager.getCode(
                            ErrorCodeService.Rte_Server,
                            ErrorCodeModule.Rte_LocalUser,
                            ErrorCode.JsonParsed.value
                        )
                        val message =
                            ErrorCodeManager.getMessage(ErrorCodeService.Rte_Server, "failed to add screen stream, uid or token is null")
                        callback?.onFailure(AgoraRteError(code, message))
                    } else {
                        // The local user is told to expect the new stream before the RTC client
                        // receives its token, and the caller is notified last with the raw
                        // response.
                        scene.getLocalUser()?.prepareToPublishStream(uid, token)
                        scene.rtcChannelClient?.onScreenShareTokenReceived(uid, token)
                        callback?.onSuccess(res)
                    }
                }

                // Only the body code and message are passed on here, while the removal path also
                // includes the HTTP status.
                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message))
                }
            })

        }
    }

    private fun addCameraStream(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?) {
        scene.getLocalUser()?.addStreams(configs, callback)
    }

    /**
     * Removes streams of any kind through the local user, without the HTTP screen-sharing request
     * that removeScreenStream sends.
     */
    override fun removeStreams(streamIds: List<String>, callback: FcrCallback<Any>?) {
        LogX.iAPICallParameters(TAG, "remove streams: $streamIds")
        scene.getLocalUser()?.removeStreams(streamIds, callback)
    }

    /**
     * Sends one close request per user entry: both publish states Off, both sources CLOSE, SCREEN
     * and LOOPBACK source types, and no source ids. Each successful response drops the matching
     * prepared stream from the local user, and the callback fires once per entry.
     */
    private fun removeScreenStream(streamMap: Map<String, String>, callback: FcrCallback<Any>?) {
        streamMap.forEach { (userId, streamId) ->
            setScreenSharingState(
                userId,
                FcrScreenSharingReq(
                    AgoraMediaState.Off.value,
                    AgoraRteMediaSourceState.CLOSE.value,
                    AgoraRteVideoSourceType.SCREEN.value,
                    null,
                    AgoraMediaState.Off.value,
                    AgoraRteMediaSourceState.CLOSE.value,
                    AgoraRteAudioSourceType.LOOPBACK.value,
                    null
                ),
                object : HttpCallback<HttpBaseRes<FcrScreenSharingResp>>() {
                    override fun onSuccess(res: HttpBaseRes<FcrScreenSharingResp>?) {
                        scene.getLocalUser()?.removePreparePublishStream(streamId)
                        callback?.onSuccess(res)
                    }

                    override fun onError(httpCode: Int, code: Int, message: String?) {
                        callback?.onFailure(AgoraRteError(code, message, httpCode))
                    }
                })
        }
    }

    private fun removeCameraStream(streamIds: List<String>, callback: FcrCallback<Any>?) {
        scene.getLocalUser()?.removeStreams(streamIds, callback)
    }

    /**
     * Builds the applyScreenStream call from the app id, this scene's id, the user id and the
     * request's video state, with the full request as body. It then runs the call through
     * FcrCoreRequestManager.exc under the Fcr_RoomStream module, and the outcome reaches callback.
     */
    private fun setScreenSharingState(
        userId: String,
        req: FcrScreenSharingReq,
        callback: HttpCallback<HttpBaseRes<FcrScreenSharingResp>>
    ) {
        val call =
            FcrCoreRequestManager.getService(FcrStreamService::class.java).applyScreenStream(
                AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId,
                userId,
                req.videoState,
                req
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomStream, callback)
    }

    override fun updatePublishPrivilegeOfStreams(
        privileges: Map<String, AgoraRteUpdateStreamPrivilege>,
        callback: FcrCallback<Any>?
    ) {
        LogX.iAPICallParameters(TAG, "privileges:" + GsonUtil.toJson(privileges))
        scene.getLocalUser()?.updatePublishPrivilegeOfStreams(privileges, callback)
    }

    /**
     * Converts the FCR scope into the core scope by copying its four fields unchanged, then hands
     * one privilege and that scope to the local user.
     */
    override fun updatePublishPrivilegeOfStreams(
        privilege: AgoraRteUpdateStreamPrivilege,
        scope: FcrUpdateStreamPrivilegeScope,
        callback: FcrCallback<Any>?
    ) {
        LogX.iAPICallParameters(TAG, "privilege:$privilege scope:$scope")
        val coreScope = AgoraRteUpdateStreamPrivilegeScope(
            scope.videoSourceType,
            scope.audioSourceType,
            scope.targetRoleList,
            scope.targetRoleIsInclude
        )
        scene.getLocalUser()?.updatePublishPrivilegeOfStreams(privilege, coreScope, callback)
    }

    /**
     * Encoder settings apply to the given stream and video stream type through the local user;
     * without a local user nothing changes.
     */
    override fun setVideoEncoderConfig(
        streamId: String,
        config: AgoraRteVideoEncoderConfig,
        type: AgoraRteVideoStreamType
    ) {
        LogX.iAPICallParameters(TAG, "streamId:$streamId config:" + GsonUtil.toJson(config) + " type:$type")
        scene.getLocalUser()?.setVideoEncoderConfig(streamId, config, type)
    }

    /**
     * Subscribes before rendering so the view has a stream to draw. A missing config defaults to
     * HIDDEN mode with the flag false. The view is recorded under its hashCode so the per-view
     * stop can later tell whether other views still show this stream.
     */
    override fun startRenderRemoteVideoStream(
        streamId: String,
        videoView: View,
        config: AgoraRteVideoRenderConfig?,
        type: AgoraRteVideoStreamType,
        listener: AgoraRemoteRenderListener?
    ) {
        val viewId = videoView.hashCode().toString()
        LogX.iAPICallParameters(TAG, "startRenderRemoteVideoStream streamId:$streamId view:$viewId config:" + GsonUtil.toJson(config) + " type:$type ")
        renderVideoViewMap[viewId] = streamId
        scene.getStreamPlayer()?.subscribeRemoteVideoStream(streamId, type)
        val config = config ?: AgoraRteVideoRenderConfig(AgoraVideoRenderMode.HIDDEN, false)
        // The wrapper listener first tells every registered observer, passing this scene's id and
        // the frame size as an AgoraRteVideoSize, and then the caller's own listener if one was
        // given.
        scene.getStreamPlayer()?.startRenderRemoteVideoStream(
            streamId, type, videoView, config, object : AgoraRemoteRenderListener {
                override fun onFirstRemoteVideoFrameRendered(streamId: String, width: Int, height: Int) {
                    forEachObserver {
                        it.onFirstRemoteVideoFrameRendered(
                            scene.getSceneId(),
                            streamId,
                            AgoraRteVideoSize(width, height)
                        )
                    }
                    listener?.onFirstRemoteVideoFrameRendered(streamId, width, height)
                }
            })
    }

    override fun stopRenderRemoteVideoStream(streamId: String): AgoraRteError? {
        return stopRenderRemoteVideoStreamOnAllCanvas(streamId)
    }

    /**
     * The view's own entry is removed before the scan, so the scan sees only other views. Example:
     * stream s is rendered on views A and B. Stopping A leaves B→s, so s stays subscribed and only
     * A stops. Stopping B next finds no entry, so s is unsubscribed.
     */
    override fun stopRenderRemoteVideoStream(streamId: String, videoView: View): AgoraRteError? {
        val viewID = videoView.hashCode().toString()
        renderVideoViewMap.remove(viewID)
        LogX.iAPICallParameters(TAG, "stopRenderRemoteVideoStream renderVideoViewMap:$renderVideoViewMap")
        // 获取需要停止渲染的 canvas id
        val viewId = videoView.hashCode().toString()
        // 判断 map 中是否还有其它 view 在渲染该 stream id
        // 如果有，就不取消订阅
        // 如果没有，就取消订阅
        var isRenderOtherView = false
        renderVideoViewMap.forEach { (_, value) ->
            if (value == streamId) {
                isRenderOtherView = true
            }
        }
        // 如果有其它 view 渲染了，就不移除订阅， 取消渲染指定的 view
        if (!isRenderOtherView) {
            // 取消流订阅
            scene.getStreamPlayer()?.unsubscribeRemoteVideoStream(streamId)
        }
        LogX.iAPICallParameters(TAG, "stopRenderRemoteVideoStream streamId:$streamId renderView:${renderVideoViewMap[viewId]}  view:$viewID isRenderOtherView:$isRenderOtherView")
        // Stopping is done by view, not by stream, so only this canvas is detached.
        return scene.getStreamPlayer()?.stopRenderRemoteVideoStream(videoView)
    }

    /**
     * 移除渲染容器中所有该 stream id 的记录
     */
    private fun removeRenderMap(streamId: String) {
        LogX.iAPICallParameters(TAG, "removeRenderMap renderVideoViewMap:$renderVideoViewMap streamId:$streamId")
        // ConcurrentHashMap allows removing entries while iterating over it, so every view showing
        // the stream is dropped in one pass without a ConcurrentModificationException.
        renderVideoViewMap.forEach { (key, value) ->
            if (value == streamId) {
                renderVideoViewMap.remove(key)
            }
        }
        LogX.iAPICallParameters(TAG, "removeRenderMap 22 renderVideoViewMap:$renderVideoViewMap")
    }

    /**
     * Unlike the per-view stop, this always unsubscribes. It first removes every view entry for
     * the stream, so the map no longer counts the stream as rendered anywhere.
     */
    override fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "stopRenderRemoteVideoStreamOnAllCanvas streamId:$streamId")
        removeRenderMap(streamId)
        scene.getStreamPlayer()?.unsubscribeRemoteVideoStream(streamId)
        return scene.getStreamPlayer()?.stopRenderRemoteVideoStreamOnAllCanvas(streamId)
    }

    /**
     * Returns the player's error. Null also comes back when no player exists, so null alone does
     * not show that playback started.
     */
    override fun startPlayRemoteAudioStream(streamId: String): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "streamId:$streamId")
        return scene.getStreamPlayer()?.starPlayRemoteAudioStream(streamId)
    }

    override fun stopPlayRemoteAudioStream(streamId: String): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "streamId:$streamId")
        return scene.getStreamPlayer()?.stopPlayRemoteAudioStream(streamId)
    }

    /**
     * The snapshot result arrives only through callback; without a player the callback is never
     * invoked.
     */
    override fun takeSnapshot(streamId: String, filePath: String, callback: FcrCallback<AgoraRtcSnapshotInfo>) {
        LogX.iAPICallParameters(TAG, "streamId:$streamId filePath:$filePath")
        scene.getStreamPlayer()?.takeSnapshot(streamId = streamId, filePath = filePath, callback = callback)
    }

    /**
     * The config is logged as JSON, and the player's error is returned, or null when there is no
     * player.
     */
    override fun setAudioRawDataConfig(
        config: AgoraRteAudioRawDataConfig,
        position: AgoraRteAudioRawDataOutputPosition
    ): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "config:" + GsonUtil.toJson(config) + " position:$position")
        return scene.getStreamPlayer()?.setAudioRawDataConfig(config, position)
    }

    /**
     * Observers of raw audio frames, fed by audioObserver. They are kept apart from the base-class
     * observer list and emptied by release.
     */
    var audioRawList: CopyOnWriteArrayList<FcrAudioRawDataOutputObserver> = CopyOnWriteArrayList()
    /**
     * The list accepts duplicates, so an observer added twice receives each frame twice, and one
     * remove drops only its first occurrence.
     */
    override fun addAudioRawDataObserver(observer: FcrAudioRawDataOutputObserver) {
        audioRawList.add(observer)
    }

    override fun removeAudioRawDataObserver(observer: FcrAudioRawDataOutputObserver) {
        audioRawList.remove(observer)
    }

    /**
     * Missing source ids are filled with the system screen-share id before validation, which
     * changes the caller's config object. A config whose video source is not SCREEN is then
     * rejected without any request.
     */
    override fun addLocalScreenStream(config: AgoraRteLocalStreamCreateConfig, callback: FcrCallback<Any>?) {
        if (config.videoSourceId == null) {
            config.videoSourceId = AgoraRteDeviceHelper.SYSTEM_ID_SCREEN_SHARE
        }
        if(config.audioSourceId == null) {
            config.audioSourceId = AgoraRteDeviceHelper.SYSTEM_ID_SCREEN_SHARE
        }
        LogX.i(TAG, "add local screen stream config:" + GsonUtil.toJson(config))
        if (config.videoSourceType != AgoraRteVideoSourceType.SCREEN) {
            LogX.e(TAG, "failed to add local screen stream, video source type is not screen")
            callback?.onFailure(AgoraRteError(message = "video source type is not screen"))
            return
        }
        addScreenStream(mutableListOf(config), callback)
    }

    /**
     * Collects screen streams from every user in the scene, keyed by user. A user with two screen
     * streams keeps only the last one seen, because the map holds one stream id per user. Example:
     * user u with screen streams s1 then s2 gives {u: s2}, so one request is sent for u.
     */
    override fun removeScreenStream(callback: FcrCallback<Any>?) {
        val streamMap : MutableMap<String, String> = mutableMapOf()
        getStreams().forEach { (key, value) ->
            value.forEach {
                if(it.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                    streamMap[key] = it.streamId
                }
            }
        }
        // With no screen stream in the scene the call fails immediately and no request is made.
        if(streamMap.isEmpty()) {
            LogX.e(TAG, "failed to remove screen stream , not found stream")
            callback?.onFailure(AgoraRteError(message = "not found screen stream info"))
            return
        }
        removeScreenStream(streamMap, callback)
    }

    /**
     * Passes the volume to the player unchanged; no range check happens here.
     */
    override fun adjustRemoteAudioStreamVolume(streamId:String, volume:Int): AgoraRteError? {
        return scene.getStreamPlayer()?.adjustRemoteAudioStreamVolume(streamId, volume)
    }

    /**
     * Undoes init. Base-class cleanup runs first; then the log observer, both local registries and
     * the scene and player observers are detached, after which no event reaches this control's
     * observers.
     */
    override fun release() {
        super.release()
        LogX.d(TAG, "release ${scene.sceneConfig.sceneId} scene.removeObserver $sceneObserver")
        removeObserver(logObserver)
        audioRawList.clear()
        renderVideoViewMap.clear()
        scene.removeObserver(sceneObserver)
        scene.getStreamPlayer()?.removeObserver(streamObserver)
        scene.getStreamPlayer()?.removeAudioRawDataObserver(audioObserver)
    }

}
