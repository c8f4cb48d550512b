/*
 * Mutable holder filled field by field; total and index start at 0 and id at null until they are
 * set.
 */
package io.agora.agoracore.rte2.cmd.bean

/**
 * Where one event stands in a batch of events the server split up: index of total, in the batch id.
 */
class AgoraEventBatch {
    var id: String? = null
    var total: Int = 0
    var index: Int = 0

    override fun toString(): String {
        return "AgoraEventBatch(id=$id, total=$total, index=$index)"
    }
}
