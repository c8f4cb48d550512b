/*
 * Render settings that default to hidden render mode and no mirroring.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteVideoRenderConfig(
    var renderMode: AgoraVideoRenderMode = AgoraVideoRenderMode.HIDDEN,
    var isMirror: Boolean = false
)
