/*
 * Wraps a typed payload with its sequence, cmd and version numbers.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraSequenceRes<T>(
        val sequence: Int,
        val cmd: Int,
        val version: Int,
        val data: T,


        ) {

    var batch: AgoraCMDBatch? = null

    var list: ArrayList<T>? = null
    /**
     * Starts at 0 rather than null, though the type allows null.
     */
    var timestamp: Long? = 0

}
