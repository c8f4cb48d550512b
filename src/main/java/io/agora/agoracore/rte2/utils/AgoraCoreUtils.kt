package io.agora.agoracore.rte2.utils

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import kotlinx.coroutines.delay

object AgoraCoreUtils {
    /**
     * Execute a function with retry mechanism
     *
     * @param T Return type
     * @param tagName Log tag
     * @param functionName Function name for logging
     * @param maxAttempts Maximum number of attempts (including the first execution)
     * @param initialDelayMillis Initial delay in milliseconds
     * @param maxDelayMillis Maximum delay in milliseconds
     * @param backoffFactor Exponential backoff factor
     * @param block Function to execute
     * @return Function result, the last failed result, or null if every attempt threw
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
        // These checks run before the first attempt, so bad arguments throw instead of being
        // retried.
        require(maxAttempts > 0) { "Maximum attempts must be greater than 0" }
        require(backoffFactor > 1.0) { "Exponential backoff factor must be greater than 1.0" }

        var currentDelay = initialDelayMillis

        repeat(maxAttempts) { attempt ->
            try {

                val result = block()

                // Any value that is not an AgoraRteError counts as success, and that includes
                // null.
                if (result !is AgoraRteError) {
                    return result
                }

                LogX.e(tagName, "Attempt ${attempt + 1} for function $functionName failed: ${result.message}")

                // On the last attempt the error value itself is returned instead of null.
                if (attempt == maxAttempts - 1) {
                    LogX.e(tagName, "All retry attempts for function $functionName failed")
                    return result
                }
            } catch (e: Throwable) {
                // Log exception
                LogX.e(tagName, "Attempt ${attempt + 1} for function $functionName failed: ${e.message}")

                // A throw on the last attempt is not rethrown. The call ends up returning null.
                if (attempt == maxAttempts - 1) {
                    LogX.e(tagName, "All retry attempts for function $functionName failed")
                }
            }

            // With the defaults the waits are 100 ms and then 200 ms. Longer runs go 400, 800, and
            // then stay capped at 1000.
            delay(currentDelay)

            // Calculate next delay with exponential backoff and maximum limit
            currentDelay = (currentDelay * backoffFactor).toLong().coerceAtMost(maxDelayMillis)
        }

        return null
    }
}
