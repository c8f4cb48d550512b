/*
 * Holds one spotlighted audio stream id and its remaining time in milliseconds, which the
 * spotlight pool counts down.
 */
package cn.jalvilia.video.window.model

data class FcrUIVideoWindowSpeakerSpotlightItem(
    var audioStreamId: String = "",
    var countdown: Long = 0
)
