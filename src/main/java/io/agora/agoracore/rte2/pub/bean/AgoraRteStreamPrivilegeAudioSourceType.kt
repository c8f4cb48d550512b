/*
 * Audio sources a stream privilege can target, each carrying an integer code.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteStreamPrivilegeAudioSourceType(val value: Int) {
    /**
     * 麦克风
     */
    MICROPHONE(1),

    /**
     * 扬声器
     */
    LOOPBACK(2),
}
