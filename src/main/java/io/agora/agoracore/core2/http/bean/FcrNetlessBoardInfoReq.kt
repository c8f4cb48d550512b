/*
 * Carries an optional board background color, null when not given.
 */
package io.agora.agoracore.core2.http.bean

data class FcrNetlessBoardInfoReq(
    val backgroundColor: String? = null
)
