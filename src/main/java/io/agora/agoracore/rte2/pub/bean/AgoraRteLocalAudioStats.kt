/*
 * Value snapshot of local audio send statistics.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteLocalAudioStats(
    val sendBitrate: Int,
    val sendPacketLossRate: Int,
    val sampleRate: Int,
    val numOfChannels: Int,
) {
}
