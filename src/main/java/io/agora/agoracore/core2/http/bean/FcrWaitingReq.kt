/*
 * Serializable pair of optional target lists, user uuids and roles, both null by default.
 */
package io.agora.agoracore.core2.http.bean

import java.io.Serializable

data class FcrWaitingReq(
        val toUserUuids: List<String>? = null,
        val toRoles: List<String>? = null,
) : Serializable
