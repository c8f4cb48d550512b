/*
 * Maps target-user roles between role strings and single-bit flags, so several roles can be
 * combined into one Int mask and turned back into entries.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

enum class FcrTargetUserType(var index: Int, var value: String) {
    SELF(0b00000001, "self"),
    HOST(0b00000010, AgoraRteRole.HOST.value),
    CO_HOST(0b00000100, AgoraRteRole.COHOST.value),
    PARTICIPANT(0b00001000, AgoraRteRole.PARTICIPANT.value);

    companion object {
        /**
         * Unknown role strings are dropped, a null list gives an empty list, and duplicates are
         * kept.
         */
        fun from(targetRoles: List<String>?): List<FcrTargetUserType> {
            val list: MutableList<FcrTargetUserType> = mutableListOf()
            targetRoles?.forEach { role ->
                val type = getTargetUserType(role)
                if (type != null) {
                    list.add(type)
                }
            }
            return list
        }

        fun getTargetUserType(value: String): FcrTargetUserType? {
            return entries.firstOrNull { it.value == value }
        }

        /**
         * Matches one exact flag only, so a combined mask such as 0b0110 returns null.
         */
        fun getTargetUserType(index: Int): FcrTargetUserType? {
            return entries.firstOrNull { it.index == index }
        }
    }
}
