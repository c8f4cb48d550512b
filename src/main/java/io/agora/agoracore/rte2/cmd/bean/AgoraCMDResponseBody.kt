/*
 * Carries one command's data of type T with its code, version, timestamp, request id and sequence.
 */
package io.agora.agoracore.rte2.cmd.bean

data class AgoraCMDResponseBody<T>(
    var cmd: Int,
    var version: Int,
    var ts: Long,
    var requestId: String?,
    var sequence: Int,
    var data: T
) {
    /**
     * Declared in the body, so the data class's equals, hashCode and copy ignore it, as they
     * ignore list; both start null.
     */
    var batch: AgoraCMDBatch? = null
    var list: ArrayList<T>? = null
}
