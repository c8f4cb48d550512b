/*
 * Holds one on-hold flag for the in-class web recording configuration.
 */
package io.agora.agoracore.core2.http.bean

data class FcrRecordWebRecordConfig(
    var onhold: Boolean
)
