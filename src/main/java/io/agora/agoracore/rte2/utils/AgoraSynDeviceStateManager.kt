/*
 * Compares the local user's stream records with the engine's camera and microphone track states,
 * or with values passed in by the caller. When they differ, it posts a device-state sync request
 * for that stream through AgoraMediaService. Main streams and screen streams go through separate
 * methods, and all of them send through synDeviceStateToServer. Each request in flight is held in
 * callMap until its callback fires, so cancelHttpCall can abort any that are still pending.
 */
package io.agora.agoracore.rte2.utils

import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.http.AgoraMediaService
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.http.bean.AgoraStreamDeviceStateSyncReq
import io.agora.agoracore.rte2.pub.AgoraRteSceneImpl
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import retrofit2.Call

class AgoraSynDeviceStateManager {

    private val TAG = "AgoraSynDeviceStateManager"

    /**
     * Keyed by the call's string form. An entry is removed on success or error, and the map is
     * emptied by cancelHttpCall.
     */
    private val callMap = mutableMapOf<String, Call<*>>()

    /**
     * Does nothing when there is no local user or the user has no streams. Only streams for which
     * isMainStream is true are checked.
     */
    fun checkSynDeviceState(scene: AgoraRteSceneImpl) {
        val deviceState = AgoraStreamDeviceStateSyncReq()
        scene.getLocalUser()?.getLocalUserId()?.also { localUserId ->
            scene.getStreams()[localUserId]?.filter {
                it.isMainStream()
            }?.forEach { streamInfo ->
                val cameraState: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().cameraVideoTrack.state
                val microphoneState: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().microphoneAudioTrack.state
                var isModify = false

                // When video differs, audio is not compared, so only the video field is filled.
                // The request carries the track's current value.
                if (streamInfo.videoSourceState.value != cameraState.value) {
                    isModify = true
                    deviceState.videoSourceState = cameraState.value
                } else if (streamInfo.audioSourceState.value != microphoneState.value) {
                    isModify = true
                    deviceState.audioSourceState = microphoneState.value
                }

                LogX.i(TAG, "checkSynDeviceState：$isModify" )

                // 直接执行修改
                if (isModify) {
                    // A missing local user or token is sent as an empty string rather than
                    // skipping the request.
                    val userToken = scene.getLocalUser()?.userInfo?.userToken ?: ""
                    synDeviceStateToServer(userToken, scene.config.sceneId, localUserId, streamInfo.streamId, deviceState)
                }
            }
        }
    }

    /**
     * The request carries both supplied values exactly as given, even one that already matches.
     * For example, video=1 against a stored 1 and audio=0 against a stored 1 sends both fields. If
     * both arguments are null, nothing is sent.
     */
    fun synDeviceState(scene: AgoraRteSceneImpl, audioSourceState: Int? = null, videoSourceState: Int? = null) {
        LogX.i(TAG, "synDeviceState audioSourceState=$audioSourceState videoSourceState=$videoSourceState")
        val deviceState = AgoraStreamDeviceStateSyncReq()
        deviceState.audioSourceState = audioSourceState
        deviceState.videoSourceState = videoSourceState
        scene.getLocalUser()?.getLocalUserId()?.also { localUserId ->
            scene.getStreams()[localUserId]?.filter {
                it.isMainStream()
            }?.forEach { streamInfo ->
                var isModify = false
                if (audioSourceState != null || videoSourceState != null) {
                    // Video is checked first. Audio is compared only when the video argument is
                    // null or already matches the stream.
                    if (videoSourceState != null && streamInfo.videoSourceState.value != videoSourceState) {
                        isModify = true
                    } else if (audioSourceState != null && streamInfo.audioSourceState.value != audioSourceState) {
                        isModify = true
                    }

                }
                LogX.i(TAG, "synDeviceState：$isModify videoSourceType=${streamInfo.videoSourceType}" )
                // 直接执行修改
                if (isModify) {
                    val userToken = scene.getLocalUser()?.userInfo?.userToken ?: ""
                    synDeviceStateToServer(userToken, scene.config.sceneId, localUserId, streamInfo.streamId, deviceState)
                }
            }
        }
    }

    /**
     * This works the same way as the audio/video overload of synDeviceState, but only for streams
     * where isScreenStream is true.
     */
    fun synShareDeviceState(scene: AgoraRteSceneImpl, audioSourceState: Int? = null, videoSourceState: Int? = null) {
        LogX.i(TAG, "synShareDeviceState audioSourceState=$audioSourceState videoSourceState=$videoSourceState")
        val deviceState = AgoraStreamDeviceStateSyncReq()
        deviceState.audioSourceState = audioSourceState
        deviceState.videoSourceState = videoSourceState
        scene.getLocalUser()?.getLocalUserId()?.also { localUserId ->
            scene.getStreams()[localUserId]?.filter {
                it.isScreenStream()
            }?.forEach { streamInfo ->
                var isModify = false
                if (audioSourceState != null || videoSourceState != null) {
                    if (videoSourceState != null && streamInfo.videoSourceState.value != videoSourceState) {
                        isModify = true
                    } else if (audioSourceState != null && streamInfo.audioSourceState.value != audioSourceState) {
                        isModify = true
                    }

                }
                LogX.i(TAG, "synShareDeviceState：$isModify videoSourceType=${streamInfo.videoSourceType}" )
                // 直接执行修改
                if (isModify) {
                    val userToken = scene.getLocalUser()?.userInfo?.userToken ?: ""
                    synDeviceStateToServer(userToken, scene.config.sceneId, localUserId, streamInfo.streamId, deviceState)
                }
            }
        }
    }

    /**
     * 同步流的数据
     * @param localStream 本地的流
     * @param remoteStream 远端流
     */
    fun synDeviceState(scene: AgoraRteSceneImpl, localStream: AgoraRteStreamInfo?, remoteStream: AgoraRteStreamInfo) {
        // Runs only when both streams have the same id. Here isModify is true while the states
        // match, and a request is sent when it is false.
        if (remoteStream.streamId == localStream?.streamId) {
            val deviceState = AgoraStreamDeviceStateSyncReq()
            val cameraState: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().cameraVideoTrack.state
            val microphoneState: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().microphoneAudioTrack.state
            // The enum values are compared directly, not through their .value codes as in the
            // other methods.
            var isModify = remoteStream.videoSourceState == cameraState
            if (!isModify) { // 将本地的设置给到远端流
                deviceState.videoSourceState = cameraState.value
            }
            // An audio mismatch forces a send even when video matched, and only the fields that
            // differ are filled in.
            if (remoteStream.audioSourceState != microphoneState) {
                isModify = false
                deviceState.audioSourceState = microphoneState.value
            }
            // The track states are read again only for the log line.
            val cameraState1: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().cameraVideoTrack.state
            val microphoneState1: AgoraRteMediaSourceState = scene.getRteEngine().getMediaControl().microphoneAudioTrack.state
            LogX.i(TAG, "synDeviceState:${!isModify}，camera state=$cameraState1，mic state=$microphoneState1" )

            // 直接执行修改
            if (!isModify) {
                val userToken = scene.getLocalUser()?.userInfo?.userToken ?: ""
                // If the local stream has no owner, the !! here throws.
                synDeviceStateToServer(userToken, scene.config.sceneId, localStream?.owner?.userId!!, localStream.streamId, deviceState)
            }
        }
    }

    /**
     * 远端流数据同步
     * @param streamUuid 流id
     * @param body 数据
     */
    fun synDeviceStateToServer(token: String, roomUuid: String, userUuid: String, streamUuid: String, body: AgoraStreamDeviceStateSyncReq) {
        LogX.i(TAG, "synDeviceState >>> streamUuid=$streamUuid body=$body")
        val service = AgoraRteRequestManager.getService(AgoraMediaService::class.java)
        // getAppId throws if no appId has been set, which happens before the call is registered.
        val call = service.syncDeviceState(token, AgoraRteUtils.getAppId(), roomUuid, userUuid, streamUuid, body)
        val callId = "$call"
        // The call is registered before exc starts it, so cancelHttpCall can reach a request that
        // is still pending.
        callMap[callId] = call
        AgoraRteRequestManager.exc(call, ErrorCodeModule.Rte_Scene, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>) {
                callMap.remove(callId)
            }

            override fun onError(httpCode: Int, code: Int, message: String) {
                // Failures are only logged; the state is not retried.
                LogX.i("synDeviceState error $httpCode $code $message")
                callMap.remove(callId)
            }
        })
    }

    fun cancelHttpCall() {
        // Cancels every call still held in the map, then clears it, so nothing stays tracked
        // afterwards.
        callMap.forEach {
            it.value.cancel()
        }
        callMap.clear()
    }
}
