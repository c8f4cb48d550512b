/*
 * Mutable beauty-filter settings whose defaults tune contrast, lightening, smoothing, redness and
 * sharpening.
 */
package io.agora.agoracore.rte2.pub.bean

class AgoraRteBeautyOptions {
    var lighteningContrastLevel = 1
    var lighteningLevel = 0.6f
    var smoothnessLevel = 0.5f
    var rednessLevel = 0.1f
    var sharpnessLevel = 0.3f
}
