/*
 * Numeric codes for the room security settings, from password to chat sending; fromValue maps a
 * code back to its entry and returns null for any code not listed.
 */
package io.agora.agoracore.core2.control.privilege

enum class FcrPrivilegeSecurityCmd(val value:Int) {
    PASSWORD(3110),
    WATERMARK(3111),
    LOCKED_ROOM(3120),
    WAITING_ROOM(3130),
    SHARE_SCREEN(3140),
    SHARING(3141),
    CHANGE_NAME(3150),
    START_AUDIO(3160),
    START_VIDEO(3170),
    JOIN_WITH_MUTE_AUDIO(3180),
    SEND_CHAT(3190),
    ;

    companion object {
        fun fromValue(value: Int): FcrPrivilegeSecurityCmd? {
            return FcrPrivilegeSecurityCmd.values().find { it.value == value }
        }
    }
}
