/*
 * Live stream stopped or started state, with a lenient int lookup.
 */
package io.agora.agoracore.core2.bean

enum class FcrLiveStreamingState(val value: Int) {

    STOPPED(0),

    STARTED(1);

    companion object {
        /**
         * Anything other than 1, such as 2 or -1, maps to STOPPED.
         */
        fun getState(value: Int) = when (value) {
            0 -> STOPPED
            1 -> STARTED
            else -> STOPPED
        }
    }
}
