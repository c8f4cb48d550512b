/*
 * Built only through its three factories, so the fields always agree with status: loading and
 * success carry code 0 and an empty message, and fail always has null data.
 */
package io.agora.agoracore.core2.http

/**
 * State of a request as a screen shows it: loading (optionally with the value being applied),
 * success with its data, or failure with an error code and message.
 */
class Resource<T> private constructor(
    val status: Status,
    val data: T?,
    val code: Int,
    val msg: String
) {
    enum class Status {
        LOADING,
        SUCCESS,
        FAIL
    }

    val isLoading: Boolean
        get() = status == Status.LOADING

    val isSuccessful: Boolean
        get() = status == Status.SUCCESS

    val isFail: Boolean
        get() = status == Status.FAIL

    companion object {
        /**
         * data defaults to null; pass the pending value to show it while the request runs.
         */
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, 0, "")

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, 0, "")

        fun <T> fail(code: Int, msg: String): Resource<T> = Resource(Status.FAIL, null, code, msg)
    }
}
