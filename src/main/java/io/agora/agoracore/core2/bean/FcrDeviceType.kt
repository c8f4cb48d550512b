/*
 * Device kinds with integer codes: camera 1, microphone 2, speaker 3.
 */
package io.agora.agoracore.core2.bean

enum class FcrDeviceType(val value: Int) {
    CAMERA(1) , MICROPHONE(2), SPEAKER(3)
}
