/*
 * Names the front and back cameras with integer codes 1 and 2.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRtcCameraPosition(val value: Int) {
    FRONT(1),
    BACK(2)
}
