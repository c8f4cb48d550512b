/*
 * Pairs a list of stream records with one shared operator.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraCMDStreamsActionMsg(
    val streams: List<AgoraCMDStreamRes>,
    val operator: AgoraUserRes
)
