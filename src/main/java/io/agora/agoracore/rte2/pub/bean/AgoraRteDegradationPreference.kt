/*
 * Converts this wrapper's weak-network degradation choice into the RTC SDK encoder's degradation
 * preference.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.rtc2.video.VideoEncoderConfiguration

enum class AgoraRteDegradationPreference(val value: Int) {
    QUALITY(0), // 弱网时优先保证视频质量。
    FRAMERATE(1),  // 弱网时优先保证视频帧率。
    BALANCED(2); // 弱网时在视频质量和视频帧率之间自动寻找平衡。

    /**
     * Matches on the numeric value, so QUALITY maps to maintain-quality and FRAMERATE to
     * maintain-framerate; BALANCED and the final else branch both give maintain-balanced.
     */
    public fun getDegradationPreference(): VideoEncoderConfiguration.DEGRADATION_PREFERENCE {
        if (this.value == QUALITY.value) {
            return VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY
        } else if (this.value == FRAMERATE.value) {
            return VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
        } else if (this.value == BALANCED.value) {
            return VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED
        } else {
            return VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED
        }
    }
}
