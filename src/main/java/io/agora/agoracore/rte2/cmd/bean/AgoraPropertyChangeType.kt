/*
 * Maps the two property change kinds to the Int codes 1 and 2.
 */
package io.agora.agoracore.rte2.cmd.bean

enum class AgoraPropertyChangeType(val value: Int) {
    Upsert(1),
    Delete(2)
}
