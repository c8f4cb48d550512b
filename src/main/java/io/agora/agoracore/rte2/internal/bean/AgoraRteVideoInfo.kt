/*
 * Describes one video render target: the stream, the view it draws into, the scale mode and
 * mirroring. It also has optional SurfaceView and TextureView slots that can be detached from
 * their parents.
 */
package io.agora.agoracore.rte2.internal.bean

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode

data class AgoraRteVideoInfo(
    val streamId: String,                 // 本地视频的 ID，等同于本地视频 StreamId
    val videoView: View,                  // 用于 OpenGlRender 或 自定义处理的 View
    val renderMode: AgoraVideoRenderMode, // 视频显示的缩放模式
    val isMirror: Boolean                 // 视频是否开启了水平镜像模式
) {
    /**
     * Declared in the body, so not part of equals or hashCode; set separately from the
     * constructor.
     */
    var surfaceView: SurfaceView? = null
    var textureView: TextureView? = null

    /**
     * Checks the type of videoView itself, not whether surfaceView or textureView is set.
     */
    fun isSurfaceTextureView(): Boolean {
        return videoView is SurfaceView || videoView is TextureView
    }

    /**
     * Each view is removed only if it is non-null and its parent is a ViewGroup; otherwise that
     * step does nothing.
     */
    fun removeView() {
        (textureView?.parent as? ViewGroup)?.removeView(textureView)
        (surfaceView?.parent as? ViewGroup)?.removeView(surfaceView)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AgoraRteVideoInfo

        if (streamId != other.streamId) return false
        if (videoView != other.videoView) return false
        if (renderMode != other.renderMode) return false
        return isMirror == other.isMirror
    }

    override fun hashCode(): Int {
        var result = streamId.hashCode()
        result = 31 * result + videoView.hashCode()
        result = 31 * result + renderMode.hashCode()
        result = 31 * result + isMirror.hashCode()
        return result
    }
}
