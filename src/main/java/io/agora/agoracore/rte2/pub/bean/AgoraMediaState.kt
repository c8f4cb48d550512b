/*
 * Two codes only; a value other than 0 or 1 has no constant here.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * Whether a stream's video or audio is sent: the value is the videoState/audioState code of a stream.
 */
enum class AgoraMediaState(val value: Int) {
    Off(0),
    Open(1)
}
