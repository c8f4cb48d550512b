/*
 * Media source states, each tied to an integer code, with ERROR as the only negative code.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * @description: 媒体源状态
 */
enum class AgoraRteMediaSourceState(val value: Int) {
    ERROR(-1),
    CLOSE(0),
    OPEN(1),
}
