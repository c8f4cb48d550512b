/*
 * User roles, each with an index and a string name; both lookups fall back to UNKONW when nothing
 * matches.
 */
package io.agora.agoracore.rte2.pub.bean

import java.io.Serializable

enum class AgoraRteRole(var index: Int, var value: String) : Serializable {
    HOST(1, "host"), COHOST(2, "cohost"), PARTICIPANT(3, "participant"),
    AUDIENCE(4, "audience"), OBSERVER(5, "observer"), UNKONW(0, "unkonw"),
    ROBOT(6,"robot")
    ;

    companion object {
        /**
         * Returns the first role with an equal index, so getRole(7) gives UNKONW.
         */
        fun getRole(index: Int): AgoraRteRole {
            return values().firstOrNull { it.index == index } ?: UNKONW
        }
        fun getRole(value: String?): AgoraRteRole {
            // Null or empty input gives UNKONW; otherwise the match is exact and case-sensitive,
            // so "Host" also gives UNKONW.
            if (value.isNullOrEmpty()) return UNKONW
            return values().firstOrNull { it.value == value } ?: UNKONW
        }
    }
}
