package io.agora.agoracore.rte2.code

/**
 * Codes are held in value, not the ordinal; 2 to 9 and 17 to 50 are unassigned.
 */
enum class ErrorCode(val value: Int) {
    Undefined(1),
    Parameters(10),
    JsonParsed(11),
    HttpFailed(12),
    NotLogin(13),
    NotInRoom(14),
    Expired(15),
    NOT_AUTHORIZED(16),
    AP_DETECT_FAILED(51),//Failed to detect optimal AP in different regions
}
