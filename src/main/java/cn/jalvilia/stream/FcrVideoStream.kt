/*
 * Binds Android TextureViews to the local camera preview or to remote video streams, and reads
 * stream metadata to tell whether camera, screen sharing or audio is active. Every render first
 * calls getRenderTextureView to reuse or create the container's first child. It then calls
 * setUpRenderMode to tag that view as add or replace, and then hands it to the media or stream
 * control. renderMap holds each rendering stream id and whether it is the local camera, and
 * stopRenderInvisibleWindows stops every tracked id that matches no visible window id. The JvmName
 * wrappers at the end expose the extensions with an explicit receiver argument.
 */
package cn.jalvilia.stream

import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap

import cn.jalvilia.ui.R
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcRenderSourceType
import io.agora.agoracore.rte2.internal.bean.AgoraViewSetupMode
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.core.common.log.LogX

object FcrVideoStream {

    const val TAG = "FcrVideoStream"

    /**
     * 记录正在渲染的流
     * key: 流的id
     * value: 是否是本地摄像头预览，停止渲染时据此选择停止方式
     */
    private val renderMap = ArrayMap<String, Boolean>()

    // 记录对应视图渲染的是哪个流
    // 结构是 key -> value, key -> viewId
    private val canvasMap = mutableMapOf<String, String>()

    /**
     * Joins the stream id and the source type's string form with a hyphen, so one stream id
     * rendered as lcoalCamera and as remoteStream gives two different canvasMap values.
     */
    private fun genRenderKey(
        streamId: String,
        renderSourceType: AgoraRtcRenderSourceType
    ): String {
        return "$streamId-$renderSourceType"
    }

    // 设置视图的渲染模式标记
    private fun setUpRenderMode(
        view: View,
        streamId: String,
        renderSourceType: AgoraRtcRenderSourceType
    ) {
        // The view's hashCode, as a string, is the canvasMap key that identifies this view.
        val viewKey = "${view.hashCode()}"
        val renderKey = genRenderKey(streamId, renderSourceType)
        // A view not yet in canvasMap gets add, and a view already in it gets replace; entries are
        // only overwritten and never removed here, so every later setup of the same view gives
        // replace.
        val setUpMode = if (canvasMap.containsKey(viewKey)) {
            AgoraViewSetupMode.replace
        } else {
            AgoraViewSetupMode.add
        }
        canvasMap[viewKey] = renderKey
        // The chosen mode travels with the view as a tag under R.id.id_view_setup_mode, which the
        // remote render path also logs.
        view.setTag(R.id.id_view_setup_mode, setUpMode)
    }

    // 判断是否是当前用户添加的流
    fun FcrCoreEngine.isLocalStream(stream: AgoraRteStreamInfo): Boolean {
        // True only when the stream owner's userId equals the userId in this engine's config.
        return stream.owner.userId == config.userId
    }

    fun FcrCoreEngine.isLocalScreenSharingStream(stream: AgoraRteStreamInfo): Boolean {
        return stream.isScreenSharing() && isLocalStream(stream)
    }

    // 开始渲染我的视频流
    fun FcrCoreEngine.startCameraPreview(
        videoStreamId: String,
        containerView: ViewGroup,
        listener: AgoraLocalRenderListener? = null
    ) {
        // Nothing is rendered or recorded if the container's first child is some view other than a
        // TextureView.
        val renderView = getRenderTextureView(containerView) ?: return
        // Mirroring is on only for the front camera; the view uses FIT mode.
        val frontMirror =
            getMobileMediaControl().getCameraPosition() == AgoraRtcCameraPosition.FRONT
        val renderConfig = AgoraRteVideoRenderConfig(AgoraVideoRenderMode.FIT, frontMirror)
        // The value true marks a local camera entry, so stopRenderInvisibleWindows stops it with
        // stopCameraPreviewOnAllCanvas rather than by stream id.
        renderMap[videoStreamId] = true
        setUpRenderMode(renderView, videoStreamId, AgoraRtcRenderSourceType.lcoalCamera)
        // The listener is called right away with width and height 0, before the preview is even
        // started, not from a frame callback.
        listener?.onFirstLocalVideoFrameRendered(videoStreamId, 0, 0)
        getMobileMediaControl().startCameraPreview(renderView, renderConfig)
    }

    /**
     * Returns the container's first child as the render surface. An empty container first gets a
     * new TextureView that fills it through MATCH_PARENT, so repeated calls reuse one view. If
     * that child is not a TextureView, the result is null and the container is left as it is.
     */
    private fun getRenderTextureView(containerView: ViewGroup): TextureView? {
        if (containerView.childCount == 0) {
            val renderView = TextureView(containerView.context)
            renderView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            containerView.addView(renderView)
        }

        val textureView = containerView.getChildAt(0)
        return if (textureView is TextureView) {
            textureView
        } else {
            null
        }
    }

    // 开始订阅一个视频流
    fun startRenderVideoStream(
        roomControl: FcrBaseRoomControl<*>?,
        videoStreamId: String,
        streamType: AgoraRteVideoStreamType,
        containerView: ViewGroup,
        listener: AgoraRemoteRenderListener? = null
    ) {
        // Stops with no side effects when no usable TextureView exists; a null roomControl still
        // tags the view but renders nothing.
        val renderView = getRenderTextureView(containerView) ?: return
        setUpRenderMode(renderView, videoStreamId, AgoraRtcRenderSourceType.remoteStream)
        LogX.d("AgoraRtcCanvasHelper", "startRenderVideoStream streamId:$videoStreamId mode:${renderView.getTag(R.id.id_view_setup_mode)}")
        val renderConfig = AgoraRteVideoRenderConfig(AgoraVideoRenderMode.FIT)
        roomControl?.getStreamControl()?.startRenderRemoteVideoStream(
            videoStreamId,
            renderView,
            renderConfig,
            streamType,
            object : AgoraRemoteRenderListener {
                override fun onFirstRemoteVideoFrameRendered(
                    streamId: String,
                    width: Int,
                    height: Int
                ) {
                    // The stream enters renderMap as remote (false) only when its first frame
                    // renders, keyed by the requested id. A stream that never renders a frame is
                    // therefore never stopped by stopRenderInvisibleWindows.
                    renderMap[videoStreamId] = false
                    listener?.onFirstRemoteVideoFrameRendered(streamId, width, height)
                }
            }
        )
    }

    // 停止某个视频流的渲染
    private fun FcrCoreEngine.stopRenderVideoStream(
        roomControl: FcrBaseRoomControl<*>?,
        streamId: String,
        isLocalWindow: Boolean
    ) {
        // The local branch stops the camera preview on all canvases whatever streamId is; the
        // remote branch stops only this stream, on all its canvases.
        if (isLocalWindow) {
            getMobileMediaControl().stopCameraPreviewOnAllCanvas()
        } else {
            roomControl?.getStreamControl()?.stopRenderRemoteVideoStreamOnAllCanvas(streamId)
        }
        // The entry is removed even when roomControl is null and no remote stop happened.
        renderMap.remove(streamId)
    }

    // 停止不需要的流的渲染
    fun FcrCoreEngine.stopRenderInvisibleWindows(
        roomControl: FcrBaseRoomControl<*>?,
        visibleWindows: List<FcrUIWindowData>
    ) {
        LogX.d(TAG, "renderMap:$renderMap visibleWindows:${visibleWindows.joinToString { "${it.windowId}-${it.userName}" }}")
        // 收集需要停止渲染的流
        val stopStreamIds = mutableSetOf<String>()
        // A stream stays rendered only if some visible window's windowId equals its stream id.
        // Example: renderMap {"a"=true, "b"=false} with one visible window "b" collects only "a",
        // which is then stopped as a local camera.
        renderMap.forEach {
            val windows = visibleWindows.find { window -> window.windowId == it.key }
            if (windows == null) {
                stopStreamIds.add(it.key)
            }
        }
        // 停止渲染不需要的流
        stopStreamIds.forEach {
            // An id with no entry defaults to the remote stop path.
            val isLocalWindow = renderMap[it] ?: false
            stopRenderVideoStream(roomControl, it, isLocalWindow)
            // This repeats the removal already done in stopRenderVideoStream and has no further
            // effect.
            renderMap.remove(it)
        }
    }

    // 批量取消不需要的视频流
    fun FcrCoreEngine.unSubscribeVideoStreams(
        roomControl: FcrBaseRoomControl<*>?,
        windows: List<FcrUIWindowData>
    ) {
        LogX.d(TAG, "unSubscribeVideoStreams:${windows.joinToString { "${it.windowId}-${it.userName}" }}}")
        // Each window is handled on its own, so windows that are null, not video windows, or not
        // rendering video are skipped one by one.
        windows.forEach {
            unSubscribeVideoStream(roomControl, it)
        }
    }

    // 取消不需要的视频流
    fun FcrCoreEngine.unSubscribeVideoStream(
        roomControl: FcrBaseRoomControl<*>?,
        window: FcrUIWindowData?
    ) {
        window ?: return
        // The stop path comes from window.isLocalWindow here, not from the flag stored in
        // renderMap.
        if (window is FcrUIVideoWindowData && window.enableRenderVideo()) {
            LogX.d(TAG, "unSubscribeVideoStream ${window.windowId}-${window.userName}")
            stopRenderVideoStream(roomControl, window.windowId, window.isLocalWindow)
        }
    }

    // 是否需要渲染视频
    fun AgoraRteStreamInfo.enableRenderVideo(): Boolean {
        // Needs an open camera and a stream type that carries video. Example: an open CAMERA
        // stream of type AUDIO gives false.
        return (videoSourceType == AgoraRteVideoSourceType.CAMERA
                && videoSourceState == AgoraRteMediaSourceState.OPEN
                && (getStreamType() == AgoraRteStreamType.BOTH
                || getStreamType() == AgoraRteStreamType.VIDEO))
    }

    // 是否是共享屏幕
    fun AgoraRteStreamInfo.isZoomOut(): Boolean {
        // Gives the same result as isScreenSharing for every stream.
        return isScreenSharing()
    }

    // 是否正在共享屏幕
    fun AgoraRteStreamInfo.isScreenSharing(): Boolean {
        // Ignores the stream type; only the SCREEN source and OPEN video state count.
        return (videoSourceType == AgoraRteVideoSourceType.SCREEN
                && videoSourceState == AgoraRteMediaSourceState.OPEN)
    }

    // 是否共享电脑声音
    fun AgoraRteStreamInfo.isLoopbackAudioStream(): Boolean {
        // Combines the video source (SCREEN) with the audio state. A screen share of type VIDEO
        // with open audio still gives false.
        return (videoSourceType == AgoraRteVideoSourceType.SCREEN
                && (getStreamType() == AgoraRteStreamType.BOTH
                || getStreamType() == AgoraRteStreamType.AUDIO)
                && audioSourceState == AgoraRteMediaSourceState.OPEN)
    }

    // 是否有麦克风权限
    fun AgoraRteStreamInfo.isMicrophoneAudioStreamPermission(): Boolean {
        // Both MIC and LOOPBACK sources count, provided the stream carries audio and audio is
        // open.
        return ((audioSourceType == AgoraRteAudioSourceType.MIC
                || audioSourceType == AgoraRteAudioSourceType.LOOPBACK)
                && (getStreamType() == AgoraRteStreamType.BOTH
                || getStreamType() == AgoraRteStreamType.AUDIO)
                && audioSourceState == AgoraRteMediaSourceState.OPEN)
    }

    // 是否有摄像头权限
    fun AgoraRteStreamInfo.isVideoStreamPermission(): Boolean {
        // Unlike enableRenderVideo, this ignores the source state, so a CAMERA stream of type
        // VIDEO whose camera is closed still gives true.
        return videoSourceType == AgoraRteVideoSourceType.CAMERA
                && (getStreamType() == AgoraRteStreamType.BOTH
                || getStreamType() == AgoraRteStreamType.VIDEO)
    }

    /**
     * Ignores the stream type, so an open CAMERA stream of type AUDIO gives true.
     */
    fun AgoraRteStreamInfo.isOpenCamera(): Boolean {
        return (videoSourceType == AgoraRteVideoSourceType.CAMERA
                && videoSourceState == AgoraRteMediaSourceState.OPEN)
    }

    // The same helpers, called as FcrVideoStream.isScreenSharing(stream) and so on.
    @JvmName("isScreenSharingOf")
    fun isScreenSharing(stream: AgoraRteStreamInfo) = stream.isScreenSharing()

    /**
     * A member extension compiles to a JVM method that takes its receiver as the first parameter,
     * which is the same signature as this wrapper's, so each wrapper needs a distinct JvmName to
     * avoid a clash.
     */
    @JvmName("isZoomOutOf")
    fun isZoomOut(stream: AgoraRteStreamInfo) = stream.isZoomOut()

    @JvmName("enableRenderVideoOf")
    fun enableRenderVideo(stream: AgoraRteStreamInfo) = stream.enableRenderVideo()

    /**
     * Keeps the optional listener default so callers can pass only the engine, id and container.
     */
    @JvmName("startCameraPreviewOf")
    fun startCameraPreview(coreEngine: FcrCoreEngine, videoStreamId: String, containerView: ViewGroup, listener: AgoraLocalRenderListener? = null) =
        coreEngine.startCameraPreview(videoStreamId, containerView, listener)

    /**
     * Passes the engine as the receiver, so the same renderMap state and stop rules apply.
     */
    @JvmName("stopRenderInvisibleWindowsOf")
    fun stopRenderInvisibleWindows(coreEngine: FcrCoreEngine, roomControl: FcrBaseRoomControl<*>?, visibleWindows: List<FcrUIWindowData>) =
        coreEngine.stopRenderInvisibleWindows(roomControl, visibleWindows)

    @JvmName("unSubscribeVideoStreamsOf")
    fun unSubscribeVideoStreams(coreEngine: FcrCoreEngine, roomControl: FcrBaseRoomControl<*>?, windows: List<FcrUIWindowData>) =
        coreEngine.unSubscribeVideoStreams(roomControl, windows)

    /**
     * A null window is passed through and ignored by the extension.
     */
    @JvmName("unSubscribeVideoStreamOf")
    fun unSubscribeVideoStream(coreEngine: FcrCoreEngine, roomControl: FcrBaseRoomControl<*>?, window: FcrUIWindowData?) =
        coreEngine.unSubscribeVideoStream(roomControl, window)
}
