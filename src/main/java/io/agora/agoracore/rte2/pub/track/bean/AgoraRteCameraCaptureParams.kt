/*
 * Camera capture settings, where frame rate defaults to 15 and mirroring to off.
 */
package io.agora.agoracore.rte2.pub.track.bean

data class AgoraRteCameraCaptureParams(
    var dimensions: AgoraRteVideoSize,
    var frameRate: Int = 15,
    var isMirror: Boolean = false
)
