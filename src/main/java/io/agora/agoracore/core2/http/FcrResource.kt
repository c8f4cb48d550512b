/*
 * The private constructor leaves the two factories as the only way to build one: success sets code
 * 0 and an empty message, and fail always leaves data null.
 */
package io.agora.agoracore.core2.http

/**
 * Result of a suspending core call: either the data of a success, or the error code and message
 * of a failure.
 */
class FcrResource<T> private constructor(
    val isSuccessful: Boolean,
    val data: T?,
    val code: Int,
    val msg: String
) {
    companion object {
        fun <T> success(data: T?): FcrResource<T> = FcrResource(true, data, 0, "")

        fun <T> fail(code: Int, msg: String): FcrResource<T> = FcrResource(false, null, code, msg)
    }
}
