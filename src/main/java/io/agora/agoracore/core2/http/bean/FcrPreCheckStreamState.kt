package io.agora.agoracore.core2.http.bean

import java.io.Serializable

/**
 * 教室内自己推拉流状态
 *
 */
data class FcrPreCheckStreamState(
    var videoState: Int,
    var audioState: Int,
    var videoSourceState: Int,
    var audioSourceState: Int
) : Serializable
