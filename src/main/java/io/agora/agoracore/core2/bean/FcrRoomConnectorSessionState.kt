/*
 * The three states a connector call can report: calling, ringing or ended.
 */
package io.agora.agoracore.core2.bean

/**
 * State of a phone or IP connector call, read from the call command of a room session message.
 */
enum class FcrRoomConnectorSessionState {
    CALLING,
    END,
    RINGING
}
