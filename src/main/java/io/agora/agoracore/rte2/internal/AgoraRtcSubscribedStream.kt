/*
 * Records which media of one remote stream are subscribed, plus the requested video type.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType

data class AgoraRtcSubscribedStream(
    var videoStream: Boolean = false,
    var audioStream: Boolean = false,
    var videoStreamType: AgoraRteVideoStreamType = AgoraRteVideoStreamType.HIGH
)
