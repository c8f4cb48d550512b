package io.agora.agoracore.core2.control.chat

/**
 * Result callback; onProgress is optional and does nothing unless overridden.
 */
interface FcrValueCallback<T> {
    /**
     * 成功回调
     */
    fun onSuccess(result: T)

    /**
     * 失败回调
     * @param error 错误信息
     * @param errorCode 错误码
     */
    fun onFailure(error: Throwable, errorCode: Int = DEFAULT_ERROR_CODE)

    /**
     * 进度回调
     * @param progress 进度
     * @param status 状态
     */
    fun onProgress(progress: Int, status: String) {}

    /**
     * Used as the error code when onFailure is called without one.
     */
    companion object {
        /**
         * 默认错误码
         */
        const val DEFAULT_ERROR_CODE = -1
    }
}
