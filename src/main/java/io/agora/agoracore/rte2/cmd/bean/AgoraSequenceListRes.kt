/*
 * Holds a list of sequence entries together with a total count and a nextId value.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraSequenceListRes<T>(
        val total: Int,
        val nextId: Int,
        val list: List<AgoraSequenceRes<T>>,


)
