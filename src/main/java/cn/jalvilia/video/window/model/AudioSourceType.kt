/*
 * Enumerates audio origins: loopback, microphone, or a telephony or conferencing connector.
 */
package cn.jalvilia.video.window.model

enum class AudioSourceType {
    LOOPBACK,
    MICROPHONE,
    PSTN,
    SIP,
    H323,
}
