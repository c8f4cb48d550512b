/*
 * Runs a suspending block up to maxAttempts times, treating a thrown Throwable or a returned
 * AgoraRteError as a failed attempt. Each failure is logged under the caller's tag and function
 * name, and the next try waits with exponential backoff. The first other result is returned at
 * once; if every attempt fails, null is returned.
 */
package io.agora.agoracore.core2.utils

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import kotlinx.coroutines.delay

object FcrCoreUtils {

    /**
     * 带重试机制的挂起函数
     * @param maxAttempts 最大尝试次数
     * @param initialDelayMillis 首次重试的延迟时间（毫秒）
     * @param backoffFactor 指数退避因子，每次重试延迟时间乘以该因子
     * @param maxDelayMillis 最大延迟时间上限
     * @param block 要执行的挂起函数
     */
    suspend fun <T> executeWithRetry(
        tagName: String,
        functionName: String,
        maxAttempts: Int = 3,
        initialDelayMillis: Long = 100,
        maxDelayMillis: Long = 1000,
        backoffFactor: Double = 2.0,
        block: suspend () -> T
    ): T? {
        // Both checks throw IllegalArgumentException before block runs, since a factor at or below
        // 1.0 would stop the delay from growing.
        require(maxAttempts > 0) { "Maximum attempts must be greater than 0" }
        require(backoffFactor > 1.0) { "Exponential backoff factor must be greater than 1.0" }

        var currentDelay = initialDelayMillis
        repeat(maxAttempts) { attempt ->
            try {
                val result = block()
                if (result is AgoraRteError) { // 返回错误，继续重试
                    LogX.e(tagName, "Attempt ${attempt + 1} for function $functionName failed: ${result.message}")
                    // 所有尝试都失败时的处理
                    if (attempt == maxAttempts - 1) {
                        LogX.e(tagName, "All retry attempts for function $functionName failed")
                    }
                } else {
                    return result // 成功时立即返回结果
                }
            } catch (e: Throwable) {
                LogX.e(tagName, "Attempt ${attempt + 1} for function $functionName failed: ${e.message}")

                // 所有尝试都失败时的处理
                if (attempt == maxAttempts - 1) {
                    LogX.e(tagName, "All retry attempts for function $functionName failed")
                }
            }

            // 指数退避延迟
            delay(currentDelay)
            // With the defaults, the waits between attempts are 100 ms and then 200 ms. Starting
            // at 600 ms, the next wait would be 1200 ms, capped to 1000.
            currentDelay = (currentDelay * backoffFactor).toLong().coerceAtMost(maxDelayMillis)
        }
        // A caller cannot tell this null apart from a block that itself succeeded with null.
        return null
    }
}
