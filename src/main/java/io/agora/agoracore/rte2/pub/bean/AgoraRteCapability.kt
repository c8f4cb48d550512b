/*
 * Lists optional engine capabilities, each tied to the string key that identifies it.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteCapability(val value: String) {
    SCREEN_CAPTURE("screen-capture"),
    SCREEN_ENUMERATE("screen-enumerate"),
    LOOPBACK_CAPTURING("loopback-capturing"),
    AUDIO_ROUTE_MODE("audio-route-mode")

}
