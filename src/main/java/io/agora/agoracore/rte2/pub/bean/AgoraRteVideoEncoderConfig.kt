/*
 * Serializable video encoder settings. Size, frame rate and bit rate default to the
 * AgoraRteStreamParameters.HeightStream preset, orientation defaults to fixed landscape,
 * degradation preference to balanced, and mirroring is off.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize
import java.io.Serializable

class AgoraRteVideoEncoderConfig : Serializable {
    var isMirror: Boolean = false
    var dimensions: AgoraRteVideoSize = AgoraRteVideoSize(AgoraRteStreamParameters.HeightStream.width, AgoraRteStreamParameters.HeightStream.height)
    var frameRate: Int = AgoraRteStreamParameters.HeightStream.frameRate
    var orientationMode: AgoraRteVideoOutputOrientationMode = AgoraRteVideoOutputOrientationMode.FIXEDLANDSCAPE
    var degradationPreference: AgoraRteDegradationPreference = AgoraRteDegradationPreference.BALANCED
    var bitRate: Int = AgoraRteStreamParameters.HeightStream.bitRate
}
