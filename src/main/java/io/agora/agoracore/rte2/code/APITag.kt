/*
 * Bracketed labels that prefix log messages as call, return or callback.
 */
package io.agora.agoracore.rte2.code

enum class APITag(val value: String) {
    API_CALL("[API Call]"),
    API_RETURN("[API Return]"),
    API_CALLBACK("[API Callback]"),
}
