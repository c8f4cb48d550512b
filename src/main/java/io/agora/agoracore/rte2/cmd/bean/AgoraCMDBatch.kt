/*
 * Holds a batch id with its total and progress counts.
 */
package io.agora.agoracore.rte2.cmd.bean

data class AgoraCMDBatch(
    var id: String,
    var total: Int,
    var progress: Int
)
