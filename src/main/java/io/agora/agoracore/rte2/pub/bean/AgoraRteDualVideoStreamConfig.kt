/*
 * Serializable defaults for sending a high and a low video stream at once. Construction turns
 * dual-stream mode on and fills both encoder configs from the HeightStream and LowStream presets
 * in AgoraRteStreamParameters.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import java.io.Serializable

public class AgoraRteDualVideoStreamConfig : Serializable {

    var enableDualStreamMode: Boolean
    var highVideoEncoderConfig: AgoraRteVideoEncoderConfig
    var lowVideoEncoderConfig: AgoraRteVideoEncoderConfig

    init {
        enableDualStreamMode = true
        highVideoEncoderConfig = AgoraRteVideoEncoderConfig().apply {
            dimensions = AgoraRteVideoSize(
                AgoraRteStreamParameters.HeightStream.width,
                AgoraRteStreamParameters.HeightStream.height
            )
            frameRate = AgoraRteStreamParameters.HeightStream.frameRate
            bitRate = AgoraRteStreamParameters.HeightStream.bitRate
            // Mirroring starts off, so a caller that wants it must change the config after
            // construction.
            isMirror = false
        }
        // Built the same way as the high stream but from the LowStream preset, so the two configs
        // differ only in size, frame rate and bit rate.
        lowVideoEncoderConfig = AgoraRteVideoEncoderConfig().apply {
            dimensions = AgoraRteVideoSize(
                AgoraRteStreamParameters.LowStream.width,
                AgoraRteStreamParameters.LowStream.height
            )
            frameRate = AgoraRteStreamParameters.LowStream.frameRate
            bitRate = AgoraRteStreamParameters.LowStream.bitRate
            isMirror = false
        }
    }
}
