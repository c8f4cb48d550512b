/*
 * Pairs each privilege module constant with its string key, where ALL carries the wildcard key
 * "*".
 */
package io.agora.agoracore.core2.control.privilege

enum class FcrPrivilegeModuleEnum(val key: String) {
    ALL("*"),
    ROOM("room"),
    USER("user"),
    CHAT("chat"),
    STREAM("stream"),
    WAITING_ROOM("waitingRoom"),
    LIVE("live"),
    GROUP("group"),
    RECORD("record"),
    CALL("call"),
    /**
     * Board and Interpreter are in mixed case unlike the others, so name-based lookups must match
     * that spelling.
     */
    Board("board"),
    Interpreter("interpreter")
}
