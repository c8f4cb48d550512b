/*
 * Maps mirror mode choices onto the RTC SDK encoder mirror types.
 */
package io.agora.agoracore.rte2.pub.track.bean

import io.agora.rtc2.video.VideoEncoderConfiguration

enum class AgoraRteMirrorMode(val value: Int) {
    AUTO(0),
    ENABLED(1),
    DISABLED(2),
    ;

    /**
     * Matches on the Int value, so DISABLED with value 2 yields MIRROR_MODE_DISABLED, and because
     * the match is on an Int, the else branch is needed and falls back to AUTO.
     */
    fun getMirrorMode(): VideoEncoderConfiguration.MIRROR_MODE_TYPE {
        return when (value) {
            AUTO.value -> VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO
            ENABLED.value -> VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
            DISABLED.value -> VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED
            else -> VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO
        }
    }
}
