/*
 * Lists ten security actions, each paired with a fixed camelCase string key, so code can move
 * between an action and its text form.
 */
package io.agora.agoracore.core2.control.privilege

enum class FcrSecurityAction(val key: String) {
    CHANGE_NAME("changeName"),
    START_AUDIO("startAudio"),
    PASSWORD("password"),
    SEND_CHAT("sendChat"),
    WAITING_ROOM("waitingRoom"),
    LOCKED_ROOM("lockedRoom"),
    JOIN_WITH_MUTE_AUDIO("joinWithMuteAudio"),
    SHARING("sharing"),
    START_VIDEO("startVideo"),
    WATERMARK("watermark");
}
