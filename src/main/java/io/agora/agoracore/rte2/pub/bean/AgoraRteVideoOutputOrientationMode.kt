/*
 * Orientation choices for encoded video, each with an integer code that getOrientationMode maps to
 * the matching VideoEncoderConfiguration.ORIENTATION_MODE constant.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.rtc2.video.VideoEncoderConfiguration

enum class AgoraRteVideoOutputOrientationMode(val value: Int) {
    ADAPTATIVE(0),
    FIXEDLANDSCAPE(1),
    FIXEDPORTRAIT(2);

    /**
     * Matches on the stored code, so FIXEDPORTRAIT (value 2) gives
     * ORIENTATION_MODE_FIXED_PORTRAIT, and any unmatched code falls back to adaptive.
     */
    fun getOrientationMode(): VideoEncoderConfiguration.ORIENTATION_MODE {
        return when (value) {
            ADAPTATIVE.value -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            FIXEDLANDSCAPE.value -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
            FIXEDPORTRAIT.value -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            else -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        }
    }
}
