/*
 * Video sources a stream privilege can target, camera or screen, each with an integer code.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteStreamPrivilegeVideoSourceType(val value: Int) {
    /**
     * 摄像头
     */
    CAMERA(1),

    /**
     * 屏幕
     */
    SCREEN(2),
}
