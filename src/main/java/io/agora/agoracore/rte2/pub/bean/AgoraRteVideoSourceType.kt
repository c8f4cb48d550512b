/*
 * Video source kinds (none, camera or screen) coded 0 to 2.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteVideoSourceType(val value: Int) {
    NONE(0),
    CAMERA(1),
    SCREEN(2);
}
