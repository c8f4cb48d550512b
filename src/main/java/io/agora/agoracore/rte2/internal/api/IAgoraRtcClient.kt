/*
 * Engine-wide operations of the real-time client, as opposed to the per-channel ones of the
 * AbsAgoraRtcChannelClient that createChannelClient returns. They cover setup and release,
 * access-point configuration, local camera preview, output volume, raw parameters and raw audio
 * data settings. Seven of these operations return an Int status.
 */
package io.agora.agoracore.rte2.internal.api

import android.view.View
import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.core.common.http.bean.FcrRegion

interface IAgoraRtcClient {

    /**
     * profile and scenario are plain Ints; setChannelProfile can change the profile after init.
     */
    fun init(appId: String, region: FcrRegion, profile: Int, scenario: Int, logFileDir: String)

    fun release()

    fun createChannelClient(channelId: String, latencyLevel: AgoraRteStreamLatencyLevel) : AbsAgoraRtcChannelClient

    fun setAccessPointConfig(config: AgoraRtcAccessPointConfig)

    /**
     * listener defaults to null; when it is present it receives onFirstLocalVideoFrameRendered.
     */
    fun startRenderCameraPreview(
        sourceId: String,
        videoView: View,
        renderMode: AgoraVideoRenderMode,
        isMirror: Boolean,
        listener: AgoraLocalRenderListener? = null
    ): Int

    fun adjustOutputVolume(volume: Int) : Int

    fun setParameters(parameters: List<String>): Int

    fun setAudioRawDataConfig(audioRawDataConfig: AgoraRteAudioRawDataConfig): Int

    fun setChannelProfile(profile: Int): Int

    /**
     * Stops a preview by its View, whereas stopRenderScreenPreviewOnAllCanvas works by source id
     * across all canvases.
     */
    fun stopRenderCameraPreview(videoView: View) : Int

    fun stopRenderScreenPreviewOnAllCanvas(sourceId: String) : Int
}
