/*
 * Keeps one offset between server and local clock; it is volatile so a value written on one thread
 * is seen by getCurrentTime on others.
 */
package io.agora.core.common.utils

/**
 * Server time as seen from this device. putDiffTime records the offset of a server timestamp from
 * the local clock; getCurrentTime is the local clock moved by that offset.
 */
object TimeUtil {
    @Volatile
    private var diffTime = 0L

    /**
     * serverTime is in ms; a value of 0 or less (no timestamp) leaves the offset as it was.
     */
    @JvmStatic
    fun putDiffTime(serverTime: Long) {
        if (serverTime > 0) {
            // For example, a server time of 1,000,500 against a local 1,000,000 stores 500, and a
            // later local 1,002,000 then reads as 1,002,500.
            diffTime = serverTime - System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun getCurrentTime(): Long {
        return System.currentTimeMillis() + diffTime
    }
}
