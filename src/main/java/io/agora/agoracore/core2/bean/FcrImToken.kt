/*
 * Holds nullable IM token and app identifiers, serializable via Java Serializable.
 */
package io.agora.agoracore.core2.bean

import java.io.Serializable

data class FcrImToken(
        val token: String?,
        val appKey: String?,
        val orgName: String?,
        val appName: String?
) : Serializable
