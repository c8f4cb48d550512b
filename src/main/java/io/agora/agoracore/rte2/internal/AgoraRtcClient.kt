/*
 * Creates and drives an RtcEngineEx for this layer. init builds and configures the engine, wires
 * the event handler, source manager and capture helper, applies fixed parameter strings and
 * registers a raw-audio observer. Later calls reconfigure the engine (encoder, audio, access
 * point, parameters, volume) and build a channel client per call that shares this object's canvas
 * helper. They also run local camera preview, whose state is spread over three stores:
 * renderListenerMap, which the event handler also receives; renderMap, which caches the
 * SurfaceView placed inside a ViewGroup; and the canvas pool, keyed by view hash. init must come
 * first, and release destroys the engine.
 */
package io.agora.agoracore.rte2.internal

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcChannelClient
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.internal.api.AgoraRteAudioFrameObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData
import io.agora.agoracore.rte2.internal.bean.AgoraRteVideoInfo
import io.agora.agoracore.rte2.internal.client.AgoraRtcCanvasHelper
import io.agora.agoracore.rte2.internal.client.AgoraRtcCaptureEnhancement
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManagerImpl
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.internal.utils.AgoraRteEngineUtils
import io.agora.agoracore.rte2.observer.impl.AgoraRtcChannelClientSimpleObserver
import io.agora.agoracore.rte2.observer.impl.AgoraRtcEngineEventHandler
import io.agora.agoracore.rte2.pub.bean.AgoraAudioFrame
import io.agora.agoracore.rte2.pub.bean.AgoraRegionManager
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteMirrorMode
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.log.LogX
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.audio.AudioParams
import io.agora.rtc2.proxy.LocalAccessPointConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Fixed key under which the local camera's render listener and cached render view are stored.
 */
internal val localStreamId: String = "0"

class AgoraRtcClient(context: Context) : AbsAgoraRtcClient(context) {

    private val TAG = "AgoraRtcClient"

    /**
     * Assigned only in init. getRtcEngine guards the uninitialised case, but every other method
     * reads it directly and throws UninitializedPropertyAccessException if called before init.
     */
    lateinit var rtcEngineEx: RtcEngineEx

    /**
     * The registered observer's position and ear-monitoring callbacks read this on each call, so
     * replacing it through setAudioRawDataConfig takes effect without registering again.
     */
    private var audioRawDataConfig = AgoraRteAudioRawDataConfig()

    private fun setLocalAccessPoint(ipList: ArrayList<String>, verifyDomainName: String?) {
        // An empty list only logs and applies no access-point configuration. A non-empty list is
        // passed on together with verifyDomainName, which may be null.
        if (ipList.isNotEmpty()) {
            LogX.w("env", "rtc 是私有环境 ipList：$ipList verifyDomainName:$verifyDomainName")
            with(rtcEngineEx) {
                val config = LocalAccessPointConfiguration()
                config.ipList = ipList
                config.mode = 1
                config.verifyDomainName = verifyDomainName
                setLocalAccessPoint(config)
            }
        } else {
            LogX.w("env", "rtc 是公有环境")
        }
    }

    /**
     * Passed to every channel client this object creates, so local preview and channel rendering
     * share one canvas pool.
     */
    private val canvasHelper = AgoraRtcCanvasHelper()

    override fun init(
      appId: String, region: FcrRegion, profile: Int,
      scenario: Int, logFileDir: String
    ) {
        LogX.iAPICallMessage(
            TAG,
            "init appId=" + appId + " region=" + region + " logFileDir=" + logFileDir
        )
        // Example: logFileDir /sdcard/logs gives /sdcard/logs/agorasdk.log.
        val logFilePath = (logFileDir
                + File.separatorChar
                + "agorasdk.log")

        val config = RtcEngineConfig()
        // The handler is built before the engine because the config carries it. Screen-capture
        // state changes are routed to onScreenCaptureStateUpdated, and the handler holds the same
        // renderListenerMap instance that preview writes to.
        val eventHandler = AgoraRtcEngineEventHandler(this, renderListenerMap) { state, reason ->
            onScreenCaptureStateUpdated(state, reason)
        }
        config.mContext = context
        config.mAppId = appId
        config.mAreaCode = AgoraRegionManager.getRtcRegion(region)
        config.mEventHandler = eventHandler
        rtcEngineEx = AgoraRteEngineUtils.create(config)
        rtcEngineEx.setLogFile(logFilePath)
        rtcEngineEx.enableAudio()

        rtcEngineEx.enableVideo()

        // 传入声音质量 与声音场景
        rtcEngineEx.setAudioProfile(profile)
        rtcEngineEx.setAudioScenario(scenario)

        // 设置频道场景
        rtcEngineEx.setVideoScenario(Constants.VideoScenario.APPLICATION_SCENARIO_MEETING)
        // 设置频道模式
        rtcEngineEx.setChannelProfile(1)
        rtcEngineEx.setDefaultAudioRoutetoSpeakerphone(true)
        rtcEngineEx.setRemoteSubscribeFallbackOption(Constants.StreamFallbackOptions.STREAM_FALLBACK_OPTION_AUDIO_ONLY)
        // Both helpers take the engine, so they can only be created after
        // AgoraRteEngineUtils.create. The handler's sourceManager is set only after this point.
        sourceManager = AgoraRtcSourceManagerImpl(rtcEngineEx)
        captureEnhancement = AgoraRtcCaptureEnhancement(rtcEngineEx)
        // 设置Event
        eventHandler.sourceManager = sourceManager

        // 初始化设备检测，设置默认采集状态
        AgoraRteDeviceHelper.intDeviceDefaultState(rtcEngineEx)
        // Each string is formatted with Locale.US, so %d and %b always give ASCII digits and
        // true/false whatever the device locale is. setParameters sends the strings in list order.
        val parameters: MutableList<String> = ArrayList()
        parameters.add(String.format(Locale.US, "{\"che.video.lowest_dev_score_4_seg\": %d}", 0))
        parameters.add(String.format(Locale.US, "{\"rtc.log_encryption\": %b}", false))
        parameters.add(String.format(Locale.US, "{\"che.audio.bitrate_level\":%d}", 1))
        parameters.add(
            String.format(
                Locale.US,
                "{\"rtc.video.downMaxRetryTimes\":%d}",
                5
            )
        )
        parameters.add(String.format(Locale.US, "{\"rtc.ack_delay\":%d}", 80))
        setParameters(parameters)
        // Registered last, once the engine exists. Until setAudioRawDataConfig is called, the
        // callbacks use the default AgoraRteAudioRawDataConfig.
        setAudioFrameObserver()
    }

    /**
     * 设置大小流视频编码参数与音频参数
     *
     * @param config 全局配置
     */
    override fun setVideoParams(config: AgoraRteEngineConfig) {
        val setting = config.dualVideoStreamConfig
        // Dual-stream mode is only ever turned on here, never off. The low-stream parameters below
        // are sent either way.
        if (setting.enableDualStreamMode) {
            rtcEngineEx.setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM)
        }
        // Example: a low config of 320x180 at 15 fps with bitrate 200 gives
        // {"che.video.lowBitRateStreamParameter":
        // {"width":320,"height":180,"frameRate":15,"bitRate":200}}.
        val lowParam = String.format(
            Locale.US,
            "{\"che.video.lowBitRateStreamParameter\": {\"width\":%d,\"height\":%d,\"frameRate\":%d,\"bitRate\":%d}}",
            setting.lowVideoEncoderConfig.dimensions.width,
            setting.lowVideoEncoderConfig.dimensions.height,
            setting.lowVideoEncoderConfig.frameRate,
            setting.lowVideoEncoderConfig.bitRate
        )
        setParameters(arrayListOf(lowParam))
        // The high config becomes the main encoder configuration, and its isMirror flag picks the
        // enabled or disabled mirror mode.
        val videoDimension = VideoEncoderConfiguration.VideoDimensions(
            config.dualVideoStreamConfig.highVideoEncoderConfig.dimensions.width,
            config.dualVideoStreamConfig.highVideoEncoderConfig.dimensions.height
        )
        val configuration = VideoEncoderConfiguration()
        configuration.dimensions = videoDimension
        configuration.frameRate = config.dualVideoStreamConfig.highVideoEncoderConfig.frameRate
        configuration.bitrate = config.dualVideoStreamConfig.highVideoEncoderConfig.bitRate
        configuration.mirrorMode =
            if (config.dualVideoStreamConfig.highVideoEncoderConfig.isMirror) {
                AgoraRteMirrorMode.ENABLED.getMirrorMode()
            } else {
                AgoraRteMirrorMode.DISABLED.getMirrorMode()
            }
        rtcEngineEx.setVideoEncoderConfiguration(configuration)
        // Replaces the profile and scenario that init set.
        rtcEngineEx.setAudioProfile(
            config.audioConfig.profileValue,
            config.audioConfig.scenarioValue
        )
    }

    override fun getRtcEngine(): RtcEngineEx?
        = if (this::rtcEngineEx.isInitialized) {
            rtcEngineEx
        } else {
            null
        }

    private fun setAudioFrameObserver() {
        rtcEngineEx.registerAudioFrameObserver(
            object : AgoraRteAudioFrameObserver() {
                override fun onRecordAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsync_type: Int
                ): Boolean {
                    // A null buffer gives no frame, so no observer is called. Every callback still
                    // returns true.
                    val audioFrame = convertToAudioFrame(
                        buffer, samplesPerChannel,
                        bytesPerSample, channels, samplesPerSec
                    )
                    audioFrame?.let {
                        recordList.forEach { observer ->
                            observer.onAudioRawDataRecorded(convert(it))
                        }
                    }
                    return true
                }

                override fun onPlaybackAudioFrameBeforeMixing(
                    channelId: String?,
                    uid: Int,
                    type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsync_type: Int,
                    rtpTimestamp: Int
                ): Boolean {
                    val audioFrame = convertToAudioFrame(
                        buffer, samplesPerChannel,
                        bytesPerSample, channels, samplesPerSec
                    )
                    audioFrame?.let {
                        // The uid is passed on as a decimal string stream id; for example, uid
                        // 1234 becomes "1234".
                        recordList.forEach { observer ->
                            observer.onAudioRawDataBeforeMixed(
                                sceneId,
                                "$uid",
                                convert(it)
                            )

                        }
                    }
                    return true
                }

                override fun onMixedAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsync_type: Int
                ): Boolean {
                    val audioFrame = convertToAudioFrame(
                        buffer, samplesPerChannel,
                        bytesPerSample, channels, samplesPerSec
                    )
                    audioFrame?.let {
                        recordList.forEach { observer ->
                            observer?.onAudioRawDataMixed(sceneId, convert(it))
                        }
                    }
                    return true
                }

                /**
                 * 数据格式转化（Agora Audio Frame -> Agora Rte Audio Raw Data）
                 * @param audioFrame Agora Audio Frame
                 *
                 * @return Agora Rte Audio Raw Data
                 */
                fun convert(
                    audioFrame: AgoraAudioFrame
                ): AgoraRteAudioRawData {
                    // Only these five fields carry over, and numOfSamples becomes
                    // samplesPerChannel.
                    val data = AgoraRteAudioRawData()
                    data.buffer = audioFrame.samples
                    data.channels = audioFrame.channels
                    data.bytesPerSample = audioFrame.bytesPerSample
                    data.sampleRate = audioFrame.samplesPerSec
                    data.samplesPerChannel = audioFrame.numOfSamples
                    return data
                }

                /**
                 * 数据格式转化（音频数据 -> Agora Audio Frame）
                 * @param samples 音频数据
                 * @param numOfSamples 每个声道的样本数
                 * @param bytesPerSample 每个样本的字节数
                 * @param channels 声道数
                 * @param samplesPerSec 采样率
                 *
                 * @return Agora Audio Frame，音频数据为空时返回 null
                 */
                fun convertToAudioFrame(
                    samples: ByteBuffer?, numOfSamples: Int,
                    bytesPerSample: Int, channels: Int, samplesPerSec: Int
                ): AgoraAudioFrame? {
                    if (samples == null) return null
                    return AgoraAudioFrame(
                        samples, numOfSamples,
                        bytesPerSample, channels, samplesPerSec
                    )
                }

                override fun getObservedAudioFramePosition(): Int {
                    return audioRawDataConfig.position
                }

                // Built from the current config on every call, so it follows the latest
                // setAudioRawDataConfig.
                override fun getEarMonitoringAudioParams(): AudioParams {
                    return AudioParams(
                        audioRawDataConfig.sampleRate,
                        audioRawDataConfig.channels,
                        audioRawDataConfig.mode,
                        audioRawDataConfig.samplesPerChannel
                    )
                }
            })
    }

    internal fun onLocalAudioVolumeIndication(audioLevel: Int, audioLevelFullRange: Int) {
    }

    override fun createChannelClient(
        channelId: String,
        latencyLevel: AgoraRteStreamLatencyLevel
    ): AbsAgoraRtcChannelClient {
        LogX.iAPICallMessage(
            TAG,
            "channelId=" + channelId + " latencyLevel=" + latencyLevel.value
        )
        // Every call builds a new client and RtcConnection. Nothing is cached by channelId.
        val client = AgoraRtcChannelClient(
            sourceManager.screenCaptureParameters,
            { audioLevel: Int, audioLevelFullRange: Int ->
                this@AgoraRtcClient.onLocalAudioVolumeIndication(
                    audioLevel,
                    audioLevelFullRange
                )
            },
            canvasHelper
        )
        val rtcConnection = RtcConnection()
        rtcConnection.channelId = channelId
        client.init(rtcEngineEx, rtcConnection, latencyLevel, channelId)
        // Remote volume is forwarded to this client's observers as output volume; the stream id
        // and channel id are dropped.
        client.addObserver(object : AgoraRtcChannelClientSimpleObserver() {
            override fun onRemoteAudioVolumeUpdated(
                streamId: String,
                volume: Int,
                channelId: String
            ) {
                super.onRemoteAudioVolumeUpdated(streamId, volume, channelId)
                forEachObserver { o -> o.onOutputVolumeIndicationUpdated(volume) }
            }
        })
        return client
    }

    internal fun onScreenCaptureStateUpdated(state: Int, reason: Int) {
        LogX.i(
            TAG, "onScreenCaptureStateUpdated state="
                    + state + ", reason=" + reason
        )
        val sourceState: AgoraRteMediaSourceState?
        when (state) {
            0 ->
                sourceState = AgoraRteMediaSourceState.CLOSE

            2 -> sourceState =
                if (reason == 0) {
                    AgoraRteMediaSourceState.OPEN
                } else {
                    AgoraRteMediaSourceState.ERROR
                }

            3 -> sourceState =
                AgoraRteMediaSourceState.ERROR

            else -> sourceState = null
        }
        sourceState?.let {
            val sourceId = sourceManager.getScreenInfo().deviceId
            val type = AgoraRteScreenCaptureType.SCREEN
            // The state is stored before observers run, so an observer reading screenStreamState
            // sees the new value.
            updateScreenCaptureState(sourceId, it);
            sourceManager.forEachObserver { o ->
                o.onScreenCaptureStateUpdated(sourceId, type, it)
            }
        }
    }

    private fun updateScreenCaptureState(
        sourceId: String,
        sourceState: AgoraRteMediaSourceState
    ) {
        sourceManager.screenStreamState[sourceId] = sourceState
    }

    /**
     * Holds at most one listener, stored under localStreamId. A null listener in
     * startRenderCameraPreview leaves any earlier listener in place.
     */
    private var renderListenerMap = ConcurrentHashMap<String, AgoraLocalRenderListener>()
    private var renderViewMap = ConcurrentHashMap<String, View>()

    /**
     * @param sourceId 本地摄像头视频流id
     * @param videoView 需要渲染的view
     * @param renderMode 渲染模式
     * @param isMirror 是否镜像
     * @param listener 渲染变化监听
     */
    override fun startRenderCameraPreview(
        sourceId: String,
        videoView: View,
        renderMode: AgoraVideoRenderMode,
        isMirror: Boolean,
        listener: AgoraLocalRenderListener?
    ): Int {
        listener?.let {
            renderListenerMap[localStreamId] = it
        }
        // A ViewGroup gets a cached or new SurfaceView child under localStreamId, whatever
        // sourceId is. SurfaceView and TextureView are used directly, and any other view throws
        // RuntimeException.
        val renderingView = when {
            videoView is ViewGroup -> {
                val videoInfo = AgoraRteVideoInfo(localStreamId, videoView, renderMode, isMirror)
                getTextureForCache(videoView, videoInfo)
            }
            videoView is SurfaceView || videoView is TextureView -> videoView
            else -> throw RuntimeException("videoView must be SurfaceView or TextureView or ViewGroup")
        }
        // The pool key is the hash of the view actually rendered into. Any canvas already under
        // that key is stopped before the new one is set up and tagged with sourceId.
        val renderView = renderingView.hashCode().toString()
        canvasHelper.canvasPool.ifNeedStopRenderCanvas(renderView, rtcEngineEx)
        val canvas = VideoCanvas(renderingView)
        canvas.renderMode = renderMode.value
        canvas.setupMode = 1
        // 1: 开启镜像，2: 关闭镜像
        canvas.mirrorMode =
            if (isMirror) 1 else 2
        canvasHelper.canvasPool.addTagWithCanvasId(renderView, sourceId, canvas)
        // Only the startPreview code is returned; the setupLocalVideo code is only logged.
        val setupLocalVideoRes = rtcEngineEx.setupLocalVideo(canvas)
        val code = rtcEngineEx.startPreview()
        LogX.iAPICallMessage(
            TAG,
            "startRenderCameraPreview sourceId=$sourceId renderView=$renderView setupMode=${canvas.setupMode} setupLocalVideoRes:$setupLocalVideoRes" +
                    "startPreviewRes: $code"
        )
        return code
    }


    /**
     * 停止摄像头本地预览
     *
     * @param videoView 停止需要移除的view
     */
    override fun stopRenderCameraPreview(videoView: View): Int {
        // Order matters: the listener is dropped, the cached child view is detached and its entry
        // removed, and only then is the canvas stopped. The canvas is looked up by the hash of the
        // view actually rendered into: the cached child for a ViewGroup, else the view passed in.
        renderListenerMap.remove(localStreamId)
        val renderedInfo = renderMap[localStreamId]
        val renderedView: View = if (videoView is ViewGroup) {
            renderedInfo?.surfaceView ?: renderedInfo?.textureView ?: videoView
        } else {
            videoView
        }
        renderMap[localStreamId]?.removeView()
        renderMap.remove(localStreamId)
        val viewHashCode = renderedView.hashCode().toString()
        val code =
            canvasHelper.canvasPool.ifNeedStopRenderCanvas(viewHashCode, rtcEngineEx)
        LogX.iAPICallMessage(TAG, "stopRenderCameraPreview viewHashCode:$viewHashCode code:$code")
        return code
    }

    override fun stopRenderScreenPreviewOnAllCanvas(sourceId: String): Int {
        renderListenerMap.remove(localStreamId)
        // Every canvas tagged with sourceId is stopped, whatever view it is on.
        val code = canvasHelper.canvasPool.stopRenderOnAllCanvasWithSourceId(sourceId, rtcEngineEx)
        LogX.iAPICallMessage(
            TAG,
            "stopRenderScreenPreviewOnAllCanvas sourceId:$sourceId code:$code"
        )
        return code
    }

    override fun setAccessPointConfig(config: AgoraRtcAccessPointConfig) {
        LogX.i(TAG, "config:$config")
        // An invalid config returns without touching the engine. A filtered list that ends up
        // empty only logs the public-environment message.
        if (!config.isValidate()) return
        val list = config.serverListFilterPoint()
        setLocalAccessPoint(list, config.verifyDomainName)
    }

    /**
     * Maps a stream id to the info whose SurfaceView sits inside a ViewGroup.
     * stopRenderCameraPreview removes the local entry, and release clears the map.
     */
    private val renderMap = ConcurrentHashMap<String, AgoraRteVideoInfo>()
    private fun getTextureForCache(
        videoView: ViewGroup,
        info: AgoraRteVideoInfo
    ): View {
        // Matching uses the info's equals, so only an equal info reuses the cached child; any
        // difference builds a new SurfaceView.
        val infoRendering = renderMap[info.streamId] // 对应要渲染的数据信息

        // 如果要渲染的数据和正在渲染的数据信息匹配，则不再渲染相同的内容，只返回已经渲染好的信息即可
        if (infoRendering != null && infoRendering == info) {
            LogX.w(TAG, "streamId=" + infoRendering.streamId + " already rendered")
            return infoRendering.surfaceView ?: infoRendering.textureView!!
        }
        // 如果需要去渲染的数据信息，之前的匹配信息不匹配（真正渲染的内容有了变动，则移除当前页面之前渲染的内容，重新去渲染）
        val renderView = AgoraRteEngineUtils.createSurfaceView(videoView.context.applicationContext)
        info.surfaceView = renderView
        addTextureView(info.streamId, renderView, videoView, info)
        return renderView
    }

    private fun addTextureView(streamId: String, textureView: SurfaceView,
                               parent: ViewGroup, info: AgoraRteVideoInfo) {
        // Every child of the parent is removed, not only an earlier preview view, before the new
        // view is added to fill the parent.
        if (parent.childCount > 0) parent.removeAllViews()
        parent.addView(textureView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        renderMap[streamId] = info
    }

    override fun setParameters(parameters: List<String>): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "parameters=$parameters")
        }
        // Each string is sent in order and each result is logged. The return is the last string's
        // code, or -1 for an empty list. Example: codes 0 then -2 return -2.
        var code = -1
        for (setApi in parameters) {
            code = rtcEngineEx.setParameters(setApi)
            LogX.iAPICallMessage(TAG, "parameter=$setApi code:$code")
        }
        LogX.iAPICallMessage(TAG, "parameters=$parameters code:$code")
        return code
    }

    override fun setAudioRawDataConfig(audioRawDataConfig: AgoraRteAudioRawDataConfig): Int {
        // Stored first so that the observer callbacks read the new values. The return is the sum
        // of the three engine codes.
        this.audioRawDataConfig = audioRawDataConfig
        return rtcEngineEx.setRecordingAudioFrameParameters(
            audioRawDataConfig.sampleRate,
            audioRawDataConfig.channels,
            audioRawDataConfig.mode,
            audioRawDataConfig.samplesPerChannel
        ) + rtcEngineEx.setMixedAudioFrameParameters(
            audioRawDataConfig.sampleRate,
            audioRawDataConfig.channels,
            audioRawDataConfig.samplesPerChannel
        ) + rtcEngineEx.setPlaybackAudioFrameParameters(
            audioRawDataConfig.sampleRate,
            audioRawDataConfig.channels,
            audioRawDataConfig.mode,
            audioRawDataConfig.samplesPerChannel
        )
    }



    override fun setChannelProfile(profile: Int): Int {
        // The first log appears only in debug mode, while the result is always logged;
        // adjustOutputVolume follows the same pattern.
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "setChannelProfile=$profile")
        }
        val setChannelProfileRes = rtcEngineEx.setChannelProfile(profile)
        LogX.iAPICallMessage(
            TAG,
            "setChannelProfile=$profile code:$setChannelProfileRes"
        )
        return setChannelProfileRes
    }

    override fun adjustOutputVolume(volume: Int): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "adjustOutputVolume, volume:$volume")
        }
        val res = rtcEngineEx.adjustPlaybackSignalVolume(volume)
        LogX.iAPICallMessage(TAG, "adjustOutputVolume, volume:$volume code:$res")
        return res
    }

    override fun release() {
        LogX.i(TAG, "release rtcEngine")
        // The render cache is cleared, the channel left and device state cleared, all before
        // RtcEngine.destroy runs.
        renderMap.clear()
        rtcEngineEx.leaveChannel()
        AgoraRteDeviceHelper.clear()
        RtcEngine.destroy()
    }

}
