/*
 * Converts the SEND_CHAT security payload between a nested map and FcrChatPayload, and classifies
 * its flags. getFcrChatPayload reads a top-level public flag and a private map keyed by role
 * values from a privilege control. The four get* predicates each test one exact flag pattern, and
 * allowSendPrivateState and privateChatLimitState combine them into a yes/no answer.
 * getChatPayloadMap writes the same nested shape for a limit type, and fromPayloadToLimitType maps
 * such a map back to a limit type.
 */
package cn.jalvilia.chat

import cn.jalvilia.component.more.FcrUIChatLimit

import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

object FcrChatPayloadUtils {
    /**
     * The role keys of the private map come from AgoraRteRole values, while public and private are
     * fixed literal keys.
     */
    private val PAYLOAD_COHOST = AgoraRteRole.COHOST.value
    private val PAYLOAD_HOST = AgoraRteRole.HOST.value
    private val PAYLOAD_PARTICIPANT = AgoraRteRole.PARTICIPANT.value
    private const val PAYLOAD_PUBLIC = "public"
    private const val PAYLOAD_PRIVATE = "private"

    /**
     * Returns null when the control, its SEND_CHAT info or its payload is missing, or when the
     * private entry is not a map. Once the private map is present, the public entry and all three
     * role entries are read with !!, so each must be non-null.
     */
    fun getFcrChatPayload(privilegeCtrl: FcrPrivilegeControl?): FcrChatPayload? {
        val securityInfo: FcrSecurityInfo? = privilegeCtrl?.getSecurityInfo(FcrSecurityAction.SEND_CHAT)
        securityInfo?.info?.payload?.let { payload ->
            @Suppress("UNCHECKED_CAST")
            val private = payload[PAYLOAD_PRIVATE] as? Map<String, Any>
            return private?.let {
                FcrChatPayload(
                    payload[PAYLOAD_PUBLIC]!!,
                    it[PAYLOAD_COHOST]!!,
                    it[PAYLOAD_HOST]!!,
                    it[PAYLOAD_PARTICIPANT]!!
                )
            }
        }
        return null
    }

    /**
     * Each predicate matches one exact pattern of public, host, cohost, participant: open is
     * 1,1,1,1; only is 1,1,1,0; hosts is 0,1,1,0; limit is 0,0,0,0. Any other mix matches none of
     * them.
     */
    fun getChatOpen(payload: FcrChatPayload): Boolean {
        return payload.public == 1
                && payload.host == 1
                && payload.cohost == 1
                && payload.participant == 1
    }

    fun getChatOnly(payload: FcrChatPayload): Boolean {
        return payload.public == 1
                && payload.host == 1
                && payload.cohost == 1
                && payload.participant == 0
    }

    fun getChatHosts(payload: FcrChatPayload): Boolean {
        return payload.public == 0
                && payload.host == 1
                && payload.cohost == 1
                && payload.participant == 0
    }

    fun getChatLimit(payload: FcrChatPayload): Boolean {
        return payload.public == 0
                && payload.host == 0
                && payload.cohost == 0
                && payload.participant == 0
    }

    /**
     * LIMIT writes every flag as 0 and ALL writes every flag as 1, in the layout getFcrChatPayload
     * reads.
     */
    fun getChatPayloadMap(type: FcrUIChatLimit.LimitType): Map<String, Any> {
        val payload = when (type) {
            FcrUIChatLimit.LimitType.LIMIT -> FcrChatPayload(
                public = 0,
                cohost = 0,
                host = 0,
                participant = 0
            )
            FcrUIChatLimit.LimitType.ALL -> FcrChatPayload(
                public = 1,
                cohost = 1,
                host = 1,
                participant = 1
            )
        }
        return mapOf(
            PAYLOAD_PUBLIC to payload.public,
            PAYLOAD_PRIVATE to mapOf(
                PAYLOAD_COHOST to payload.cohost,
                PAYLOAD_HOST to payload.host,
                PAYLOAD_PARTICIPANT to payload.participant
            )
        )
    }


    /**
     * Getting a private chat permission state
     *
     */
    fun allowSendPrivateState(privilegeCtrl: FcrPrivilegeControl?): Boolean {
        // A missing control or payload gives false, as does any pattern other than open, only or
        // hosts. For example, public 0, host 1, cohost 1, participant 1 gives false.
        val payload = getFcrChatPayload(privilegeCtrl)
        payload?.let {
            if (getChatOpen(payload)) {
                return true
            }
            if (getChatOnly(payload)) {
                return true
            }
            if (getChatHosts(payload)) {
                return true
            }
        }
        return false
    }

    /**
     * Get private chat restricted state
     */
    fun privateChatLimitState(privilegeControl: FcrPrivilegeControl?): Boolean {
        privilegeControl?.let {
            val payload = getFcrChatPayload(privilegeControl)
            payload?.let {
                if (getChatLimit(payload)) {
                    return true
                }
            }
        }
        return false
    }

    fun fromPayloadToLimitType(map: Map<String, Any?>): FcrUIChatLimit.LimitType? {
        // Public room chat status
        val publicPayload = map[PAYLOAD_PUBLIC] ?: 0

        // Obtain private room chat status
        @Suppress("UNCHECKED_CAST")
        val privatePayload = map[PAYLOAD_PRIVATE] as? Map<String, Any>
        // These keys are literals, not the role constants. An absent entry counts as 0, and so
        // does every role when the private entry is absent or not a map, so an empty map yields
        // LIMIT.
        val teacher = privatePayload?.get("cohost") ?: 0
        val host = privatePayload?.get("host") ?: 0
        val participant = privatePayload?.get("participant") ?: 0
        // Only all four flags equal to 1 gives ALL, and the result is never null. For example,
        // public 1, cohost 1, host 1, participant 0 falls to the last branch and gives LIMIT.
        return if (publicPayload == 0 && teacher == 0 && host == 0 && participant == 0) {
            // All are 0
            FcrUIChatLimit.LimitType.LIMIT
        } else if (publicPayload == 1 && teacher == 1 && host == 1 && participant == 1) {
            // All are 1
            FcrUIChatLimit.LimitType.ALL
        } else {
            // Other defaults to LIMIT
            FcrUIChatLimit.LimitType.LIMIT
        }
    }
}
