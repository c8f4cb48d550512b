/*
 * Holds the push key, push and pull URLs, and layout for a live stream.
 */
package io.agora.agoracore.core2.bean

data class FcrLiveStreamingConfig(
    val pushStreamingKey: String,
    val pushStreamingUrl: String,
    val pullStreamingUrl: String,
    val layoutType: FcrLiveStreamingLayoutType
)
