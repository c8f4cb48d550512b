/*
 * A mutable error value; built with no arguments it holds code -1, a null message and httpCode 0.
 */
package io.agora.core.common.error

/**
 * Error handed to FcrCallback and AgoraCallback failures. code is the service or client error
 * code, httpCode the HTTP status of the request that failed (0 when no request was made).
 */
class AgoraRteError(
    var code: Int = -1,
    var message: String? = null,
    var httpCode: Int = 0
) {
    /**
     * Message-only form; code and httpCode keep their defaults.
     */
    constructor(errorMsg: String?) : this(message = errorMsg)

    /**
     * Shows all three fields, for logs.
     */
    override fun toString(): String {
        return "AgoraRteError(code=$code, message=$message, httpCode=$httpCode)"
    }
}
