/*
 * Implements a scene that a local user joins over a messaging (RTM) channel and a media (RTC)
 * channel. join first loads the entry snapshot into local user, stream, scene and sequence state,
 * then joins RTM and runs access point detection in parallel, and joins RTC only after both
 * finish. Construction registers observers on the RTM client, the engine's camera, microphone and
 * loopback tracks, the scene itself and the network monitor. Most of these ignore events until
 * isJoinSuccess is set; they then sync device state and local stream publishing. leave cancels the
 * coroutine scope, unregisters the observers and leaves both channels before release.
 */
package io.agora.agoracore.rte2.pub

import android.text.TextUtils
import android.util.Log
import io.agora.agoracore.rte2.cmd.AgoraCMDDataMergeProcessor
import io.agora.agoracore.rte2.cmd.AgoraHandleSceneCMD
import io.agora.agoracore.rte2.cmd.AgoraMessageSyncController
import io.agora.agoracore.rte2.code.ErrorCode
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.http.AgoraRteSceneService
import io.agora.agoracore.rte2.internal.AgoraRtcTestCameraPublisher
import io.agora.agoracore.rte2.internal.AgoraRteApDetector
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtmClient
import io.agora.agoracore.rte2.internal.api.AgoraRteApDetectorObserver
import io.agora.agoracore.rte2.internal.bean.AgoraEncryptionConfig
import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.observer.AgoraRtmClientObserver
import io.agora.agoracore.rte2.observer.impl.AgoraRtcChannelClientSimpleObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteEngine
import io.agora.agoracore.rte2.pub.api.AgoraRteLocalUser
import io.agora.agoracore.rte2.pub.api.AgoraRteMonitor
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRtePerformanceInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneJoinSnapshotOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageParams
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteCameraTrackObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteLoopbackTrackObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteMicrophoneTrackObserver
import io.agora.agoracore.rte2.utils.AgoraConvert
import io.agora.agoracore.rte2.utils.AgoraCoreUtils
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.agoracore.rte2.utils.AgoraSynDeviceStateManager
import io.agora.agoracore.rte2.utils.AgoraUserAndStreamManager
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.NetworkMonitor
import io.agora.core.common.utils.TimeUtil
import io.agora.rtc2.IRtcEngineEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * rteEngine supplies the media tracks, context and dual stream config. apDetector is consulted on
 * every join to choose the RTC access point. config.sceneId seeds sceneInfo in init and is the
 * scene id used for user list requests.
 */
class AgoraRteSceneImpl constructor(
    private val rteEngine: AgoraRteEngine, rtcClient: AbsAgoraRtcClient,
    rtmClient: AbsAgoraRtmClient, var monitor: AgoraRteMonitor?,
    var config: AgoraRteSceneConfig, var apDetector: AgoraRteApDetector
) : AgoraRteScene(rtcClient, rtmClient, config) {
    val TAG = "AgoraRteSceneImpl"
    /**
     * sceneCMD is handed to messageController, so commands parsed from channel and peer messages
     * are applied through this scene.
     */
    private val sceneCMD = AgoraHandleSceneCMD(this)
    private val messageController = AgoraMessageSyncController(this, sceneCMD)
    /**
     * Holds config.sceneId from init until preHandlerJoinOptions overwrites its id, name and times
     * from the snapshot's room data.
     */
    private var sceneInfo = AgoraRteSceneInfo()

    /**
     * Stays null until preHandlerJoinOptions builds it from the snapshot, so code reading it
     * before join sees no local user.
     */
    private var localUserInfo: AgoraRteUserInfo? = null
    private var localUser: AgoraRteLocalUserImpl? = null
    /**
     * Created lazily by getStreamPlayer; joinRtc later hands it the channel client.
     */
    private var streamPlayer: AgoraRteStreamPlayerImpl? = null
    /**
     * Mirrors the last value reported by rtcClient's test camera listener.
     */
    private var isStartTestCamera = false
    private val testCameraPublisher = AgoraRtcTestCameraPublisher(this)
    /**
     * SupervisorJob keeps one failing child from cancelling the scope itself. leave cancels this
     * job, which stops an in-flight join, and after that the scope cannot start new work.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job + CoroutineName("AgoraRteSceneImpl"))
    private val synDeviceStateManager = AgoraSynDeviceStateManager()
    /**
     * Ids of RTM channels that joinRtm has attempted; rtmClientObserver drops channel messages
     * whose channel id is not in this list.
     */
    private val channelIdList = mutableListOf<String>()

    fun getRteEngine(): AgoraRteEngine = rteEngine

    /**
     * Suspends until an RTC access point config is applied, or fails. If detection is not
     * required, any available config is applied and the call always resumes normally, even with no
     * config. If detection is required and already finished, the available config is applied, and
     * a missing one counts as failure. Otherwise a one-shot observer is registered and the
     * detector is started; the result arrives through that observer.
     */
    suspend fun apDetect(rtcClient: AbsAgoraRtcClient) {
        suspendCoroutine<Unit> { continuation ->
            if (!apDetector.isDetectRequired()) {
                val rtcAccessPointConfig = apDetector.getAvailableRtcAccessPointConfig()
                rtcAccessPointConfig?.let {
                    rtcClient.setAccessPointConfig(it)
                }
                continuation.resume(Unit)
            } else {
                if (apDetector.isFinished()) {
                    apDetectSetAccessPointConfig(
                        rtcClient, continuation,
                        apDetector.getAvailableRtcAccessPointConfig()
                    )
                } else {
                    // Each callback removes the observer before resuming. A second resume of the
                    // same continuation would throw IllegalStateException, so later detection
                    // rounds must not reach it.
                    apDetector.addObserver(object : AgoraRteApDetectorObserver {
                        override fun onDetectionSuccess() {
                            apDetector.removeObserver(this)
                            apDetectSetAccessPointConfig(
                                rtcClient, continuation,
                                apDetector.getAvailableRtcAccessPointConfig()
                            )
                        }

                        override fun onDetectionFailure() {
                            apDetector.removeObserver(this)
                            apDetectFailure(continuation)
                        }
                    })
                    apDetector.start()
                }
            }
        }
    }

    /**
     * Builds the error code from the Rte_Client service, the Rte_ApDetect module and
     * AP_DETECT_FAILED. Resuming with the exception makes apDetect throw, and in join that failure
     * reaches the CoroutineExceptionHandler.
     */
    private fun apDetectFailure(continuation: Continuation<Unit>) {
        val errorCode = AgoraRteSceneException(
            ErrorCodeManager.getCode(
                ErrorCodeService.Rte_Client,
                ErrorCodeModule.Rte_ApDetect,
                ErrorCode.AP_DETECT_FAILED.value
            ), "ap detect fail"
        )
        continuation.resumeWithException(errorCode)
    }

    /**
     * Unlike the not-required path in apDetect, a null config here is treated as a detection
     * failure rather than skipped.
     */
    private fun apDetectSetAccessPointConfig(
        client: AbsAgoraRtcClient,
        continuation: Continuation<Unit>, config: AgoraRtcAccessPointConfig?
    ) {
        config?.run {
            client.setAccessPointConfig(this)
            continuation.resume(Unit)
        } ?: run {
            apDetectFailure(continuation)
        }
    }

    /**
     * Runs on Dispatchers.Default and throws AgoraRteSceneException to abort join. It validates
     * the RTM channel list and builds the local user and its camera streams from the snapshot. It
     * copies room data into sceneInfo and the counters, sets message sequence baselines, and
     * merges remote users and their streams for this scene id.
     */
    private suspend fun preHandlerJoinOptions(options: AgoraRteSceneJoinSnapshotOptions) {
        return withContext(Dispatchers.Default) {
            latencyLevel = options.latencyLevel
            options.snapshot.run {
                this.sysConfig?.rtmChannels?.apply {
                    // An empty list and a missing sysConfig or rtmChannels both throw the same
                    // code 0 error. This is what lets join index rtmChannels[0] with !!
                    // afterwards.
                    if (isEmpty()) {
                        throw AgoraRteSceneException(0, "rtm channelId is empty")
                    }
                } ?: throw AgoraRteSceneException(0, "rtm channelId is empty")
                val entryUserRes = this.localUser
                // Role and connector type arrive as raw snapshot values and are mapped to enums
                // here.
                this@AgoraRteSceneImpl.localUserInfo = AgoraRteUserInfo(
                    entryUserRes.userUuid, entryUserRes.userName,
                    AgoraRteRole.getRole(entryUserRes.role),
                    AgoraRteRoomConnectorType.getConnectorType(entryUserRes.connectorType)
                )
                this@AgoraRteSceneImpl.localUserInfo?.let { userInfo ->
                    userInfo.userToken = entryUserRes.userToken
                    userInfo.userProperties = entryUserRes.userProperties
                    userInfo.streamUuid = entryUserRes.streamUuid
                    // localUser is created only when localUserInfo is non-null, which it always is
                    // just after the assignment above.
                    this@AgoraRteSceneImpl.localUser = AgoraRteLocalUserImpl(userInfo, this@AgoraRteSceneImpl)
                    // If the manager has no entry for this scene id, the ?. skips registration
                    // silently.
                    AgoraUserAndStreamManager.getUserAndStream(getSceneId())?.addUserInfo(userInfo)
                }
                entryUserRes.streams?.forEach {
                    val connectType = it.connectorType
                    // Only streams whose connector type is NONE and whose video source is CAMERA
                    // are registered here. A stream with a null connector type, another connector,
                    // or a screen video source is skipped.
                    if (connectType != null && connectType == AgoraRteRoomConnectorType.NONE.value
                        && it.videoSourceType == AgoraRteVideoSourceType.CAMERA.value
                    ) {
                        // localUserInfo was assigned earlier in this same call, which the !!
                        // depends on.
                        val streamInfo = AgoraConvert.convertStreamInfo(localUserInfo!!, it)
                        AgoraUserAndStreamManager.getUserAndStream(getSceneId())?.addStreamInfo(
                            streamInfo
                        )
                        // The same stream is passed as both the local and the modified stream.
                        // checkDeviceState, by contrast, passes the local user's first stream and
                        // the event's stream.
                        synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, streamInfo, streamInfo)
                    }
                }
                sceneInfo.startTime = room.roomState.startTime
                sceneInfo.createTime = room.roomState.createTime
                sceneInfo.sceneId = room.roomInfo.roomUuid
                sceneInfo.sceneName = room.roomInfo.roomName
                // Seeds the count from the snapshot total; getAllUserCount later recomputes it
                // from the users map.
                userTotalCount = room.roomState.total
                scenePropertiesX = room.roomProperties
                // Sets the starting sequence numbers from both the room and the entry user
                // snapshots before any channel is joined.
                messageController.initSequence(room.sequence, entryUserRes.sequence)
                // The local user id is passed along with remoteUsers so the merge can tell the
                // local user apart. Streams of online users are merged in the next call.
                AgoraCMDDataMergeProcessor.addUserWithOnline(
                    localUserInfo?.userId,
                    remoteUsers, getSceneId()
                )
                AgoraCMDDataMergeProcessor.addStreamWithUserOnline(remoteUsers, getSceneId())
            }
        }
    }

    /**
     * Launches on the Main scope; each step throws on failure instead of returning a status. Any
     * throwable reaches mErrorHandler. It takes the code from an AgoraRteSceneException or 0
     * otherwise, and an empty message when none exists. It then notifies the callback and every
     * scene observer of the failure.
     */
    override fun join(options: AgoraRteSceneJoinSnapshotOptions, callback: AgoraCallback<Unit>?) {
        LogX.iAPICallParameters(TAG, "join options:$options")
        val mErrorHandler = CoroutineExceptionHandler { _, throwable ->
            LogX.e(TAG, "join scene fail:${throwable.message}")
            val sceneException = throwable as? AgoraRteSceneException
            val error = AgoraRteError(sceneException?.code ?: 0, throwable.message ?: "")
            callback?.onFailure(error)
            forEachObserver { it.onJoinSceneFailure(error, getSceneId()) }
        }
        scope.launch(mErrorHandler) {
            preHandlerJoinOptions(options)
            // Non-null and non-empty here only because preHandlerJoinOptions threw otherwise.
            val rtmChannelId = options.snapshot.sysConfig?.rtmChannels!![0]
            // RTM join and access point detection run concurrently. If either throws, structured
            // concurrency cancels the other and fails this coroutine.
            val rtmJob = async { joinRtm(rtmChannelId) }
            val rtcJob = async { apDetect(rtcClient) }
            // Both must finish before joinRtc, since the RTC channel client should be created
            // after the access point config is set on rtcClient.
            rtcJob.await()
            rtmJob.await()
            // The snapshot's streamUuid is the RTC stream id, and the scene id is the RTC channel
            // id.
            joinRtc(
                options.snapshot.localUser.streamUuid,
                options.snapshot.localUser.rtcToken, getSceneId(),
                options.latencyLevel,
                options.streamEncryptionConfig
            )
            LogX.i(TAG, "join scene success")
            // Set only after both channels are joined. The track, message and network observers
            // check this flag, so events arriving during join are ignored.
            isJoinSuccess = true
            callback?.onSuccess(null)
            forEachObserver { it.onJoinSceneSuccess(getSceneId()) }
        }
    }

    /**
     * Creates the RTC channel client on Dispatchers.Default and shares it with the stream player.
     * Encryption is configured and local NONE-connector streams are prepared for publishing with a
     * null token before joining. channelObserver is added before the join so events during join
     * are forwarded. A non-null error from the retried join is rethrown as AgoraRteSceneException
     * with its code; dual stream mode is set only after success.
     */
    private suspend fun joinRtc(
        streamId: String,
        rtcToken: String,
        channelId: String,
        latencyLevel: AgoraRteStreamLatencyLevel,
        config: AgoraEncryptionConfig?
    ) {
        LogX.i(
            TAG,
            "streamId:$streamId channelId:$channelId latencyLevel:$latencyLevel"
        )
        withContext(Dispatchers.Default) {
            val client = rtcClient.createChannelClient(channelId, latencyLevel)
            rtcChannelClient = client
            getStreamPlayer()?.rtcChannelClient = rtcChannelClient
            // Encryption must be set before join; a null config leaves the channel unencrypted by
            // this call.
            config?.run {
                rtcChannelClient?.setEncryptionConfig(config)
            }
            localUser?.userInfo?.userId?.run {
                // return@run leaves the block when the local user has no streams, so nothing is
                // prepared for publishing.
                for (streamInfo in getStreamsByUserId(this) ?: return@run) {
                    if (streamInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
                        rtcChannelClient?.updateLocalStreamPublishing(
                            streamInfo, null
                        )
                    }
                }
            }
            rtcChannelClient?.addObserver(channelObserver)
            // executeWithRetry returns null on success and an error object after failure, which
            // the next branch turns into an exception.
            val errorCode = AgoraCoreUtils.executeWithRetry(TAG, "joinRtc") {
                rtcChannelClient?.join(streamId, rtcToken)
            }
            if (errorCode != null) {
                LogX.e(
                    TAG, "join rtc fail , channelId:${getSceneId()},error:${errorCode.code}" +
                            ",msg:${errorCode.message}"
                )
                throw AgoraRteSceneException(errorCode.code, errorCode.message ?: "")
            }
            rtcChannelClient?.setDualStreamMode(rteEngine.config.dualVideoStreamConfig)
            LogX.i(TAG, "join rtc channel success , channelId : ${getSceneId()}")
        }
    }

    /**
     * Relays RTC channel callbacks after the base observer has handled them. Network and media
     * stats go to scene observers, channel CPU and memory stats go to the monitor's observers, and
     * remote audio volume goes to the stream player's observers.
     */
    private val channelObserver = object : AgoraRtcChannelClientSimpleObserver() {
        override fun onNetworkQualityUpdated(
            streamId: String,
            txQuality: Int,
            rxQuality: Int,
            channelId: String
        ) {
            super.onNetworkQualityUpdated(streamId, txQuality, rxQuality, channelId)
            forEachObserver { it.onNetworkQualityUpdated(streamId, txQuality, rxQuality, channelId) }
        }

        override fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, channelId: String) {
            super.onNetworkStatsUpdated(stats, channelId)
            forEachObserver { it.onNetworkStatsUpdated(stats, channelId) }
        }

        override fun onChannelStats(channelId: String, stats: IRtcEngineEventHandler.RtcStats?) {
            super.onChannelStats(channelId, stats)
            // Null stats are dropped; only the five CPU and memory fields are copied into the
            // performance info.
            stats?.run {
                val performanceInfo = AgoraRtePerformanceInfo().apply {
                    cpuTotalUsage = stats.cpuTotalUsage
                    cpuAppUsage = stats.cpuAppUsage
                    memoryAppUsageRatio = stats.memoryAppUsageRatio
                    memoryTotalUsageRatio = stats.memoryTotalUsageRatio
                    memoryAppUsageInKbytes = stats.memoryAppUsageInKbytes
                }
                monitor?.forEachObserver { it.onPerformanceUpdated(performanceInfo) }
            }
        }

        override fun onRemoteAudioVolumeUpdated(streamId: String, volume: Int, channelId: String) {
            super.onRemoteAudioVolumeUpdated(streamId, volume, channelId)
            // getStreamPlayer creates the player if it does not exist yet, so this call never
            // finds it null.
            getStreamPlayer()?.forEachObserver { it.onRemoteAudioStreamVolumeUpdated(streamId, volume, channelId) }
        }

        override fun onLocalAudioStatsUpdated(
            sceneId: String, streamId: String,
            stats: AgoraRteLocalAudioStats
        ) {
            super.onLocalAudioStatsUpdated(sceneId, streamId, stats)
            forEachObserver { it.onLocalAudioStatsUpdated(sceneId, streamId, stats) }
        }

        override fun onLocalVideoStatsUpdated(
            sceneId: String, streamId: String,
            stats: AgoraRteLocalVideoStats
        ) {
            super.onLocalVideoStatsUpdated(sceneId, streamId, stats)
            forEachObserver { it.onLocalVideoStatsUpdated(sceneId, streamId, stats) }
        }

        override fun onRemoteVideoStatsUpdated(
            sceneId: String, streamId: String,
            stats: AgoraRteRemoteVideoStats
        ) {
            super.onRemoteVideoStatsUpdated(sceneId, streamId, stats)
            forEachObserver { it.onRemoteVideoStatsUpdated(sceneId, streamId, stats) }
        }

        override fun onRemoteAudioStatsUpdated(
            sceneId: String, streamId: String,
            stats: AgoraRteRemoteAudioStats
        ) {
            super.onRemoteAudioStatsUpdated(sceneId, streamId, stats)
            forEachObserver { it.onRemoteAudioStatsUpdated(sceneId, streamId, stats) }
        }

    }

    /**
     * Records the channel id before the join attempt, so it stays in channelIdList even if the
     * join throws. Each call replaces rtmChannelClient. A non-null error from the retried join is
     * rethrown as AgoraRteSceneException with its code and message.
     */
    suspend fun joinRtm(channelId: String) {
        LogX.i(TAG, "channelId:$channelId")
        return withContext(Dispatchers.Default) {
            channelIdList.add(channelId)
            rtmChannelClient = rtmClient.createChannelClient(channelId)
            val errorCode = AgoraCoreUtils.executeWithRetry(TAG, "joinRtm") {
                rtmChannelClient?.join()
            }
            if (errorCode != null) {
                LogX.e(
                    TAG,
                    "join rtm fail, channelId: $channelId,error:${errorCode.code}" +
                            " ,msg:${errorCode.message}"
                )
                throw AgoraRteSceneException(errorCode.code, errorCode.message ?: "")
            }
            LogX.i(TAG, "join rtm channel success , channelId: $channelId")
        }
    }

    /**
     * Called only from init, so these registrations happen once per instance, and leave undoes
     * them. The test camera listener finds the local user's main stream and publishes it through
     * the test camera publisher when the test camera starts. It resets that stream when the test
     * camera stops, and does nothing if the user or main stream is missing.
     */
    private fun handleSceneChannelMessage() {
        rtcClient.onTestCameraListener = { _, isTestCamera ->
            isStartTestCamera = isTestCamera
            localUserInfo?.userId?.run {
                val streamInfo = getStreamsByUserId(this)?.firstOrNull {
                    it.isMainStream()
                }
                streamInfo?.run {
                    if (isTestCamera) {
                        testCameraPublisher.updateLocalStreamPublishByTestCamera(this)
                    } else {
                        testCameraPublisher.resetLocalStreamPublishByTestCamera(this)
                    }
                }
            }
        }
        rtmClient.addObserver(rtmClientObserver)
        addObserver(sceneObserver)
        rteEngine.getMediaControl().cameraVideoTrack.addObserver(cameraTrackObserver)
        rteEngine.getMediaControl().microphoneAudioTrack.addObserver(micTrackObserver)
        rteEngine.getMediaControl().loopbackTrack.addObserver(loopbackTrackObserver)
        // The receiver is registered with the engine context; leave unregisters it and swallows
        // any exception from that.
        NetworkMonitor.registerNetConnChangedReceiver(rteEngine.context)
        NetworkMonitor.addNetConnChangedListener(netConnChangedListener)
    }
    /**
     * Ignores camera changes until join succeeds. On a change it recomputes camera flags for the
     * local streams, then syncs the video source state: 1 for OPEN and 0 for every other state.
     */
    private val cameraTrackObserver = object : AgoraRteCameraTrackObserver {
        override fun onCameraStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            if (!isJoinSuccess) {
                return
            }
            LogX.i(TAG, "cameraTrackObserver state 为 $state")
            updateChannelMediaOptionsEx(updateCamera = true)
            if (state == AgoraRteMediaSourceState.OPEN) {
                synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, videoSourceState = 1)
            } else {
                synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, videoSourceState = 0)

            }
        }
    }


    /**
     * Same pattern as the camera observer for the microphone, passing the audio state as the first
     * positional argument: 1 for OPEN, else 0.
     */
    private val micTrackObserver = object : AgoraRteMicrophoneTrackObserver {
        override fun onAudioVolumeIndicationUpdated(streamId: String, volume: Int, vad: Int) {
            super.onAudioVolumeIndicationUpdated(streamId, volume, vad)
        }

        override fun onMicStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            if (!isJoinSuccess) {
                return
            }
            updateChannelMediaOptionsEx(updateMic = true)
            if (state == AgoraRteMediaSourceState.OPEN) {
                synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, 1)
            } else {
                synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, 0)
            }

        }
    }
    /**
     * For loopback recording only the share device state is synced; channel media options are not
     * updated.
     */
    private val loopbackTrackObserver = object : AgoraRteLoopbackTrackObserver {

        override fun onLoopbackRecordingStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            if (!isJoinSuccess) {
                return
            }
            if (state == AgoraRteMediaSourceState.OPEN) {
                synDeviceStateManager.synShareDeviceState(this@AgoraRteSceneImpl, 1)
            } else {
                synDeviceStateManager.synShareDeviceState(this@AgoraRteSceneImpl, 0)

            }
        }
    }
    /**
     * Channel messages are dropped before join succeeds or when the channel id is not one joinRtm
     * recorded. An exception from the sequence controller is logged and not rethrown, so the
     * message is still parsed and forwarded to scene observers as a scene message.
     */
    private val rtmClientObserver = object : AgoraRtmClientObserver {
        override fun onChannelMessageReceived(channelId: String, message: String) {
            if (!isJoinSuccess) {
                return
            }
            if (!channelIdList.contains(channelId)) {
                return
            }
            try {
                messageController.receiveChannelMessage(channelId, message)
            } catch (e: Exception) {
                e.printStackTrace()
                LogX.w(TAG, "dispatchMessage channel error:" + Log.getStackTraceString(e))
            }
            AgoraMessageSyncController.parseChannelPeerMessage(
                null,
                message
            ) { rteMessage ->
                forEachObserver { it.onSceneMessageReceived(rteMessage, getSceneId()) }
            }
        }

        // Peer messages have no channel filter and go only to the sequence controller; exceptions
        // are logged and swallowed.
        override fun onPeerMessageReceived(userId: String, message: String) {
            if (!isJoinSuccess) {
                return
            }
            try {
                messageController.receivePeerMessage(userId, message)
            } catch (e: Exception) {
                e.printStackTrace()
                LogX.w(TAG, "dispatchMessage peer error:" + Log.getStackTraceString(e))
            }
        }

        // Example: RECONNECTING sets the flag, and the next CONNECTED triggers exactly one
        // fetchLostSequence and clears it. A CONNECTED with no prior RECONNECTING fetches nothing.
        private var isRtmReconnect = false
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState, reason: String) {
            super.onConnectionStateUpdated(state, reason)
            LogX.e(TAG, "onConnectionStateUpdated state:" + state + " reason:" + reason)
            if (state == AgoraRteConnectionState.RECONNECTING) {
                isRtmReconnect = true
            } else if (state == AgoraRteConnectionState.CONNECTED && isRtmReconnect) {
                LogX.i(TAG, "rtm reconnect, fetch seq")
                messageController.fetchLostSequence()
                isRtmReconnect = false
            }
        }
    }

    /**
     * Registered on this scene itself. Added and updated streams trigger a device state sync and a
     * republish check. Removed streams only get their states cleared and are republished, with no
     * device sync.
     */
    private val sceneObserver = object : AgoraRteSceneObserver {
        override fun onStreamsUpdated(events: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsUpdated(events, sceneId)
            checkDeviceState(events)
            checkStreamState(false, events)
        }

        override fun onStreamsAdded(events: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsAdded(events, sceneId)
            checkDeviceState(events)
            checkStreamState(false, events)
        }

        override fun onStreamsRemoved(events: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsRemoved(events, sceneId)
            checkStreamState(true, events)
        }

        // Uses the local user's first stream, not necessarily the main one, as the local stream
        // for every event. An empty user id is used when there is no local user.
        fun checkDeviceState(events: List<AgoraRteStreamEvent>) {
            //根据流变化去更新设备状态
            val streamId = getLocalUser()?.getLocalUserId() ?: ""
            val streamInfo = getStreamsByUserId(streamId)?.firstOrNull()
            events.forEach {
                synDeviceStateManager.synDeviceState(this@AgoraRteSceneImpl, streamInfo, it.modifiedStream)
            }
        }

        //检测流音视频状态
        fun checkStreamState(
            isDeleteStream: Boolean,
            streams: List<AgoraRteStreamEvent>
        ) {
            // On removal, every event's stream has audio and video set to Off before the publish
            // update. Only streams owned by the local user are pushed to rtcChannelClient, with a
            // token only for screen streams.
            streams.forEach {
                val streamInfo = it.modifiedStream
                if (isDeleteStream) {
                    streams.forEach {
                        it.modifiedStream.videoState = AgoraMediaState.Off
                        it.modifiedStream.audioState = AgoraMediaState.Off
                    }
                }
                if (streamInfo.owner.userId == getLocalUser()?.getLocalUserId()) {
                    rtcChannelClient?.updateLocalStreamPublishing(
                        streamInfo, getStreamToken(streamInfo)
                    )
                }
            }
        }

        // Screen share streams use the token stored for their stream id in the local user's
        // screenShare map. Any other source returns null, as does a missing user or entry.
        fun getStreamToken(streamInfo: AgoraRteStreamInfo): String? {
            return if (streamInfo.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                getCurLocalUser()?.screenShare?.get(streamInfo.streamId)
            } else {
                null
            }
        }
    }



    override fun getSceneInfo(): AgoraRteSceneInfo {
        return sceneInfo
    }

    /**
     * Empty ids return null without a lookup.
     */
    override fun getUser(userId: String): AgoraRteUserInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        return getUsers()[userId]
    }

    /**
     * Overwrites the snapshot total with the current users map size and clamps it to at least 1.
     * Example: an empty map returns 1, and three users return 3.
     */
    override fun getAllUserCount(): Int {
        userTotalCount = getUsers().size
        LogX.iAPICallParameters(TAG, "userTotalCount:$userTotalCount")
        if (userTotalCount < 1) {
            userTotalCount = 1
        }
        return userTotalCount
    }

    /**
     * Builds the query map with pageNo always set and role and pageSize only when non-null.
     * Example: pageIndex 2, pageSize 20 and no role give {pageNo=2, pageSize=20}. The request uses
     * the app id and config.sceneId, and errors are tagged with the Rte_Scene module.
     */
    override fun fetchUserList(
        params: AgoraRteUserPageParams,
        callback: AgoraCallback<AgoraRteUserPageResponse>
    ) {
        val paramsStr = hashMapOf<String, String>().apply {
            params.userRole?.let {
                put("role", it)
            }
            put("pageNo", "${params.pageIndex}")
            params.pageSize?.let {
                put("pageSize", "${it}")
            }
        }
        LogX.iAPICallParameters(TAG, "params:$paramsStr")
        val call = AgoraRteRequestManager.getService(AgoraRteSceneService::class.java)
            .fetchUserList(AgoraRteUtils.getAppId(), config.sceneId, paramsStr)
        AgoraRteRequestManager.exc(call, ErrorCodeModule.Rte_Scene, UserListHttpCallback(callback))
    }

    /**
     * Returns null when the scene has no properties; otherwise the key path is resolved inside
     * them.
     */
    override fun getScenePropertiesByKeyPath(keyPath: String): Any? {
        return getSceneProperties()?.run {
            AgoraRteUtils.getKeyPath(keyPath, this)
        }
    }

    override fun getLocalUser(): AgoraRteLocalUser? {
        return localUser
    }

    override fun getStreamPlayer(): AgoraRteStreamPlayerImpl? {
        if (streamPlayer == null) {
            streamPlayer = AgoraRteStreamPlayerImpl(rtcClient)
        }
        return streamPlayer
    }

    /**
     * Returns null for an unknown user, otherwise that user's properties as stored.
     */
    override fun getUserProperties(userId: String): Map<String, Any>? {
        LogX.iAPICallParameters(TAG, "userId:$userId")
        getUsers()[userId]?.run {
            return userProperties
        } ?: run {
            return null
        }
    }

    /**
     * If the user's properties are not a Map<String, Any>, the safe cast yields null and no key
     * path lookup happens.
     */
    override fun getUserPropertiesByKeyPath(keyPath: String, userId: String): Any? {
        LogX.iAPICallParameters(TAG, "keyPath:$keyPath userId:$userId")
        return getUsers()[userId]?.run {
            userProperties as? Map<String, Any>
        }?.run {
            AgoraRteUtils.getKeyPath(keyPath, this)
        }
    }

    /**
     * Returns an empty string when there is no RTC engine or no call id.
     */
    override fun getCallId(): String {
        return rtcClient.getRtcEngine()?.callId ?: ""
    }

    override fun getSessionId(): String {
        return rtmClient.getSessionId()
    }

    override fun getSyncTimestamp(): Long {
        return TimeUtil.getCurrentTime()
    }

    /**
     * Applies the per-stream update below to every stream of the local user; nothing happens
     * without a local user id or streams.
     */
    private fun updateChannelMediaOptionsEx(
        updateCamera: Boolean? = null,
        updateMic: Boolean? = null
    ) {
        getLocalUser()?.getLocalUserId()?.run {
            getStreamsByUserId(this)?.forEach {
                updateChannelMediaOptionsEx(
                    it, updateCamera, updateMic
                )
            }
        }
    }

    /**
     * Only NONE-connector streams get flags, and the when picks a single branch, with the camera
     * branch first. Example: updateCamera = true on a CAMERA stream sets camera from
     * hasCameraVideoStream and leaves mic null. The client is called even when both flags stay
     * null.
     */
    private fun updateChannelMediaOptionsEx(
        streamInfo: AgoraRteStreamInfo,
        updateCamera: Boolean?,
        updateMic: Boolean?
    ) {
        var camera: Boolean? = null
        var mic: Boolean? = null
        if (streamInfo.connectorType == AgoraRteRoomConnectorType.NONE) {
            when {
                updateCamera == true
                        && streamInfo.videoSourceType == AgoraRteVideoSourceType.CAMERA -> {
                    camera = streamInfo.hasCameraVideoStream()
                }

                updateMic == true
                        && streamInfo.audioSourceType == AgoraRteAudioSourceType.MIC -> {
                    mic = streamInfo.hasMicAudioStream()
                }
            }
        }
        rtcChannelClient?.updateChannelMediaOptionsEx(camera, mic)
    }

    /**
     * After the base release, the scene observer is removed, the join flag is cleared, and any
     * pending device-state HTTP call is cancelled.
     */
    override fun release() {
        super.release()
        removeObserver(sceneObserver)
        isJoinSuccess = false
        synDeviceStateManager.cancelHttpCall()
    }

    /**
     * The join flag is cleared first so callbacks arriving during teardown are ignored, and
     * cancelling the job stops an unfinished join. RTM is left before RTC, and the RTC channel
     * client is released after leaving. The test camera listener is replaced with a no-op, the
     * scene's user and stream entry is removed, and release runs last.
     */
    override fun leave() {
        LogX.iAPICallParameters(TAG, "leave scene , sceneId:${getSceneId()}")
        isJoinSuccess = false
        job.cancel()
        try {
            NetworkMonitor.unregisterNetConnChangedReceiver(rteEngine.context)
        } catch (e: Exception) {
        }
        NetworkMonitor.removeNetConnChangedListener(netConnChangedListener)
        rteEngine.getMediaControl().cameraVideoTrack.removeObserver(cameraTrackObserver)
        rteEngine.getMediaControl().microphoneAudioTrack.removeObserver(micTrackObserver)
        rteEngine.getMediaControl().loopbackTrack.removeObserver(loopbackTrackObserver)
        rtmChannelClient?.leave()
        rtcChannelClient?.leave()
        rtcChannelClient?.release()
        rtmClient.removeObserver(rtmClientObserver)
        rtcClient.onTestCameraListener = { _, _ -> }
        AgoraUserAndStreamManager.remove(getSceneId())
        release()
    }

    /**
     * Rechecks device state only after join succeeds and only when the new status counts as
     * connected; disconnects are ignored.
     */
    private val netConnChangedListener = object : NetworkMonitor.Companion.NetConnChangedListener {
        override fun onNetConnChanged(connectStatus: NetworkMonitor.Companion.ConnectStatus) {
            if (isJoinSuccess && NetworkMonitor.isConnectedByState(connectStatus)) {
                LogX.i(TAG, "onNetConnChanged connectStatus:$connectStatus")
                synDeviceStateManager.checkSynDeviceState(this@AgoraRteSceneImpl)
            }
        }
    }

    // Runs after all observers above are initialized, since it registers them
    init {
        // Holds the configured id until preHandlerJoinOptions replaces it with the room uuid.
        sceneInfo.sceneId = config.sceneId
        handleSceneChannelMessage()
    }


    /**
     * code carries the composed error code, or 0 for snapshot validation errors. join's handler
     * maps any other throwable to code 0.
     */
    class AgoraRteSceneException(val code: Int, val msg: String) : Throwable(msg)
}
