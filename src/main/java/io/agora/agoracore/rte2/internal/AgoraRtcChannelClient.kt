/*
 * Manages one RTC channel connection: it joins and leaves the channel, publishes local audio and
 * video, subscribes to and renders remote streams, and configures encoding for that connection.
 * init must run before any other call, because it fills the lateinit engine, connection and
 * channel fields and builds the publisher and subscriber that the publish and subscribe methods
 * forward to. join creates the channel event handler, which reports join results, volume levels,
 * snapshot results and first remote frames back into this class. Remote rendering tracks views in
 * three maps: a pending entry when a SurfaceView is placed in a ViewGroup, a rendered entry once
 * the first frame arrives, and a one-shot listener per stream. release removes the engine handlers
 * that init and join registered.
 */
package io.agora.agoracore.rte2.internal

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcChannelClient
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraEncryptionConfig
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.internal.bean.AgoraRteVideoInfo
import io.agora.agoracore.rte2.internal.client.AgoraRtcCanvasHelper
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.internal.utils.AgoraRteEngineUtils
import io.agora.agoracore.rte2.observer.IAgoraRtcChannelEventHandler
import io.agora.agoracore.rte2.observer.impl.AgoraRtcChannelClientSimpleObserver
import io.agora.agoracore.rte2.observer.impl.AgoraRtcChannelEventHandler
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteDualVideoStreamConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraVideoFrame
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteMirrorMode
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.GsonUtil
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.SimulcastStreamConfig
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 单个房间的声网 RTC 连接对象
 */
class AgoraRtcChannelClient(
    private val screenCaptureParameters: ScreenCaptureParameters,
    private val onLocalAudioVolumeIndication: ((Int, Int) -> Unit)? = null,
    private val canvasHelper: AgoraRtcCanvasHelper
) : AbsAgoraRtcChannelClient(),
    AgoraRemoteRenderListener {

    /**
     * Set only in init; reading it before init throws UninitializedPropertyAccessException. It
     * tags remote volume updates and is passed to the channel event handler.
     */
    lateinit var channelIdX: String
    /**
     * Its numeric value goes to the publisher in init, and it is logged when the join succeeds.
     */
    lateinit var latencyLevel: AgoraRteStreamLatencyLevel

    private lateinit var rtcEngineEx: RtcEngineEx
    /**
     * Null until the first join, so leave, takeSnapshot, first-frame lookup and release skip their
     * handler steps before then. Each join replaces it with a new handler.
     */
    private var rtcEngineEventHandler: IAgoraRtcChannelEventHandler? = null
    private lateinit var rtcConnection: RtcConnection

    /**
     * Both are built in init from the same engine and connection, so every publish and subscribe
     * call is scoped to this channel.
     */
    private lateinit var streamPublisher: AgoraRtcChannelStreamPublisher
    private lateinit var streamSubscriber: AgoraRtcChannelStreamSubscriber

    /**
     * Holds one listener per stream id; a new registration for the same id replaces the old one.
     * onFirstRemoteVideoFrameRendered removes the entry as it notifies, so each registration fires
     * at most once.
     */
    private val renderListenerMap = ConcurrentHashMap<String, AgoraRemoteRenderListener>()
    /**
     * Holds streams whose SurfaceView, created by this class, has shown a first frame.
     * getTextureForCache reuses the view when the requested info equals the stored entry.
     */
    private val renderMap = ConcurrentHashMap<String, AgoraRteVideoInfo>()
    /**
     * Holds streams whose SurfaceView was placed in a ViewGroup but has not yet reported a first
     * frame. A first frame copies the entry into renderMap.
     */
    private val renderTempMap = ConcurrentHashMap<String, AgoraRteVideoInfo>()

    private val TAG = "AgoraRtcChannelClient"

    /**
     * Registered in init through addObserver; only onRemoteStreamJoined is overridden, with an
     * empty body.
     */
    private val observer = object : AgoraRtcChannelClientSimpleObserver() {
        override fun onRemoteStreamJoined(streamId: String, channelId: String) {
        }
    }

    /**
     * 初始化Rtc Channel Client
     * @param rtcEngineEx RtcEngine 扩展实例对象
     * @param rtcConnection Rtc 连接对象
     * @param latencyLevel 延迟级别
     * @param channelId 频道 id
     */
    override fun init(
        rtcEngineEx: RtcEngineEx,
        rtcConnection: RtcConnection,
        latencyLevel: AgoraRteStreamLatencyLevel,
        channelId: String
    ) {
        this.rtcEngineEx = rtcEngineEx
        this.rtcConnection = rtcConnection
        this.latencyLevel = latencyLevel
        this.channelIdX = channelId
        // The publisher receives the latency level as its numeric value, plus the screen capture
        // parameters given to the constructor.
        this.streamPublisher = AgoraRtcChannelStreamPublisher(
            this.rtcEngineEx,
            this.rtcConnection,
            latencyLevel.value,
            screenCaptureParameters
        )
        this.streamSubscriber =
            AgoraRtcChannelStreamSubscriber(this.rtcEngineEx, this.rtcConnection)
        // screenCaptureStateObserver is declared further down, but it is a property initialized
        // during construction, so it already exists when init runs. It is added with addHandler
        // rather than the Ex variant, so it receives engine-wide local video state changes, and
        // release removes it.
        addObserver(observer)
        this.rtcEngineEx.addHandler(screenCaptureStateObserver)
    }

    /**
     * The low stream settings go into the simulcast config and the high stream settings become the
     * connection's main encoder config. The simulcast config is built and sent even when dual
     * streams are disabled.
     */
    override fun setDualStreamMode(streamConfig: AgoraRteDualVideoStreamConfig) {
        val mode = if (streamConfig.enableDualStreamMode) {
            Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM
        } else {
            Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM
        }
        val config = SimulcastStreamConfig().apply {
            dimensions.width = streamConfig.lowVideoEncoderConfig.dimensions.width
            dimensions.height = streamConfig.lowVideoEncoderConfig.dimensions.height
            bitrate = streamConfig.lowVideoEncoderConfig.bitRate
            framerate = streamConfig.lowVideoEncoderConfig.frameRate
        }
        rtcEngineEx.setDualStreamModeEx(mode, config, rtcConnection)

        val dimensions = VideoEncoderConfiguration.VideoDimensions(
            streamConfig.highVideoEncoderConfig.dimensions.width,
            streamConfig.highVideoEncoderConfig.dimensions.height
        )
        // Unlike setVideoEncoderConfig, this high stream config sets no orientation mode or
        // degradation preference, so those keep the VideoEncoderConfiguration defaults.
        val highStreamConfig = VideoEncoderConfiguration().apply {
            this.dimensions = dimensions
            this.frameRate = streamConfig.highVideoEncoderConfig.frameRate
            this.bitrate = streamConfig.highVideoEncoderConfig.bitRate
            this.mirrorMode = if (streamConfig.highVideoEncoderConfig.isMirror) {
                AgoraRteMirrorMode.ENABLED.getMirrorMode()
            } else {
                AgoraRteMirrorMode.DISABLED.getMirrorMode()
            }

        }
        rtcEngineEx.setVideoEncoderConfigurationEx(highStreamConfig, rtcConnection)
    }

    override fun getChannelId(): String {
        return channelIdX
    }

    /**
     * Called only from join's listener on success. It turns on volume reporting for this
     * connection, with interval and smoothing taken from AgoraRteResult and false for the third
     * flag. It then unmutes local video and audio; whether anything is actually sent still depends
     * on the publish options.
     */
    private fun onJoinChannelSuccess(channelId: String) {
        LogX.iAPICallMessage(
            TAG,
            "channelId:$channelId latencyLevel:${latencyLevel.toString()}"
        )
        rtcEngineEx.enableAudioVolumeIndicationEx(
            AgoraRteResult.getVolumeIndication(),
            AgoraRteResult.getVolumeSmooth(),
            false,
            rtcConnection
        )
        rtcEngineEx.muteLocalVideoStreamEx(false, rtcConnection)
        rtcEngineEx.muteLocalAudioStreamEx(false, rtcConnection)
    }

    /**
     * Each reported volume is scaled from 0–255 to 0–100 with integer math: 255 gives 100, and 128
     * gives 12800/255 = 50. A uid of 0 is the local user and goes to the constructor callback; any
     * other uid goes to the observers as a string stream id. A null array does nothing.
     */
    internal fun onAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        speakers?.forEach {
            val i = it.volume * 100 / 255
            val uid = it.uid
            if (uid == 0) {
                onLocalAudioVolumeIndication?.invoke(i, totalVolume)
            } else {
                forEachObserver {
                    it.onRemoteAudioVolumeUpdated("$uid", i, channelIdX)
                }
            }
        }
    }

    /**
     * 加入频道
     * @param streamId 推拉流的 stream id
     * @param token 鉴权Token
     */
    override fun join(streamId: String, token: String, callback: AgoraCallback<Unit>) {

        LogX.iAPICallMessage(
            TAG,
            "streamId:$streamId"
        )
        // Starts false so that a failure reported by the handler before joinChannelEx returns is
        // not forwarded, and a non-ok return code is reported only once, directly below. A handler
        // success is always forwarded.
        var executeApiSuccess = false
        // The same uidConvert mapping is used wherever this class turns a stream id into an RTC
        // uid: local uid, snapshot, remote canvas, stream type and volume.
        rtcConnection.localUid = AgoraRteResult.uidConvert(streamId)
        // Auto-subscription is off, so remote audio and video arrive only after explicit subscribe
        // calls through streamSubscriber.
        val channelMediaOptions = ChannelMediaOptions().apply {
            autoSubscribeAudio = false
            autoSubscribeVideo = false
        }
        val engineEventHandler = AgoraRtcChannelEventHandler(
            this,
            this,
            channelIdX,
            streamId,
            onJoinChannelListener = { success, channelId, error ->
                if (success) {
                    onJoinChannelSuccess(channelId)
                    callback.onSuccess(Unit)
                } else if (executeApiSuccess) {
                    callback.onFailure(error)
                }
            },
            onAudioVolumeIndication = ::onAudioVolumeIndication
        )
        // Stored before joinChannelEx so that callbacks arriving during the join can already reach
        // the snapshot and first-frame state kept by this handler.
        rtcEngineEventHandler = engineEventHandler

        val res: Int =
            rtcEngineEx.joinChannelEx(
                token,
                rtcConnection,
                channelMediaOptions,
                engineEventHandler
            )
        executeApiSuccess = res == AgoraRteEngineUtils.ok()
        if (!executeApiSuccess) {
            callback.onFailure(
                AgoraRteError(
                    res,
                    AgoraRteEngineUtils.getErrorDescription(res)
                )
            )
        }
    }

    /**
     * Bridges the callback version: it resumes with null on success and with the error on failure.
     * No cancellation handler is registered, so cancelling the coroutine does not stop the join.
     */
    override suspend fun join(streamId: String, token: String): AgoraRteError? {
        return suspendCancellableCoroutine {
            join(streamId, token, object : AgoraCallback<Unit> {
                override fun onSuccess(res: Unit) {
                    it.resume(null)
                }

                override fun onFailure(error: AgoraRteError) {
                    it.resume(error)
                }
            })
        }
    }

    /**
     * Snapshot listeners registered by takeSnapshot are cleaned up before leaving. The callback is
     * optional; an ok code calls onSuccess, and any other code calls onFailure with the engine's
     * error description. Handlers and render maps are kept until release.
     */
    override fun leave(callback: AgoraCallback<Unit>?) {
        LogX.iAPICallMessage(
            TAG,
            "leave"
        )
        rtcEngineEventHandler?.cleanupSnapshotListener()
        val code = rtcEngineEx.leaveChannelEx(rtcConnection)
        if (code == AgoraRteEngineUtils.ok()) {
            callback?.onSuccess(Unit)
            LogX.i(TAG, "leave rtc channel success , channel id : ${rtcConnection.channelId}")
        } else {
            callback?.onFailure(
                AgoraRteError(
                    code,
                    AgoraRteEngineUtils.getErrorDescription(code)
                )
            )
            LogX.e(
                TAG,
                "leave rtc channel fail , channel id :  ${rtcConnection.channelId} ,code:${code},msg:${
                    AgoraRteEngineUtils.getErrorDescription(
                        code
                    )
                }"
            )
        }
    }

    /**
     * Encryption is enabled only when a key is present; a null key makes no engine call, so the
     * current encryption setting stays unchanged.
     */
    override fun setEncryptionConfig(config: AgoraEncryptionConfig) {
        if (config.encryptionKey != null) {
            rtcEngineEx.enableEncryptionEx(true, config.convert(), rtcConnection)
        }
    }

    /**
     * A HIGH stream type applies a full VideoEncoderConfiguration, including orientation and
     * degradation preference. Any other type is sent as a JSON parameter string instead. For
     * example, 320x180 at 15 fps and 200 bitrate becomes {"che.video.lowBitRateStreamParameter":
     * {"width":320,"height":180,"frameRate":15,"bitRate":200}}.
     */
    override fun setVideoEncoderConfig(
        streamId: String,
        config: AgoraRteVideoEncoderConfig,
        streamType: AgoraRteVideoStreamType
    ) {
        LogX.iAPICallParameters(
            TAG,
            "streamId:$streamId config:${GsonUtil.toJson(config)} streamType:$streamType"
        )
        if (streamType == AgoraRteVideoStreamType.HIGH) {
            val dimensions = VideoEncoderConfiguration.VideoDimensions(
                config.dimensions.width,
                config.dimensions.height
            )
            val encoderConfiguration = VideoEncoderConfiguration().apply {
                this.dimensions = dimensions
                this.frameRate = config.frameRate
                this.bitrate = config.bitRate
                this.mirrorMode = if (config.isMirror) {
                    AgoraRteMirrorMode.ENABLED.getMirrorMode()
                } else {
                    AgoraRteMirrorMode.DISABLED.getMirrorMode()
                }
                this.orientationMode =
                    config.orientationMode.getOrientationMode()
                this.degradationPrefer = config.degradationPreference.getDegradationPreference()
            }
            rtcEngineEx.setVideoEncoderConfigurationEx(
                encoderConfiguration,
                rtcConnection
            )
        } else {
            // 低分辨率码率
            val encoderSetting = String.format(
                Locale.US,
                "{\"che.video.lowBitRateStreamParameter\": {" +
                        "\"width\":%d,\"height\":%d,\"frameRate\":%d,\"bitRate\":%d}}",
                config.dimensions.width,
                config.dimensions.height,
                config.frameRate,
                config.bitRate
            )
            rtcEngineEx.setParametersEx(encoderSetting, rtcConnection)
        }
    }

    /**
     * The four publish and unpublish methods below share one pattern: an extra log entry before
     * the call in debug mode, a log line with the publisher's return code, and that code returned
     * unchanged to the caller.
     */
    override fun publishLocalVideoStream(
        token: String?,
        streamId: String,
        sourceId: String?,
        type: AgoraRteVideoSourceType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "publishLocalVideoStream streamId:$streamId, channelId:${rtcConnection.channelId}, localUserId:${rtcConnection.localUid}"
            )
        }
        val code = streamPublisher.publishLocalVideoStream(token, streamId, sourceId, type)
        LogX.iAPICallParameters(
            TAG,
            "publishLocalVideoStream streamId:$streamId, channelId:${rtcConnection.channelId}, localUserId:${rtcConnection.localUid} code:${code}"
        )
        return code
    }

    override fun unpublishLocalVideoStream(
        streamId: String,
        type: AgoraRteVideoSourceType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "unPublish LocalVideoStream streamId:$streamId"
            )
        }
        val code: Int = streamPublisher.unpublishLocalVideoStream(streamId, type)
        LogX.iAPICallParameters(
            TAG,
            "unPublish LocalVideoStream streamId:$streamId code:${code}"
        )
        return code
    }

    override fun publishLocalAudioStream(
        token: String?,
        streamId: String,
        sourceId: String?,
        type: AgoraRteAudioSourceType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "publishLocalAudioStream streamId:$streamId"
            )
        }
        val code = streamPublisher.publishLocalAudioStream(token, streamId, sourceId, type)
        LogX.iAPICallParameters(
            TAG,
            "publishLocalAudioStream streamId:$streamId code:$code"
        )
        return code
    }

    override fun unpublishLocalAudioStream(
        streamId: String,
        type: AgoraRteAudioSourceType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "unPublish LocalAudioStream streamId:$streamId"
            )
        }
        val code = streamPublisher.unpublishLocalAudioStream(streamId, type)
        LogX.iAPICallParameters(
            TAG,
            "unPublish LocalAudioStream streamId:$streamId code:$code"
        )
        return code
    }

    /**
     * The subscribe calls forward to streamSubscriber and return its code; only the video
     * subscription carries a high or low stream type.
     */
    override fun subscribeRemoteVideoStream(
        streamId: String,
        streamType: AgoraRteVideoStreamType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "streamId:$streamId"
            )
        }
        return streamSubscriber.subscribeRemoteVideoStream(streamId, streamType)
    }

    override fun unsubscribeRemoteVideoStream(streamId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "streamId:$streamId"
            )
        }
        return streamSubscriber.unsubscribeRemoteVideoStream(streamId)
    }

    override fun subscribeRemoteAudioStream(streamId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "subscribeRemoteAudioStream streamId:$streamId"
            )
        }
        return streamSubscriber.subscribeRemoteAudioStream(streamId)
    }

    override fun unsubscribeRemoteAudioStream(streamId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "unsubscribeRemoteAudioStream streamId:$streamId"
            )
        }
        return streamSubscriber.unsubscribeRemoteAudioStream(streamId)
    }

    /**
     * A SurfaceView or TextureView is rendered into directly and creates no map entries, so its
     * first frame only notifies the listener. A ViewGroup gets an inner SurfaceView from
     * getTextureForCache. Any other View throws a RuntimeException.
     */
    override fun startRenderRemoteVideoStream(
        streamId: String,
        streamType: AgoraRteVideoStreamType,
        videoView: View,
        renderMode: AgoraVideoRenderMode,
        isMirror: Boolean,
        listener: AgoraRemoteRenderListener?
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "streamId:$streamId videoView:$videoView renderMode:${renderMode.value} isMirror:$isMirror"
            )
        }
        var playerView: View = if (videoView is SurfaceView || videoView is TextureView) {
            videoView
        } else if (videoView is ViewGroup) {
            val info = AgoraRteVideoInfo(
                streamId, videoView, renderMode, isMirror
            )
            getTextureForCache(videoView, info)
        } else {
            throw RuntimeException("videoView must be SurfaceView or TextureView or ViewGroup")
        }
        if (listener != null) {
            renderListenerMap[streamId] = listener
        }
        // The canvas id is the view's hashCode. ifNeedStopRenderCanvas is called with that id
        // before the new canvas is registered under it, so the same view is reused across calls.
        val canvasId: String = playerView.hashCode().toString()
        canvasHelper.canvasPool.ifNeedStopRenderCanvas(canvasId, rtcEngineEx)
        val uid = AgoraRteResult.uidConvert(streamId)
        val canvas = VideoCanvas(
            playerView,
            renderMode.value,
            uid
        )
        canvas.mirrorMode =
            if (isMirror) 1 else 2
        canvas.setupMode = 1
        canvasHelper.canvasPool.addTagWithCanvasId(
            canvasId,
            streamId,
            canvas,
            rtcConnection
        )

        // When setup returns 0 and the handler already holds a first remote frame for this stream,
        // the first-frame path runs at once. This fills renderMap and fires the listener without
        // waiting for a new frame event.
        val code: Int = rtcEngineEx.setupRemoteVideoEx(canvas, rtcConnection)
        if (code == 0) {
            val videoFrame: AgoraVideoFrame? =
                rtcEngineEventHandler?.getFirstRemoteVideoFrame(streamId)
            LogX.i(TAG, "videoFrame:$videoFrame")
            if (videoFrame != null) {
                onFirstRemoteVideoFrameRendered(streamId, videoFrame.width, videoFrame.height)
            }
        }
        LogX.iAPICallParameters(
            TAG,
            "render remote streamId:$streamId videoView:$videoView renderMode:${renderMode.value} isMirror:$isMirror code:${code}"
        )
        return code
    }

    /**
     * Clears all three maps for the stream and calls removeView on the rendered entry before the
     * canvas pool stops every canvas for this source. A pending entry is dropped without
     * removeView.
     */
    override fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): Int {
        renderTempMap.remove(streamId)
        renderMap[streamId]?.removeView()
        renderMap.remove(streamId)
        renderListenerMap.remove(streamId)
        val code = canvasHelper.canvasPool.stopRenderOnAllCanvasWithSourceId(streamId, rtcEngineEx)
        LogX.iAPICallParameters(
            TAG,
            "stopRenderRemoteVideoStreamOnAllCanvas streamId:$streamId code:$code"
        )

        return code
    }

    /**
     * Works by view, not by stream id: the canvas id comes from the same hashCode as in
     * startRenderRemoteVideoStream. The render maps and listeners are left untouched.
     */
    override fun stopRemoteVideoStream(videoView: View): Int {
        val canvasId: String = videoView.hashCode().toString()
        val code = canvasHelper.canvasPool.ifNeedStopRenderCanvas(canvasId, rtcEngineEx)
        LogX.iAPICallParameters(
            TAG,
            "stopRemoteVideoStream videoView:$videoView code:$code"
        )
        return code
    }

    /**
     * Uses equals on the video info, so a repeated call with the same stream, parent, mode and
     * mirror flag returns the existing view. Only renderMap is checked, so a repeat before the
     * first frame arrives creates another SurfaceView. The !! throws if the stored info has
     * neither view.
     */
    private fun getTextureForCache(videoView: ViewGroup, info: AgoraRteVideoInfo): View {
        val curInfo = renderMap[info.streamId]
        if (curInfo != null && curInfo == info) {
            LogX.w(TAG, "startRenderRemoteVideoStream streamId=${curInfo.streamId} already rendered")
            return curInfo.surfaceView ?: curInfo.textureView!!
        } else {
            // The SurfaceView is built from the application context rather than the parent's
            // context.
            val context =
                videoView.context.applicationContext
            val videoFrameView: SurfaceView =
                AgoraRteEngineUtils.createSurfaceView(context)
            info.surfaceView = videoFrameView
            addTextureView(info.streamId, videoFrameView, videoView, info)
            return videoFrameView
        }
    }

    /**
     * Any existing children of the parent are removed, then the SurfaceView is added with -1 for
     * both width and height (MATCH_PARENT). The info is recorded as pending until the first frame
     * arrives.
     */
    private fun addTextureView(
        streamId: String,
        textureView: SurfaceView,
        parent: ViewGroup,
        info: AgoraRteVideoInfo
    ) {
        if (parent.childCount > 0) {
            parent.removeAllViews()
        }
        parent.addView(textureView, ViewGroup.LayoutParams(-1, -1))
        renderTempMap[streamId] = info
    }

    override fun takeSnapshot(
        streamId: String,
        filePath: String,
        callback: AgoraCallback<AgoraRtcSnapshotInfo>
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "takeSnapshot streamId:$streamId filePath:$filePath"
            )
        }
        // The listener is registered under the file path before takeSnapshotEx is called, so a
        // result arriving right after the call can already be matched. The returned code is the
        // engine's immediate result only.
        rtcEngineEventHandler?.addSnapshotListener(filePath, callback)
        val code = rtcEngineEx.takeSnapshotEx(
            rtcConnection,
            AgoraRteResult.uidConvert(streamId),
            filePath
        )
        LogX.iAPICallParameters(
            TAG,
            "takeSnapshot streamId:$streamId filePath:$filePath code:$code"
        )
        return code
    }

    /**
     * Not part of the overridden API. The role is always set; the audience latency level changes
     * only when it is non-null, otherwise the new options object keeps its default.
     */
    fun setClientRole(role: Int, latencyLevel: Int?): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "set client role:$role latencyLevel:$latencyLevel"
            )
        }
        val options = ChannelMediaOptions().apply {
            clientRoleType = role
        }
        if (latencyLevel != null) options.audienceLatencyLevel = latencyLevel
        val code = rtcEngineEx.updateChannelMediaOptionsEx(options, rtcConnection)
        LogX.iAPICallParameters(
            TAG,
            "set client role:$role latencyLevel:$latencyLevel code:$code"
        )
        return code
    }

    /**
     * Clears the pending and rendered view maps but keeps renderListenerMap. The join handler is
     * removed with removeHandlerEx; the cast matches the type joinChannelEx was given. The screen
     * capture handler added in init is removed last.
     */
    override fun release() {
        super.release()
        renderTempMap.clear()
        renderMap.clear()
        rtcEngineEventHandler?.let {
            rtcEngineEx.removeHandlerEx(it as IRtcEngineEventHandler, rtcConnection)
        }
        rtcEngineEx.removeHandler(screenCaptureStateObserver)
    }

    override fun setRemoteVideoStreamType(
        streamId: String,
        type: AgoraRteVideoStreamType
    ): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "streamId:$streamId type:$type"
            )
        }
        // HIGH maps to the high stream; every other value maps to the low stream.
        val streamType = if (type == AgoraRteVideoStreamType.HIGH) {
            Constants.VideoStreamType.VIDEO_STREAM_HIGH
        } else {
            Constants.VideoStreamType.VIDEO_STREAM_LOW
        }
        val code = rtcEngineEx.setRemoteVideoStreamTypeEx(
            AgoraRteResult.uidConvert(streamId),
            streamType,
            rtcConnection
        )
        LogX.iAPICallParameters(
            TAG,
            "streamId:$streamId type:$type code:$code"
        )
        return code
    }

    /**
     * Streams with any connector type other than NONE are skipped entirely. Video and then audio
     * are each published when their state is Open and unpublished for any other state. The return
     * codes are ignored.
     */
    override fun updateLocalStreamPublishing(streamInfo: AgoraRteStreamInfo, token: String?) {
        LogX.i(
            TAG,
            "updateLocalStreamPublishing local streamId =${streamInfo.streamId} videoState:${streamInfo.videoState} audioState:${streamInfo.audioState}" +
                    " videoSourceType:${streamInfo.videoSourceType} audioSourceType:${streamInfo.audioSourceType}"
        )
        if (streamInfo.connectorType != AgoraRteRoomConnectorType.NONE) return
        if (streamInfo.videoState == AgoraMediaState.Open) {
            publishLocalVideoStream(
                token,
                streamInfo.streamId,
                streamInfo.videoSourceId,
                streamInfo.videoSourceType
            )
        } else {
            unpublishLocalVideoStream(streamInfo.streamId, streamInfo.videoSourceType)
        }
        if (streamInfo.audioState == AgoraMediaState.Open) {
            publishLocalAudioStream(
                token,
                streamInfo.streamId,
                streamInfo.audioSourceId,
                streamInfo.audioSourceType
            )
        } else {
            unpublishLocalAudioStream(streamInfo.streamId, streamInfo.audioSourceType)
        }
    }

    override fun onScreenShareTokenReceived(streamId: String, token: String) {
        streamPublisher.onScreenShareTokenReceived(streamId, token)
    }

    /**
     * The pending entry is copied into renderMap but not removed from renderTempMap. The listener
     * is removed as it is called, so later frames for the same stream reach no listener.
     */
    override fun onFirstRemoteVideoFrameRendered(streamId: String, width: Int, height: Int) {
        LogX.i(TAG, "onFirstVideoFrame streamId:$streamId width->$width height->$height")
        renderTempMap[streamId]?.let {
            renderMap[streamId] = it
        }
        renderListenerMap.remove(streamId)?.onFirstRemoteVideoFrameRendered(streamId, width, height)
    }

    /**
     *  设置是否发送本地流，只在对应设备开启时生效
     */
    override fun updateChannelMediaOptionsEx(videoState: Boolean?, audioState: Boolean?) {
        if (videoState != null) {
            val publishCameraTrack = videoState && AgoraRteDeviceHelper.cameraState ==
                    AgoraRteMediaSourceState.OPEN

            ChannelMediaOptions().also { channelMediaOptions ->
                channelMediaOptions.publishCameraTrack = publishCameraTrack
                val res =
                    rtcEngineEx.updateChannelMediaOptionsEx(channelMediaOptions, rtcConnection)
                LogX.i(
                    TAG,
                    "publishCameraTrack : ${channelMediaOptions.publishCameraTrack} , res:$res"
                )
            }
        }
        if (audioState != null) {
            val publishMicrophoneTrack =
                audioState && AgoraRteDeviceHelper.micState == AgoraRteMediaSourceState.OPEN
            ChannelMediaOptions().also { options ->
                options.publishMicrophoneTrack = publishMicrophoneTrack
                val res = rtcEngineEx.updateChannelMediaOptionsEx(options, rtcConnection)
                LogX.i(
                    TAG,
                    "publishMicrophoneTrack: ${options.publishMicrophoneTrack}, res:$res"
                )
            }
        }
    }

    /**
     * The stream id is converted with uidConvert, and the volume is passed to the engine unchanged
     * for this connection only.
     */
    override fun adjustRemoteAudioStreamVolume(streamId: String, volume: Int): Int {
        val uid = AgoraRteResult.uidConvert(streamId)
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallParameters(
                TAG,
                "adjustRemoteAudioStreamVolume streamId:$streamId volume:$volume"
            )
        }
        val code = rtcEngineEx.adjustUserPlaybackSignalVolumeEx(uid, volume, rtcConnection)
        LogX.iAPICallParameters(
            TAG,
            "adjustRemoteAudioStreamVolume streamId:$streamId volume:$volume code:$code"
        )
        return code
    }

    /**
     * Only local video state changes from the primary or secondary screen source reach the
     * publisher, wrapped with their state and reason. Changes from camera and other sources are
     * ignored.
     */
    private val screenCaptureStateObserver = object : IRtcEngineEventHandler() {
        override fun onLocalVideoStateChanged(
            source: Constants.VideoSourceType?,
            state: Int,
            reason: Int
        ) {
            super.onLocalVideoStateChanged(source, state, reason)
            if (source == Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY
                || source == Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_SECONDARY
            ) {
                streamPublisher.onScreenCaptureStateChanged(
                    AgoraRtcScreenCaptureData(state, reason)
                )
            }
        }
    }
}
