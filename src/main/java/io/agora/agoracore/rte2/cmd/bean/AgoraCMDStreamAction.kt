/*
 * Maps stream commands to add, modify or remove by the integer codes 1 to 3.
 */
package io.agora.agoracore.rte2.cmd.bean

/**
 * What a stream command does to a stream; the value is the action code the server sends.
 */
enum class AgoraCMDStreamAction(val value: Int) {
    Add(1),
    Modify(2),
    Remove(3)
}
