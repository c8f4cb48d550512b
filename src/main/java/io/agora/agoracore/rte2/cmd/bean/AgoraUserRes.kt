/*
 * A base user record with mutable fields that Java serialization can write because it implements
 * Serializable.
 */
package io.agora.agoracore.rte2.cmd.bean

import java.io.Serializable

open class AgoraUserRes(
        var userUuid: String,
        var userName: String?,
        var role: String?,
        var connectorType: Int? = null
) : Serializable
